/*
 * Binds a device list card to a Device and to a LiveData with the currently selected device.
 * Variable id 6 stores the device and sets bit 1. Id 19 registers the LiveData in observer slot 0
 * and sets bit 0, and later value changes reach the same bit through onFieldChange. invalidateAll
 * sets theme bit 2. On each pass executeBindings takes and clears the flags, reads the device only
 * when bit 1 or 2 is set, derives the background from whether the device is the selected one, and
 * applies theme styles only for bit 2.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.divus.videophone_mobile.R;

import org.galvator.entities.Device;

import adapters.BindingAdapters;

public class DeviceItemBinding extends AbstractDeviceCardBinding {

    @NonNull
    public final RelativeLayout mboundView0;
    // bit 0: selected device LiveData, bit 1: device, bit 2: static theme bindings
    public long mDirtyFlags = -1L;

    public DeviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped from view tags; the ids array is null because no untagged view
        // needs a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private DeviceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 provides the single observer slot used for the selected-device
        // LiveData.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[4]
                , null
                , null
                , null
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
        );
        this.nameText.setTag(null);
        this.cardLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addressText.setTag(null);
        this.statusIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone still matches the 0x6 and 0x7 masks, so a full invalidate rebuilds
            // texts, icon and background as well as the theme.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            this.device = (Device) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else if (19 == variableId) {
            // Registration comes first so the observer leaves any earlier LiveData before the new
            // one is stored; a null argument just removes it.
            androidx.lifecycle.MutableLiveData selectedDevice = (androidx.lifecycle.MutableLiveData) variable;
            updateLiveDataRegistration(0, selectedDevice);
            this.selectedDevice = selectedDevice;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(19);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedDevice((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedDevice(androidx.lifecycle.MutableLiveData selectedDevice, int fieldId) {
        // Any field id other than 0 is ignored; id 0 flags the selection and returns true so a
        // rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Device device = this.device;
        LiveData<?> selectedDevice = this.selectedDevice;
        String deviceName;
        String deviceAddress;
        int statusIconVisibility;
        String backgroundColor;
        String deviceIconPath;

        // 0x7 is true for any change, and 0x6 for a device or theme change. For example, with
        // flags 0x1 only, the device block is skipped and just the background is set.
        if ((dirtyFlags & 0x7L) != 0L) {
            if ((dirtyFlags & 0x6L) != 0L) {
                if (device != null) {
                    deviceName = device.name;
                    deviceAddress = device.address;
                    deviceIconPath = device.getTypeIcon();
                }
                else {
                    deviceAddress = null;
                    deviceName = null;
                    deviceIconPath = null;
                }

                // the status icon is only shown when the device has an icon
                boolean hasIcon = deviceIconPath != null;
                if ((dirtyFlags & 0x6L) != 0L) {
                    if (hasIcon) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // Using INVISIBLE keeps the space of the status icon even when it has no image.
                statusIconVisibility = hasIcon ? View.VISIBLE : View.INVISIBLE;
            }
            else {
                deviceAddress = null;
                deviceName = null;
                deviceIconPath = null;
                statusIconVisibility = 0;
            }

            // the currently selected device gets a highlighted background
            boolean isSelected = device == (selectedDevice != null ? selectedDevice.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0L) {
                if (isSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // Selection is identity (==), not equals, so an equal but distinct Device gets
            // color_d. A null device with a null selected value compares equal and gets color_i.
            backgroundColor = isSelected ? "color_i" : "color_d";
        }
        else {
            backgroundColor = null;
            deviceIconPath = null;
            deviceAddress = null;
            deviceName = null;
            statusIconVisibility = 0;
        }

        // These fixed style keys are set once per full invalidate, not on every device change.
        if ((dirtyFlags & 0x4L) != 0L) {
            BindingAdapters.setTextStyle(this.nameText, "device_list_device_address");
            BindingAdapters.setBackgroundColor(this.cardLayout, "color_h");
            BindingAdapters.setTextStyle(this.addressText, "device_list_device_name");
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, deviceAddress);
            TextViewBindingAdapter.setText(this.addressText, deviceName);
            // The visibility is set before the icon loads, so a null icon path leaves the view
            // hidden.
            this.statusIcon.setVisibility(statusIconVisibility);
            BindingAdapters.setIcon(this.statusIcon, deviceIconPath, null);
        }
        // Any dirty bit reaches this branch, so the background follows both the device and the
        // selection.
        if ((dirtyFlags & 0x7L) != 0L) {
            BindingAdapters.setBackgroundColor(this.mboundView0, backgroundColor);
        }
    }
}
