/*
 * Binds a login view model and an account form listener to the login form's username and password
 * inputs, title and submit button. The view model's userName and password are each a Pair: the
 * first element is the text LiveData and the second is the validity LiveData. executeBindings
 * hands each LiveData to its input and registers it under its own local field id, so later changes
 * reach onFieldChange. Setters, LiveData changes and invalidateAll each set a bit in mDirtyFlags,
 * and executeBindings rebinds only the parts whose bits are set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import eu.divus.videophone_mobile.R;

import kotlin.Pair;

import validators.AccountViewModelHolder;
import validators.NameValidator;
import adapters.BindingAdapters;
import login.LoginViewModel;

import org.galvator.ui.widgets.LRoundRectButton;
import org.galvator.ui.widgets.LTextInput;

public class LoginFormBindingImpl extends LoginFormBinding {

    /**
     * Bits: 0x1 is username text, 0x2 password validity, 0x4 password text and 0x8 username
     * validity (local fields 0 to 3). 0x10 is the viewModel, 0x20 the listener and 0x40 a full
     * refresh. The initial -1 is overwritten by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final ScrollView mboundView0;

    public LoginFormBindingImpl(DataBindingComponent component, View view) {
        // Five views are mapped with no included layouts: index 0 is the root ScrollView, and 1 to
        // 4 are the title, username, password and submit button.
        this(component, view, mapBindings(component, view, 5, null, null));
    }

    private LoginFormBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Four local fields are reserved, one for each LiveData that executeBindings registers
        // with updateLiveDataRegistration.
        super(component, view, 4
                , (LRoundRectButton) bindings[4], (LTextInput) bindings[3], (TextView) bindings[1], (LTextInput) bindings[2]
        );
        this.submitButton.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordInput.setTag(null);
        this.titleView.setTag(null);
        this.usernameInput.setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets it be found again from its
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int id, Object object) {
        boolean variableSet = true;
        // 13 and 32 are the only variable ids this layout accepts; any other id returns false, so
        // the caller knows nothing was set.
        if (13 == id) {
            setViewModel((LoginViewModel) object);
        } else if (32 == id) {
            setListener((AccountViewModelHolder.AccountFormListener) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model dirties both pairs, because 0x10 is in every mask that reads
            // userName or password.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void setListener(AccountViewModelHolder.AccountFormListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit 0x20 reaches only the validator step, since the 0x60 mask is the
            // only one that contains it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The bits are assigned rather than OR-ed because 0x40 is in every mask
            // executeBindings tests, so the next pass rebinds everything anyway.
            this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field ids match the registration ids: 0 is username text, 1 password validity, 2
        // password text and 3 username validity. Only fieldId 0 sets the bit; other ids return
        // false.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change arriving during this
            // pass sets a fresh bit and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LoginViewModel viewModel = mViewModel;
        AccountViewModelHolder.AccountFormListener listener = mListener;
        androidx.lifecycle.MutableLiveData viewModelUserNameValue;
        androidx.lifecycle.MutableLiveData viewModelUserNameValidEntry;
        androidx.lifecycle.MutableLiveData viewModelPasswordValidEntry;
        androidx.lifecycle.MutableLiveData viewModelPasswordValue;
        // 0x5f covers every source except the listener alone; when only 0x20 is set, all four
        // LiveData locals stay null and only the validator step runs.
        if ((dirtyFlags & 0x5fL) != 0L) {
            if ((dirtyFlags & 0x59L) != 0L) {
                Pair viewModelUserName;
                if (viewModel != null) {
                    viewModelUserName = viewModel.userName;
                } else {
                    viewModelUserName = null;
                }
                if ((dirtyFlags & 0x51L) != 0L) {
                    if (viewModelUserName != null) {
                        viewModelUserNameValue = (androidx.lifecycle.MutableLiveData) viewModelUserName.getFirst();
                    } else {
                        viewModelUserNameValue = null;
                    }
                    // Registering under id 0 moves the observation to the current LiveData, or
                    // drops it when the value is null, so a replaced view model stops feeding this
                    // form.
                    updateLiveDataRegistration(0, viewModelUserNameValue);
                    if (viewModelUserNameValue != null) {
                        String userNameText = (String) viewModelUserNameValue.getValue();
                    }
                } else {
                    viewModelUserNameValue = null;
                }
                if ((dirtyFlags & 0x58L) != 0L) {
                    if (viewModelUserName != null) {
                        viewModelUserNameValidEntry = (androidx.lifecycle.MutableLiveData) viewModelUserName.getSecond();
                    } else {
                        viewModelUserNameValidEntry = null;
                    }
                    updateLiveDataRegistration(3, viewModelUserNameValidEntry);
                    if (viewModelUserNameValidEntry != null) {
                        Boolean userNameValid = (Boolean) viewModelUserNameValidEntry.getValue();
                    }
                } else {
                    viewModelUserNameValidEntry = null;
                }
            } else {
                viewModelUserNameValidEntry = null;
                viewModelUserNameValue = null;
            }
            if ((dirtyFlags & 0x56L) != 0L) {
                Pair viewModelPassword;
                if (viewModel != null) {
                    viewModelPassword = viewModel.password;
                } else {
                    viewModelPassword = null;
                }
                // Example: when only password validity changes, onFieldChange(1, ..., 0) sets 0x2.
                // Masks 0x5f, 0x56 and 0x52 match while 0x59 and 0x54 do not, so only the validity
                // LiveData is re-read and handed to passwordInput.
                if ((dirtyFlags & 0x52L) != 0L) {
                    if (viewModelPassword != null) {
                        viewModelPasswordValidEntry = (androidx.lifecycle.MutableLiveData) viewModelPassword.getSecond();
                    } else {
                        viewModelPasswordValidEntry = null;
                    }
                    updateLiveDataRegistration(1, viewModelPasswordValidEntry);
                    if (viewModelPasswordValidEntry != null) {
                        Boolean passwordValid = (Boolean) viewModelPasswordValidEntry.getValue();
                    }
                } else {
                    viewModelPasswordValidEntry = null;
                }
                if ((dirtyFlags & 0x54L) != 0L) {
                    if (viewModelPassword != null) {
                        viewModelPasswordValue = (androidx.lifecycle.MutableLiveData) viewModelPassword.getFirst();
                    } else {
                        viewModelPasswordValue = null;
                    }
                    updateLiveDataRegistration(2, viewModelPasswordValue);
                    if (viewModelPasswordValue != null) {
                        String passwordText = (String) viewModelPasswordValue.getValue();
                    }
                } else {
                    viewModelPasswordValue = null;
                }
            } else {
                viewModelPasswordValue = null;
                viewModelPasswordValidEntry = null;
            }
        } else {
            viewModelPasswordValue = null;
            viewModelUserNameValidEntry = null;
            viewModelUserNameValue = null;
            viewModelPasswordValidEntry = null;
        }
        long listenerFlags = dirtyFlags & 0x60L;
        NameValidator validator;
        // The validator is the static AccountViewModelHolder.validator and is applied only while a
        // listener is set; with a null listener both inputs get a null validator.
        if (listenerFlags != 0L && listener != null) {
            validator = AccountViewModelHolder.validator;
        } else {
            validator = null;
        }
        // Fixed hints, text keys, styles and input types are applied only on a full refresh, which
        // happens after construction and on any later invalidateAll.
        if ((dirtyFlags & 0x40L) != 0L) {
            BindingAdapters.setPrimary(this.submitButton, true);
            BindingAdapters.setButtonText(this.submitButton, "login");
            BindingAdapters.setBackgroundColor(this.mboundView0, "color_c");
            BindingAdapters.setInputHint(this.passwordInput, "password");
            this.passwordInput.setInputType(0xe1);
            BindingAdapters.setTextStyle(this.titleView, "view_main_title");
            BindingAdapters.setTextKey(this.titleView, "assistant_use_galvator_account", null);
            BindingAdapters.setInputHint(this.usernameInput, "username");
            this.usernameInput.setInputType(0x1);
        }
        // Each input update runs only under the same mask that fetched its LiveData, so the value
        // passed is never the null left by a branch that was skipped.
        if ((dirtyFlags & 0x54L) != 0L) {
            this.passwordInput.setLiveString(viewModelPasswordValue);
        }
        if ((dirtyFlags & 0x52L) != 0L) {
            this.passwordInput.setLiveValidity(viewModelPasswordValidEntry);
        }
        if (listenerFlags != 0L) {
            this.passwordInput.setValidator(validator);
            this.usernameInput.setValidator(validator);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            this.usernameInput.setLiveString(viewModelUserNameValue);
        }
        if ((dirtyFlags & 0x58L) != 0L) {
            this.usernameInput.setLiveValidity(viewModelUserNameValidEntry);
        }
    }
}
