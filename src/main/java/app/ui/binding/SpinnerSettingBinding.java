/*
 * Abstract binding for one spinner setting row. The constructor sets up ViewDataBinding and stores
 * the title, container, spinner and label. Subclasses implement bindSpinner.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.galvator.ui.widgets.LSpinner;

public abstract class SpinnerSettingBinding extends ViewDataBinding {
    public final TextView titleText;
    public final LinearLayout container;
    public final Spinner spinner;
    public final TextView label;

    public SpinnerSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
            LinearLayout container, Spinner spinner, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.spinner = spinner;
        this.label = label;
    }

    /**
     * Takes an LSpinner, while the stored spinner field is typed as a plain Spinner.
     */
    public abstract void bindSpinner(LSpinner spinner);
}
