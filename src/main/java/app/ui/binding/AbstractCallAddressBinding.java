/*
 * Base class for a call name and address block. It keeps the address and name text views and the
 * CallViewModel field, which subclasses assign in setViewModel and read when binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.galvator.ui.call.CallViewModel;

public abstract class AbstractCallAddressBinding extends ViewDataBinding {
  public final TextView addressText;

  public final TextView nameText;

  public CallViewModel mViewModel;

  public AbstractCallAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.nameText = nameText;
  }

  public abstract void setViewModel(CallViewModel viewModel);
}
