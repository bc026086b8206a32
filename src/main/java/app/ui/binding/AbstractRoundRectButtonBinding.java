/*
 * Base class for a rounded button made of a ConstraintLayout and its text label, both kept as
 * final fields. RoundRectButtonBinding fills them and applies the label style once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRoundRectButtonBinding extends ViewDataBinding {
  public final ConstraintLayout buttonLayout;

  public final TextView buttonText;

  public AbstractRoundRectButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttonLayout, TextView buttonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.buttonText = buttonText;
  }
}
