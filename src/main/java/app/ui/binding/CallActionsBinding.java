/*
 * Binds an incoming-call action bar made of two included call-button layouts, decline and accept,
 * inside a LinearLayout. A full rebind configures both buttons with text, icon and colour keys and
 * attaches click listeners that call back into this class. Every pass also runs the child
 * bindings. The CallViewModel variable is read only when a button is clicked: source id 1 declines
 * the call and 2 accepts it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import callback.BindingClickListener;
import eu.divus.videophone_mobile.R;

import org.galvator.ui.call.CallViewModel;
import org.linphone.core.Reason;

public class CallActionsBinding extends AbstractCallBinding
        implements BindingClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // The root at index 0 includes two widget_call_button layouts, whose bindings land in
        // array slots 1 and 2. The 3 is the total slot count.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"widget_call_button", "widget_call_button"},
                new int[]{1, 2}, new int[]{R.layout.widget_call_button, R.layout.widget_call_button});
    }

    /**
     * Bit 0x1 marks a new view model and 0x2 a full rebind. The field starts with all bits set
     * until the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // listeners
    public final View.OnClickListener mCallbackDecline;
    public final View.OnClickListener mCallbackAccept;
    public final CallButtonBinding declineButton;
    public final CallButtonBinding acceptButton;

    public CallActionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private CallActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero LiveData slots are observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
        );
        this.declineButton = (CallButtonBinding) bindings[1];
        // Registers each included button binding as a child of this one.
        setContainedBinding(this.declineButton);
        ((LinearLayout) bindings[0]).setTag(null);
        this.acceptButton = (CallButtonBinding) bindings[2];
        setContainedBinding(this.acceptButton);
        setRootTag(root);
        // listeners
        mCallbackDecline = new BindingClickListener(this, 1);
        mCallbackAccept = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The children are invalidated too, so a full rebind also refreshes both buttons.
        declineButton.invalidateAll();
        acceptButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either button also counts, since executeBindings runs their passes.
        if (declineButton.hasPendingBindings()) {
            return true;
        }
        if (acceptButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passing the owner on lets the included buttons observe LiveData under the same
        // lifecycle.
        declineButton.setLifecycleOwner(owner);
        acceptButton.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((CallViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // executeBindings acts only on 0x2, so bit 0x1 causes no view update; the view model
            // is read at click time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Both buttons are configured here and disabled; their title, active text and colour are
        // given as keys.
        if ((dirtyFlags & 0x2L) != 0) {
            this.declineButton.setTitleKey("decline_call_button");
            this.declineButton.setIconPath("icons/decline");
            this.declineButton.setClickListener(mCallbackDecline);
            this.declineButton.setEnabled(Boolean.FALSE);
            this.declineButton.setActiveTextKey("call_button_decline");
            this.declineButton.setColorKey("color_c");
            this.acceptButton.setTitleKey("accept_call_button");
            this.acceptButton.setIconPath("icons/phone");
            this.acceptButton.setClickListener(mCallbackAccept);
            this.acceptButton.setEnabled(Boolean.FALSE);
            this.acceptButton.setActiveTextKey("call_button_accept");
            this.acceptButton.setColorKey("color_c");
        }
        // The child passes run on every call, even when no flag of this binding is set.
        executeBindingsOn(declineButton);
        executeBindingsOn(acceptButton);
    }

    // 1: decline button, 2: accept button
    @Override
    public final void onClick(int sourceId, View view) {
        // The view model is read once for both cases, so a null view model makes a click do
        // nothing.
        CallViewModel viewModel = this.viewModel;

        switch (sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.call.decline(Reason.Declined);
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.call.accept();
                }
                break;
            }
        }
    }
}
