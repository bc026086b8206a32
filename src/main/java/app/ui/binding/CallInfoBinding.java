/*
 * Declares an abstract data-binding class for a call view that exposes a CallViewModel field and
 * leaves setCall to its subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.galvator.ui.call.CallViewModel;

public abstract class CallInfoBinding extends ViewDataBinding {
    public CallViewModel viewModel;

    public CallInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCall(CallViewModel callViewModel);

}
