/*
 * Declares the call screen's binding contract: it holds the call view model and the first included
 * call button, and leaves setCall to the subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.galvator.ui.call.CallViewModel;

public abstract class CallViewBinding extends ViewDataBinding {

    public CallViewModel mCall;
    public CallViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CallButtonBinding widget
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.widget = widget;
    }

    public final CallButtonBinding widget;


    public abstract void setCall(CallViewModel call);

}
