/*
 * Base binding for a form row combining a text input, a spinner and a trash icon inside a linear
 * container, with form-listener and input-watcher variables for subclasses to use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import validators.AccountViewModelHolder;
import input.TextInputWatcher;
import org.galvator.ui.widgets.LSpinner;
import org.galvator.ui.widgets.LTextInput;

public abstract class SpinnerFieldBinding extends ViewDataBinding    {

    // views
    public final LTextInput inputField;
    public final LinearLayout mboundView0;
    public final ImageView foregroundTrash;
    public final LSpinner spinner;
    // variables
    public AccountViewModelHolder.AccountFormListener mListenerAction;
    public TextInputWatcher mHandlerAction;

    /**
     * Arguments are stored under different names: container goes to mboundView0 and icon to
     * foregroundTrash.
     */
    public SpinnerFieldBinding(Object bindingComponent, View root, int localFieldCount, LTextInput inputField, LinearLayout container, ImageView icon, LSpinner spinner) {
        super(bindingComponent, root, localFieldCount
            );
        this.inputField = inputField;
        this.mboundView0 = container;
        this.foregroundTrash = icon;
        this.spinner = spinner;
    }

}
