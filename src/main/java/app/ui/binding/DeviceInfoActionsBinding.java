/*
 * Shows a device card with a call button, an edit button, an optional type icon and an included
 * actions section. setDevice stores the device, marks bit 0x1 and requests a rebind. invalidateAll
 * sets bit 0x2 and also invalidates the included binding. executeBindings derives the call icon
 * from video support, the title and separator visibility from the action list, and the type icon
 * from its name and the device type. It then passes the device to the image view and the included
 * binding and runs that binding's pass. Clicking the call button calls the device.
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

public class DeviceInfoActionsBinding extends app.ui.binding.DeviceItemBinding2 implements BindingClickListener.ClickHandler {

    /**
     * Ten slots, matching the count given to mapBindings; the static block registers the one
     * included layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    /**
     * Starts with every bit set so the first pass treats everything as dirty; invalidateAll() then narrows it
     * to the initial-binding bit 0x2.
     */
    public long pendingFlags = -1L;
    // binding of the included chunk_device_infos_actions layout
    public final DeviceSelectBinding actionsBinding;
    /**
     * Created once in the constructor and attached to the call button only during a
     * full-invalidation pass.
     */
    public final View.OnClickListener callClickListener;

    static {
        // The view mapped at slot 7 hosts the include of chunk_device_infos_actions, whose binding
        // object is stored in slot 9.
        sIncludes.setIncludes(7,
                new String[]{"chunk_device_infos_actions"},
                new int[]{9},
                new int[]{R.layout.chunk_device_infos_actions});
    }

    @Override
    public final void onClick(int viewId, View view) {
        // The field is read once so the null check and the call use the same object; with no
        // device the click does nothing.
        Device device = mDevice;
        if (device != null) {
            device.call();
        }
    }

    public DeviceInfoActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, null));
    }

    private DeviceInfoActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three null arguments leave those base-class view fields null for this layout. Slot
        // 0, the root ConstraintLayout, is only untagged below and kept in no field.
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
        // setContainedBinding links the included binding to this one as its parent binding.
        this.actionsBinding = (DeviceSelectBinding) bindings[9];
        if (this.actionsBinding != null) {
            setContainedBinding(this.actionsBinding);
        }
        this.container.setTag(null);
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Id 1 is passed back to onClick as viewId; onClick ignores it because only the call
        // button uses this callback.
        callClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are taken and cleared atomically; bits set by setDevice during this pass schedule
        // another pass.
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
            // A null device means video support is false, so the phone icon is used, and actions
            // and the type icon name stay null.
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
            // Example: a device whose supportsVideo() returns true gets "icons/eye"; otherwise it
            // gets "icons/phone".
            callIcon = supportsVideo ? "icons/eye" : "icons/phone";
            hasActions = deviceActions != null;
            hasTypeIcon = typeIcon != null;
            if ((dirtyFlags & 0x3L) != 0L) {
                // Bit 0x8 records a non-null action list and 0x80 a non-null type icon name; both
                // are read below when deciding visibility.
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
        // Example: three actions give true, so the title key is "device_info_actions_title" and
        // the separator is VISIBLE. An empty list gives false, the no-actions title and a GONE
        // separator.
        boolean showActions = (dirtyFlags & 0x8L) != 0L
                && (deviceActions != null ? deviceActions.size() : 0) > 0;
        boolean showTypeIcon;
        if ((dirtyFlags & 0x80L) != 0L) {
            // The type icon shows only when the device has an icon and its type is
            // not empty.
            showTypeIcon = !(device != null ? TextUtils.isEmpty(device.type) : false);
        } else {
            showTypeIcon = false;
        }
        long bindDirty = dirtyFlags & 0x3L;
        String actionsTitle;
        int typeIconVisibility;
        int actionsVisibility;
        if (bindDirty != 0L) {
            // When the device gave no action list or no icon name, the matching view is hidden
            // whatever the checks above produced.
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
        // Applies the derived values for a new device or a full invalidation; outside that mask
        // they are not computed, so nothing is set.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.separator.setVisibility(actionsVisibility);
            BindingAdapters.setTextKey(this.nameLabel, actionsTitle, null);
            BindingAdapters.setIcon(this.callButton, callIcon, null);
            // The image view and the included binding receive the same device, null included.
            this.deviceImage.setDevice(device);
            this.actionsBinding.setDevice(device);
            this.iconView.setVisibility(typeIconVisibility);
            BindingAdapters.setIcon(this.iconView, typeIcon, null);
        }
        // Styling, tints, the edit icon and the click listener are applied only on a full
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
        // Runs the included binding's pending pass now, so the device handed to it above is
        // rendered in this same pass.
        executeBindingsOn(this.actionsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in the included binding also counts, so this binding stays dirty until both
        // are done.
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
        // Replaces pending bits with 0x2; the 0x3 masks in executeBindings still rebind the device
        // from that bit.
        synchronized (this) {
            pendingFlags = 0x2L;
        }
        // The included binding is invalidated too, so its own static setup reruns with this one.
        actionsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so the included binding uses the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.actionsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Id 6 is the device variable; other ids return false.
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
        // mDevice is written before the bit is set, so the scheduled pass reads the new device;
        // notifyPropertyChanged(6) then informs property listeners.
        this.mDevice = device;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change arrives here.
        return false;
    }
}
