/*
 * Base data binding for a call layout: it holds a public CallViewModel and leaves setting it to
 * subclasses through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.galvator.ui.call.CallViewModel;

public abstract class AbstractCallBinding extends ViewDataBinding    {

    public CallViewModel viewModel;

    public AbstractCallBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount
            );
    }

    public abstract void setViewModel(CallViewModel viewModel);

}
