package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import x8.ContactModel;

/**
 * The base binding for one contact row. Views come from the generated subclass and are final once
 * they are set.
 */
public abstract class ContactItemBinding extends ViewDataBinding {
    public final ImageView badge;

    public final LinearLayout centerPanel;
    public final TextView detailView;

    public final ImageView icon;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final TextView subtitleText;

    public final TextView titleText;
    public ContactModel contactItem;

    public ContactItemBinding(Object component, View root, int fieldId, ImageView icon, ImageView badge, LinearLayout leftPanel, LinearLayout centerPanel, LinearLayout rightPanel, TextView titleText, TextView subtitleText, TextView detailView) {
        super(component, root, fieldId);
        this.icon = icon;
        this.badge = badge;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailView = detailView;
    }

    /**
     * Sets the row's model. The generated subclass is expected to mark the binding dirty and
     * request a rebind.
     */
    public abstract void setContact(ContactModel contactItem);
}
