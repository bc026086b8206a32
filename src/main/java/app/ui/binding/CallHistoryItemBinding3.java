/*
 * Binds one call-history row to a CallHistoryItem presenter and a CallActionListener, and redraws
 * only the view groups that a bitmask of dirty flags marks as changed. Setting either variable ORs
 * a low bit into dirtyFlags and requests a rebind. So does a change in either of the two observed
 * LiveData values, the listener's editMode flag and its selectedCallIds list. executeBindings then
 * takes and clears the mask, derives texts, visibilities, colors, alpha and clickability, and
 * writes only the groups whose bits are set. Taps on the card, the floating button and the
 * checkbox come back through onClick with ids 1, 2 and 3, and each is routed to the presenter.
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
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.divus.videophone_mobile.R;

import java.io.File;
import java.util.ArrayList;

import callback.BindingClickListener;
import org.galvator.entities.Device;
import org.galvator.entities.HistoryEvent;
import org.linphone.core.Address;
import org.linphone.core.CallLog;
import ui.calls.CallActionListener;
import history.CallHistoryItem;
import adapters.BindingAdapters;

public class CallHistoryItemBinding3 extends CallItemBinding implements BindingClickListener.ClickHandler {
    /**
     * Maps the media and name_add view ids to slots 14 and 15 of the bindings array, so
     * mapBindings can place the two views it locates by id.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.media, 14);
        sparseIntArray.put(R.id.name_add, 15);
    }

    /**
     * The three listeners forward to onClick with source ids 2 (floating button), 1 (card) and 3
     * (checkbox); executeBindings attaches them to those views.
     */
    public final View.OnClickListener actionClickListener;
    public final View.OnClickListener itemClickListener;
    public final View.OnClickListener mediaClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from the start; the
     * constructor's invalidateAll then sets it to 0x10 alone.
     */
    public long dirtyFlags = -1L;
    public final CardView cardCall;
    public final CardView cardMedia;
    public final LinearLayout rootLayout4;

    public CallHistoryItemBinding3(DataBindingComponent component, View root) {
        // Collects 16 views from the layout into one array, which the private constructor unpacks
        // by fixed index.
        this(component, root, mapBindings(component, root, 16, null, sViewsWithIds));
    }

    private CallHistoryItemBinding3(DataBindingComponent component, View root,
                                    Object[] bindings) {
        // Passes 2 as the count of observed local fields, matching the two LiveData slots used by
        // updateLiveDataRegistration. The views go to the base class by fixed array index, so this
        // index order must match the layout.
        super(component, root, 2, (TextView) bindings[8], (TextView) bindings[1], (CheckBox) bindings[13], (TextView) bindings[11], (ImageView) bindings[10], (RelativeLayout) bindings[14], (ImageView) bindings[4], (TextView) bindings[7], (LinearLayout) bindings[15], (TextView) bindings[12], (TextView) bindings[5], (FloatingActionButton) bindings[6], (RelativeLayout) bindings[9]);

        // The tags served only to locate views in mapBindings, and are cleared once each view is
        // held in a field.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.enabledCheck.setTag(null);
        this.detailText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout4 = (LinearLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.cardCall = (CardView) bindings[2];
        this.cardCall.setTag(null);
        this.cardMedia = (CardView) bindings[3];
        this.cardMedia.setTag(null);
        this.thumbnailImage.setTag(null);
        this.labelText.setTag(null);
        this.newTagText.setTag(null);
        this.noMediaText.setTag(null);
        this.fab.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be looked up
        // again from that view.
        root.setTag(R.id.dataBinding, this);
        // The listeners must exist before invalidateAll, because the full pass it schedules
        // attaches them to the checkbox, card and button.
        this.mediaClickListener = new BindingClickListener(this, 3);
        this.itemClickListener = new BindingClickListener(this, 1);
        this.actionClickListener = new BindingClickListener(this, 2);
        // Sets only the 0x10 bit, which every mask tested in executeBindings includes, so the
        // first pass computes and writes everything.
        invalidateAll();
    }

    /**
     * Dispatches on the source id given to each BindingClickListener. The button (2) always plays
     * media and the checkbox (3) always toggles selection, while the card (1) picks between the
     * two by edit mode. A null presenter makes any click a no-op.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                CallHistoryItem presenter = this.presenter;
                CallActionListener callbacks = this.callbacks;
                // the card click depends on the callbacks' mode; nothing happens without it
                if (callbacks != null) {
                    // A null editMode LiveData makes the card do nothing, while a null value
                    // inside it unboxes to false, so the card then plays media.
                    LiveData<Boolean> callbacksPlaying = callbacks.editMode;
                    if (callbacksPlaying != null) {
                        // In selection mode a card tap toggles selection instead of opening media.
                        if (ViewDataBinding.safeUnbox(callbacksPlaying.getValue())) {
                            if (presenter != null) {
                                presenter.toggleSelection();
                            }
                        } else if (presenter != null) {
                            presenter.playMedia();
                        }
                    }
                }
                break;
            }
            case 2: {
                CallHistoryItem presenter = this.presenter;
                if (presenter != null) {
                    presenter.playMedia();
                }
                break;
            }
            case 3: {
                CallHistoryItem presenter = this.presenter;
                if (presenter != null) {
                    presenter.toggleSelection();
                }
                break;
            }
        }
    }

    /**
     * Works from the low bits 0x1 (selected list), 0x2 (edit mode), 0x4 (presenter), 0x8
     * (callbacks) and 0x10 (full pass), combined into masks such as 0x14, 0x1a, 0x1e and 0x1f.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under the lock, so flags set by another thread while this pass
        // runs stay for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CallHistoryItem presenter = this.presenter;
        CallActionListener callbacks = this.callbacks;
        Device itemDevice;
        boolean hasDevice;
        int dayNameVisibility;
        HistoryEvent itemHistoryEvent;
        boolean itemNew;
        boolean hasMedia;
        String dayName;
        String remoteAddressText;
        String icon;
        String callTime;
        File thumbnailFile;
        int playVisibility;
        int noMediaVisibility;
        String cardStrokeColor;
        CallLog itemCallLog;
        // 0x1e means editMode, presenter, callbacks or the full pass changed; values that depend
        // only on the presenter are further limited to 0x14.
        if ((dirtyFlags & 0x1eL) != 0L) {
            // Bits 0x14 are the presenter or the full pass; only then are the presenter's icon,
            // device, date, day name and call log re-read.
            long presenterFlags = dirtyFlags & 0x14L;
            if (presenterFlags != 0L) {
                boolean itemIncoming;
                if (presenter != null) {
                    icon = presenter.getIconPath();
                    itemDevice = presenter.device;
                    callTime = presenter.getCallDate();
                    itemIncoming = presenter.showDayName;
                    itemCallLog = presenter.callLog;
                    dayName = presenter.getDayName();
                } else {
                    itemDevice = null;
                    itemCallLog = null;
                    dayName = null;
                    itemIncoming = false;
                    icon = null;
                    callTime = null;
                }
                if (presenterFlags != 0L) {
                    // Bits above 0x1f are set only on this local copy, to record which side of a
                    // condition was taken; later steps test them to decide which values they need,
                    // for example 0x40 or 0x20 for day name shown or hidden.
                    dirtyFlags |= itemIncoming ? 0x40L : 0x20L;
                }
                hasDevice = itemDevice != null;
                // 0 is View.VISIBLE and 8 is View.GONE; for example, showDayName false hides the
                // subtitle so it takes no space.
                dayNameVisibility = itemIncoming ? 0 : 8;
                if ((dirtyFlags & 0x14L) != 0L) {
                    // 0x1000 marks a known device, so its name is read later; 0x800 marks none, so
                    // the unregistered-device text is fetched instead.
                    if (hasDevice) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                Address remoteAddress;
                // The title shows only the URI form of the remote address; a missing call log or
                // address leaves it null.
                if (itemCallLog != null) {
                    remoteAddress = itemCallLog.getRemoteAddress();
                } else {
                    remoteAddress = null;
                }
                if (remoteAddress != null) {
                    remoteAddressText = remoteAddress.asStringUriOnly();
                } else {
                    remoteAddressText = null;
                }
            } else {
                itemDevice = null;
                itemCallLog = null;
                dayName = null;
                hasDevice = false;
                dayNameVisibility = 0;
                remoteAddressText = null;
                icon = null;
                callTime = null;
            }
            // The history event and the new state are read under the wider 0x1e mask, because the
            // new tag and the button's clickability also depend on edit mode.
            if (presenter != null) {
                itemHistoryEvent = presenter.historyEvent;
                itemNew = presenter.isNew();
            } else {
                itemHistoryEvent = null;
                itemNew = false;
            }
            if ((dirtyFlags & 0x1eL) != 0L) {
                // 0x40000 records a new item; together with 0x1000000 (has media) it gates the
                // computation of fabClickable below.
                dirtyFlags |= itemNew ? 0x40000L : 0x20000L;
            }
            long eventFlags = dirtyFlags & 0x14L;
            if (eventFlags != 0L) {
                if (itemHistoryEvent != null) {
                    thumbnailFile = itemHistoryEvent.getMediaThumbnail();
                } else {
                    thumbnailFile = null;
                }
                boolean notNew = !itemNew;
                if (eventFlags != 0L) {
                    dirtyFlags |= notNew ? 0x400000000L : 0x200000000L;
                }
                // A new item gets the "color_t" stroke key and a seen one "color_c"; the key is
                // passed to setStrokedBackground.
                if (notNew) {
                    cardStrokeColor = "color_c";
                } else {
                    cardStrokeColor = "color_t";
                }
            } else {
                cardStrokeColor = null;
                thumbnailFile = null;
            }
            if (itemHistoryEvent != null) {
                hasMedia = itemHistoryEvent.hasMedia();
            } else {
                hasMedia = false;
            }
            // 0x100 records hasMedia for the thumbnail check below, and 0x80 records its absence.
            if ((dirtyFlags & 0x14L) != 0L) {
                if (hasMedia) {
                    dirtyFlags = dirtyFlags | 0x100L | 0x100000L | 0x10000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x80000L | 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x1eL) != 0L) {
                if (hasMedia) {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x1000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x800000L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                // With media the play button shows and the no-media text is gone; without media it
                // is the reverse.
                playVisibility = hasMedia ? 0 : 8;
                noMediaVisibility = hasMedia ? 8 : 0;
            } else {
                playVisibility = 0;
                noMediaVisibility = 0;
            }
        } else {
            itemDevice = null;
            itemCallLog = null;
            icon = null;
            hasDevice = false;
            itemHistoryEvent = null;
            itemNew = false;
            dayNameVisibility = 0;
            hasMedia = false;
            cardStrokeColor = null;
            thumbnailFile = null;
            dayName = null;
            remoteAddressText = null;
            callTime = null;
            playVisibility = 0;
            noMediaVisibility = 0;
        }
        // Edit mode is read whenever any bit is dirty, since selection, alpha and the checkbox all
        // depend on it.
        long playingFlags = dirtyFlags & 0x1fL;
        boolean playing;
        String fabTintColor;
        int checkVisibility;
        String fabIconColor;
        if (playingFlags != 0L) {
            LiveData<Boolean> callbacksPlaying;
            if (callbacks != null) {
                callbacksPlaying = callbacks.editMode;
            } else {
                callbacksPlaying = null;
            }
            // Observes editMode in slot 1 so its changes reach onChangePlaying; passing null, when
            // callbacks is null, leaves that slot unobserved.
            updateLiveDataRegistration(1, callbacksPlaying);
            playing = ViewDataBinding.safeUnbox(callbacksPlaying != null ? callbacksPlaying.getValue() : null);
            if (playingFlags != 0L) {
                if (playing) {
                    // 0x400 and 0x4000000000 are both set when edit mode is on; they later gate
                    // reading the call id and the selection list.
                    dirtyFlags = dirtyFlags | 0x400L | 0x4000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200L | 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                if (playing) {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x10000000L | 0x40000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x8000000L | 0x20000000000L;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                // Outside edit mode the button takes the "primary_color" tint key and the checkbox
                // is INVISIBLE (4), which keeps its space. In edit mode the checkbox is VISIBLE
                // and the key is "color_b".
                fabTintColor = playing ? null : "primary_color";
                checkVisibility = playing ? 0 : 4;
                fabIconColor = playing ? "color_b" : null;
            } else {
                checkVisibility = 0;
                fabTintColor = null;
                fabIconColor = null;
            }
        } else {
            checkVisibility = 0;
            playing = false;
            fabTintColor = null;
            fabIconColor = null;
        }
        long cardFlags = dirtyFlags & 0x1eL;
        boolean cardClickable;
        // The card stays clickable when the row has media or edit mode is on; for example, a row
        // with no media outside edit mode gets an unclickable card.
        if (cardFlags != 0L) {
            if (hasMedia) {
                cardClickable = true;
            } else {
                cardClickable = playing;
            }
            if (cardFlags != 0L) {
                dirtyFlags |= cardClickable ? 0x100000000000L : 0x80000000000L;
            }
        } else {
            cardClickable = false;
        }
        boolean showThumbnail;
        // Thumbnail presence is checked only when hasMedia was recorded (0x100), and it is forced
        // false below for rows without media.
        if ((dirtyFlags & 0x100L) != 0L && itemHistoryEvent != null) {
            showThumbnail = itemHistoryEvent.hasMediaThumbnail();
        } else {
            showThumbnail = false;
        }
        boolean fabClickable;
        // Computed only when the item is new (0x40000) or has media (0x1000000), the two uses
        // below; in either case it is true only outside edit mode.
        if ((dirtyFlags & 0x1040000L) != 0L) {
            fabClickable = !playing;
        } else {
            fabClickable = false;
        }
        String unregisteredDeviceText;
        String callId;
        // 0x800 (no device) needs the fallback label text, and 0x400 or 0x4000000000 (edit mode
        // on) needs the call id to test selection.
        if ((dirtyFlags & 0x4000000c00L) != 0L) {
            unregisteredDeviceText = (dirtyFlags & 0x800L) != 0L && presenter != null ? presenter.getText("history_unregistered_device") : null;
            if ((dirtyFlags & 0x4000000400L) != 0L) {
                if (presenter != null) {
                    // Re-reads the call log because itemCallLog was left null whenever the
                    // presenter block above was skipped, for example when only edit mode changed.
                    itemCallLog = presenter.callLog;
                }
                if (itemCallLog != null) {
                    callId = itemCallLog.getCallId();
                } else {
                    callId = null;
                }
            } else {
                callId = null;
            }
        } else {
            unregisteredDeviceText = null;
            callId = null;
        }
        int newTagVisibility;
        boolean selected;
        boolean dimmed;
        // Selection is worked out only in edit mode. The selected list is then observed in slot 0,
        // and the row counts as selected when its call id is in that list.
        if ((dirtyFlags & 0x4000000400L) != 0L) {
            LiveData<ArrayList<String>> callbacksSelectedCalls;
            if (callbacks != null) {
                callbacksSelectedCalls = callbacks.selectedCallIds;
            } else {
                callbacksSelectedCalls = null;
            }
            // Placeholder only; the real value is set in the new-tag step, and the tag view is
            // written only when that step runs.
            newTagVisibility = 0;
            updateLiveDataRegistration(0, callbacksSelectedCalls);
            ArrayList<String> selectedCalls;
            if (callbacksSelectedCalls != null) {
                selectedCalls = callbacksSelectedCalls.getValue();
            } else {
                selectedCalls = null;
            }
            if (selectedCalls != null) {
                selected = selectedCalls.contains(callId);
            } else {
                selected = false;
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                dimmed = !selected;
            } else {
                dimmed = false;
            }
        } else {
            newTagVisibility = 0;
            selected = false;
            dimmed = false;
        }
        // With no device, this name is replaced below by the unregistered-device text fetched
        // above.
        String deviceName = (dirtyFlags & 0x1000L) != 0L && itemDevice != null ? itemDevice.name : null;
        long deviceFlags = dirtyFlags & 0x14L;
        int thumbnailVisibility;
        if (deviceFlags != 0L) {
            // For example, an event that has a thumbnail file but hasMedia false still hides the
            // thumbnail, because showThumbnail is forced false here.
            if (!hasMedia) {
                showThumbnail = false;
            }
            if (!hasDevice) {
                deviceName = unregisteredDeviceText;
            }
            if (deviceFlags != 0L) {
                dirtyFlags |= showThumbnail ? 0x40000000L : 0x20000000L;
            }
            thumbnailVisibility = showThumbnail ? 0 : 8;
        } else {
            thumbnailVisibility = 0;
            deviceName = null;
        }
        long selectionFlags = dirtyFlags & 0x1fL;
        float rootAlpha;
        if (selectionFlags != 0L) {
            // Outside edit mode a row is never dimmed or checked, whatever the list holds.
            if (!playing) {
                dimmed = false;
            }
            if (!playing) {
                selected = false;
            }
            if (selectionFlags != 0L) {
                dirtyFlags |= dimmed ? 0x400000L : 0x200000L;
            }
            if ((dirtyFlags & 0x1fL) != 0L) {
                dirtyFlags |= selected ? 0x100000000L : 0x80000000L;
            }
            // For example, edit mode on and the call id absent from selectedCallIds gives dimmed
            // true, so alpha 0.3 and an unchecked box; a selected row stays at 1.0.
            rootAlpha = dimmed ? 0.3F : 1.0F;
        } else {
            selected = false;
            // This 0.0 is never applied, because the alpha write uses the same 0x1f mask.
            rootAlpha = 0.0F;
        }
        long newTagFlags = dirtyFlags & 0x1eL;
        if (newTagFlags != 0L) {
            boolean showNewTag;
            // The new tag shows only for a new item outside edit mode, since fabClickable here
            // still holds the negated edit mode.
            if (itemNew) {
                showNewTag = fabClickable;
            } else {
                showNewTag = false;
            }
            // fabClickable is narrowed to rows with media only after the tag is worked out, so the
            // button is clickable only with media and outside edit mode.
            if (!hasMedia) {
                fabClickable = false;
            }
            if (newTagFlags != 0L) {
                dirtyFlags |= showNewTag ? 0x1000000000L : 0x800000000L;
            }
            dirtyFlags = (dirtyFlags & 0x1eL) != 0L ? dirtyFlags | (fabClickable ? 0x4000000L : 0x2000000L) : dirtyFlags;
            // 4 is View.INVISIBLE, so a hidden new tag still keeps its space.
            newTagVisibility = showNewTag ? 0 : 4;
        } else {
            fabClickable = false;
        }
        // Presenter-derived content is written only when the presenter changed or on the full
        // pass.
        if ((dirtyFlags & 0x14L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, remoteAddressText);
            this.subtitleText.setVisibility(dayNameVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, dayName);
            TextViewBindingAdapter.setText(this.detailText, callTime);
            BindingAdapters.setIcon(this.iconImage, icon, null);
            BindingAdapters.setStrokedBackground(this.cardCall, "color_c", "call_in_history_list_corner_radius", 2, cardStrokeColor, "color_a");
            this.thumbnailImage.setVisibility(thumbnailVisibility);
            BindingAdapters.setImageFile(this.thumbnailImage, thumbnailFile, null);
            BindingAdapters.setTextKey(this.labelText, deviceName, null);
            this.noMediaText.setVisibility(noMediaVisibility);
            this.fab.setVisibility(playVisibility);
        }
        // first binding only: static styles, texts and listeners
        if ((0x10L & dirtyFlags) != 0L) {
            BindingAdapters.setTextStyle(this.titleText, "history_list_device_address");
            BindingAdapters.setTextStyle(this.subtitleText, "history_list_day_name");
            this.enabledCheck.setOnClickListener(this.mediaClickListener);
            BindingAdapters.setTextStyle(this.detailText, "history_list_call_date");
            BindingAdapters.setCardStyle(this.cardMedia, "color_c", "call_in_history_list_corner_radius");
            BindingAdapters.setTextStyle(this.labelText, "history_list_device_name");
            BindingAdapters.setTextStyle(this.newTagText, "history_list_new_tag");
            BindingAdapters.setTextKey(this.newTagText, "history_call_new", null);
            BindingAdapters.setTextStyle(this.noMediaText, "history_no_media_found");
            BindingAdapters.setTextColor(this.noMediaText, "color_u");
            BindingAdapters.setTextKey(this.noMediaText, "history_no_media_found", null);
            BindingAdapters.setImageTint(this.fab, "color_c");
            BindingAdapters.setIcon(this.fab, "icons/play", null);
            BindingAdapters.setBackgroundColor(this.rootLayout, "color_h");
        }
        // Checkbox state and alpha follow every dirty bit, including changes to the list (0x1) and
        // to edit mode (0x2).
        if ((dirtyFlags & 0x1fL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.enabledCheck, selected);
            // View.setAlpha needs API level 11.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rootLayout4.setAlpha(rootAlpha);
            }
        }
        // Mask 0x1a covers edit mode, callbacks and the full pass, which are the inputs of the
        // checkbox visibility and the button tint.
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.enabledCheck.setVisibility(checkVisibility);
            // Exactly one of the two tint keys is non-null, depending on edit mode.
            BindingAdapters.setBackgroundTint(this.fab, fabTintColor);
            BindingAdapters.setBackgroundTint(this.fab, fabIconColor);
        }
        // setOnClickListener makes a view clickable, so setClickable must come after it to apply
        // the computed value.
        if ((0x1eL & dirtyFlags) != 0L) {
            this.cardCall.setOnClickListener(this.itemClickListener);
            this.cardCall.setClickable(cardClickable);
            this.newTagText.setVisibility(newTagVisibility);
            this.fab.setOnClickListener(this.actionClickListener);
            this.fab.setClickable(fabClickable);
        }
    }

    /**
     * True while any bit still waits for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the mask to the full-pass bit alone and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the selected list and slot 1 is edit mode, matching the updateLiveDataRegistration
     * calls. Only fieldId 0, a change of the whole value, marks a bit and returns true.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSelected((MutableLiveData<ArrayList<String>>) object, fieldId);
            case 1:
                return onChangePlaying((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSelected(MutableLiveData<ArrayList<String>> Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlaying(MutableLiveData<Boolean> Playing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Variable id 13 stores the presenter and marks 0x4, and id 9 stores callbacks and marks 0x8.
     * Both notify observers of the property and request a rebind. Any other id returns false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            this.presenter = (CallHistoryItem) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(13);
            requestRebind();
        } else {
            if (9 != variableId) {
                return false;
            }
            this.callbacks = (CallActionListener) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(9);
            requestRebind();
        }
        return true;
    }

    /* flag mapping
        flag 0 (0x1L): callbacks.selectedCalls
        flag 1 (0x2L): callbacks.playing
        flag 2 (0x4L): presenter
        flag 3 (0x8L): callbacks
        flag 4 (0x10L): null
    flag mapping end*/
}
