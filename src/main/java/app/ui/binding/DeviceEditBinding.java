/*
 * Abstract binding for a device edit form. It holds the form's container, two text inputs, two
 * spinners, two buttons and four labels, plus slots for the form's view model and listener. The
 * constructor sets up ViewDataBinding and then stores each view. Subclasses implement the two
 * abstract setters that supply the model and the listener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.galvator.ui.widgets.LRoundRectButton;
import org.galvator.ui.widgets.LRoundRectButtonWithIcon;
import org.galvator.ui.widgets.LSpinner;
import org.galvator.ui.widgets.LTextInput;

import app.ui.model.DeviceEditViewModel;
import validators.AccountViewModelHolder;

public abstract class DeviceEditBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final LinearLayout container;
    public final LRoundRectButtonWithIcon actionButton;
    public final LTextInput addressInput;
    public final LRoundRectButton deleteButton;
    public final LSpinner typeSpinner;
    public final LSpinner stateSpinner;
    public final LTextInput nameInput;
    public final TextView titleLabel;
    public final TextView subtitleLabel;
    public final TextView hintLabel;
    public final TextView footerLabel;
    public DeviceEditViewModel device;
    public AccountViewModelHolder.AccountFormListener listener;

    /**
     * Views are matched by position. Same-typed parameters (four TextViews, two LSpinners, two
     * LTextInputs) can be swapped by a caller without a compile error, which would wire the wrong
     * view into each field.
     */
    public DeviceEditBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container,
                                LRoundRectButtonWithIcon actionButton, LTextInput addressInput, LRoundRectButton deleteButton, LSpinner typeSpinner,
                                LSpinner stateSpinner, LTextInput nameInput, TextView titleLabel, TextView subtitleLabel, TextView hintLabel,
                                TextView footerLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.actionButton = actionButton;
        this.addressInput = addressInput;
        this.deleteButton = deleteButton;
        this.typeSpinner = typeSpinner;
        this.stateSpinner = stateSpinner;
        this.nameInput = nameInput;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.hintLabel = hintLabel;
        this.footerLabel = footerLabel;
    }

    /**
     * This class never writes the device or listener fields itself. Only an implementation of
     * these setters determines how the values reach the views.
     */
    public abstract void setDevice(DeviceEditViewModel device);

    public abstract void setListener(AccountViewModelHolder.AccountFormListener listener);
}
