package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import validators.AccountViewModelHolder;
import input.TextInputWatcher;
import org.galvator.ui.widgets.LSpinner;
import org.galvator.ui.widgets.LTextInput;

/**
 * Base holding the views of a text-or-spinner form field and its listener and watcher variables.
 */
public abstract class SpinnerFieldBinding extends ViewDataBinding    {

    // views
    public final LTextInput inputField;
    public final LinearLayout container;
    public final ImageView icon;
    public final LSpinner spinner;
    // variables
    public AccountViewModelHolder.AccountFormListener mListener;
    public TextInputWatcher mHandler;

    public SpinnerFieldBinding(Object bindingComponent, View root, int localFieldCount, LTextInput inputField, LinearLayout container, ImageView icon, LSpinner spinner) {
        super(bindingComponent, root, localFieldCount
            );
        this.inputField = inputField;
        this.container = container;
        this.icon = icon;
        this.spinner = spinner;
    }

}
