/*
 * Keeps one history row in step with its presenter and callbacks by recomputing only what dirty
 * bits ask for. setVariable and the two LiveData observers set low bits and request a rebind.
 * executeBindings snapshots and clears those bits, derives texts, visibilities, tints and
 * clickability, and writes each group to the views under its own mask. The presenter and callbacks
 * fields are shared between binding passes and click handling, so onClick reads the same objects
 * the last pass displayed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.divus.videophone_mobile.R;

import java.io.File;
import java.util.ArrayList;

import org.galvator.entities.Device;
import org.galvator.entities.HistoryEvent;
import org.linphone.core.Address;
import org.linphone.core.CallLog;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;
import callback.BindingClickListener;
import ui.calls.CallActionListener;
import history.CallHistoryItem;

/**
 * Binds one call-history row to a CallHistoryItem presenter and a CallActionListener. It reacts to
 * the selected-ids and edit-mode LiveData of the callbacks and routes three click sources back
 * through onClick.
 */
public class CallHistoryItemBinding extends CallItemBinding implements BindingClickListener.ClickHandler {
    /**
     * Maps the media container's id to slot 13 of the bindings array so mapBindings places it
     * there; slot 13 is then passed on as the RelativeLayout argument.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.media, 13);
    }

    public final LinearLayout rootLayout2;
    public final CardView cardPrimary;
    public final CardView cardSecondary;
    public final View.OnClickListener secondClickListener;
    public final View.OnClickListener thirdClickListener;
    public final View.OnClickListener firstClickListener;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to the
     * full-rebind bit.
     */
    public long dirtyFlags = -1L;

