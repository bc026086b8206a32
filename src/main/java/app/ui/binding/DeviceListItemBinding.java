/*
 * Binds one device to a phone list card using three dirty bits kept under the object's lock.
 * setVariable and onFieldChange set bits and schedule a rebind; executeBindings takes and clears
 * them in one step, then reapplies only the groups they cover. Fixed styling runs on a full rebind
 * only, the device texts and icons on a device or full change, and the selection background on any
 * change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapters.BindingAdapters;

import eu.divus.videophone_mobile.R;

import org.galvator.entities.Device;
import org.galvator.ui.widgets.LDeviceImageView;

/**
 * Binds one device card of the phone list: image, name, address, type icon and call button. Variables
 * as its tablet siblings: 6 the device, 19 the selected device's LiveData. Bit 0x1 is the selection,
 * 0x2 the device and 0x4 a full rebind.
 */
public class DeviceListItemBinding extends AbstractDeviceCardBinding {

    /**
     * -1 makes hasPendingBindings true from the start; the constructor's invalidateAll then sets
     * exactly 0x4, which every group in executeBindings also tests.
     */
    public long mDirtyFlags = -1L;

    public DeviceListItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the 7 tagged views into an array by index, which the private
        // constructor casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private DeviceListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed slot, id 0, which setVariable gives to the selection
        // LiveData.
        super(bindingComponent, root, 1, (TextView) bindings[3], (RelativeLayout) bindings[1],
                (FloatingActionButton) bindings[6], (LDeviceImageView) bindings[2], (CardView) bindings[0],
                (TextView) bindings[4], (ImageView) bindings[5]);
        // Clearing the layout tags frees them for other uses; each array slot must hold a view, or
        // the cast and setTag fail.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        // Lets DataBindingUtil.getBinding find this binding from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: a full rebind covers every group, so earlier bits need not
            // be kept.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            this.device = (Device) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        } else if (19 == variableId) {
            this.selectedDevice = (MutableLiveData) variable;
            // Re-registering slot 0 stops observing any previous LiveData and observes the new
            // one, so its value changes arrive through onFieldChange.
            updateLiveDataRegistration(0, this.selectedDevice);
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else {
            return false;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 counts; returning true asks the framework to schedule a
        // rebind for the new selection.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing under the lock means a change made during this pass sets fresh bits
        // and is bound on the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Device device = this.device;
        LiveData<?> selected = this.selectedDevice;
        if ((dirtyFlags & 0x4L) != 0L) {
            BindingAdapters.setTextStyle(this.nameText, "device_list_device_name");
            BindingAdapters.setTextStyle(this.addressText, "device_list_device_address");
            BindingAdapters.setCardStyle(this.cardView, "color_i", "device_in_device_list_corner_radius");
            BindingAdapters.setBackgroundTint(this.actionButton, "primary_color");
            BindingAdapters.setImageTint(this.actionButton, "color_c");
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            String typeIcon = device != null ? device.getTypeIcon() : null;
            TextViewBindingAdapter.setText(this.nameText, device != null ? device.name : null);
            TextViewBindingAdapter.setText(this.addressText, device != null ? device.address : null);
            // INVISIBLE keeps the icon's space in the layout, so cards with and without a type
            // icon line up the same.
            this.statusIcon.setVisibility(typeIcon != null ? View.VISIBLE : View.INVISIBLE);
            BindingAdapters.setIcon(this.statusIcon, typeIcon, null);
            // A device that supports video gets the eye icon; any other device, or none, gets the
            // phone icon.
            BindingAdapters.setIcon(this.actionButton, device != null && device.supportsVideo() ? "icons/eye" : "icons/phone", null);
            this.deviceImage.setDevice(device);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // Compares by identity: the card is selected only when the LiveData holds this same
            // Device object; with no device and no value, both null, it also counts as selected.
            boolean isSelected = device == (selected != null ? selected.getValue() : null);
            BindingAdapters.setBackgroundColor(this.cardLayout, isSelected ? "color_i" : "color_d");
        }
    }
}
