/*
 * Binds the SIP account form views to an AccountViewModel. The model exposes each text field as a
 * Pair of LiveData, with the text first and its validity second, plus a transport index and an
 * advancedVisible flag; these twelve LiveData are observed in slots 0 to 11 and handed to the
 * inputs. Setters and change callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears the bits and updates only the views whose mask matches. A
 * non-null validationHandler attaches static validators, and fixed titles, input types and button
 * texts are applied on full invalidation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import kotlin.Pair;

import org.galvator.ui.widgets.LRoundRectButton;
import org.galvator.ui.widgets.LRoundRectButtonWithIcon;
import org.galvator.ui.widgets.LSegmentedControl;
import org.galvator.ui.widgets.LTextInput;

import account.AccountViewModel;
import adapters.BindingAdapters;
import validators.AccountViewModelHolder;
import validators.AddressValidator;
import validators.ExpirationValidator;
import validators.NameValidator;
import app.settings.Texts;
import kotlin.jvm.internal.Intrinsics;

public class SipAccountBindingImpl extends SipAccountBinding {

    // views
    public final ScrollView rootScrollView;

    /**
     * mapBindings scans the root for the ten tagged views, slots 0 to 9, with no included layouts
     * and no extra id-only views, and the resulting array goes to the private constructor.
     */
    public SipAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    /**
     * The slot order fixes which view each field gets: 0 root, 1 title, 2 username, 3 domain, 4
     * password, 5 more settings, 6 transport, 7 proxy, 8 register expiration, 9 login. The 12
     * passed up is the number of observed LiveData slots, matching onFieldChange cases 0 to 11.
     */
    private SipAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (LTextInput) bindings[3]
            , (LTextInput) bindings[8]
            , (LRoundRectButton) bindings[9]
            , (LRoundRectButtonWithIcon) bindings[5]
            , (LTextInput) bindings[4]
            , (LTextInput) bindings[7]
            , (TextView) bindings[1]
            , (LSegmentedControl) bindings[6]
            , (LTextInput) bindings[2]
            );
        // Each view's binding tag is cleared once the view has been mapped.
        this.domainInput.setTag(null);
        this.registerExpirationInput.setTag(null);
        this.loginButton.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.moreSettingsButton.setTag(null);
        this.passwordInput.setTag(null);
        this.proxyInput.setTag(null);
        this.titleText.setTag(null);
        this.transportSelector.setTag(null);
        this.usernameInput.setTag(null);
        // setRootTag ties this binding to the root view so it can be looked up from that view
        // later; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with the constant bit 0x4000 instead of OR-ing it in. Every mask tested
     * in executeBindings includes 0x4000, so this one bit makes the next pass rebind every view,
     * constants included.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, read under the same lock that the setters and change
     * callbacks write under.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes by variable id: 13 to setViewModel and 32 to setValidationHandler. Any other id is
     * ignored and reported with false, meaning this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((AccountViewModel) variable);
        }
        else if (32 == variableId) {
            setValidationHandler((AccountViewModelHolder.AccountFormListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1000 and asks for a rebind. Bit 0x1000 is in every LiveData
     * mask, so the next pass re-reads every Pair and LiveData from this model.
     */
    @Override
    public void setViewModel(AccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Property id 13 is the same id setVariable uses for the view model, so observers of this
        // binding learn the variable changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 appears only in the 0x6000 masks, so changing the handler reattaches or clears
     * the five validators without touching any LiveData binding.
     */
    @Override
    public void setValidationHandler(AccountViewModelHolder.AccountFormListener validationHandler) {
        this.validationHandler = validationHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings, and slot n
     * sets bit 1 << n; for example, slot 10 (password text) sets 0x400. Returning true makes
     * ViewDataBinding request a rebind, and an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProxyValidity((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeProxy((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeDomain((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeUsername((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeUsernameValidity((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeRegisterExpirationValidity((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeTransport((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeRegisterExpiration((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangePasswordValidity((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeAdvancedVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangePassword((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 11 :
                return onChangeDomainValidity((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks its bit only when fieldId is 0, the id a LiveData change arrives
     * with; any other id returns false and leaves the flags alone.
     */
    private boolean onChangeProxyValidity(androidx.lifecycle.MutableLiveData<Boolean> proxyValidity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 leads only to proxyInput.setLiveString in executeBindings.
     */
    private boolean onChangeProxy(androidx.lifecycle.MutableLiveData<String> proxy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDomain(androidx.lifecycle.MutableLiveData<String> domain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsername(androidx.lifecycle.MutableLiveData<String> username, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsernameValidity(androidx.lifecycle.MutableLiveData<Boolean> usernameValidity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterExpirationValidity(androidx.lifecycle.MutableLiveData<Boolean> registerExpirationValidity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 leads only to the transport selector's live index.
     */
    private boolean onChangeTransport(androidx.lifecycle.MutableLiveData<Integer> transport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterExpiration(androidx.lifecycle.MutableLiveData<String> registerExpiration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordValidity(androidx.lifecycle.MutableLiveData<Boolean> passwordValidity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives the visibility of the advanced inputs and of the more-settings button
     * together.
     */
    private boolean onChangeAdvancedVisible(androidx.lifecycle.MutableLiveData<Boolean> advancedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassword(androidx.lifecycle.MutableLiveData<String> password, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets 0x800, the highest of the twelve LiveData bits.
     */
    private boolean onChangeDomainValidity(androidx.lifecycle.MutableLiveData<Boolean> domainValidity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears mDirtyFlags under the lock, so a change arriving mid-pass sets fresh
     * bits and triggers another pass instead of being lost. It first resolves the LiveData it
     * needs, then writes to the views, each block guarded by a mask of the bits that affect it.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Both variables are read once into locals so the whole pass uses one model and one
            // handler.
            AccountViewModel viewModel = this.viewModel;
            AccountViewModelHolder.AccountFormListener validationHandler = this.validationHandler;
            int advancedVisibility = 0;
            int moreSettingsVisibility = 0;
            androidx.lifecycle.MutableLiveData usernameValidity = null;
            androidx.lifecycle.MutableLiveData password = null;
            androidx.lifecycle.MutableLiveData domainValidity = null;
            androidx.lifecycle.MutableLiveData registerExpirationValidity = null;
            androidx.lifecycle.MutableLiveData registerExpiration = null;
            androidx.lifecycle.MutableLiveData domain = null;
            androidx.lifecycle.MutableLiveData<Integer> transport = null;
            androidx.lifecycle.MutableLiveData username = null;
            androidx.lifecycle.MutableLiveData proxyValidity = null;
            androidx.lifecycle.MutableLiveData proxy = null;
            androidx.lifecycle.MutableLiveData passwordValidity = null;
            AddressValidator addressValidator = null;
            ExpirationValidator expirationValidator = null;
            NameValidator nameValidator = null;

        // 0x5fff covers every LiveData bit, the viewModel bit and the constant bit but not 0x2000,
        // so a handler-only change skips this resolution step.
        if ((dirtyFlags & 0x5fffL) != 0) {


                // 0x5018 is the constant bit, the viewModel bit and the username text (0x8) and
                // validity (0x10) bits. The Pair is fetched once, and each half is read only where
                // its own mask matches.
                if ((dirtyFlags & 0x5018L) != 0) {
                        Pair viewModelUsername = null;
                        if (viewModel != null) {
                            // read viewModel.username
                            viewModelUsername = viewModel.username;
                        }


                        if ((dirtyFlags & 0x5008L) != 0) {
                                if (viewModelUsername != null) {
                                    // read viewModel.username.first
                                    username = (androidx.lifecycle.MutableLiveData) viewModelUsername.getFirst();
                                }
                                // This call switches the observer in slot 3 to the current
                                // LiveData. When the model or its Pair is null, the local stays
                                // null and the old observer is dropped.
                                updateLiveDataRegistration(3, username);
                                if (username != null) {
                                    username.getValue();
                                }
                        }
                        if ((dirtyFlags & 0x5010L) != 0) {
                                if (viewModelUsername != null) {
                                    // read viewModel.username.second
                                    usernameValidity = (androidx.lifecycle.MutableLiveData) viewModelUsername.getSecond();
                                }
                                updateLiveDataRegistration(4, usernameValidity);
                                if (usernameValidity != null) {
                                    usernameValidity.getValue();
                                }
                        }
                }
                // The domain Pair follows the same pattern, with the text in slot 2 (0x4) and the
                // validity in slot 11 (0x800).
                if ((dirtyFlags & 0x5804L) != 0) {
                        Pair viewModelDomain = null;
                        if (viewModel != null) {
                            // read viewModel.domain
                            viewModelDomain = viewModel.domain;
                        }


                        if ((dirtyFlags & 0x5004L) != 0) {
                                if (viewModelDomain != null) {
                                    // read viewModel.domain.first
                                    domain = (androidx.lifecycle.MutableLiveData) viewModelDomain.getFirst();
                                }
                                updateLiveDataRegistration(2, domain);
                                if (domain != null) {
                                    domain.getValue();
                                }
                        }
                        if ((dirtyFlags & 0x5800L) != 0) {
                                if (viewModelDomain != null) {
                                    // read viewModel.domain.second
                                    domainValidity = (androidx.lifecycle.MutableLiveData) viewModelDomain.getSecond();
                                }
                                updateLiveDataRegistration(11, domainValidity);
                                if (domainValidity != null) {
                                    domainValidity.getValue();
                                }
                        }
                }
                // Proxy validity uses slot 0 (0x1) and its text slot 1 (0x2); slot numbers do not
                // follow the text-then-validity order of the Pair.
                if ((dirtyFlags & 0x5003L) != 0) {
                        Pair viewModelProxy = null;
                        if (viewModel != null) {
                            // read viewModel.proxy
                            viewModelProxy = viewModel.proxy;
                        }


                        if ((dirtyFlags & 0x5001L) != 0) {
                                if (viewModelProxy != null) {
                                    // read viewModel.proxy.second
                                    proxyValidity = (androidx.lifecycle.MutableLiveData) viewModelProxy.getSecond();
                                }
                                updateLiveDataRegistration(0, proxyValidity);
                                if (proxyValidity != null) {
                                    proxyValidity.getValue();
                                }
                        }
                        if ((dirtyFlags & 0x5002L) != 0) {
                                if (viewModelProxy != null) {
                                    // read viewModel.proxy.first
                                    proxy = (androidx.lifecycle.MutableLiveData) viewModelProxy.getFirst();
                                }
                                updateLiveDataRegistration(1, proxy);
                                if (proxy != null) {
                                    proxy.getValue();
                                }
                        }
                }
                // 0x50a0 joins register expiration validity (0x20, slot 5) and text (0x80, slot
                // 7).
                if ((dirtyFlags & 0x50a0L) != 0) {
                        Pair viewModelRegisterExpiration = null;
                        if (viewModel != null) {
                            // read viewModel.registerExpiration
                            viewModelRegisterExpiration = viewModel.registerExpiration;
                        }


                        if ((dirtyFlags & 0x5020L) != 0) {
                                if (viewModelRegisterExpiration != null) {
                                    // read viewModel.registerExpiration.second
                                    registerExpirationValidity = (androidx.lifecycle.MutableLiveData) viewModelRegisterExpiration.getSecond();
                                }
                                updateLiveDataRegistration(5, registerExpirationValidity);
                                if (registerExpirationValidity != null) {
                                    registerExpirationValidity.getValue();
                                }
                        }
                        if ((dirtyFlags & 0x5080L) != 0) {
                                if (viewModelRegisterExpiration != null) {
                                    // read viewModel.registerExpiration.first
                                    registerExpiration = (androidx.lifecycle.MutableLiveData) viewModelRegisterExpiration.getFirst();
                                }
                                updateLiveDataRegistration(7, registerExpiration);
                                if (registerExpiration != null) {
                                    registerExpiration.getValue();
                                }
                        }
                }
                // transport is a plain LiveData of Integer, not a Pair; it is observed in slot 6
                // and handed to the selector as its live index.
                if ((dirtyFlags & 0x5040L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.transport
                            transport = viewModel.transport;
                        }
                        // Slot 6 is re-registered even when viewModel is null, which detaches any
                        // earlier transport observer.
                        updateLiveDataRegistration(6, transport);
                        if (transport != null) {
                            transport.getValue();
                        }
                }
                // 0x5500 joins password validity (0x100, slot 8) and text (0x400, slot 10).
                if ((dirtyFlags & 0x5500L) != 0) {
                        Pair viewModelPassword = null;
                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.password;
                        }


                        if ((dirtyFlags & 0x5100L) != 0) {
                                if (viewModelPassword != null) {
                                    // read viewModel.password.second
                                    passwordValidity = (androidx.lifecycle.MutableLiveData) viewModelPassword.getSecond();
                                }
                                updateLiveDataRegistration(8, passwordValidity);
                                if (passwordValidity != null) {
                                    passwordValidity.getValue();
                                }
                        }
                        if ((dirtyFlags & 0x5400L) != 0) {
                                if (viewModelPassword != null) {
                                    // read viewModel.password.first
                                    password = (androidx.lifecycle.MutableLiveData) viewModelPassword.getFirst();
                                }
                                updateLiveDataRegistration(10, password);
                                if (password != null) {
                                    password.getValue();
                                }
                        }
                }
                // advancedVisible is observed in slot 9, and its value decides visibility here
                // instead of being passed to a view as LiveData.
                long advancedFlags = dirtyFlags & 0x5200L;
                if (advancedFlags != 0) {
                        LiveData viewModelAdvancedVisible = null;
                        if (viewModel != null) {
                            // read viewModel.advancedVisible
                            viewModelAdvancedVisible = viewModel.advancedVisible;
                        }
                        updateLiveDataRegistration(9, viewModelAdvancedVisible);
                        // safeUnbox turns a null model, a null LiveData or a null value into
                        // false, so by default the advanced fields are GONE and the more-settings
                        // button is VISIBLE.
                        boolean advancedVisible = safeUnbox(viewModelAdvancedVisible != null ? (Boolean) viewModelAdvancedVisible.getValue() : null);
                    if (advancedFlags != 0) {
                        if(advancedVisible) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                        }
                    }
                        // the "more settings" button is hidden once the advanced fields are shown
                        moreSettingsVisibility = advancedVisible ? View.GONE : View.VISIBLE;
                        advancedVisibility = advancedVisible ? View.VISIBLE : View.GONE;
                }
        }
        // The validators are static fields of AccountViewModelHolder, not taken from the handler;
        // a non-null handler only switches them on. With a null handler the locals stay null, so
        // the setValidator calls below clear all five validators.
        if ((dirtyFlags & 0x6000L) != 0 && validationHandler != null) {
                nameValidator = AccountViewModelHolder.nameValidator;
                expirationValidator = AccountViewModelHolder.expirationValidator;
                addressValidator = AccountViewModelHolder.addressValidator;
        }
        // Fixed text keys, input types, button styles, the icon and the background are applied
        // only while bit 0x4000 is set, which invalidateAll does; LiveData changes never reach
        // this block.
        if ((dirtyFlags & 0x4000L) != 0) {
                BindingAdapters.setInputTitle(this.domainInput, "domain");
                // Input types follow the Android InputType values: 1 text, 2 number, 17 URI, and
                // 225 a text-password variant.
                this.domainInput.setInputType(1);
                BindingAdapters.setInputTitle(this.registerExpirationInput, "register_expiration");
                this.registerExpirationInput.setInputType(2);
                BindingAdapters.setPrimary(this.loginButton, true);
                BindingAdapters.setButtonText(this.loginButton, "login");
                BindingAdapters.setBackgroundColor(this.rootScrollView, "color_c");
                BindingAdapters.setPrimary(this.moreSettingsButton, false);
                BindingAdapters.setButtonText(this.moreSettingsButton, "more_settings");
                BindingAdapters.setButtonIcon(this.moreSettingsButton, "icons/more");
                BindingAdapters.setInputTitle(this.passwordInput, "password");
                this.passwordInput.setInputType(225);
                BindingAdapters.setInputTitle(this.proxyInput, "proxy");
                this.proxyInput.setInputType(17);
                BindingAdapters.setTextStyle(this.titleText, "view_main_title");
                BindingAdapters.setTextKey(this.titleText, "assistant_use_sip_account", null);
                // The transport title is set directly: Kotlin's Intrinsics check throws if the
                // control is null, and the title text view gets the translated "transport" string.
                LSegmentedControl transportSelectorControl = this.transportSelector;
                Intrinsics.checkNotNullParameter(transportSelectorControl, "control");
                transportSelectorControl.getTitleTextView().setText(Texts.translate("transport"));
                this.transportSelector.setOption1TextKey("udp");
                this.transportSelector.setOption2TextKey("tcp");
                this.transportSelector.setOption3TextKey("tls");
                // Index 0, the first option (udp), is the default selection; the transport
                // LiveData is attached separately through setLiveIndex.
                this.transportSelector.setDefaultSelected(0);
                BindingAdapters.setInputTitle(this.usernameInput, "username");
                this.usernameInput.setInputType(1);
        }
        // From here each view gets its LiveData only when its own mask matches. For example, a
        // domain text change sets 0x4, and 0x4 & 0x5004 is non-zero, so only setLiveString on
        // domainInput runs.
        if ((dirtyFlags & 0x5004L) != 0) {
                this.domainInput.setLiveString(domain);
        }
        if ((dirtyFlags & 0x5800L) != 0) {
                this.domainInput.setLiveValidity(domainValidity);
        }
        // Password and username share nameValidator, domain and proxy share addressValidator, and
        // register expiration uses expirationValidator.
        if ((dirtyFlags & 0x6000L) != 0) {
                this.domainInput.setValidator(addressValidator);
                this.registerExpirationInput.setValidator(expirationValidator);
                this.passwordInput.setValidator(nameValidator);
                this.proxyInput.setValidator(addressValidator);
                this.usernameInput.setValidator(nameValidator);
        }
        if ((dirtyFlags & 0x5080L) != 0) {
                this.registerExpirationInput.setLiveString(registerExpiration);
        }
        if ((dirtyFlags & 0x5020L) != 0) {
                this.registerExpirationInput.setLiveValidity(registerExpirationValidity);
        }
        // Only register expiration, proxy and transport follow advancedVisibility; the domain,
        // username and password inputs and the login button are not touched here.
        if ((dirtyFlags & 0x5200L) != 0) {
                this.registerExpirationInput.setVisibility(advancedVisibility);
                this.moreSettingsButton.setVisibility(moreSettingsVisibility);
                this.proxyInput.setVisibility(advancedVisibility);
                this.transportSelector.setVisibility(advancedVisibility);
        }
        if ((dirtyFlags & 0x5400L) != 0) {
                this.passwordInput.setLiveString(password);
        }
        if ((dirtyFlags & 0x5100L) != 0) {
                this.passwordInput.setLiveValidity(passwordValidity);
        }
        if ((dirtyFlags & 0x5002L) != 0) {
                this.proxyInput.setLiveString(proxy);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
                this.proxyInput.setLiveValidity(proxyValidity);
        }
        // setLiveIndex receives the LiveData itself, not its current value.
        if ((dirtyFlags & 0x5040L) != 0) {
                this.transportSelector.setLiveIndex(transport);
        }
        if ((dirtyFlags & 0x5008L) != 0) {
                this.usernameInput.setLiveString(username);
        }
        if ((dirtyFlags & 0x5010L) != 0) {
                this.usernameInput.setLiveValidity(usernameValidity);
        }
    }
    // dirty flag: bits 0x1-0x800 track the observed LiveData fields, 0x1000 viewModel,
    // 0x2000 validationHandler and 0x4000 the constant values
    public long mDirtyFlags = 0xffffffffffffffffL;
}