    public CallHistoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's 14 views into an array indexed by binding slot, which the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEWS_WITH_IDS));
    }

    private CallHistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the two LiveData registrations, slots 0 and 1 in
        // executeBindings; the two null arguments are views this layout does not supply.
        super(bindingComponent, root, 2,
                (TextView) bindings[8],
                (TextView) bindings[1],
                (CheckBox) bindings[12],
                (TextView) bindings[10],
                (ImageView) bindings[9],
                (RelativeLayout) bindings[13],
                (ImageView) bindings[4],
                (TextView) bindings[7],
                null,
                (TextView) bindings[11],
                (TextView) bindings[5],
                (FloatingActionButton) bindings[6],
                null);
        // Each bound view's tag is cleared once mapBindings has used it to place the view in the
        // array.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.enabledCheck.setTag(null);
        this.detailText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout2 = (LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.cardPrimary = (CardView) bindings[2];
        this.cardPrimary.setTag(null);
        this.cardSecondary = (CardView) bindings[3];
        this.cardSecondary.setTag(null);
        this.thumbnailImage.setTag(null);
        this.labelText.setTag(null);
        this.newTagText.setTag(null);
        this.noMediaText.setTag(null);
        this.fab.setTag(null);
        // Storing the binding on the root view under R.id.dataBinding lets it be retrieved from
        // that view later.
        root.setTag(R.id.dataBinding, this);

        // The ids 1, 2 and 3 are the sourceId values that onClick dispatches on: card, play
        // button and checkbox.
        firstClickListener = new BindingClickListener(this, 1);
        secondClickListener = new BindingClickListener(this, 2);
        thirdClickListener = new BindingClickListener(this, 3);

        // Sets the full-rebind bit and schedules the first executeBindings, so the row is
        // populated before any variable is set.
        invalidateAll();
    }

    // Dirty bits 0-4: selected call ids, edit mode, presenter, callbacks, full rebind;
    // the higher bits track which derived values are needed.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the lock means a change arriving during this pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CallHistoryItem presenter = this.presenter;
        CallActionListener callbacks = this.callbacks;
        Device device = null;
        boolean deviceVisible = false;
        int dayNameVisibility = 0;
        HistoryEvent event = null;
        boolean isNew = false;
        boolean hasMedia = false;
        String dayName = null;
        String address = null;
        String iconPath = null;
        String callDate = null;
        File thumbnail = null;
        int playVisibility = 0;
        int noMediaVisibility = 0;
        String cardStrokeColor = null;
        CallLog callLog = null;
        // Mask 30 is bits 1-4, anything except a selected-ids change; mask 20 is bits 2 and 4, so
        // presenter-derived values are recomputed only for a new presenter or a full rebind.
        if ((dirtyFlags & 30) != 0) {
            if ((dirtyFlags & 20) != 0) {
                boolean showDayName = false;
                // A null presenter leaves all these values null and showDayName false.
                if (presenter != null) {
                    iconPath = presenter.getIconPath();
                    device = presenter.device;
                    callDate = presenter.getCallDate();
                    showDayName = presenter.showDayName;
                    callLog = presenter.callLog;
                    dayName = presenter.getDayName();
                }
                if ((dirtyFlags & 20) != 0) {
                    // Bits ORed into the local copy record which branch was taken; later gates
                    // such as 0x800 and 0x1000 test them to decide what to compute.
                    dirtyFlags |= showDayName ? 64L : 32L;
                }
                deviceVisible = device != null;

                // 0 and 8 are View.VISIBLE and View.GONE, so showDayName false removes the
                // subtitle from the layout.
                dayNameVisibility = showDayName ? 0 : 8;
                if ((dirtyFlags & 20) != 0) {
                    if (deviceVisible) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                // Null-guarded, so a missing call log or remote address leaves the title text
                // null.
                Address remoteAddress = callLog != null ? callLog.getRemoteAddress() : null;
                address = remoteAddress != null ? remoteAddress.asStringUriOnly() : null;
            }

            // Read under mask 30 rather than 20 because newness also drives the new tag and fab
            // clickability, which must be recomputed when only edit mode or callbacks change.
            if (presenter != null) {
                event = presenter.historyEvent;
                isNew = presenter.isNew();
            }

            if ((dirtyFlags & 30) != 0) {
                // Bit 18 (262144) means new; together with bit 24 it later lets notEditing be
                // computed.
                dirtyFlags |= isNew ? 262144L : 131072L;
            }

            if ((dirtyFlags & 20) != 0) {
                if (event != null) {
                    thumbnail = event.getMediaThumbnail();
                }
                boolean notNew = !isNew;
                if ((dirtyFlags & 20) != 0) {
                    if (notNew) {
                        dirtyFlags |= 17179869184L;
                    } else {
                        dirtyFlags |= 8589934592L;
                    }
                }

                // The stroke colour key depends only on newness and is passed to
                // setStrokedBackground in the view-writing step.
                cardStrokeColor = notNew ? "color_c" : "color_t";
            }

            hasMedia = event != null ? event.hasMedia() : false;

            if ((dirtyFlags & 20) != 0) {
                if (hasMedia) {
                    // Bit 8 (256) later gates reading hasMediaThumbnail, so the thumbnail is only
                    // queried for events with media.
                    dirtyFlags |= 256;
                    dirtyFlags |= 1048576;
                    dirtyFlags |= 1099511627776L;
                } else {
                    dirtyFlags |= 128;
                    dirtyFlags |= 524288;
                    dirtyFlags |= 549755813888L;
                }
            }

            if ((dirtyFlags & 30) != 0) {
                if (hasMedia) {
                    // Bit 24 (16777216) marks media present for the clickability logic that also
                    // depends on edit mode.
                    dirtyFlags |= 65536;
                    dirtyFlags |= 16777216;
                } else {
                    dirtyFlags |= 32768;
                    dirtyFlags |= 8388608;
                }
            }
            if ((dirtyFlags & 20) != 0) {
                // The play button and the no-media text are mutually exclusive: with media the fab
                // is VISIBLE and the text GONE, and the reverse without.
                playVisibility = hasMedia ? 0 : 8;
                noMediaVisibility = hasMedia ? 8 : 0;
            }
        }

        boolean editMode = false;
        String playTint = null;
        int checkVisibility = 0;
        String playDisabledTint = null;
        if ((dirtyFlags & 31) != 0) {
            // Registering at local slot 1 makes later edit-mode changes arrive through
            // onFieldChange case 1.
            LiveData<Boolean> editModeData = callbacks != null ? callbacks.editMode : null;
            updateLiveDataRegistration(1, editModeData);
            // safeUnbox turns a null value into false, so a missing edit-mode value is treated as
            // normal mode.
            editMode = ViewDataBinding.safeUnbox(editModeData != null ? editModeData.getValue() : null);
            if ((dirtyFlags & 31) != 0) {
                if (editMode) {
                    // Bit 10 (1024) and bit 38 both mark edit mode; either one later enables
                    // reading the call id and the selection list.
                    dirtyFlags |= 1024;
                    dirtyFlags |= 274877906944L;
                } else {
                    dirtyFlags |= 512;
                    dirtyFlags |= 137438953472L;
                }
            }
            if ((dirtyFlags & 26) != 0) {
                if (editMode) {
                    dirtyFlags |= 16384;
                    dirtyFlags |= 268435456;
                    dirtyFlags |= 4398046511104L;
                } else {
                    dirtyFlags |= 8192;
                    dirtyFlags |= 134217728;
                    dirtyFlags |= 2199023255552L;
                }
            }
            if ((dirtyFlags & 26) != 0) {
                // In edit mode the fab gets only the color_b key and playTint is null; outside it
                // gets only primary_color; both are passed in turn when the views are written.
                playTint = editMode ? null : "primary_color";
                // 4 is View.INVISIBLE, so the checkbox keeps its space outside edit mode and the
                // row does not shift when editing starts.
                checkVisibility = editMode ? 0 : 4;
                playDisabledTint = editMode ? "color_b" : null;
            }
        }

        boolean cardClickable = false;
        if ((dirtyFlags & 30) != 0) {
            // The card is clickable whenever a click has an effect in onClick: toggling selection
            // in edit mode or playing media otherwise.
            cardClickable = hasMedia || editMode;

            if ((dirtyFlags & 30) != 0) {
                if (cardClickable) {
                    dirtyFlags |= 17592186044416L;
                } else {
                    dirtyFlags |= 8796093022208L;
                }
            }
        }

        boolean hasThumbnail = false;
        // Evaluated only when bit 8 shows media is present; otherwise hasThumbnail stays false.
        if ((dirtyFlags & 0x100L) != 0 && event != null) {
            hasThumbnail = event.hasMediaThumbnail();
        }
        boolean notEditing = false;
        // Bits 18 and 24 mean the row is new or has media, the only cases where notEditing feeds
        // the new tag or fab clickability.
        if ((dirtyFlags & 0x1040000L) != 0) {
            notEditing = !editMode;
        }

        String unregisteredLabel = null;
        String callId = null;
        // Runs when the device is missing (bit 11) or in edit mode (bits 10 and 38).
        if ((dirtyFlags & 0x4000000c00L) != 0) {
            if ((dirtyFlags & 0x800L) != 0 && presenter != null) {
                unregisteredLabel = presenter.getText("history_unregistered_device");
            }
            if ((dirtyFlags & 0x4000000400L) != 0) {
                if (presenter != null) {
                    // Re-read here because the presenter block above runs only under mask 20,
                    // while this block can run on an edit-mode change alone.
                    callLog = presenter.callLog;
                }
                callId = callLog != null ? callLog.getCallId() : null;
            }
        }

        int newTagVisibility = 0;
        boolean selected = false;
        boolean dimmed = false;
        if ((dirtyFlags & 0x4000000400L) != 0) {
            LiveData<ArrayList<String>> selectedData = callbacks != null ? callbacks.selectedCallIds : null;
            // Slot 0 routes list changes to onFieldChange case 0, which sets dirty bit 0 and
            // triggers a new pass.
            updateLiveDataRegistration(0, selectedData);
            ArrayList<String> selectedIds = selectedData != null ? selectedData.getValue() : null;
            if (selectedIds != null) {
                // A null list leaves selected false, so no row is checked until the list exists.
                selected = selectedIds.contains(callId);
            }
            if ((dirtyFlags & 0x400L) != 0) {
                dimmed = !selected;
            }
        }

        // Bit 12 is set only when the presenter's device was non-null, so device.name is read only
        // for a present device.
        String deviceName = (dirtyFlags & 0x1000L) != 0 && device != null ? device.name : null;
        int thumbnailVisibility = 0;
        if ((dirtyFlags & 20) != 0) {
            // Without media the thumbnail is forced hidden even if a value was read.
            if (!hasMedia) {
                hasThumbnail = false;
            }
            if (!deviceVisible) {
                // With no device the label shows the history_unregistered_device text fetched
                // above instead of a name.
                deviceName = unregisteredLabel;
            }

            if ((dirtyFlags & 20) != 0) {
                if (hasThumbnail) {
                    dirtyFlags |= 1073741824;
                } else {
                    dirtyFlags |= 536870912;
                }
            }

            thumbnailVisibility = hasThumbnail ? 0 : 8;
        }

        float rowAlpha = 0.0f;
        if ((dirtyFlags & 31) != 0) {
            // Outside edit mode both flags reset, so every row is unchecked and opaque. Example:
            // edit mode on and the call id absent from the list gives dimmed true and alpha 0.3; a
            // selected row gets 1.0.
            if (!editMode) {
                dimmed = false;
            }
            if (!editMode) {
                selected = false;
            }
            if ((dirtyFlags & 31) != 0) {
                if (dimmed) {
                    dirtyFlags |= 4194304;
                } else {
                    dirtyFlags |= 2097152;
                }
            }
            if ((dirtyFlags & 31) != 0) {
                if (selected) {
                    dirtyFlags |= 4294967296L;
                } else {
                    dirtyFlags |= 2147483648L;
                }
            }
            rowAlpha = dimmed ? 0.3f : 1.0f;
        } else {
            selected = false;
        }

        if ((dirtyFlags & 30) != 0) {
            // The new tag shows only for new rows while not editing; isNew true with editMode true
            // gives 4, INVISIBLE.
            boolean newTagVisible = isNew ? notEditing : false;
            if (!hasMedia) {
                // After the tag is decided, notEditing narrows to hasMedia and not editing, which
                // becomes the fab's clickability.
                notEditing = false;
            }
            if ((dirtyFlags & 30) != 0) {
                if (newTagVisible) {
                    dirtyFlags |= 68719476736L;
                } else {
                    dirtyFlags |= 34359738368L;
                }
            }
            if ((dirtyFlags & 30) != 0) {
                if (notEditing) {
                    dirtyFlags |= 67108864L;
                } else {
                    dirtyFlags |= 33554432L;
                }
            }
            newTagVisibility = newTagVisible ? 0 : 4;
        } else {
            notEditing = false;
        }

        if ((dirtyFlags & 20) != 0) {
            // Presenter-dependent texts, icons and visibilities, written only for a new presenter
            // or a full rebind.
            TextViewBindingAdapter.setText(titleText, address);
            subtitleText.setVisibility(dayNameVisibility);
            TextViewBindingAdapter.setText(subtitleText, dayName);
            TextViewBindingAdapter.setText(detailText, callDate);
            BindingAdapters.setIcon(iconImage, iconPath, null);
            BindingAdapters.setStrokedBackground(cardPrimary, "color_c", "call_in_history_list_corner_radius", 2, cardStrokeColor, "color_a");
            thumbnailImage.setVisibility(thumbnailVisibility);
            BindingAdapters.setImageFile(thumbnailImage, thumbnail, null);
            BindingAdapters.setTextKey(labelText, deviceName, null);
            noMediaText.setVisibility(noMediaVisibility);
            fab.setVisibility(playVisibility);
        }
        // Bit 16 alone: constant styles, text keys, the fab icon and the checkbox listener are set
        // once per full rebind.
        if ((16 & dirtyFlags) != 0) {
            BindingAdapters.setTextStyle(titleText, "history_list_device_address");
            BindingAdapters.setTextStyle(subtitleText, "history_list_day_name");
            enabledCheck.setOnClickListener(thirdClickListener);
            BindingAdapters.setTextStyle(detailText, "history_list_call_date");
            BindingAdapters.setCardStyle(cardSecondary, "color_c", "call_in_history_list_corner_radius");
            BindingAdapters.setTextStyle(labelText, "history_list_device_name");
            BindingAdapters.setTextStyle(newTagText, "history_list_new_tag");
            BindingAdapters.setTextKey(newTagText, "history_call_new", null);
            BindingAdapters.setTextStyle(noMediaText, "history_no_media_found");
            BindingAdapters.setTextColor(noMediaText, "color_u");
            BindingAdapters.setTextKey(noMediaText, "history_no_media_found", null);
            BindingAdapters.setImageTint(fab, "color_c");
            BindingAdapters.setIcon(fab, "icons/play", null);
        }
        if ((dirtyFlags & 31) != 0) {
            CompoundButtonBindingAdapter.setChecked(enabledCheck, selected);
            // View.setAlpha is available from API level 11.
            if (getBuildSdkInt() >= 11) {
                rootLayout2.setAlpha(rowAlpha);
            }

        }
        if ((dirtyFlags & 26) != 0) {
            enabledCheck.setVisibility(checkVisibility);
            BindingAdapters.setBackgroundTint(fab, playTint);
            // Applied after playTint, with one of the two arguments null depending on edit mode.
            BindingAdapters.setBackgroundTint(fab, playDisabledTint);
        }
        if ((dirtyFlags & 30) != 0) {
            // Clickability is updated whenever edit mode, presenter or callbacks change, and it
            // decides whether the card and fab react at all.
            cardPrimary.setOnClickListener(firstClickListener);
            cardPrimary.setClickable(cardClickable);
            newTagText.setVisibility(newTagVisibility);
            fab.setOnClickListener(secondClickListener);
            fab.setClickable(notEditing);
        }
    }

    @Override
    public void onClick(int sourceId, View view) {
        // Dispatches on the id given to each BindingClickListener: 3 toggles selection and 2 plays
        // media, each doing nothing for a null presenter.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    CallHistoryItem item = presenter;
                    if (item != null) {
                        item.toggleSelection();
                    }
                }
            } else {
                CallHistoryItem item = presenter;
                if (item != null) {
                    item.playMedia();
                }
            }
        } else {
            // The card click needs both the callbacks and their editMode LiveData; if either is
            // null nothing happens. In edit mode it toggles selection, otherwise it plays media.
            CallHistoryItem item = presenter;
            CallActionListener listener = callbacks;
            if (listener != null) {
                LiveData<Boolean> data = listener.editMode;
                if (data != null) {
                    if (ViewDataBinding.safeUnbox(data.getValue())) {
                        if (item != null) {
                            item.toggleSelection();
                        }
                    } else if (item != null) {
                        item.playMedia();
                    }
                }
            }
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full-rebind bit; it replaces all other bits because every mask used in
            // executeBindings includes it.
            dirtyFlags = 16;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration slots in executeBindings: 0 for
        // selected ids, 1 for edit mode.
        switch (localFieldId) {
            case 0:
                return onChangeCallbacksSelectedCallIds((MutableLiveData) object, fieldId);
            case 1:
                return onChangeCallbacksEditMode((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCallbacksSelectedCallIds(MutableLiveData callbacksSelectedCallIds, int fieldId) {
        // Only fieldId 0 is acted on; it sets bit 0 so the next pass recomputes selection and row
        // alpha.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCallbacksEditMode(MutableLiveData callbacksEditMode, int fieldId) {
        // Only fieldId 0 is acted on; it sets bit 1, which falls under masks 26 and 31, so tints,
        // checkbox visibility, selection and alpha are recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 13 sets the presenter and bit 2, and id 9 sets the callbacks and bit 3; any
        // other id returns false so the caller knows it was not consumed.
        if (13 == variableId) {
            this.presenter = (CallHistoryItem) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(13);
            requestRebind();
        } else if (9 == variableId) {
            this.callbacks = (CallActionListener) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
