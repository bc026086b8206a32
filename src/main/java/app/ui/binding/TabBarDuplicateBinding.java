/*
 * Shows a contact's unread count as a badge on a devices/history tab bar. Three triggers set bits:
 * a new contact (2), a full invalidation (4) and a change in the watched unreadCount LiveData (1).
 * Any of them makes executeBindings re-observe that LiveData, read the count and redraw the badge.
 * Tab icons, text keys and styles are written only when bit 4 is in the snapshot, so a new count
 * alone leaves them untouched.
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

public class TabBarDuplicateBinding extends ContactItemBinding {
    /**
     * Resolves ids without binding tags to slots 6 to 8; the three tab containers are found
     * through it.
     */
    public static final SparseIntArray viewIds;
    /**
     * Bit meanings: 1 = observed count changed, 2 = contact replaced, 4 = everything dirty. The
     * initial -1 never reaches a pass, because the constructor's invalidateAll() sets 4.
     */
    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tabbar, 6);
        viewIds.put(R.id.tabbar_devices, 7);
        viewIds.put(R.id.tabbar_history, 8);
    }

    public TabBarDuplicateBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 9 slots, filled from tagged views and from viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private TabBarDuplicateBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // One observable slot is reserved for the unread-count LiveData, handled as local field 0
        // in onFieldChange.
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
        synchronized (this) {
            // Copies and clears the bits inside the lock; anything set after this point leads to
            // another pass.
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
        // If none of bits 1, 2 and 4 is set, the badge is left unchanged.
        if ((dirtySnapshot & 7) != 0) {
            if (contact != null) {
                unreadCountLiveData = contact.unreadCount;
            }
            // Rebinds slot 0 to the current contact's LiveData, or to null when no contact is set,
            // dropping the observer on any previous one.
            updateLiveDataRegistration(0, unreadCountLiveData);
            // The count falls back to 0 when the LiveData or its value is null.
            int unreadValue = ViewDataBinding.safeUnbox(unreadCountLiveData != null ? (Integer) unreadCountLiveData.getValue() : null);
            under100 = unreadValue < 100;
            showBadge = unreadValue > 0;
            if ((dirtySnapshot & 7) != 0) {
                // Stores the under-100 decision as bit 64 (or 32) in the snapshot, which the text
                // step below tests.
                dirtySnapshot |= under100 ? 64 : 32;
            }
            if ((dirtySnapshot & 7) != 0) {
                dirtySnapshot |= showBadge ? 16 : 8;
            }
            // A zero count hides the badge but keeps its space, because INVISIBLE is used rather
            // than GONE.
            visibility = showBadge ? View.VISIBLE : View.INVISIBLE;
            safeUnboxed = unreadValue;
        }

        String unreadText = null;
        // Example: a count of 42 sets bit 64 and gives "42"; a count of 250 leaves the text null.
        if ((dirtySnapshot & 64) != 0) {
            unreadText = String.valueOf(safeUnboxed);
        }

        if ((dirtySnapshot & 7) != 0) {
            // Picks the number text under 100 and "99+" otherwise, so 250 shows "99+".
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
            // The tint takes the same showBadge flag that controls the visibility.
            BindingAdapters.setBadgeTint(unreadCount, showBadge);
            unreadCount.setVisibility(visibility);
            TextViewBindingAdapter.setText(unreadCount, badgeText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports whether any bit is set and not yet processed.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind: the bits become 4 alone, and requestRebind() queues the pass.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Notifications for any other field id of the LiveData are ignored.
                if (fieldId != 0) {
                    return false;
                }

                synchronized (this) {
                    // Bit 1 leads the next pass to read the new count.
                    dirtyFlags |= 1;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        variableSet = true;
        // Only id 25 (the contact) is accepted; other ids report false.
        if (25 == variableId) {
            setContact((ContactModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContact(ContactModel contact) {
        // Bit 2 is set after storing the contact, so the following pass observes the new contact's
        // LiveData.
        this.contact = contact;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }
}
