/*
 * Declares the view references and the AccountViewModel field for a layout with a display text, a
 * status text and four LRoundRectButton buttons. The constructor stores the six views once, and
 * concrete subclasses must implement setViewModel. DEFAULT_VALUE is assigned 0 once, in the static
 * block.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import account.AccountViewModel;
import org.galvator.ui.widgets.LRoundRectButton;

public abstract class KeypadBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public AccountViewModel viewModel;

    public final TextView displayText;

    public final LRoundRectButton buttonLeft;

    public final LRoundRectButton buttonCenter;

    public final LRoundRectButton buttonRight;

    public final TextView statusText;

    public final LRoundRectButton buttonBottom;

    static {
        DEFAULT_VALUE = 0;
    }

    public KeypadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView displayText, LRoundRectButton buttonLeft, LRoundRectButton buttonCenter, LRoundRectButton buttonRight, TextView statusText, LRoundRectButton buttonBottom) {
        // The local field count goes to ViewDataBinding, which uses it to size its table of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.displayText = displayText;
        this.buttonLeft = buttonLeft;
        this.buttonCenter = buttonCenter;
        this.buttonRight = buttonRight;
        this.statusText = statusText;
        this.buttonBottom = buttonBottom;
    }

    public abstract void setViewModel(@Nullable AccountViewModel viewModel);
}
