/*
 * Binds an account-creation form of four text inputs, a message text and a submit button to an
 * AccountViewModel whose username, email, password and passwordConfirmation each pair a text
 * LiveData with a validity LiveData. Changes arrive through setViewModel, setState and
 * onFieldChange for the eight observed LiveData slots, and each records a bit in mDirtyFlags.
 * executeBindings then takes and clears those bits under the lock, re-reads and re-registers only
 * the pairs whose bits are set, and pushes the values into the inputs. The 0x400 bit set by
 * invalidateAll applies the fixed titles, styles, input types and confirmation validator, and also
 * forces every other part to refresh.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import eu.divus.videophone_mobile.R;

import kotlin.Pair;

import account.AccountViewModel;
import adapters.BindingAdapters;
import validators.AccountViewModelHolder;
import validators.InputValidator;
import validators.MatchingInputValidator;

import org.galvator.ui.widgets.LRoundRectButton;
import org.galvator.ui.widgets.LTextInput;

public class AccountFormBinding extends FormBindingBase  {

    // views

    public final ScrollView scrollView;

    // runtime
    // bits 0x1-0x80: observed LiveData, 0x100: view model, 0x200: state, 0x400: static attributes
    public long mDirtyFlags = -1L;

    public AccountFormBinding(DataBindingComponent bindingComponent, View view) {
        // Maps seven views into an array by binding position; the two nulls mean no included
        // layouts and no views found by id, so every view is located through its binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null));
    }

    private AccountFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The count 8 matches the LiveData slots 0 to 7 that executeBindings registers and that
        // onFieldChange dispatches on.
        super(bindingComponent, view, 8, (LRoundRectButton) bindings[6], (LTextInput) bindings[3],
                (LTextInput) bindings[4], (LTextInput) bindings[5], (TextView) bindings[1], (LTextInput) bindings[2]);
        // Clears the tags that mapBindings used to locate each view.
        this.submitButton.setTag(null);
        this.firstInput.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.messageText.setTag(null);
        this.fourthInput.setTag(null);
        // Stores the binding on its root view under R.id.dataBinding so it can be looked up from
        // that view later.
        view.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which applies the static attributes and, because every mask
        // includes 0x400, also reads every model part.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits in one locked step, so a change signalled while this
        // pass runs sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AccountViewModel viewModel = this.mViewModel;
        AccountViewModelHolder.AccountFormListener state = this.mState;
        MutableLiveData usernameText;
        MutableLiveData confirmationValidity;
        MutableLiveData confirmationText;
        MutableLiveData emailValidity;
        MutableLiveData emailText;
        MutableLiveData passwordValidity;
        MutableLiveData passwordText;
        MutableLiveData usernameValidity;
        // 0x5ff covers the eight LiveData bits, the view model bit and the static bit; only a lone
        // state change (0x200) skips this section. Each inner mask is one field bit plus 0x100 and
        // 0x400, so a new view model or a full invalidation refreshes every pair. Example: with
        // only 0x20 set after the email text changed, just the 0x524 and 0x520 branches run.
        if ((0x5ffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x503L) != 0L) {
                Pair username;
                // A null view model leaves both LiveData of the pair null, and registering null
                // below stops observing the old one.
                if (viewModel != null) {
                    username = viewModel.username;
                } else {
                    username = null;
                }
                if ((dirtyFlags & 0x501L) != 0L) {
                    if (username != null) {
                        usernameText = (MutableLiveData) username.getFirst();
                    } else {
                        usernameText = null;
                    }
                    // Re-registering slot 0 moves observation from the previous LiveData to this
                    // one, so later username text changes come back through onFieldChange with
                    // localFieldId 0 and set bit 0x1.
                    updateLiveDataRegistration(0, usernameText);
                    if (usernameText != null) {
                        String value = (String) usernameText.getValue();
                    }
                } else {
                    usernameText = null;
                }
                if ((dirtyFlags & 0x502L) != 0L) {
                    if (username != null) {
                        usernameValidity = (MutableLiveData) username.getSecond();
                    } else {
                        usernameValidity = null;
                    }
                    updateLiveDataRegistration(1, usernameValidity);
                    if (usernameValidity != null) {
                        Boolean valid = (Boolean) usernameValidity.getValue();
                    }
                } else {
                    usernameValidity = null;
                }
            } else {
                usernameValidity = null;
                usernameText = null;
            }
            // The confirmation pair uses slots 4 and 6, hence bits 0x10 and 0x40; across all four
            // pairs the bit for slot n is 1 shifted left by n.
            if ((dirtyFlags & 0x550L) != 0L) {
                Pair passwordConfirmation;
                if (viewModel != null) {
                    passwordConfirmation = viewModel.passwordConfirmation;
                } else {
                    passwordConfirmation = null;
                }
                if ((dirtyFlags & 0x510L) != 0L) {
                    if (passwordConfirmation != null) {
                        confirmationValidity = (MutableLiveData) passwordConfirmation.getSecond();
                    } else {
                        confirmationValidity = null;
                    }
                    updateLiveDataRegistration(4, confirmationValidity);
                    if (confirmationValidity != null) {
                        Boolean valid = (Boolean) confirmationValidity.getValue();
                    }
                } else {
                    confirmationValidity = null;
                }
                if ((dirtyFlags & 0x540L) != 0L) {
                    if (passwordConfirmation != null) {
                        confirmationText = (MutableLiveData) passwordConfirmation.getFirst();
                    } else {
                        confirmationText = null;
                    }
                    updateLiveDataRegistration(6, confirmationText);
                    if (confirmationText != null) {
                        String value = (String) confirmationText.getValue();
                    }
                } else {
                    confirmationText = null;
                }
            } else {
                confirmationValidity = null;
                confirmationText = null;
            }
            // The email pair uses slots 2 and 5, so its validity bit is 0x4 and its text bit is
            // 0x20.
            if ((dirtyFlags & 0x524L) != 0L) {
                Pair email;
                if (viewModel != null) {
                    email = viewModel.email;
                } else {
                    email = null;
                }
                if ((dirtyFlags & 0x504L) != 0L) {
                    if (email != null) {
                        emailValidity = (MutableLiveData) email.getSecond();
                    } else {
                        emailValidity = null;
                    }
                    updateLiveDataRegistration(2, emailValidity);
                    if (emailValidity != null) {
                        Boolean valid = (Boolean) emailValidity.getValue();
                    }
                } else {
                    emailValidity = null;
                }
                if ((dirtyFlags & 0x520L) != 0L) {
                    if (email != null) {
                        emailText = (MutableLiveData) email.getFirst();
                    } else {
                        emailText = null;
                    }
                    updateLiveDataRegistration(5, emailText);
                    if (emailText != null) {
                        String value = (String) emailText.getValue();
                    }
                } else {
                    emailText = null;
                }
            } else {
                emailValidity = null;
                emailText = null;
            }
            // The password pair uses slots 3 and 7, so its validity bit is 0x8 and its text bit is
            // 0x80.
            if ((dirtyFlags & 0x588L) != 0L) {
                Pair password;
                if (viewModel != null) {
                    password = viewModel.password;
                } else {
                    password = null;
                }
                if ((dirtyFlags & 0x508L) != 0L) {
                    if (password != null) {
                        passwordValidity = (MutableLiveData) password.getSecond();
                    } else {
                        passwordValidity = null;
                    }
                    updateLiveDataRegistration(3, passwordValidity);
                    if (passwordValidity != null) {
                        Boolean valid = (Boolean) passwordValidity.getValue();
                    }
                } else {
                    passwordValidity = null;
                }
                if ((dirtyFlags & 0x580L) != 0L) {
                    if (password != null) {
                        passwordText = (MutableLiveData) password.getFirst();
                    } else {
                        passwordText = null;
                    }
                    updateLiveDataRegistration(7, passwordText);
                    if (passwordText != null) {
                        String value = (String) passwordText.getValue();
                    }
                } else {
                    passwordText = null;
                }
            } else {
                passwordText = null;
                passwordValidity = null;
            }
        } else {
            // The locals are nulled here only so that they are definitely assigned; every setter
            // below is gated by a mask inside 0x5ff, so none of them runs on this path.
            passwordText = null;
            usernameValidity = null;
            confirmationValidity = null;
            confirmationText = null;
            emailValidity = null;
            emailText = null;
            usernameText = null;
            passwordValidity = null;
        }
        // 0x600 is the state bit plus the static bit. The shared validator is taken only while a
        // state is set; with a null state, null is passed to the first, second and fourth inputs.
        long validatorFlags = dirtyFlags & 0x600L;
        InputValidator validator;
        if (validatorFlags != 0L && state != null) {
            validator = AccountViewModelHolder.validator;
        } else {
            validator = null;
        }
        // Runs only after invalidateAll. The input types are raw InputType bit values, and the
        // password and confirmation inputs get the same value.
        if ((dirtyFlags & 0x400L) != 0L) {
            BindingAdapters.setPrimary(this.submitButton, true);
            BindingAdapters.setButtonText(this.submitButton, "create_account");
            BindingAdapters.setInputTitle(this.firstInput, "email");
            this.firstInput.setInputType(33);
            BindingAdapters.setBackgroundColor(this.scrollView, "color_c");
            BindingAdapters.setInputTitle(this.secondInput, "password");
            this.secondInput.setInputType(225);
            BindingAdapters.setInputTitle(this.thirdInput, "password_confirmation");
            this.thirdInput.setInputType(225);
            // the confirmation must match the password input
            this.thirdInput.setValidator(new MatchingInputValidator(this.secondInput, "input_password_do_not_match"));
            BindingAdapters.setTextStyle(this.messageText, "view_main_title");
            BindingAdapters.setTextKey(this.messageText, "assistant_create_galvator_account", null);
            BindingAdapters.setInputTitle(this.fourthInput, "username");
            this.fourthInput.setInputType(1);
        }
        // Each view update is gated by the same mask that computed its value, so a value left null
        // because its part was not recomputed is never pushed.
        if ((dirtyFlags & 0x520L) != 0L) {
            this.firstInput.setLiveString(emailText);
        }
        if ((dirtyFlags & 0x504L) != 0L) {
            this.firstInput.setLiveValidity(emailValidity);
        }
        // The third input is left out here, so the matching validator set in the static pass
        // survives later state changes.
        if (validatorFlags != 0L) {
            this.firstInput.setValidator(validator);
            this.secondInput.setValidator(validator);
            this.fourthInput.setValidator(validator);
        }
        if ((dirtyFlags & 0x508L) != 0L) {
            this.secondInput.setLiveValidity(passwordValidity);
        }
        if ((dirtyFlags & 0x580L) != 0L) {
            this.secondInput.setLiveString(passwordText);
        }
        if ((dirtyFlags & 0x540L) != 0L) {
            this.thirdInput.setLiveString(confirmationText);
        }
        if ((dirtyFlags & 0x510L) != 0L) {
            this.thirdInput.setLiveValidity(confirmationValidity);
        }
        if ((dirtyFlags & 0x501L) != 0L) {
            this.fourthInput.setLiveString(usernameText);
        }
        if ((dirtyFlags & 0x502L) != 0L) {
            this.fourthInput.setLiveValidity(usernameValidity);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including bits recorded by the setters or LiveData
            // callbacks before the next pass has run.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: because every mask in executeBindings includes 0x400, the
            // static bit alone already makes each pending field bit redundant.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and each case records bit
        // 1 shifted left by that slot; any other slot returns false and changes nothing.
        switch (localFieldId) {
            case 0: {
                return onChangeUsernameText((MutableLiveData) object, fieldId);
            }
            case 1: {
                return onChangeUsernameValidity((MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeEmailValidity((MutableLiveData) object, fieldId);
            }
            case 3: {
                return onChangePasswordValidity((MutableLiveData) object, fieldId);
            }
            case 4: {
                return onChangePasswordConfirmationValidity((MutableLiveData) object, fieldId);
            }
            case 5: {
                return onChangeEmailText((MutableLiveData) object, fieldId);
            }
            case 6: {
                return onChangePasswordConfirmationText((MutableLiveData) object, fieldId);
            }
            case 7: {
                return onChangePasswordText((MutableLiveData) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeUsernameText(MutableLiveData liveData, int fieldId) {
        // Only fieldId 0 marks the binding dirty; returning true tells the base class the change
        // matters, so it requests a rebind. Any other id returns false without touching the flags.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsernameValidity(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailValidity(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordValidity(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordConfirmationValidity(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailText(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordConfirmationText(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordText(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean handled = true;
        // 13 and 32 are the only ids accepted; any other id is reported as unhandled by returning
        // false, and neither field changes.
        if (13 == variableId) {
            setViewModel((AccountViewModel) object);
        }
        else if (32 == variableId) {
            setState((AccountViewModelHolder.AccountFormListener) object);
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(AccountViewModel viewModel) {
        // The field is assigned before the bit is set, so the pass scheduled by requestRebind
        // reads the new model.
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void setState(AccountViewModelHolder.AccountFormListener state) {
        // Assigned before the 0x200 bit is set, so the next pass sees the new state when it
        // chooses the validator.
        mState = state;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

}
