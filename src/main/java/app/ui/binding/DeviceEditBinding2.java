/*
 * Binds a device edit screen to a DeviceEditViewModel and an account form listener, keeping its
 * inputs, spinners, labels and buttons in step with the model's LiveData. Setters and LiveData
 * callbacks only OR bits into the shared dirtyFlags mask and ask for a rebind. executeBindings
 * later takes and clears that mask and pushes just the affected values into the views. Bits 0x1 to
 * 0x80 belong to the eight observed LiveData slots, 0x100 to the view model, 0x200 to the listener
 * and 0x400 to a full refresh. Higher bits are set only inside executeBindings, to record which
 * branch was taken.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import app.model.DeviceTypeItem;
import spinner.SpinnerListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import validators.AccountViewModelHolder;
import validators.AddressValidator;
import validators.NameValidator;
import app.ui.model.DeviceEditViewModel;

/**
 * The view fields come from the superclass and are filled from the mapped view array in the
 * private constructor.
 */
public class DeviceEditBinding2 extends DeviceEditBinding {
    /**
     * Pending-change mask guarded by synchronized(this); zero means the views already reflect the
     * model.
     */
    public long dirtyFlags;
    /**
     * Root layout taken from mapped index 1; only its background colour is bound here.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Locates the twelve tagged views under the root and hands them on as one array.
     */
    public DeviceEditBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, null));
    }

    private DeviceEditBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Index 0 is the ScrollView root and index 1 the ConstraintLayout, so only indices 2 to 11
        // go to the superclass. The 8 is the number of LiveData slots, matching ids 0 to 7 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, view, 8, (LinearLayout) bindings[9], (LRoundRectButtonWithIcon) bindings[10], (LTextInput) bindings[4], (LRoundRectButton) bindings[11], (LSpinner) bindings[6], (LSpinner) bindings[8], (LTextInput) bindings[3], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[2], null);
        // Overwritten straight away by invalidateAll below.
        this.dirtyFlags = -1L;
        // Clears the lookup tags that view mapping relied on, so the views carry no leftover tag
        // values.
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.addressInput.setTag(null);
        this.deleteButton.setTag(null);
        this.typeSpinner.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.stateSpinner.setTag(null);
        this.nameInput.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.hintLabel.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        view.setTag(R.id.dataBinding, this);
        // Sets the full-refresh bit and schedules the first pass, so every view gets its constant
        // setup and initial values.
        invalidateAll();
    }

    /**
     * Runs one binding pass. Each block checks a mask made of its own source bit plus 0x100 and
     * 0x400, so a new view model or a full refresh updates everything, while one LiveData change
     * touches one view. For example, a change in name validity sets only 0x1, which matches 0x5ff,
     * 0x503 and 0x501, so nameInput.setLiveValidity is the only view call made.
     */
    @Override // app.ui.binding.DeviceEditBinding
    public void executeBindings() {
        long dirty;
        // Takes and clears the mask in one step, so a change arriving during the pass sets new
        // bits for the next pass instead of being wiped.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Local copies keep the whole pass on one view model and one listener even if the setters
        // run meanwhile.
        DeviceEditViewModel deviceEditViewModel = this.device;
        AccountViewModelHolder.AccountFormListener accountFormListener = this.listener;
        ArrayList accounts;
        Device existingDevice;
        ArrayList<DeviceTypeItem> types;
        androidx.lifecycle.MutableLiveData addressLiveString;
        SpinnerListener typeListener;
        androidx.lifecycle.MutableLiveData addressValidity;
        Integer stateIndex;
        androidx.lifecycle.MutableLiveData nameValidity;
        boolean hasDevice;
        androidx.lifecycle.MutableLiveData nameLiveString;
        boolean canEdit;
        int deleteVisibility;
        Integer typeIndex;
        ArrayList<DeviceTypeItem> states;
        SpinnerListener stateListener;
        // 0x5ff covers every bit tied to the view model; if none is set, all model-derived locals
        // are null, false or zero and are not pushed to views.
        if ((dirty & 0x5ffL) != 0L) {
            if ((dirty & 0x544L) != 0L) {
                Pair addressPair = deviceEditViewModel != null ? deviceEditViewModel.address : null;
                if ((dirty & 0x504L) != 0L) {
                    addressLiveString = addressPair != null ? (androidx.lifecycle.MutableLiveData) addressPair.getFirst() : null;
                    // Registering under slot 2 moves the observer to the current LiveData, or
                    // drops it on null, so later changes arrive in onFieldChange as id 2 and set
                    // 0x4.
                    updateLiveDataRegistration(2, addressLiveString);
                    if (addressLiveString != null) {
                        String address = (String) addressLiveString.getValue();
                    }
                } else {
                    addressLiveString = null;
                }
                if ((dirty & 0x540L) != 0L) {
                    addressValidity = addressPair != null ? (androidx.lifecycle.MutableLiveData) addressPair.getSecond() : null;
                    updateLiveDataRegistration(6, addressValidity);
                    if (addressValidity != null) {
                        Boolean addressValid = (Boolean) addressValidity.getValue();
                    }
                } else {
                    addressValidity = null;
                }
            } else {
                addressValidity = null;
                addressLiveString = null;
            }
            // 0x500 means the view model itself was replaced or everything is being refreshed;
            // only then are its plain fields (spinner items, listeners and the edited device)
            // reread.
            long deviceDirty = dirty & 0x500L;
            if (deviceDirty != 0L) {
                if (deviceEditViewModel != null) {
                    typeListener = deviceEditViewModel.typeListener;
                    states = deviceEditViewModel.methodItems;
                    existingDevice = deviceEditViewModel.editedDevice;
                    types = deviceEditViewModel.typeItems;
                    stateListener = deviceEditViewModel.methodListener;
                } else {
                    typeListener = null;
                    types = null;
                    stateListener = null;
                    states = null;
                    existingDevice = null;
                }
                // A null view model also leaves existingDevice null, so it is handled like a new
                // device.
                hasDevice = existingDevice != null;
                if (deviceDirty != 0L) {
                    // 0x1000/0x10000 mark an existing device, 0x800/0x8000 a new one
                    if (hasDevice) {
                        dirty = dirty | 0x1000L | 0x10000L;
                    } else {
                        dirty = dirty | 0x800L | 0x8000L;
                    }
                }
                // The delete button only shows for a device that already exists.
                deleteVisibility = hasDevice ? View.VISIBLE : View.GONE;
            } else {
                deleteVisibility = 0;
                typeListener = null;
                types = null;
                stateListener = null;
                states = null;
                existingDevice = null;
                hasDevice = false;
            }
            // Slot 3 holds the type spinner's selected index; the value is passed to
            // setInitialIndex further down, as null when there is no LiveData.
            if ((dirty & 0x508L) != 0L) {
                LiveData typeIndexLiveData = deviceEditViewModel != null ? deviceEditViewModel.typeSelectedIndex : null;
                updateLiveDataRegistration(3, typeIndexLiveData);
                typeIndex = typeIndexLiveData != null ? (Integer) typeIndexLiveData.getValue() : null;
            } else {
                typeIndex = null;
            }
            // 0x590 joins the actionsEnabled bit 0x10 and the actionBindings bit 0x80, because
            // both the container's actions and the action button depend on the pair.
            long accountsDirty = dirty & 0x590L;
            if (accountsDirty != 0L) {
                LiveData canEditLiveData;
                LiveData accountsLiveData;
                if (deviceEditViewModel != null) {
                    canEditLiveData = deviceEditViewModel.actionsEnabled;
                    accountsLiveData = deviceEditViewModel.actionBindings;
                } else {
                    accountsLiveData = null;
                    canEditLiveData = null;
                }
                // Both slots are registered even when their LiveData is null, which removes any
                // earlier observer.
                updateLiveDataRegistration(4, canEditLiveData);
                updateLiveDataRegistration(7, accountsLiveData);
                Boolean canEditValue = canEditLiveData != null ? (Boolean) canEditLiveData.getValue() : null;
                accounts = accountsLiveData != null ? (ArrayList) accountsLiveData.getValue() : null;
                // A null Boolean unboxes to false, so missing data makes the form read-only.
                canEdit = ViewDataBinding.safeUnbox(canEditValue);
                if (accountsDirty != 0L) {
                    // 0x4000 marks editable accounts, 0x2000 read-only ones
                    if (canEdit) {
                        dirty |= 0x4000L;
                    } else {
                        dirty |= 0x2000L;
                    }
                }
            } else {
                accounts = null;
                canEdit = false;
            }
            // Slot 5 tracks the state spinner's selected index in the same way as the type index
            // in slot 3.
            if ((dirty & 0x520L) != 0L) {
                LiveData stateIndexLiveData = deviceEditViewModel != null ? deviceEditViewModel.methodSelectedIndex : null;
                updateLiveDataRegistration(5, stateIndexLiveData);
                stateIndex = stateIndexLiveData != null ? (Integer) stateIndexLiveData.getValue() : null;
            } else {
                stateIndex = null;
            }
            // Name text and name validity are separate slots, 1 and 0, so a change to the name
            // text only reruns the text part.
            if ((dirty & 0x503L) != 0L) {
                Pair namePair = deviceEditViewModel != null ? deviceEditViewModel.name : null;
                if ((dirty & 0x501L) != 0L) {
                    nameValidity = namePair != null ? (androidx.lifecycle.MutableLiveData) namePair.getSecond() : null;
                    updateLiveDataRegistration(0, nameValidity);
                    if (nameValidity != null) {
                        Boolean nameValid = (Boolean) nameValidity.getValue();
                    }
                } else {
                    nameValidity = null;
                }
                if ((dirty & 0x502L) != 0L) {
                    nameLiveString = namePair != null ? (androidx.lifecycle.MutableLiveData) namePair.getFirst() : null;
                    updateLiveDataRegistration(1, nameLiveString);
                    if (nameLiveString != null) {
                        String name = (String) nameLiveString.getValue();
                    }
                } else {
                    nameLiveString = null;
                }
            } else {
                nameLiveString = null;
                nameValidity = null;
            }
        } else {
            accounts = null;
            typeIndex = null;
            stateListener = null;
            existingDevice = null;
            states = null;
            canEdit = false;
            addressValidity = null;
            addressLiveString = null;
            deleteVisibility = 0;
            typeListener = null;
            types = null;
            nameValidity = null;
            nameLiveString = null;
            stateIndex = null;
            hasDevice = false;
        }
        // Validators depend only on the listener, marked by 0x200, or on a full refresh.
        long validatorsDirty = dirty & 0x600L;
        AddressValidator addressValidator;
        NameValidator nameValidator;
        // With a null listener the inputs receive null validators; with any listener both come
        // from the static fields of AccountViewModelHolder.
        if (validatorsDirty != 0L && accountFormListener != null) {
            addressValidator = AccountViewModelHolder.addressValidator;
            nameValidator = AccountViewModelHolder.nameValidator;
        } else {
            nameValidator = null;
            addressValidator = null;
        }
        boolean showActionButton;
        // The add button is shown only while fewer than three accounts exist. Two accounts give
        // size 2 and it shows, three hide it, and a null list counts as size 0.
        if ((dirty & 0x4000L) != 0L) {
            int size = accounts != null ? accounts.size() : 0;
            showActionButton = size < 3;
        } else {
            showActionButton = false;
        }
        // For a new device (0x800) the title is the view model's "new_device" text; for an
        // existing one (0x1000) it is replaced below by the device's name.
        String title = (dirty & 0x800L) != 0L && deviceEditViewModel != null ? deviceEditViewModel.getText("new_device") : null;
        String deviceName = (dirty & 0x1000L) != 0L && existingDevice != null ? existingDevice.name : null;
        // Rechecked after the branch bits were ORed in; the 0x500 part is unchanged, so it matches
        // deviceDirty.
        long deviceDirtyAfter = dirty & 0x500L;
        if (deviceDirtyAfter != 0L) {
            if (hasDevice) {
                title = deviceName;
            }
        } else {
            // This null title is never shown, since the hint label is set only when 0x500 is
            // present.
            title = null;
        }
        long accountsDirtyAfter = dirty & 0x590L;
        // Keeps the button hidden whenever editing is off, whatever the account count.
        if (accountsDirtyAfter == 0L || !canEdit) {
            showActionButton = false;
        }
        if (accountsDirtyAfter != 0L) {
            // The container and the button visibility are updated together so the list and the add
            // button agree on canEdit.
            BindingAdapters.setActions(this.container, accounts, canEdit);
            BindingAdapters.setVisible(this.actionButton, showActionButton);
        }
        // Only a full refresh sets 0x400, so this fixed text, styling and input setup runs once
        // after invalidateAll and not on ordinary changes.
        if ((dirty & 0x400L) != 0L) {
            BindingAdapters.setPrimary(this.actionButton, false);
            BindingAdapters.setButtonText(this.actionButton, "device_action_add");
            BindingAdapters.setButtonIcon(this.actionButton, "icons/more");
            BindingAdapters.setInputTitle(this.addressInput, "device_address");
            BindingAdapters.setInputHint(this.addressInput, "device_address_hint");
            this.addressInput.setInputType(16);
            BindingAdapters.setPrimary(this.deleteButton, true);
            BindingAdapters.setButtonText(this.deleteButton, "delete_device");
            BindingAdapters.setBackgroundColor(this.rootLayout, "color_c");
            this.stateSpinner.setTitlekey("action_method");
            BindingAdapters.setInputTitle(this.nameInput, "device_name");
            this.nameInput.setInputType(1);
            BindingAdapters.setTextStyle(this.titleLabel, "section_title");
            BindingAdapters.setTextKey(this.titleLabel, "method_type_select", null);
            BindingAdapters.setTextStyle(this.subtitleLabel, "section_title");
            BindingAdapters.setTextKey(this.subtitleLabel, "device_type_select", null);
            BindingAdapters.setTextStyle(this.hintLabel, "view_main_title");
        }
        // The LiveData object itself is handed to the input rather than its string value; the view
        // only gets a new object when the view model or this slot changes.
        if ((dirty & 0x504L) != 0L) {
            this.addressInput.setLiveString(addressLiveString);
        }
        if ((dirty & 0x540L) != 0L) {
            this.addressInput.setLiveValidity(addressValidity);
        }
        if (validatorsDirty != 0L) {
            this.addressInput.setValidator(addressValidator);
            this.nameInput.setValidator(nameValidator);
        }
        // The delete button, both spinners' items and listeners, and the title label all follow
        // the view model object, not any single LiveData.
        if (deviceDirtyAfter != 0L) {
            this.deleteButton.setVisibility(deleteVisibility);
            this.typeSpinner.setListener(typeListener);
            this.typeSpinner.setItems(types);
            this.stateSpinner.setItems(states);
            this.stateSpinner.setListener(stateListener);
            TextViewBindingAdapter.setText(this.hintLabel, title);
        }
        // The index is applied after setItems in the 0x500 block, so with a new view model the
        // spinner already has its items when the index arrives.
        if ((dirty & 0x508L) != 0L) {
            this.typeSpinner.setInitialIndex(typeIndex);
        }
        if ((dirty & 0x520L) != 0L) {
            this.stateSpinner.setInitialIndex(stateIndex);
        }
        if ((dirty & 0x502L) != 0L) {
            this.nameInput.setLiveString(nameLiveString);
        }
        if ((dirty & 0x501L) != 0L) {
            this.nameInput.setLiveValidity(nameValidity);
        }
    }

    /**
     * Any set bit, including the constructor's full-refresh bit, means a pass is still owed.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the mask with 0x400 alone; since 0x400 is in every block's mask, the next pass
     * recomputes all views.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }

    /**
     * Maps a change in observed LiveData slot n to dirty bit 1 << n, for example slot 5 to 0x20;
     * returning true makes the caller schedule a rebind. Ids outside 0 to 7 are ignored.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = true;
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                // Only field id 0, the LiveData value itself, counts; any other id reports no
                // change.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 7: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x80L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            default:
                return false;
        }
    }

    /**
     * Ids 13 and 32 are the same ids the setters pass to notifyPropertyChanged; any other id
     * returns false to report the variable as unknown here.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (13 == i) {
            setDevice((DeviceEditViewModel) obj);
        } else if (32 != i) {
            return false;
        } else {
            setListener((AccountViewModelHolder.AccountFormListener) obj);
        }
        return true;
    }

    /**
     * Stores the model, marks 0x100 so every model-dependent block reruns, notifies observers of
     * id 13 and schedules a pass. The LiveData slots are re-registered during that pass, not here.
     */
    @Override // app.ui.binding.DeviceEditBinding
    public void setDevice(DeviceEditViewModel deviceEditViewModel) {
        this.device = deviceEditViewModel;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    /**
     * Marks only 0x200, so a new listener refreshes the two validators and nothing else.
     */
    @Override // app.ui.binding.DeviceEditBinding
    public void setListener(AccountViewModelHolder.AccountFormListener accountFormListener) {
        this.listener = accountFormListener;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }
}
