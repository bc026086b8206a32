/*
 * Holds a three-option segmented control form for a concrete binding to theme: its title, error
 * text, three MaterialButtons and outer container. setControl is left abstract for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import org.galvator.ui.widgets.LSegmentedControl;

public abstract class SegmentedControlBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView errorText;
    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final MaterialButton secondButton;
    @NonNull
    public final MaterialButton thirdButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView formTitle;

    /**
     * The toggle group arrives as the first view argument but is not kept in a field; each of the
     * other six views goes to the field of the same name.
     */
    public SegmentedControlBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButtonToggleGroup button, TextView errorText, MaterialButton firstButton,
            MaterialButton secondButton, MaterialButton thirdButton, LinearLayout container,
            TextView formTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorText = errorText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.container = container;
        this.formTitle = formTitle;
    }

    /**
     * Subclasses decide how a given control is used.
     */
    public abstract void setControl(@Nullable LSegmentedControl control);

}
