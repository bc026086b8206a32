/*
 * Styles a labelled spinner row: a full rebind applies text styles to the title and label, and
 * gives the spinner a rounded background and an outline. Nothing is observed, so bindings run only
 * after invalidateAll, which the constructor calls. setVariable accepts variable id 17 without
 * storing it, so later variable changes never trigger a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.divus.videophone_mobile.R;

import adapters.BindingAdapters;
import app.settings.StyleParser;
import org.galvator.ui.widgets.LSpinner;

public class FormInputBinding extends SpinnerSettingBinding {

    /**
     * Starts at -1 until the constructor's invalidateAll sets bit 1 (value 2), the only bit
     * executeBindings tests.
     */
    public long dirtyFlags = -1L;

    public FormInputBinding(DataBindingComponent bindingComponent, View root) {
        // Maps four binding slots, with no included layouts and no id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private FormInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for observation, so onFieldChange
        // has no field to report.
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (LinearLayout) bindings[0],
                (Spinner) bindings[2],
                (TextView) bindings[1]);
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.spinner.setTag(null);
        this.label.setTag(null);
        // Storing the binding on the root view under R.id.dataBinding lets it be retrieved from
        // that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 2) != 0) {
            BindingAdapters.setTextStyle(this.titleText, "text_input_error");
            // The rounded background is installed before the outline call, so the outline is set
            // on the spinner with its new background in place.
            spinner.setBackground(StyleParser.INSTANCE.roundRectDrawable("color_c", "user_input_corner_radius"));
            BindingAdapters.setOutline(spinner,"color_d",7.0F);
            BindingAdapters.setTextStyle(label, "form_input_title");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for id 17 so the caller treats the variable as consumed; every other id
        // returns false.
        if (17 == variableId) {
            // The value is only type-checked; the spinner is not bound.
            LSpinner lSpinner = (LSpinner) variable;
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change ever requests a rebind.
        return false;
    }

    @Override
    public void bindSpinner(LSpinner lSpinner) {

    }
}
