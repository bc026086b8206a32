/*
 * Binds the tab bar: devices and history tabs with icons, labels and an unread badge fed by the
 * ContactModel's unreadCount LiveData. setContact sets bit 0x2, a change in the observed LiveData
 * sets 0x1, and invalidateAll sets 0x4. executeBindings snapshots those bits, re-registers the
 * LiveData, and derives the badge text, visibility and tint from the count. Bits 0x8 to 0x40 only
 * record which branch the count took within one pass.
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

import adapters.BindingAdapters;
import contacts.ContactModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TabBarBinding extends ContactItemBinding  {

    /**
     * The three tab containers are found by id into slots 6 to 8; the other slots come from
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabbar, 6);
        sViewsWithIds.put(R.id.tabbar_devices, 7);
        sViewsWithIds.put(R.id.tabbar_history, 8);
    }

    public TabBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private TabBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is kept for the unread count LiveData.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                );
        this.devicesIcon.setTag(null);
        this.historyIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.devicesTab.setTag(null);
        this.historyTab.setTag(null);
        this.unreadCount.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 25 stores the contact; other ids return false.
        if (25 == variableId) {
            setContact((ContactModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContact(ContactModel contact) {
        this.contact = contact;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactUnreadCountLive((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactUnreadCountLive(androidx.lifecycle.MutableLiveData contactUnreadCountLive, int fieldId) {
        // Only field id 0 marks the count dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContactModel contact = this.contact;
        // A change to the contact, a change to the count or the full bit recomputes the badge.
        long contactFlags = dirtyFlags & 7L;
        int unreadCount = 0;
        boolean hasUnread;
        boolean belowHundred;
        int unreadVisibility;

        if (contactFlags != 0L) {
            LiveData unreadCountLive;
            if (contact != null) {
                unreadCountLive = contact.unreadCount;
            } else {
                unreadCountLive = null;
            }
            // Re-registering on each pass follows the contact's current LiveData; a null contact
            // leaves the slot empty.
            updateLiveDataRegistration(0, unreadCountLive);
            // safeUnbox maps a null contact, a null LiveData or an unset value to 0.
            int count = ViewDataBinding.safeUnbox(unreadCountLive != null ? (Integer) unreadCountLive.getValue() : null);
            hasUnread = true;
            if (count < 100) {
                belowHundred = true;
            } else {
                belowHundred = false;
            }
            // Zero and negative counts have no unread state.
            if (count <= 0) {
                hasUnread = false;
            }
            if (contactFlags != 0L) {
                // 0x40 (below 100) later allows the exact number as text; 0x20 leads to the capped
                // text.
                if (belowHundred) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= hasUnread ? 0x10L : 0x8L;
            }
            // INVISIBLE rather than GONE keeps the badge's layout space.
            if (!hasUnread) {
                unreadVisibility = View.INVISIBLE;
            } else {
                unreadVisibility = View.VISIBLE;
            }
            unreadCount = count;
        } else {
            unreadVisibility = 0;
            belowHundred = false;
            hasUnread = false;
        }

        // Example: a count of 7 gives "7", visible and tinted as unread; 0 gives "0" but hidden;
        // 150 gives the capped text below.
        String unreadCountText = (dirtyFlags & 0x40L) != 0L ? String.valueOf(unreadCount) : null;
        long unreadFlags = 7L & dirtyFlags;
        if (unreadFlags != 0L) {
            // counts of 100 and more are shown capped
            if (!belowHundred) {
                unreadCountText = "99+";
            }
        } else {
            unreadCountText = null;
        }
        // Static icons, keys and styles are applied only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0L) {
            BindingAdapters.setIcon(this.devicesIcon, "icons/footer_devices", null);
            BindingAdapters.setIcon(this.historyIcon, "icons/footer_history", null);
            BindingAdapters.setTextStyle(this.devicesTab, "tabbar_option");
            BindingAdapters.setTextKey(this.devicesTab, "devices", null);
            BindingAdapters.setTextStyle(this.historyTab, "tabbar_option");
            BindingAdapters.setTextKey(this.historyTab, "history", null);
            BindingAdapters.setTextStyle(this.unreadCount, "tabbar_unread_count");
        }
        if (unreadFlags != 0L) {
            // Tint, visibility and text are all taken from the same count in one step.
            BindingAdapters.setBadgeTint(this.unreadCount, hasUnread);
            this.unreadCount.setVisibility(unreadVisibility);
            TextViewBindingAdapter.setText(this.unreadCount, unreadCountText);
        }
    }
}
