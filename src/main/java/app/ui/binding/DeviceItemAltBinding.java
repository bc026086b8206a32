/*
 * Binds one device card to a Device and to a shared LiveData holding the selected device.
 * setVariable routes id 6 to the device field with bit 1, and id 19 to the LiveData, registered as
 * observer slot 0, with bit 0. LiveData changes also set bit 0 through onFieldChange, and
 * invalidateAll sets theme bit 2. executeBindings copies and clears the flags, then recomputes
 * only what the set bits need: texts and the status icon from the device, the card background from
 * comparing the device with the selected value, and fixed theme styles on a full invalidate.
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

public class DeviceItemAltBinding extends AbstractDeviceCardBinding {

    @NonNull
    public final RelativeLayout mboundView0;
    // bit 0: selected device LiveData, bit 1: device, bit 2: static theme bindings
    public long mDirtyFlags = -1L;

    public DeviceItemAltBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped by tag alone; no view needs an id mapping, so the ids array is
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private DeviceItemAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 1 gives one observer slot, which the selected-device LiveData uses.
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
            // On a full invalidate only bit 2 is set, but it lies in both the 0x6 and 0x7 masks,
            // so the device texts and background are recomputed too.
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
            // The new LiveData is registered before it is stored, which moves the observer off any
            // previous one; passing null only unregisters.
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
        // Only field id 0 counts. It marks the selection dirty, and the true result makes the base
        // class schedule a rebind.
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

        // Mask 0x7 means any of the three bits, and 0x6 the device or theme bits. A change to the
        // selection alone skips reading the device and only repaints the background.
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
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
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
            // The test uses ==, so only the very same Device instance counts as selected, not an
            // equal copy. With no device and no selected value, null == null marks the card
            // selected and it gets color_i.
            backgroundColor = isSelected ? "color_i" : "color_d";
        }
        else {
            backgroundColor = null;
            deviceIconPath = null;
            deviceAddress = null;
            deviceName = null;
            statusIconVisibility = 0;
        }

        // Theme styles and the card colour are applied only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0L) {
            BindingAdapters.setTextStyle(this.nameText, "device_list_device_address");
            BindingAdapters.setBackgroundColor(this.cardLayout, "color_h");
            BindingAdapters.setTextStyle(this.addressText, "device_list_device_name");
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, deviceAddress);
            TextViewBindingAdapter.setText(this.addressText, deviceName);
            // Visibility is applied before the icon path, so a null path leaves an invisible view.
            this.statusIcon.setVisibility(statusIconVisibility);
            BindingAdapters.setIcon(this.statusIcon, deviceIconPath, null);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // Runs for any dirty bit, so both a new device and a new selection repaint the card
            // background.
            BindingAdapters.setBackgroundColor(this.mboundView0, backgroundColor);
        }
    }
}
