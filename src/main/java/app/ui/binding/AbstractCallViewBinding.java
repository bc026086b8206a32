/*
 * Minimal base class for a call-related binding that has no views of its own; it only holds the
 * CallViewModel that subclasses assign through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.galvator.ui.call.CallViewModel;

public abstract class AbstractCallViewBinding extends ViewDataBinding {
  public CallViewModel mViewModel;

  public AbstractCallViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(CallViewModel viewModel);
}
