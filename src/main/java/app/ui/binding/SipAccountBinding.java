/*
 * Abstract binding for a SIP account form with nine views: five text inputs (domain, username,
 * password, proxy, register expiration), a transport selector, a title and the login and
 * more-settings buttons. It carries two variables, an AccountViewModel and an AccountFormListener,
 * which callers change through the abstract setters. SipAccountBindingImpl supplies the views from
 * its mapped array and turns each setter into a dirty bit and a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.galvator.ui.widgets.LRoundRectButton;
import org.galvator.ui.widgets.LRoundRectButtonWithIcon;
import org.galvator.ui.widgets.LSegmentedControl;
import org.galvator.ui.widgets.LTextInput;

import account.AccountViewModel;
import validators.AccountViewModelHolder;

public abstract class SipAccountBinding extends ViewDataBinding {

public static final int BINDING_INDEX = 0;

    // variables
    public AccountViewModel viewModel;
    public AccountViewModelHolder.AccountFormListener validationHandler;
    // views
    public final LTextInput domainInput;
    public final LTextInput registerExpirationInput;
    public final LRoundRectButton loginButton;
    public final LRoundRectButtonWithIcon moreSettingsButton;
    public final LTextInput passwordInput;
    public final LTextInput proxyInput;
    public final TextView titleText;
    public final LSegmentedControl transportSelector;
    public final LTextInput usernameInput;

    public SipAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, LTextInput domainInput,
        LTextInput registerExpirationInput,
        LRoundRectButton loginButton,
        LRoundRectButtonWithIcon moreSettingsButton,
        LTextInput passwordInput,
        LTextInput proxyInput,
        TextView titleText,
        LSegmentedControl transportSelector,
        LTextInput usernameInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.domainInput = domainInput;
        this.registerExpirationInput = registerExpirationInput;
        this.loginButton = loginButton;
        this.moreSettingsButton = moreSettingsButton;
        this.passwordInput = passwordInput;
        this.proxyInput = proxyInput;
        this.titleText = titleText;
        this.transportSelector = transportSelector;
        this.usernameInput = usernameInput;
    }

    /**
     * In SipAccountBindingImpl a new view model makes the next pass re-read every LiveData it
     * exposes and re-register the observers, so passing null detaches all of them.
     */
    public abstract void setViewModel(AccountViewModel viewModel);

    /**
     * In SipAccountBindingImpl only whether the handler is null matters; a non-null handler
     * attaches the static validators from AccountViewModelHolder.
     */
    public abstract void setValidationHandler(AccountViewModelHolder.AccountFormListener validationHandler);
}
