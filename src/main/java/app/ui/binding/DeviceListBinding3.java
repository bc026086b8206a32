/*
 * Binds a device list screen to a DeviceListModel. The size of the device list decides whether the
 * bottom bar and add button or the scan button and empty-state text are shown, and the selected
 * device is handed to an included device-info binding whose container is shown or hidden. Setters
 * and LiveData callbacks set bits in dirtyFlags and request a rebind; executeBindings takes and
 * clears them, updates only the affected views, then runs the included binding's own pass. Bit 0x2
 * tracks the devices LiveData, 0x4 the selected device, 0x8 the view model and 0x10 a full
 * invalidation; higher bits are scratch bits for branch choices. Invalidation, pending checks and
 * the lifecycle owner are all passed on to the included binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.divus.videophone_mobile.R;

import java.util.ArrayList;

import org.galvator.entities.Device;

import devicelist.DeviceListModel;
import adapters.BindingAdapters;

public class DeviceListBinding3
  extends DeviceListBinding
{
  /**
   * Eight binding slots; the layout in slot 4 includes fragment_device_info, and that layout's
   * binding is placed in slot 6.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
  public static final SparseIntArray viewIndexMap;
  public long dirtyFlags = -1L;
  public final ConstraintLayout rootLayout;
  
  static
  {
    includedLayouts.setIncludes(4, new String[] { "fragment_device_info" }, new int[] { 6 }, new int[] { R.layout.fragment_device_info });
    viewIndexMap = new SparseIntArray();
    // Maps the device_list view to slot 7, the RecyclerView handed to the superclass.
    viewIndexMap.put(R.id.device_list, 7);
  }
  
  public DeviceListBinding3(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIndexMap));
  }
  
  private DeviceListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Three observed local fields: 0 for the included binding, 1 for the devices LiveData and 2
    // for the selected device.
    super(bindingComponent, root, 3, (RecyclerView)bindings[7], (LinearLayout)bindings[4], (LinearLayout)bindings[2], (DeviceItemBinding2)bindings[6], (FloatingActionButton)bindings[3], (FloatingActionButton)bindings[5], null, (TextView)bindings[1]);
    this.deviceInfoLayout.setTag(null);
    this.bottomBar.setTag(null);
    // Registers the include as a child of this binding.
    setContainedBinding(this.deviceInfoInclude);
    this.rootLayout = ((ConstraintLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.addDeviceButton.setTag(null);
    this.scanButton.setTag(null);
    this.emptyText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    DeviceListModel model = this.viewModel;
    int listVisibility;
    int emptyVisibility;
    Device device;
    int deviceVisibility;
    // 0x1e is every input bit except 0x1, the included binding's own change bit, which is handled
    // by the executeBindingsOn call at the end.
    if ((0x1eL & flags) != 0L) {
      // 0x1a combines the devices bit with the view-model and invalidate bits, so a change to the
      // selection alone (0x4) skips the list read.
      long listFlags = flags & 0x1aL;
      int hasDevice = 1;
      if (listFlags != 0L) {
        LiveData devicesData;
        if (model != null) {
          devicesData = model.devices;
        } else {
          devicesData = null;
        }
        updateLiveDataRegistration(1, devicesData);
        ArrayList list;
        if (devicesData != null) {
          list = (ArrayList)devicesData.getValue();
        } else {
          list = null;
        }
        // A null LiveData or a null list counts as size 0, the same as an empty list.
        int size;
        if (list != null) {
          size = list.size();
        } else {
          size = 0;
        }
        int hasItems;
        if (size > 0) {
          hasItems = 1;
        } else {
          hasItems = 0;
        }
        int isEmpty;
        if (size == 0) {
          isEmpty = 1;
        } else {
          isEmpty = 0;
        }
        if (listFlags != 0L) {
          flags |= hasItems != 0 ? 256L : 128L;
        }
        if ((flags & 0x1aL) != 0L) {
          flags |= isEmpty != 0 ? 1024L : 512L;
        }
        // Example: three devices give hasItems 1 and isEmpty 0, so listVisibility is 0 (VISIBLE)
        // and emptyVisibility is 8 (GONE); an empty or missing list swaps them.
        if (hasItems != 0) {
          listVisibility = 0;
        } else {
          listVisibility = 8;
        }
        if (isEmpty == 0) {
          emptyVisibility = 8;
        } else {
          emptyVisibility = 0;
        }
      } else {
        // These defaults never reach a view, because the writes below use the same masks.
        listVisibility = 0;
        emptyVisibility = 0;
      }
      long deviceFlags = flags & 0x1cL;
      if (deviceFlags != 0L) {
        LiveData selectedData;
        if (model != null) {
          selectedData = model.selectedDevice;
        } else {
          selectedData = null;
        }
        // Slot 2 observes the selected device; its changes return as localFieldId 2 and set bit
        // 0x4.
        updateLiveDataRegistration(2, selectedData);
        if (selectedData != null) {
          device = (Device)selectedData.getValue();
        } else {
          device = null;
        }
        // No selection hides the device info layout; a selection shows it.
        if (device == null) {
          hasDevice = 0;
        }
        if (deviceFlags != 0L) {
          flags |= hasDevice != 0 ? 64L : 32L;
        }
        if (hasDevice == 0) {
          deviceVisibility = 8;
        } else {
          deviceVisibility = 0;
        }
      } else {
        device = null;
        deviceVisibility = 0;
      }
    } else {
      device = null;
      listVisibility = 0;
      deviceVisibility = 0;
      emptyVisibility = 0;
    }
    // The include receives the device even when it is null, while its container is hidden in that
    // case.
    if ((0x1cL & flags) != 0L)
    {
      this.deviceInfoLayout.setVisibility(deviceVisibility);
      this.deviceInfoInclude.setDevice(device);
    }
    // Bit 0x10 is only set by invalidateAll: apply the theme once.
    if ((0x10L & flags) != 0L)
    {
      BindingAdapters.setBackgroundColor(this.bottomBar, "color_d");
      BindingAdapters.setBackgroundColor(this.rootLayout, "color_c");
      BindingAdapters.setBackgroundTint(this.addDeviceButton, "primary_color");
      BindingAdapters.setImageTint(this.addDeviceButton, "color_c");
      BindingAdapters.setIcon(this.addDeviceButton, "icons/more", null);
      BindingAdapters.setBackgroundTint(this.scanButton, "primary_color");
      BindingAdapters.setImageTint(this.scanButton, "color_c");
      BindingAdapters.setIcon(this.scanButton, "icons/more", null);
      BindingAdapters.setTextStyle(this.emptyText, "view_sub_title");
      BindingAdapters.setTextKey(this.emptyText, "devices_empty_list_title", null);
    }
    if ((flags & 0x1aL) != 0L)
    {
      // The bottom bar and add button follow the list having items, and the scan button and empty
      // text follow it being empty, so exactly one pair is visible.
      this.bottomBar.setVisibility(listVisibility);
      this.addDeviceButton.setVisibility(listVisibility);
      this.scanButton.setVisibility(emptyVisibility);
      this.emptyText.setVisibility(emptyVisibility);
    }
    // Runs after this binding's own views, so the include binds the device set just above.
    executeBindingsOn(this.deviceInfoInclude);
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the include counts as pending here, so a rebind reaches executeBindingsOn.
    if (super.deviceInfoInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns 0x10, which is in all three masks above, then also invalidates the include so both
      // rebind.
      dirtyFlags = 16L;
    }
    super.deviceInfoInclude.invalidateAll();
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    boolean changed = false;
    // Slot 0 is the include, 1 the devices LiveData and 2 the selected device; each sets bit 0x1,
    // 0x2 or 0x4 respectively, but only when fieldId is 0.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          return false;
        }
        androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData)object;
        if (fieldId == 0)
        {
          synchronized (this)
          {
            this.dirtyFlags |= 0x4;
            changed = true;
          }
        }
        return changed;
      }
      androidx.lifecycle.MutableLiveData observed = (androidx.lifecycle.MutableLiveData)object;
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.dirtyFlags |= 0x2;
          changed = true;
        }
      }
      return changed;
    }
    DeviceItemBinding2 included = (DeviceItemBinding2)object;
    if (fieldId == 0)
    {
      synchronized (this)
      {
        // Bit 0x1 is in none of the masks in executeBindings; it only makes this binding pending,
        // so the included pass runs.
        this.dirtyFlags |= 0x1;
        changed = true;
      }
    }
    return changed;
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same owner, so its own LiveData observers follow this screen's
    // lifecycle.
    super.deviceInfoInclude.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    boolean handled;
    if (13 == variableId) {
      setViewModel((DeviceListModel)variable);
      handled = true;
    } else {
      handled = false;
    }
    return handled;
  }
  
  @Override
  public void setViewModel(DeviceListModel viewModel)
  {
    this.viewModel = viewModel;
    synchronized (this)
    {
      // 0x8 is in both the 0x1a and 0x1c masks, so a new model re-reads both the list and the
      // selection.
      this.dirtyFlags |= 0x8;
    }
    notifyPropertyChanged(13);
    requestRebind();
  }
}
