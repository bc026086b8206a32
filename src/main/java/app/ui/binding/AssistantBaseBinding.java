/*
 * Holds the welcome assistant screen's views as final fields so that a concrete binding can fill
 * and theme them. The constructor passes the root and the observable-field count to
 * ViewDataBinding and keeps every view argument except the buttons layout. It declares no
 * variables and no update logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import org.galvator.ui.widgets.LRoundRectButton;

public abstract class AssistantBaseBinding extends ViewDataBinding {
    public final static int defaultValue = 0;
    @NonNull
    public final LRoundRectButton createAccountButton;
    @NonNull
    public final TextView createAccountHint;
    @NonNull
    public final TextView createAccountUrl;
    @NonNull
    public final LRoundRectButton remoteProvButton;
    @NonNull
    public final LRoundRectButton useSipButton;
    @NonNull
    public final TextView welcomeSubtitle;
    @NonNull
    public final TextView welcomeTitle;
    @NonNull
    public final LRoundRectButton loginButton;

    /**
     * The argument order must match the casts in the subclass constructor, because each view comes
     * from a fixed slot of the mapped bindings array.
     */
    public AssistantBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout buttons, LRoundRectButton createAccountButton, TextView createAccountHint,
            TextView createAccountUrl, LRoundRectButton remoteProvButton,
            LRoundRectButton useSipButton, TextView welcomeSubtitle, TextView welcomeTitle,
            LRoundRectButton loginButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createAccountButton = createAccountButton;
        this.createAccountHint = createAccountHint;
        this.createAccountUrl = createAccountUrl;
        this.remoteProvButton = remoteProvButton;
        this.useSipButton = useSipButton;
        this.welcomeSubtitle = welcomeSubtitle;
        this.welcomeTitle = welcomeTitle;
        this.loginButton = loginButton;
    }
}
