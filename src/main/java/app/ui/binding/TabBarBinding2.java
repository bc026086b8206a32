/*
 * Binds a contact's unread count to a tab bar with a devices tab and a history tab. setContact
 * sets bit 2, invalidateAll sets bit 4, and a change in the observed unreadCount LiveData sets bit
 * 1 through onFieldChange. executeBindings takes a snapshot of these bits and, on any of the
 * three, re-registers the observer, reads the count and updates the badge's tint, visibility and
 * text. The tab icons, styles and text keys are applied only on the bit 4 pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import eu.divus.videophone_mobile.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import contacts.ContactModel;
import adapters.BindingAdapters;

public class TabBarBinding2 extends ContactItemBinding {

    /**
     * Maps three layout ids that carry no binding tag to slots 6, 7 and 8, so mapBindings can
     * still find those views.
     */
    public static final SparseIntArray viewIds;

    /**
     * Pending bits: 1 for a LiveData change, 2 for a new contact, 4 for a full rebind. The
     * constructor's invalidateAll() resets the initial all-ones value to 4.
     */
    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tabbar, 6);
        viewIds.put(R.id.tabbar_devices, 7);
        viewIds.put(R.id.tabbar_history, 8);
    }

    public TabBarBinding2(DataBindingComponent bindingComponent, View root) {
        // Resolves 9 slots: the tagged views plus the three untagged ones listed in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private TabBarBinding2(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // Reserves one observable slot, which the unread-count LiveData occupies as local field 0.
        super(bindingComponent, root, 1, (ImageView) mapBindings[1], (ImageView) mapBindings[3], (LinearLayout) mapBindings[6], (LinearLayout) mapBindings[7], (LinearLayout) mapBindings[8], (TextView) mapBindings[2], (TextView) mapBindings[5], (TextView) mapBindings[4]);
        devicesIcon.setTag(null);
        historyIcon.setTag(null);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        devicesTab.setTag(null);
        historyTab.setTag(null);
        unreadCount.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtySnapshot;
        int unreadValue;
        String unreadText;
        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            dirtyFlags = 0;
        }
        ContactModel contact = this.contact;
        int visibility = 0;
        int safeUnboxed = 0;
        boolean showBadge = false;
        boolean under100 = false;
        String badgeText = null;
        LiveData unreadCountLiveData = null;
        // Mask 7 covers all three change sources, so any of them recomputes the badge.
        if ((dirtySnapshot & 7) != 0) {
            if (contact != null) {
                unreadCountLiveData = contact.unreadCount;
            }
            // Observes the current contact's LiveData in slot 0, replacing any previous
            // registration; with a null contact the slot is given null.
            updateLiveDataRegistration(0, unreadCountLiveData);
            // A null LiveData or a null value both unbox to 0.
            unreadValue = ViewDataBinding.safeUnbox(unreadCountLiveData != null ? (Integer) unreadCountLiveData.getValue() : null);
            under100 = unreadValue < 100;
            showBadge = unreadValue > 0;
            if ((dirtySnapshot & 7) != 0) {
                // Bit 64 records a count under 100; it decides below whether the number is turned
                // into text.
                dirtySnapshot |= under100 ? 64 : 32;
            }
            if ((dirtySnapshot & 7) != 0) {
                dirtySnapshot |= showBadge ? 16 : 8;
            }
            // INVISIBLE keeps the badge's space, so the tab layout stays the same when the count
            // drops to 0.
            visibility = showBadge ? View.VISIBLE : View.INVISIBLE;
            safeUnboxed = unreadValue;
        }

        // Text is built only when the count is under 100: for example 5 gives "5", while 150 sets
        // bit 32 and leaves the text null.
        if ((dirtySnapshot & 64) != 0) {
            unreadText = String.valueOf(safeUnboxed);
        } else {
            unreadText = null;
        }
        if ((dirtySnapshot & 7) != 0) {
            // Counts of 100 or more are shown as "99+". With the trace above, 150 shows "99+" and
            // 0 shows "0" with the badge invisible.
            badgeText = under100 ? unreadText : "99+";
        }

        // Bit 4 is set by invalidateAll(): theme attributes are applied once
        if ((4 & dirtySnapshot) != 0) {
            BindingAdapters.setIcon(devicesIcon, "icons/footer_devices", null);
            BindingAdapters.setIcon(historyIcon, "icons/footer_history", null);
            BindingAdapters.setTextStyle(devicesTab, "tabbar_option");
            BindingAdapters.setTextKey(devicesTab, "devices", null);
            BindingAdapters.setTextStyle(historyTab, "tabbar_option");
            BindingAdapters.setTextKey(historyTab, "history", null);
            BindingAdapters.setTextStyle(unreadCount, "tabbar_unread_count");
        }

        if ((dirtySnapshot & 7) != 0) {
            // Tint, visibility and text are rewritten together on every count, contact or full
            // pass.
            BindingAdapters.setBadgeTint(unreadCount, showBadge);
            unreadCount.setVisibility(visibility);
            TextViewBindingAdapter.setText(unreadCount, badgeText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any of the three bits is waiting for executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than adds to the bits; requestRebind() then schedules the full pass.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only a whole-value notification (field id 0) from the LiveData in slot 0 marks
                // bit 1.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                // Returning true tells the library that the change needs a rebind.
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 25 is the contact variable; any other id returns false.
        if (25 == variableId) {
            setContact((ContactModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContact(ContactModel contact) {
        // The field is written before bit 2 is set, so the next pass reads the new contact and
        // moves the LiveData registration to it.
        this.contact = contact;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // Notifies property observers of id 25 before the rebind is scheduled.
        notifyPropertyChanged(25);
        requestRebind();
    }
}
