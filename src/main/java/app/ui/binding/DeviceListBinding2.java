/*
 * Binds a device-list screen to a DeviceListModel and shows either the list or an empty-state
 * text, depending on how many devices the model's devices LiveData holds. Setters and change
 * callbacks only OR bits into dirtyFlags under the instance lock and then request a rebind.
 * executeBindings later takes and clears those bits in one locked step and updates only the views
 * whose bits are set. Bit 0x8 marks the first full bind, which applies the fixed background, tint,
 * icon, text style and text key. The flag mapping at the end of the class lists the other bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import adapters.BindingAdapters;
import devicelist.DeviceListModel;
import eu.divus.videophone_mobile.R;

import java.util.ArrayList;

public class DeviceListBinding2  extends DeviceListBinding {

    /**
     * Maps the device_list view id to slot 4 of the bindings array that mapBindings fills; the
     * RecyclerView passed to the superclass is read from that slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.device_list, 4);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 0x8
     * before any bind runs.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public DeviceListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: indices 0 to 3 are filled from the layout's tagged views and index 4 from
        // the id lookup in sViewsWithIds, and the private constructor casts each slot to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, DeviceListBinding2.sViewsWithIds) );
    }
    private DeviceListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields and matches the two cases in onFieldChange;
        // the nulls fill superclass view parameters for which this layout supplies no view.
        super(bindingComponent, root, 2, (RecyclerView) bindings[4], null, null, null, (FloatingActionButton) bindings[3], null, (SwipeRefreshLayout) bindings[2], (TextView) bindings[1]);
        
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clearing each view's tag removes the binding marker mapBindings used to locate it.
        this.rootLayout.setTag(null);
        this.addDeviceButton.setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyText.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up again
        // from that view.
        root.setTag(R.id.dataBinding, this);
        // Marks the initial bind as pending, so the first executeBindings applies the static
        // styling and sets the visibility of both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x8; executeBindings
            // treats that as a full refresh because 0x8 is part of both the 0xe mask and the 0x8
            // mask.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, whichever source set it.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 13 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (13 == variableId) {
            setViewModel((DeviceListModel) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceListModel viewModel) {
        // Assigned before the 0x4 bit is set, so the next executeBindings reads the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Property id 13 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * @param localFieldId The localFieldId, which indicates which
     * field and parent has changed.
     * @param object The object which changes.
     * @param fieldId The fieldId for the {@code object}.
     * @return boolean return {@code true} to notify the listeners of
     * {@code object} that the change occurred.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the ids used for registration: 1 is the devices LiveData that
        // executeBindings registers, and 0 is the included list binding; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedList((DeviceItemBinding2) object, fieldId);
            case 1 :
                return onChangeViewModelDevices((MutableLiveData<?>) object, fieldId);
        }
        return false;
    }

    /**
     * @return true if the change was recorded; a field id of 0 stands for all properties
     */
    private boolean onChangeIncludedList(DeviceItemBinding2 includedList, int fieldId) {
        // Only fieldId 0 marks the binding dirty; a change reported for any other single property
        // returns false and requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * @return true if the change was recorded; a field id of 0 stands for all properties
     */
    private boolean onChangeViewModelDevices(MutableLiveData<?> viewModelDevices, int fieldId) {
        // Same rule as for the included list, but it sets bit 0x2, which executeBindings checks
        // through the 0xe mask.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the shared bits in one locked step, so a change flagged while the
        // views are being updated stays set for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeviceListModel viewModel = this.viewModel;
        int listVisibility = 0;
        int emptyTextVisibility = 0;

        // The list is shown when there are devices, the empty text otherwise
        if ((dirtyFlags & 0xeL) != 0) {
            // 0xe combines the devices LiveData (0x2), the view model (0x4) and the initial bind
            // (0x8); a null model yields a null LiveData here.
            LiveData<? extends ArrayList<?>> viewModelDevices = (viewModel != null) ? viewModel.devices : null;
            // Registering local field 1 again on each pass moves the observer to whatever LiveData
            // the current model exposes, so later device changes arrive through onFieldChange case
            // 1.
            updateLiveDataRegistration(1, viewModelDevices);
            ArrayList<?> viewModelDevicesValue = (viewModelDevices != null) ? viewModelDevices.getValue() : null;
            // A missing model, LiveData or value counts as zero devices. Example: with 3 devices
            // hasDevices is true, so refreshLayout is VISIBLE and emptyText is GONE; with a null
            // model both results flip and only emptyText shows.
            int viewModelDevicesValueSize = (viewModelDevicesValue != null) ? viewModelDevicesValue.size() : 0;
            boolean hasDevices = viewModelDevicesValueSize > 0;
            boolean isEmpty = viewModelDevicesValueSize == 0;
            if ((dirtyFlags & 0xeL) != 0) {
                if (hasDevices) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (isEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            listVisibility = hasDevices ? View.VISIBLE : View.GONE;
            emptyTextVisibility = isEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on the initial bind; the string arguments are passed unchanged to the
            // BindingAdapters helpers.
            BindingAdapters.setBackgroundColor(this.rootLayout, "color_c");
            BindingAdapters.setBackgroundTint(this.addDeviceButton, "primary_color");
            BindingAdapters.setImageTint(this.addDeviceButton, "color_c");
            BindingAdapters.setIcon(this.addDeviceButton, "icons/more", null);
            BindingAdapters.setTextStyle(this.emptyText, "view_sub_title");
            BindingAdapters.setTextKey(this.emptyText, "devices_empty_list_title", null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Visibility is set on refreshLayout, the SwipeRefreshLayout, and not on the
            // RecyclerView itself.
            this.refreshLayout.setVisibility(listVisibility);
            this.emptyText.setVisibility(emptyTextVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): included list binding
        flag 1 (0x2L): viewModel.devices
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial bind
        flag 4 (0x10L): device count == 0
        flag 5 (0x20L): device count > 0
        flag 6 (0x40L): device count != 0
        flag 7 (0x80L): device count == 0
    flag mapping end*/
}
