/*
 * Holds a config row's title and subtitle views plus its bound values as public fields. Subclasses
 * map the two TextViews and implement the three abstract setters, while mSubtitle and mSelected
 * have no setter declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import model.ActionListener;

/**
 * Base for a config entry row: title, subtitle, selection and enabled state around an ActionListener
 * item.
 */
public abstract class ConfigEntryBinding extends ViewDataBinding {
    public String mText;
    public String mSubtitle;
    public Boolean mSelected;
    public ActionListener mItem;
    public Boolean mEnabled;
    public final TextView subtitleText;
    public final TextView titleText;

    public ConfigEntryBinding(Object bindingComponent, View root, int localFieldCount,
                              TextView subtitleText, TextView titleText) {
        // The two views are final and fixed at construction, while the bound values above stay
        // mutable.
        super(bindingComponent, root, localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setTitle(String title);

    public abstract void setItem(ActionListener item);

    public abstract void setEnabled(Boolean enabled);
}
