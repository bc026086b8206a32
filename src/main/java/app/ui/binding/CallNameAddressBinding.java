/*
 * Shows the caller name and remote address for a call from a CallViewModel. executeBindings()
 * observes the view model's device LiveData. It takes the name from the Device when one is
 * present, and otherwise from the username of the call's remote address. The full address string
 * goes to the address view. setViewModel() and device changes only set bits and request a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import eu.divus.videophone_mobile.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

import org.galvator.entities.Device;
import org.galvator.ui.call.CallViewModel;
import org.linphone.core.Address;
import org.linphone.core.Call;

public class CallNameAddressBinding extends AbstractCallAddressBinding {
  /**
   * Bits: 0x1 device changed, 0x2 view model set, 0x4 initial bind. 0x8 and 0x10 exist only inside
   * executeBindings().
   */
  public long mDirtyFlags = -1L;

  public CallNameAddressBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private CallNameAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (TextView) bindings[2], (TextView) bindings[1]);
    this.addressText.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.nameText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final CallViewModel viewModel = this.mViewModel;
    LiveData<Device> deviceDataLiveData = null;
    Device device = null;
    // The 0x7 mask covers a device change, a view model set and the initial bind; re-registering
    // id 0 makes a swapped view model's device LiveData the one observed.
    if ((dirtyFlags & 0x7L) != 0) {
      deviceDataLiveData = viewModel != null ? viewModel.device : null;
      updateLiveDataRegistration(0, deviceDataLiveData);
      device = deviceDataLiveData != null ? deviceDataLiveData.getValue() : null;
      // 0x10: caller name comes from the known device, 0x8: from the remote username
      if (device != null) {
        dirtyFlags |= 0x10L;
      } else {
        dirtyFlags |= 0x8L;
      }
    }
    final boolean isKnownDeviceName = device != null;
    final Call call = viewModel != null ? viewModel.call : null;
    // 0xe includes 0x8, so the remote address is fetched whenever the name must come from the
    // username, even if only the device changed; a null call or view model leaves the address
    // null.
    final Address address = (dirtyFlags & 0xeL) != 0 && call != null ? call.getRemoteAddress() : null;
    // The address text changes only on 0x6 (view model set or initial bind), so a device change
    // alone keeps the address that is already shown.
    final String callAddressString = (dirtyFlags & 0x6L) != 0 && address != null ? address.asString() : null;
    final String nameString = (dirtyFlags & 0x10L) != 0 && (device != null) ? device.name : null;
    final String usernameString = (dirtyFlags & 0x8L) != 0 && (address != null) ? address.getUsername() : null;
    String callerNameString = null;
    // Example: setViewModel() with no device value gives 0x2, then 0xa once 0x8 is added. The
    // address is fetched, nameString stays null and the name shown is the remote username. A later
    // device update gives 0x11, so only the name changes, to device.name.
    if ((dirtyFlags & 0x7L) != 0) {
      if (isKnownDeviceName) {
          callerNameString = nameString;
      } else {
          callerNameString = usernameString;
      }
    }
    if ((dirtyFlags & 0x4L) != 0) {
      BindingAdapters.setTextStyle(this.addressText, "view_call_device_address");
      BindingAdapters.setTextStyle(this.nameText, "view_call_device_name");
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // A null value, as when there is no call, is written through as well and blanks the text.
      TextViewBindingAdapter.setText(this.addressText, callAddressString);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, callerNameString);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This replaces the all-ones starting value with 0x4, which falls in the 0x7, 0xe, 0x6 and
      // 0x4 tests, so the first pass computes every value.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelDevice((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelDevice(androidx.lifecycle.MutableLiveData deviceLiveData, int fieldId) {
    switch (fieldId) {
      // Setting 0x1 makes the next pass re-read the device and recompute the name, but leaves the
      // address text as it is.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (3 == variableId) {
      setViewModel((CallViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(CallViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }
}
