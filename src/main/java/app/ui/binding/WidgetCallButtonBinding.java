/*
 * Wraps one included call button and drives it. The included binding is registered as a contained
 * child, so invalidation, pending checks, the lifecycle owner and executeBindings are all passed
 * down to it. On a full rebind the child receives fixed texts, an icon, a colour, a disabled state
 * and a click listener that routes back here with id 1; onClick then terminates the view model's
 * call when a model is set.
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

/**
 * The outgoing-call button row: one included widget_call_button that cancels the call. Bit 0x1
 * is the view model, bit 0x2 a full rebind.
 */
public class WidgetCallButtonBinding extends AbstractCallViewBinding
        implements BindingClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // Two binding slots: view index 0 is the row, and setIncludes puts the widget_call_button
        // include inside it at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"widget_call_button"}, new int[]{1},
                new int[]{R.layout.widget_call_button});
    }

    public long mDirtyFlags = -1L;
    public final View.OnClickListener mCallbackCancel;
    public final CallButtonBinding cancelButton;

    public WidgetCallButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private WidgetCallButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 1 holds the include's binding rather than a view, as the include map above
        // declares.
        this.cancelButton = (CallButtonBinding) bindings[1];
        // Registering the child lets the framework treat its binding as part of this one.
        setContainedBinding(this.cancelButton);
        setRootTag(root);
        // Built once and reused; it forwards clicks to onClick with source id 1.
        mCallbackCancel = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child keeps its own dirty state, so it must be invalidated too, or its bindings
        // would not be redone.
        cancelButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending while either this binding or the child still has work.
        return cancelButton.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passing the owner on lets the child's LiveData bindings follow the same lifecycle.
        cancelButton.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 3 is the view model's id; every other id is refused.
        if (3 != variableId) {
            return false;
        }
        setViewModel((CallViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(CallViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The model is read at click time in onClick; executeBindings binds nothing from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelButton.setTitleKey("decline_call_button");
            this.cancelButton.setIconPath("icons/decline");
            this.cancelButton.setClickListener(mCallbackCancel);
            this.cancelButton.setEnabled(Boolean.FALSE);
            this.cancelButton.setActiveTextKey("call_button_hangup");
            this.cancelButton.setColorKey("color_c");
        }
        // Runs the child's bindings in this same pass, after the setters above have marked it
        // dirty.
        executeBindingsOn(cancelButton);
    }

    // 1: cancel button
    @Override
    public final void onClick(int sourceId, View view) {
        // Copied to a local so that a setViewModel in between cannot swap the model after the null
        // check.
        CallViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.call.terminate();
        }
    }
}
