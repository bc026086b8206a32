/*
 * Binds a DeviceEditViewModel to the device edit form: name and address inputs with live validity,
 * device type and action method spinners, an action list with an add button, and a delete button.
 * Bits 0x1 to 0x80 each belong to one observed LiveData (local fields 0 to 7), 0x100 to the model,
 * 0x200 to the listener and 0x400 to a full rebind. Bits from 0x800 up only record branches inside
 * one pass. executeBindings first re-registers and reads the LiveData, then applies the values to
 * the views in a fixed order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import eu.divus.videophone_mobile.R;

import java.util.ArrayList;

import kotlin.Pair;

import org.galvator.entities.Device;
import org.galvator.ui.widgets.LRoundRectButton;
import org.galvator.ui.widgets.LRoundRectButtonWithIcon;
import org.galvator.ui.widgets.LSpinner;
import org.galvator.ui.widgets.LTextInput;

import adapters.BindingAdapters;
import app.ui.model.DeviceEditViewModel;
import app.model.DeviceTypeItem;
import spinner.SpinnerListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import validators.AccountViewModelHolder;
import validators.AddressValidator;
import validators.NameValidator;

public class DeviceEditBinding4 extends DeviceEditBinding {

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x400.
     */
    public long dirtyFlags = -1L;
    /**
     * The two section layouts are used only for their background colour on a full rebind.
     */
    public final LinearLayout deviceSection;
    public final LinearLayout typeSection;

    public DeviceEditBinding4(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots, with no includes and no id map, so only tagged views fill the slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, null));
    }

    private DeviceEditBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields are reserved for the LiveData registered in executeBindings. Slot 0,
        // the root RelativeLayout, is untagged below but not kept as a field.
        super(bindingComponent, root, 8
                , (LinearLayout) bindings[11]
                , (LRoundRectButtonWithIcon) bindings[12]
                , (LTextInput) bindings[5]
                , (LRoundRectButton) bindings[13]
                , (LSpinner) bindings[7]
                , (LSpinner) bindings[10]
                , (LTextInput) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                );
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.addressInput.setTag(null);
        this.deleteButton.setTag(null);
        this.typeSpinner.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.deviceSection = (LinearLayout) bindings[2];
        this.deviceSection.setTag(null);
        this.typeSection = (LinearLayout) bindings[8];
        this.typeSection.setTag(null);
        this.stateSpinner.setTag(null);
        this.nameInput.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.hintLabel.setTag(null);
        this.footerLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting just 0x400 is enough because every mask tested in executeBindings
                // includes it.
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots passed to updateLiveDataRegistration: 0 is name
        // validity, 1 name text, 2 address text, 3 type index, 4 the actions-enabled flag, 5
        // method index, 6 address validity and 7 the action list. Each handler sets bit 1 shifted
        // left by that id.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceValueErrorActiveLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeDeviceValueLabelLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeDeviceAddressLabelLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeDeviceTypeIndexLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeDeviceActionListEnabledLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeDeviceActionIndex((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeDeviceAddressErrorActiveLive((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeDeviceListLive((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceValueErrorActiveLive(androidx.lifecycle.MutableLiveData deviceValueErrorActiveLive, int fieldId) {
        // Only field id 0 marks the bound LiveData dirty. Each of the following handlers works the
        // same way with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceValueLabelLive(androidx.lifecycle.MutableLiveData deviceValueLabelLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceAddressLabelLive(androidx.lifecycle.MutableLiveData deviceAddressLabelLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceTypeIndexLive(androidx.lifecycle.MutableLiveData deviceTypeIndexLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceActionListEnabledLive(androidx.lifecycle.MutableLiveData deviceActionListEnabledLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceActionIndex(androidx.lifecycle.MutableLiveData deviceActionIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceAddressErrorActiveLive(androidx.lifecycle.MutableLiveData deviceAddressErrorActiveLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceListLive(androidx.lifecycle.MutableLiveData deviceListLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 13 stores the view model and id 32 the form listener; any other id is rejected with
        // false.
        if (13 == variableId) {
            setDevice((DeviceEditViewModel) variable);
        }
        else if (32 == variableId) {
            setListener((AccountViewModelHolder.AccountFormListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(DeviceEditViewModel device) {
        this.device = device;
        synchronized(this) {
            // Bit 0x100 forces every model-derived value, including all eight LiveData
            // registrations, to be recomputed.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void setListener(AccountViewModelHolder.AccountFormListener listener) {
        this.listener = listener;
        synchronized(this) {
            // Bit 0x200 only feeds the validator step, so a new listener does not touch any
            // model-driven view.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock: changes that arrive while binding set new bits
            // and schedule another pass.
            this.dirtyFlags = 0L;
        }
        DeviceEditViewModel model = this.device;
        AccountViewModelHolder.AccountFormListener listener = this.listener;
        ArrayList actionList;
        Device selectedDevice;
        ArrayList<DeviceTypeItem> deviceTypes;
        androidx.lifecycle.MutableLiveData addressLive;
        SpinnerListener deviceTypeListener;
        androidx.lifecycle.MutableLiveData addressValidityLive;
        Integer actionMethodIndex;
        androidx.lifecycle.MutableLiveData nameValidityLive;
        boolean editingDevice;
        androidx.lifecycle.MutableLiveData nameLive;
        boolean actionsEnabled;
        int deleteVisibility;
        Integer deviceTypeIndex;
        ArrayList<DeviceTypeItem> actionMethods;
        SpinnerListener actionMethodListener;

        // 0x5ff covers every input bit except the listener's. When only 0x200 is set, this block
        // is skipped and its locals default to null, but none of the view updates that read them
        // run either.
        if ((dirtyFlags & 0x5ffL) != 0L) {
            // The address pair is read when the address text (0x4), address validity (0x40), model
            // or full bit is set.
            if ((dirtyFlags & 0x544L) != 0L) {
                Pair address;
                if (model != null) {
                    address = model.address;
                } else {
                    address = null;
                }
                if ((dirtyFlags & 0x504L) != 0L) {
                    if (address != null) {
                        // The pair's first element is the address text LiveData; its second is the
                        // validity flag.
                        addressLive = (androidx.lifecycle.MutableLiveData) address.getFirst();
                    } else {
                        addressLive = null;
                    }
                    // Re-points local field 2 at the LiveData the model now holds, so later
                    // changes to it set bit 0x4. With a null model, the slot is left without a
                    // LiveData.
                    updateLiveDataRegistration(2, addressLive);
                    if (addressLive != null) {
                        String addressValue = (String) addressLive.getValue();
                    }
                } else {
                    addressLive = null;
                }
                if ((dirtyFlags & 0x540L) != 0L) {
                    if (address != null) {
                        addressValidityLive = (androidx.lifecycle.MutableLiveData) address.getSecond();
                    } else {
                        addressValidityLive = null;
                    }
                    updateLiveDataRegistration(6, addressValidityLive);
                    if (addressValidityLive != null) {
                        Boolean addressValid = (Boolean) addressValidityLive.getValue();
                    }
                } else {
                    addressValidityLive = null;
                }
            } else {
                addressValidityLive = null;
                addressLive = null;
            }
            // Listeners, item lists and the edited device change only with the model itself or a
            // full rebind, never with a LiveData bit.
            long modelFlags = dirtyFlags & 0x500L;
            if (modelFlags != 0L) {
                if (model != null) {
                    deviceTypeListener = model.typeListener;
                    actionMethods = model.methodItems;
                    selectedDevice = model.editedDevice;
                    deviceTypes = model.typeItems;
                    actionMethodListener = model.methodListener;
                } else {
                    deviceTypeListener = null;
                    deviceTypes = null;
                    actionMethodListener = null;
                    actionMethods = null;
                    selectedDevice = null;
                }
                // an existing device is edited, otherwise a new one is created
                editingDevice = selectedDevice != null;
                if (modelFlags != 0L) {
                    // Bits 0x800 and 0x8000 (new device) or 0x1000 and 0x10000 (editing) select
                    // which title source is read below.
                    if (editingDevice) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                // Editing an existing device gives View.VISIBLE for the delete button. A new
                // device gives View.GONE, which also frees the button's space in the layout.
                if (editingDevice) {
                    deleteVisibility = View.VISIBLE;
                } else {
                    deleteVisibility = View.GONE;
                }
            } else {
                deleteVisibility = 0;
                deviceTypeListener = null;
                deviceTypes = null;
                actionMethodListener = null;
                actionMethods = null;
                selectedDevice = null;
                editingDevice = false;
            }
            // Bit 0x8 means the device type index LiveData changed.
            if ((dirtyFlags & 0x508L) != 0L) {
                LiveData deviceTypeIndexLive;
                if (model != null) {
                    deviceTypeIndexLive = model.typeSelectedIndex;
                } else {
                    deviceTypeIndexLive = null;
                }
                updateLiveDataRegistration(3, deviceTypeIndexLive);
                if (deviceTypeIndexLive != null) {
                    deviceTypeIndex = (Integer) deviceTypeIndexLive.getValue();
                } else {
                    deviceTypeIndex = null;
                }
            } else {
                deviceTypeIndex = null;
            }
            // 0x590 combines the enabled flag (0x10), the action list (0x80), the model and the
            // full bit, because the add button depends on both LiveData.
            long actionFlags = dirtyFlags & 0x590L;
            if (actionFlags != 0L) {
                LiveData actionsEnabledLive;
                LiveData actionsLive;
                if (model != null) {
                    actionsEnabledLive = model.actionsEnabled;
                    actionsLive = model.actionBindings;
                } else {
                    actionsLive = null;
                    actionsEnabledLive = null;
                }
                updateLiveDataRegistration(4, actionsEnabledLive);
                updateLiveDataRegistration(7, actionsLive);
                Boolean actionsEnabledValue = actionsEnabledLive != null ? (Boolean) actionsEnabledLive.getValue() : null;
                if (actionsLive != null) {
                    actionList = (ArrayList) actionsLive.getValue();
                } else {
                    actionList = null;
                }
                // safeUnbox turns a null or unset value into false, so actions count as disabled
                // until the LiveData holds true.
                actionsEnabled = ViewDataBinding.safeUnbox(actionsEnabledValue);
                if (actionFlags != 0L) {
                    // 0x4000 later allows the list size check; 0x2000 leaves the add button
                    // hidden.
                    if (actionsEnabled) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                actionList = null;
                actionsEnabled = false;
            }
            if ((dirtyFlags & 0x520L) != 0L) {
                LiveData actionMethodIndexLive;
                if (model != null) {
                    actionMethodIndexLive = model.methodSelectedIndex;
                } else {
                    actionMethodIndexLive = null;
                }
                updateLiveDataRegistration(5, actionMethodIndexLive);
                if (actionMethodIndexLive != null) {
                    actionMethodIndex = (Integer) actionMethodIndexLive.getValue();
                } else {
                    actionMethodIndex = null;
                }
            } else {
                actionMethodIndex = null;
            }
            // The name pair is laid out like the address pair: first the text LiveData (field 1,
            // bit 0x2), then its validity (field 0, bit 0x1).
            if ((dirtyFlags & 0x503L) != 0L) {
                Pair name;
                if (model != null) {
                    name = model.name;
                } else {
                    name = null;
                }
                if ((dirtyFlags & 0x501L) != 0L) {
                    if (name != null) {
                        nameValidityLive = (androidx.lifecycle.MutableLiveData) name.getSecond();
                    } else {
                        nameValidityLive = null;
                    }
                    updateLiveDataRegistration(0, nameValidityLive);
                    if (nameValidityLive != null) {
                        Boolean nameValid = (Boolean) nameValidityLive.getValue();
                    }
                } else {
                    nameValidityLive = null;
                }
                if ((dirtyFlags & 0x502L) != 0L) {
                    if (name != null) {
                        nameLive = (androidx.lifecycle.MutableLiveData) name.getFirst();
                    } else {
                        nameLive = null;
                    }
                    updateLiveDataRegistration(1, nameLive);
                    if (nameLive != null) {
                        String nameValue = (String) nameLive.getValue();
                    }
                } else {
                    nameLive = null;
                }
            } else {
                nameLive = null;
                nameValidityLive = null;
            }
        } else {
            actionList = null;
            deviceTypeIndex = null;
            actionMethodListener = null;
            selectedDevice = null;
            actionMethods = null;
            actionsEnabled = false;
            addressValidityLive = null;
            addressLive = null;
            deleteVisibility = 0;
            deviceTypeListener = null;
            deviceTypes = null;
            nameValidityLive = null;
            nameLive = null;
            actionMethodIndex = null;
            editingDevice = false;
        }
        // Validators follow the listener bit or a full rebind.
        long validatorFlags = dirtyFlags & 0x600L;
        AddressValidator addressValidator;
        NameValidator nameValidator;
        // The listener is only tested for null. When it is set, the shared validators from
        // AccountViewModelHolder are attached; when it is null, both inputs get a null validator.
        if (validatorFlags != 0L && listener != null) {
            addressValidator = AccountViewModelHolder.addressValidator;
            nameValidator = AccountViewModelHolder.nameValidator;
        } else {
            nameValidator = null;
            addressValidator = null;
        }
        boolean showAddAction;
        // Example: enabled with a null list counts as size 0 and shows the button. Two actions
        // still show it; three or more hide it.
        if ((dirtyFlags & 0x4000L) != 0L) {
            int size;
            if (actionList != null) {
                size = actionList.size();
            } else {
                size = 0;
            }
            // at most three actions can be added
            showAddAction = size < 3;
        } else {
            showAddAction = false;
        }
        // A new device (0x800) takes the model's new_device text. For an edited device named Door
        // (0x1000), Door replaces that text just below.
        String title = (dirtyFlags & 0x800L) != 0L && model != null ? model.getText("new_device") : null;
        String selectedDeviceName = (dirtyFlags & 0x1000L) != 0L && selectedDevice != null ? selectedDevice.name : null;
        long deviceFlags = dirtyFlags & 0x500L;
        if (deviceFlags != 0L) {
            if (editingDevice) {
                title = selectedDeviceName;
            }
        } else {
            title = null;
        }
        long actionListFlags = dirtyFlags & 0x590L;
        // Whatever the size check gave, the add button stays hidden when actions are disabled or
        // the action bits were not set.
        if (actionListFlags == 0L || !actionsEnabled) {
            showAddAction = false;
        }
        if (actionListFlags != 0L) {
            // The list and the add button update from the same enabled flag in one step.
            BindingAdapters.setActions(this.container, actionList, actionsEnabled);
            BindingAdapters.setVisible(this.actionButton, showAddAction);
        }
        // Static keys, styles and input types are applied once per full rebind, because no
        // variable feeds them.
        if ((dirtyFlags & 0x400L) != 0L) {
            BindingAdapters.setPrimary(this.actionButton, false);
            BindingAdapters.setButtonText(this.actionButton, "device_action_add");
            BindingAdapters.setButtonIcon(this.actionButton, "icons/more");
            BindingAdapters.setInputTitle(this.addressInput, "device_address");
            BindingAdapters.setInputHint(this.addressInput, "device_address_hint");
            this.addressInput.setInputType(0x00000001);
            BindingAdapters.setPrimary(this.deleteButton, true);
            BindingAdapters.setButtonText(this.deleteButton, "delete_device");
            BindingAdapters.setBackgroundColor(this.deviceSection, "color_c");
            BindingAdapters.setBackgroundColor(this.typeSection, "color_c");
            this.stateSpinner.setTitlekey("action_method");
            BindingAdapters.setInputTitle(this.nameInput, "device_name");
            this.nameInput.setInputType(0x00000001);
            BindingAdapters.setTextStyle(this.titleLabel, "section_title");
            BindingAdapters.setTextKey(this.titleLabel, "method_type_select", null);
            BindingAdapters.setTextStyle(this.subtitleLabel, "section_title");
            BindingAdapters.setTextKey(this.subtitleLabel, "device_type_select", null);
            BindingAdapters.setTextStyle(this.hintLabel, "view_main_title");
            BindingAdapters.setTextStyle(this.footerLabel, "section_title");
            BindingAdapters.setTextKey(this.footerLabel, "your_device", null);
        }
        // Each LiveData is handed to its input only when its own bit, the model bit or the full
        // bit is set, so unrelated changes do not reattach it.
        if ((dirtyFlags & 0x504L) != 0L) {
            this.addressInput.setLiveString(addressLive);
        }
        if ((dirtyFlags & 0x540L) != 0L) {
            this.addressInput.setLiveValidity(addressValidityLive);
        }
        // Both validators are reassigned together, including to null when no listener is set.
        if (validatorFlags != 0L) {
            this.addressInput.setValidator(addressValidator);
            this.nameInput.setValidator(nameValidator);
        }
        // Everything tied to the model object itself: delete visibility, both spinners' items and
        // listeners, and the title shown in the hint label.
        if (deviceFlags != 0L) {
            this.deleteButton.setVisibility(deleteVisibility);
            this.typeSpinner.setListener(deviceTypeListener);
            this.typeSpinner.setItems(deviceTypes);
            this.stateSpinner.setItems(actionMethods);
            this.stateSpinner.setListener(actionMethodListener);
            TextViewBindingAdapter.setText(this.hintLabel, title);
        }
        // Initial indices are applied after the device block. When the model and an index change
        // in one pass, setItems therefore runs before setInitialIndex.
        if ((dirtyFlags & 0x508L) != 0L) {
            this.typeSpinner.setInitialIndex(deviceTypeIndex);
        }
        if ((dirtyFlags & 0x520L) != 0L) {
            this.stateSpinner.setInitialIndex(actionMethodIndex);
        }
        if ((dirtyFlags & 0x502L) != 0L) {
            this.nameInput.setLiveString(nameLive);
        }
        if ((dirtyFlags & 0x501L) != 0L) {
            this.nameInput.setLiveValidity(nameValidityLive);
        }
    }
}
