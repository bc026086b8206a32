/*
 * Drives a device information card with several parts. A call button's icon depends on video
 * support, and there is also an edit button and an optional type icon. A title is chosen by
 * whether the device has actions, and an included actions layout sits below. setDevice keeps the
 * device, raises bit 0x1 and schedules a rebind, while invalidateAll resets the flags to 0x2 and
 * invalidates the included binding as well. Each executeBindings pass derives the visible values
 * and hands the device to the image view and the included binding. It applies static styling on
 * full invalidation and finally executes the included binding. A click on the call button invokes
 * call() on the bound device.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.divus.videophone_mobile.R;

import java.util.ArrayList;

import org.galvator.entities.Action;
import org.galvator.entities.Device;
import org.galvator.ui.widgets.LDeviceImageView;

import adapters.BindingAdapters;
import callback.BindingClickListener;
import android.text.TextUtils;

public class DeviceInfoBindingAlt extends app.ui.binding.DeviceItemBinding2 implements BindingClickListener.ClickHandler {

    /**
     * Sized for the ten binding slots used by mapBindings; filled once in the static block.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    /**
     * All bits set initially; invalidateAll() narrows it to the initial-binding bit 0x2 before the first pass.
     */
    public long pendingFlags = -1L;
    // binding of the included chunk_device_infos_actions layout
    public final DeviceSelectBinding actionsBinding;
    public final View.OnClickListener callClickListener;

    static {
        // Slot 7 is the parent of one include, chunk_device_infos_actions, whose binding fills
        // slot 9.
        sIncludes.setIncludes(7,
                new String[]{"chunk_device_infos_actions"},
                new int[]{9},
                new int[]{R.layout.chunk_device_infos_actions});
    }

    @Override
    public final void onClick(int viewId, View view) {
        // A local copy keeps the null check and the call on the same object; with no device the
        // click is ignored.
        Device device = mDevice;
        if (device != null) {
            device.call();
        }
    }

    public DeviceInfoBindingAlt(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, null));
    }

    private DeviceInfoBindingAlt(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Null is passed for three base-class views, so those fields stay null with this layout.
        // The root ConstraintLayout in slot 0 is untagged below but not stored.
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (TextView) bindings[5]
            , null
            , (FloatingActionButton) bindings[4]
            , (CardView) bindings[1]
            , (LDeviceImageView) bindings[2]
            , (FloatingActionButton) bindings[8]
            , null
            , (RelativeLayout) bindings[6]
            , (ImageView) bindings[3]
            , null
            );
        this.separator.setTag(null);
        this.nameLabel.setTag(null);
        this.callButton.setTag(null);
        this.card.setTag(null);
        this.deviceImage.setTag(null);
        this.editButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registering the included binding as contained makes this binding its parent.
        this.actionsBinding = (DeviceSelectBinding) bindings[9];
        if (this.actionsBinding != null) {
            setContainedBinding(this.actionsBinding);
        }
        this.container.setTag(null);
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listener reports id 1 on every click, and onClick does not look at the id.
        callClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under the lock means a setDevice during the pass leaves its bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        Device device = mDevice;
        // bit 0x1: device changed, bit 0x2: initial binding
        long deviceDirty = dirtyFlags & 0x3L;
        ArrayList<Action> deviceActions;
        String callIcon;
        boolean hasActions;
        boolean hasTypeIcon;
        String typeIcon;
        if (deviceDirty != 0L) {
            boolean supportsVideo;
            // With no device, the action list and type icon name are null, which hides both the
            // actions and the type icon below.
            if (device != null) {
                supportsVideo = device.supportsVideo();
                deviceActions = device.actions;
                typeIcon = device.getTypeIcon();
            } else {
                deviceActions = null;
                typeIcon = null;
                supportsVideo = false;
            }
            if (deviceDirty != 0L) {
                dirtyFlags |= supportsVideo ? 0x800L : 0x400L;
            }
            // Video-capable devices get "icons/eye" for the call button; others, and the null
            // case, get "icons/phone".
            callIcon = supportsVideo ? "icons/eye" : "icons/phone";
            hasActions = deviceActions != null;
            hasTypeIcon = typeIcon != null;
            if ((dirtyFlags & 0x3L) != 0L) {
                // These two bits carry the null checks to the visibility logic below: 0x8 for a
                // non-null action list, 0x80 for a non-null type icon name.
                if (hasActions) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                if (hasTypeIcon) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            callIcon = null;
            deviceActions = null;
            typeIcon = null;
            hasActions = false;
            hasTypeIcon = false;
        }
        // Worked case: a list of two actions yields true, so the title key becomes
        // "device_info_actions_title" and the separator is VISIBLE. A null or empty list yields
        // the no-actions title and GONE.
        boolean showActions = (dirtyFlags & 0x8L) != 0L
                && (deviceActions != null ? deviceActions.size() : 0) > 0;
        boolean showTypeIcon;
        if ((dirtyFlags & 0x80L) != 0L) {
            // Shown only with a type icon present and a non-empty device type.
            showTypeIcon = !(device != null ? TextUtils.isEmpty(device.type) : false);
        } else {
            showTypeIcon = false;
        }
        long bindDirty = dirtyFlags & 0x3L;
        String actionsTitle;
        int typeIconVisibility;
        int actionsVisibility;
        if (bindDirty != 0L) {
            // A missing action list or icon name forces the matching view hidden regardless of the
            // checks above.
            if (!hasActions) {
                showActions = false;
            }
            if (!hasTypeIcon) {
                showTypeIcon = false;
            }
            if (bindDirty != 0L) {
                if (showActions) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= showTypeIcon ? 0x20L : 0x10L;
            }
            actionsTitle = showActions ? "device_info_actions_title" : "device_info_no_actions_title";
            typeIconVisibility = showTypeIcon ? View.VISIBLE : View.GONE;
            actionsVisibility = showActions ? View.VISIBLE : View.GONE;
        } else {
            actionsTitle = null;
            typeIconVisibility = 0;
            actionsVisibility = 0;
        }
        // The derived values exist only under the 0x3 mask, so these setters run only for a device
        // change or full invalidation.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.separator.setVisibility(actionsVisibility);
            BindingAdapters.setTextKey(this.nameLabel, actionsTitle, null);
            BindingAdapters.setIcon(this.callButton, callIcon, null);
            this.deviceImage.setDevice(device);
            // The included binding gets the same device as the image view, null included.
            this.actionsBinding.setDevice(device);
            this.iconView.setVisibility(typeIconVisibility);
            BindingAdapters.setIcon(this.iconView, typeIcon, null);
        }
        // Styles, tints, the edit icon and the call click listener are set only on full
        // invalidation, not on each device change.
        if ((dirtyFlags & 0x2L) != 0L) {
            BindingAdapters.setTextStyle(this.nameLabel, "view_device_info_actions_title");
            BindingAdapters.setBackgroundTint(this.callButton, "primary_color");
            BindingAdapters.setImageTint(this.callButton, "color_c");
            this.callButton.setOnClickListener(callClickListener);
            BindingAdapters.setCardStyle(this.card, "color_i", "device_in_device_list_corner_radius");
            BindingAdapters.setBackgroundTint(this.editButton, "primary_color");
            BindingAdapters.setImageTint(this.editButton, "color_c");
            BindingAdapters.setIcon(this.editButton, "icons/edit", null);
            BindingAdapters.setBackgroundColor(this.container, "color_h");
        }
        // Executes the included binding's pending work in this pass, so it reflects the device
        // just handed to it.
        executeBindingsOn(this.actionsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in the included binding counts too, so callers see this binding as dirty
        // until both are done.
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        if (actionsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x2. The 0x3 masks treat that bit as a device change
            // too, so the device is still rebound.
            pendingFlags = 0x2L;
        }
        // The include is invalidated as well, so its static setup reruns together with this one.
        actionsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Keeps the included binding on the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.actionsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Variable id 6 is the device; anything else is refused by returning false.
        if (6 == variableId) {
            setDevice((Device) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(Device device) {
        // Writing mDevice first means the pass that requestRebind schedules sees it; property
        // listeners are told through id 6.
        this.mDevice = device;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this returns false for every call.
        return false;
    }
}
