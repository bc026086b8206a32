/*
 * Binds the call screen: a root RelativeLayout holding four LinearLayout containers, each with an
 * included sub-layout that has its own child binding (top bar, name and address, device icon or
 * video, outgoing buttons). The constructor maps the view tree into a ten-slot array, gives the
 * containers and one id'd view to the parent class, and keeps the four child bindings. A dirty
 * mask records pending work: bit 1 means the call state changed and bit 2 means a full refresh.
 * executeBindings drains that mask under a lock, pushes the call state into three children,
 * applies the background on a full refresh and then runs every child.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import adapters.BindingAdapters;
import eu.divus.videophone_mobile.R;
import org.galvator.ui.call.CallViewModel;

public class CallScreenBinding extends CallButtonsBinding {
    /**
     * Each of the containers at slots 1 to 4 includes one layout, and that layout's binding is
     * placed in slots 5 to 8.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the view with id chunk_some_text slot 9, so mapBindings stores it there even though it
     * is not bound to a variable.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayoutBaseBinding chunkCallTop;
    public final AbstractCallAddressBinding chunkCallNameAddress;
    public final VideoCallBinding chunkCallDeviceIcon;
    public final AbstractCallViewBinding chunkCallOutgoingButtons;
    public final RelativeLayout rootLayout;
    public long dirtyFlags;

    static {
        // Ten slots in all: 0 is the root, 1 to 4 are containers, 5 to 8 are included bindings and
        // 9 is the id'd view.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"chunk_call_top"}, new int[]{5}, new int[]{R.layout.chunk_call_top});
        sIncludes.setIncludes(2, new String[]{"chunk_call_name_address"}, new int[]{6}, new int[]{R.layout.chunk_call_name_address});
        sIncludes.setIncludes(3, new String[]{"chunk_call_device_icon_or_video"}, new int[]{7},
                new int[]{R.layout.chunk_call_device_icon_or_video});
        sIncludes.setIncludes(4, new String[]{"chunk_call_outgoing_buttons"}, new int[]{8},
                new int[]{R.layout.chunk_call_outgoing_buttons});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chunk_some_text, 9);
    }

    public CallScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The count passed here must equal the slot count declared in sIncludes, or the casts in
        // the private constructor read the wrong or missing entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CallScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields agrees with onFieldChange, which ignores every notification.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[9]);
        // invalidateAll at the end of this constructor overwrites this value with 2.
        this.dirtyFlags = -1;

        // The views are already captured in the array, so the tags used while mapping the layout
        // are cleared.
        this.buttonsLayout.setTag(null);
        this.nameAddressLayout.setTag(null);
        this.topLayout.setTag(null);
        this.deviceIconLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setContainedBinding registers each included child under this binding; a child absent
        // from the mapped array is left null and not registered.
        this.chunkCallTop = (LinearLayoutBaseBinding) bindings[5];
        if (this.chunkCallTop != null)
            setContainedBinding(this.chunkCallTop);
        this.chunkCallNameAddress = (AbstractCallAddressBinding) bindings[6];
        if (this.chunkCallNameAddress != null)
            setContainedBinding(this.chunkCallNameAddress);
        this.chunkCallDeviceIcon = (VideoCallBinding) bindings[7];
        if (this.chunkCallDeviceIcon != null)
            setContainedBinding(this.chunkCallDeviceIcon);
        this.chunkCallOutgoingButtons = (AbstractCallViewBinding) bindings[8];
        if (this.chunkCallOutgoingButtons != null)
            setContainedBinding(this.chunkCallOutgoingButtons);
        // Tagging the root with R.id.dataBinding lets the library look this binding up again from
        // the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared under the same lock that setters use, so a change
        // arriving mid-pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CallViewModel callState = this.callState;
        // Mask 3 covers a call state change (1) and a full refresh (2). After the constructor the
        // mask is 2, so 2 & 3 = 2 and the children receive callState even if it is null. After
        // only setCallState the mask is 1, so the gradient below is skipped.
        long callStateFlags = (dirtyFlags & 3);
        if ((dirtyFlags & 2) != 0) {
            // The gradient name is constant, so it is applied only on a full refresh.
            BindingAdapters.setBackgroundGradient(this.rootLayout, "dark_light_vertical_gradient");
        }
        if (callStateFlags != 0) {

            this.chunkCallNameAddress.setViewModel(callState);

            this.chunkCallDeviceIcon.setCallModel(callState);

            this.chunkCallOutgoingButtons.setViewModel(callState);
        }

        // Children run after their variables are assigned, so they render the new call state in
        // this same pass.
        executeBindingsOn(this.chunkCallTop);

        executeBindingsOn(this.chunkCallNameAddress);

        executeBindingsOn(this.chunkCallDeviceIcon);

        executeBindingsOn(this.chunkCallOutgoingButtons);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.chunkCallTop.hasPendingBindings()) {
            return true;
        }
        if (this.chunkCallNameAddress.hasPendingBindings()) {
            return true;
        }
        if (this.chunkCallDeviceIcon.hasPendingBindings()) {
            return true;
        }
        if (this.chunkCallOutgoingButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces a pending bit 1. No work is lost, because mask 3 in
            // executeBindings also matches bit 2.
            this.dirtyFlags = 2;
        }
        this.chunkCallTop.invalidateAll();
        this.chunkCallNameAddress.invalidateAll();
        this.chunkCallDeviceIcon.invalidateAll();
        this.chunkCallOutgoingButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.chunkCallTop.setLifecycleOwner(lifecycleOwner);
        this.chunkCallNameAddress.setLifecycleOwner(lifecycleOwner);
        this.chunkCallDeviceIcon.setLifecycleOwner(lifecycleOwner);
        this.chunkCallOutgoingButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field notification never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the same id announced by setCallState; any other id returns false, so
        // the caller can try another binding.
        if (3 == variableId) {
            setCallState((CallViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallState(CallViewModel callState) {
        this.callState = callState;
        synchronized (this) {
            // Bit 1 alone makes the next pass update the children without reapplying the gradient.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        // requestRebind schedules executeBindings, so several setter calls made in a row collapse
        // into one pass.
        super.requestRebind();
    }

}
