/*
 * Holds a contact row's views (left, centre and right panels, device and history icons and tabs,
 * and an unread counter) together with the ContactModel they show. A subclass must implement
 * setContact.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import contacts.ContactModel;

public abstract class ContactItemBinding extends ViewDataBinding {
    public final ImageView historyIcon;

    public final LinearLayout centerPanel;
    public final TextView unreadCount;

    public final ImageView devicesIcon;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final TextView historyTab;

    public final TextView devicesTab;
    public ContactModel contact;

    /**
     * Only stores the views; fieldId goes to ViewDataBinding as its count of observed local
     * fields.
     */
    public ContactItemBinding(Object component, View root, int fieldId, ImageView devicesIcon, ImageView historyIcon, LinearLayout leftPanel, LinearLayout centerPanel, LinearLayout rightPanel, TextView devicesTab, TextView historyTab, TextView unreadCount) {
        super(component, root, fieldId);
        this.devicesIcon = devicesIcon;
        this.historyIcon = historyIcon;
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.devicesTab = devicesTab;
        this.historyTab = historyTab;
        this.unreadCount = unreadCount;
    }

    public abstract void setContact(ContactModel contact);
}
