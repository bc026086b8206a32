/*
 * Binds a device edit screen's views to a DeviceEditViewModel and a form listener, using a bit
 * mask of dirty flags so that each pass only redoes the view updates whose inputs changed. The two
 * variable setters and the LiveData change callbacks each OR a bit into dirtyFlags under the
 * object's lock. executeBindings later takes and clears that mask, reads the model, re-registers
 * LiveData observers at fixed slot numbers and pushes values into the inputs, spinners, labels and
 * buttons. Bit 0x400 marks a full refresh and is part of every mask, so invalidateAll makes every
 * branch run, including the one-time text and style setup. The slot numbers 0 to 7 handled in
 * onFieldChange must match the indices passed to updateLiveDataRegistration.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import app.model.DeviceTypeItem;
import spinner.SpinnerListener;
import adapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.model.DeviceEditViewModel;
import validators.AccountViewModelHolder;
import validators.AddressValidator;
import validators.NameValidator;

public class DeviceEditBinding3 extends DeviceEditBinding {

    /**
     * Pending-work bits: 0x1 name validity, 0x2 name text, 0x4 address text, 0x8 type index, 0x10
     * actions enabled, 0x20 method index, 0x40 address validity, 0x80 action list, 0x100 device,
     * 0x200 listener, 0x400 full refresh. Starting at -1 sets every bit, so hasPendingBindings
     * reports work until the constructor's invalidateAll narrows the value to 0x400.
     */
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout contentLayout;

    public DeviceEditBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 13 tagged views of the layout into an array whose indices the
        // private constructor casts back to their widget types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private DeviceEditBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed here is the number of LiveData observer slots, one for each case in
        // onFieldChange.
        super(bindingComponent, root, 8
                , (LinearLayout) bindings[10]
                , (LRoundRectButtonWithIcon) bindings[11]
                , (LTextInput) bindings[5]
                , (LRoundRectButton) bindings[12]
                , (LSpinner) bindings[7]
                , (LSpinner) bindings[9]
                , (LTextInput) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // Tags are cleared so the views no longer carry the layout markers used to find them.
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.addressInput.setTag(null);
        this.deleteButton.setTag(null);
        this.typeSpinner.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        // This layout is not handed to the parent class; it is kept here because executeBindings
        // sets its background color.
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.stateSpinner.setTag(null);
        this.nameInput.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.hintLabel.setTag(null);
        this.footerLabel.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the view be mapped back to
        // this binding object.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, which drops any partial bits; 0x400
                // alone already matches every mask in executeBindings.
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the internal ones such as 0x400, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 13 and 32 are accepted; any other id returns false and leaves the state
        // unchanged.
        boolean variableSet = true;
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
    public void setDevice(@Nullable DeviceEditViewModel device) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.device = device;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        // The id passed here matches the one setVariable maps to this setter.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable AccountViewModelHolder.AccountFormListener listener) {
        // A new listener only matters for the validator step, which is guarded by 0x600 in
        // executeBindings.
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number is the index given to updateLiveDataRegistration for that LiveData, so
        // slot 3, for example, always means the type index.
        switch (localFieldId) {
            case 0 :
                return onChangeNameValidity((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeNameText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeAddressText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeTypeSelectedIndex((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeActionsEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeMethodSelectedIndex((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeAddressValidity((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeActions((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        // Unknown slots return false, so no rebind is scheduled for them.
        return false;
    }
    private boolean onChangeNameValidity(androidx.lifecycle.MutableLiveData NameValidity, int fieldId) {
        // Only field id 0 sets the bit and returns true; any other id is ignored and reported as
        // no change.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameText(androidx.lifecycle.MutableLiveData NameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressText(androidx.lifecycle.MutableLiveData AddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTypeSelectedIndex(androidx.lifecycle.MutableLiveData TypeSelectedIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionsEnabled(androidx.lifecycle.MutableLiveData ActionsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMethodSelectedIndex(androidx.lifecycle.MutableLiveData MethodSelectedIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressValidity(androidx.lifecycle.MutableLiveData AddressValidity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActions(androidx.lifecycle.MutableLiveData Actions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed inside one lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both variables are read once into locals so the whole pass works on one consistent pair
        // even if a setter runs meanwhile.
        DeviceEditViewModel device = this.device;
        AccountViewModelHolder.AccountFormListener listener = this.listener;
        ArrayList actions;
        Device editedDevice;
        ArrayList<DeviceTypeItem> typeItems;
        androidx.lifecycle.MutableLiveData addressText;
        SpinnerListener typeListener;
        androidx.lifecycle.MutableLiveData addressValidity;
        Integer methodSelectedIndex;
        androidx.lifecycle.MutableLiveData nameValidity;
        boolean hasDevice;
        androidx.lifecycle.MutableLiveData nameText;
        boolean actionsEnabled;
        int deleteVisibility;
        Integer typeSelectedIndex;
        ArrayList<DeviceTypeItem> methodItems;
        SpinnerListener methodListener;

        // 0x5ff covers the eight LiveData bits, the device bit and the refresh bit. A change to
        // the listener alone (0x200) skips this whole block and only reaches the validator step.
        if ((dirtyFlags & 0x5ffL) != 0) {
            // Both address branches share one read of the device's address pair, whose first item
            // is the text LiveData and second the validity LiveData.
            if ((dirtyFlags & 0x544L) != 0) {
                Pair address;
                if (device != null) {
                    address = device.address;
                } else {
                    address = null;
                }
                // Example: when only the address text changed (flags 0x4), this branch runs
                // because 0x504 includes 0x4, while the validity branch below is skipped because
                // 0x540 does not.
                if ((dirtyFlags & 0x504L) != 0) {
                    if (address != null) {
                        addressText = (androidx.lifecycle.MutableLiveData) address.getFirst();
                    } else {
                        addressText = null;
                    }
                    // Registering null clears any earlier observer in slot 2, so a device without
                    // an address stops feeding changes into this binding.
                    updateLiveDataRegistration(2, addressText);
                    if (addressText != null) {
                        String addressValue = (String) addressText.getValue();
                    }
                } else {
                    addressText = null;
                }
                if ((dirtyFlags & 0x540L) != 0) {
                    if (address != null) {
                        addressValidity = (androidx.lifecycle.MutableLiveData) address.getSecond();
                    } else {
                        addressValidity = null;
                    }
                    updateLiveDataRegistration(6, addressValidity);
                    if (addressValidity != null) {
                        Boolean addressValid = (Boolean) addressValidity.getValue();
                    }
                } else {
                    addressValidity = null;
                }
            } else {
                addressValidity = null;
                addressText = null;
            }
            long deviceDirty = dirtyFlags & 0x500L;
            // The values set to null or 0 in the else branch are never applied, because every
            // setter that reads them below is guarded by this same device mask.
            if (deviceDirty != 0) {
                if (device != null) {
                    typeListener = device.typeListener;
                    methodItems = device.methodItems;
                    editedDevice = device.editedDevice;
                    typeItems = device.typeItems;
                    methodListener = device.methodListener;
                } else {
                    typeListener = null;
                    typeItems = null;
                    methodListener = null;
                    methodItems = null;
                    editedDevice = null;
                }
                // The edited device decides both the title and the delete button: with one, bits
                // 0x1000 and 0x10000 are added, and without one, bits 0x800 and 0x8000.
                hasDevice = editedDevice != null;
                if (deviceDirty != 0) {
                    if (hasDevice) {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x10000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x8000L;
                    }
                }
                // the delete button is only shown for an existing device
                deleteVisibility = hasDevice ? View.VISIBLE : View.GONE;
            } else {
                deleteVisibility = 0;
                typeListener = null;
                typeItems = null;
                methodListener = null;
                methodItems = null;
                editedDevice = null;
                hasDevice = false;
            }
            if ((dirtyFlags & 0x508L) != 0) {
                LiveData typeSelectedIndexLiveData;
                if (device != null) {
                    typeSelectedIndexLiveData = device.typeSelectedIndex;
                } else {
                    typeSelectedIndexLiveData = null;
                }
                // The observer is updated before reading its value, so later changes to the type
                // index trigger a rebind through slot 3.
                updateLiveDataRegistration(3, typeSelectedIndexLiveData);
                if (typeSelectedIndexLiveData != null) {
                    typeSelectedIndex = (Integer) typeSelectedIndexLiveData.getValue();
                } else {
                    typeSelectedIndex = null;
                }
            } else {
                typeSelectedIndex = null;
            }
            // 0x590 reruns this step for the device, the refresh, the enabled flag or the action
            // list.
            long actionsDirty = dirtyFlags & 0x590L;
            if (actionsDirty != 0) {
                LiveData actionsEnabledLiveData;
                LiveData actionsLiveData;
                if (device != null) {
                    actionsEnabledLiveData = device.actionsEnabled;
                    actionsLiveData = device.actionBindings;
                } else {
                    actionsLiveData = null;
                    actionsEnabledLiveData = null;
                }
                // The enabled flag and the action list are observed through separate slots, 4 and
                // 7, so a change to either one reruns this step.
                updateLiveDataRegistration(4, actionsEnabledLiveData);
                updateLiveDataRegistration(7, actionsLiveData);
                Boolean actionsEnabledValue = actionsEnabledLiveData != null ? (Boolean) actionsEnabledLiveData.getValue() : null;
                if (actionsLiveData != null) {
                    actions = (ArrayList) actionsLiveData.getValue();
                } else {
                    actions = null;
                }
                // safeUnbox turns a null value into false, so a missing flag counts as disabled.
                actionsEnabled = ViewDataBinding.safeUnbox(actionsEnabledValue);
                if (actionsDirty != 0) {
                    // The chosen bit is read below: only 0x4000 lets canAddAction be computed from
                    // the list size.
                    if (actionsEnabled) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                actions = null;
                actionsEnabled = false;
            }
            if ((dirtyFlags & 0x520L) != 0) {
                LiveData methodSelectedIndexLiveData;
                if (device != null) {
                    methodSelectedIndexLiveData = device.methodSelectedIndex;
                } else {
                    methodSelectedIndexLiveData = null;
                }
                updateLiveDataRegistration(5, methodSelectedIndexLiveData);
                if (methodSelectedIndexLiveData != null) {
                    methodSelectedIndex = (Integer) methodSelectedIndexLiveData.getValue();
                } else {
                    methodSelectedIndex = null;
                }
            } else {
                methodSelectedIndex = null;
            }
            // 0x503 is the device, the refresh and both name bits; as with the address, both name
            // LiveData come from one pair, text first and validity second.
            if ((dirtyFlags & 0x503L) != 0) {
                Pair name;
                if (device != null) {
                    name = device.name;
                } else {
                    name = null;
                }
                if ((dirtyFlags & 0x501L) != 0) {
                    if (name != null) {
                        nameValidity = (androidx.lifecycle.MutableLiveData) name.getSecond();
                    } else {
                        nameValidity = null;
                    }
                    updateLiveDataRegistration(0, nameValidity);
                    if (nameValidity != null) {
                        Boolean nameValid = (Boolean) nameValidity.getValue();
                    }
                } else {
                    nameValidity = null;
                }
                if ((dirtyFlags & 0x502L) != 0) {
                    if (name != null) {
                        nameText = (androidx.lifecycle.MutableLiveData) name.getFirst();
                    } else {
                        nameText = null;
                    }
                    updateLiveDataRegistration(1, nameText);
                    if (nameText != null) {
                        String nameValue = (String) nameText.getValue();
                    }
                } else {
                    nameText = null;
                }
            } else {
                nameText = null;
                nameValidity = null;
            }
        } else {
            actions = null;
            typeSelectedIndex = null;
            methodListener = null;
            editedDevice = null;
            methodItems = null;
            actionsEnabled = false;
            addressValidity = null;
            addressText = null;
            deleteVisibility = 0;
            typeListener = null;
            typeItems = null;
            nameValidity = null;
            nameText = null;
            methodSelectedIndex = null;
            hasDevice = false;
        }
        long validatorsDirty = dirtyFlags & 0x600L;
        AddressValidator addressValidator;
        NameValidator nameValidator;
        // The validators come from static fields of AccountViewModelHolder, but they are only
        // picked up while a listener is set; with a null listener, both inputs later receive null
        // validators.
        if (validatorsDirty != 0 && listener != null) {
            addressValidator = AccountViewModelHolder.addressValidator;
            nameValidator = AccountViewModelHolder.nameValidator;
        } else {
            nameValidator = null;
            addressValidator = null;
        }
        // adding another action is allowed while fewer than three exist
        boolean canAddAction;
        // Example: enabled with 2 actions gives size 2, so the result is true; 3 actions gives
        // false; a null list counts as 0 and gives true.
        if ((dirtyFlags & 0x4000L) != 0) {
            int size;
            if (actions != null) {
                size = actions.size();
            } else {
                size = 0;
            }
            canAddAction = size < 3;
        } else {
            canAddAction = false;
        }
        // Example: for a new device only 0x800 is set, so the title comes from the model's
        // "new_device" text. For an existing one, 0x1000 is set and the device's own name replaces
        // it below.
        String title = (dirtyFlags & 0x800L) != 0 && device != null ? device.getText("new_device") : null;
        String deviceName = (dirtyFlags & 0x1000L) != 0 && editedDevice != null ? editedDevice.name : null;
        long deviceDirty = dirtyFlags & 0x500L;
        // Outside a device or full refresh pass the title is discarded, because it is only applied
        // to hintLabel under the same mask.
        if (deviceDirty != 0) {
            if (hasDevice) {
                title = deviceName;
            }
        } else {
            title = null;
        }
        long actionsDirty = dirtyFlags & 0x590L;
        // The add button stays hidden whenever actions are disabled, whatever the count.
        if (actionsDirty == 0 || !actionsEnabled) {
            canAddAction = false;
        }
        // The container rebuilds its action rows and the add button's visibility is set in the
        // same step, so both always reflect the same list and enabled state.
        if (actionsDirty != 0) {
            BindingAdapters.setActions(this.container, actions, actionsEnabled);
            BindingAdapters.setVisible(actionButton, canAddAction);
        }
        // The labels, keys, styles and input types set here never depend on the model, so they are
        // only applied on a full refresh.
        if ((dirtyFlags & 0x400L) != 0) {
            BindingAdapters.setPrimary(actionButton, false);
            BindingAdapters.setButtonText(actionButton, "device_action_add");
            BindingAdapters.setButtonIcon(actionButton, "icons/more");
            BindingAdapters.setInputTitle(addressInput, "device_address");
            BindingAdapters.setInputHint(addressInput, "device_address_hint");
            addressInput.setInputType(16);
            BindingAdapters.setPrimary(deleteButton, true);
            BindingAdapters.setButtonText(deleteButton, "delete_device");
            BindingAdapters.setBackgroundColor(contentLayout, "color_c");
            stateSpinner.setTitlekey("action_method");
            BindingAdapters.setInputTitle(this.nameInput, "device_name");
            this.nameInput.setInputType(1);
            BindingAdapters.setTextStyle(titleLabel, "section_title");
            BindingAdapters.setTextKey(titleLabel, "method_type_select", null);
            BindingAdapters.setTextStyle(subtitleLabel, "section_title");
            BindingAdapters.setTextKey(subtitleLabel, "device_type_select", null);
            BindingAdapters.setTextStyle(hintLabel, "view_main_title");
            BindingAdapters.setTextStyle(footerLabel, "section_title");
            BindingAdapters.setTextKey(footerLabel, "your_device", null);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            // setLiveString receives the LiveData itself rather than its current value.
            addressInput.setLiveString(addressText);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            addressInput.setLiveValidity(addressValidity);
        }
        // Because 0x600 includes the refresh bit, the validators are also set on a full refresh,
        // to null if no listener is present.
        if (validatorsDirty != 0) {
            addressInput.setValidator(addressValidator);
            this.nameInput.setValidator(nameValidator);
        }
        if (deviceDirty != 0) {
            deleteButton.setVisibility(deleteVisibility);
            // The listener and items of both spinners are replaced together whenever the device or
            // a full refresh is dirty.
            this.typeSpinner.setListener(typeListener);
            this.typeSpinner.setItems(typeItems);
            stateSpinner.setItems(methodItems);
            stateSpinner.setListener(methodListener);
            TextViewBindingAdapter.setText(hintLabel, title);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            // Since the device mask is a subset of this one, a device change also reaches this
            // line, after setItems has already replaced the list in this pass.
            this.typeSpinner.setInitialIndex(typeSelectedIndex);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            stateSpinner.setInitialIndex(methodSelectedIndex);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            // Like the address input, the name input receives the text and validity LiveData
            // objects, under their own bits 0x2 and 0x1.
            this.nameInput.setLiveString(nameText);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            this.nameInput.setLiveValidity(nameValidity);
        }
    }
}
