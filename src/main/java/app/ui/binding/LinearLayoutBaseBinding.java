package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the call screens' top chunk. It has no variables; the icons row is accepted but not
 * stored, since nothing reads it.
 */
public abstract class LinearLayoutBaseBinding extends ViewDataBinding {
  public LinearLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout icons) {
    // No local fields are observed here; the icons row is dropped.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
