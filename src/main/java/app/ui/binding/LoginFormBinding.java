/*
 * Declares the login form binding: the constructor stores the submit button, the password and
 * username inputs and the title view. mViewModel and mListener are filled by the setViewModel and
 * setListener that the subclass implements.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import validators.AccountViewModelHolder;
import login.LoginViewModel;

import org.galvator.ui.widgets.LRoundRectButton;
import org.galvator.ui.widgets.LTextInput;

public abstract class LoginFormBinding extends ViewDataBinding {

    public LoginViewModel mViewModel;
    public AccountViewModelHolder.AccountFormListener mListener;

    public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LRoundRectButton loginAddAccountBtn, LTextInput password, TextView titleView, LTextInput username
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The constructor parameter loginAddAccountBtn is stored as submitButton.
        this.submitButton = loginAddAccountBtn;
        this.passwordInput = password;
        this.titleView = titleView;
        this.usernameInput = username;
    }
        public static final int DEFAULT_MODE = 0;
        public final LRoundRectButton submitButton;
        public final LTextInput passwordInput;
        public final TextView titleView;
        public final LTextInput usernameInput;


    public abstract void setViewModel(LoginViewModel ViewModel);
    public abstract void setListener(AccountViewModelHolder.AccountFormListener Listener);

}
