/*
 * Binds one call-history row to a CallHistoryItem presenter and a CallActionListener, turning
 * their state into text, visibility, tint, alpha and click settings on the row's views.
 * setVariable and onFieldChange only set bits in dirtyFlags and ask for a rebind; executeBindings
 * later reads and clears those bits and updates just the views whose inputs changed. Two LiveData
 * sources from the callbacks are observed: editMode as local field 1 and selectedCallIds as local
 * field 0. Taps come back through three BindingClickListener instances, whose ids pick the branch
 * in onClick that calls toggleSelection or playMedia on the presenter.
 */
package app.ui.binding;

import android.os.Build.VERSION;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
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
import callback.BindingClickListener;
import ui.calls.CallActionListener;
import history.CallHistoryItem;
import adapters.BindingAdapters;

public class CallHistoryItemBinding2 extends CallItemBinding implements BindingClickListener.ClickHandler {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View.OnClickListener callbackMedia;
    public final View.OnClickListener callbackItem;
    public final View.OnClickListener callbackCall;
    public final LinearLayout rootLayout3;
    public final CardView cardOut;
    public final CardView cardIn;
    /**
     * Pending-change bits: 1 for a selectedCallIds value, 2 for an editMode value, 4 for the
     * presenter, 8 for the callbacks and 16 for a full rebind. Higher bits are only set on the
     * local copy inside executeBindings, to record which way a derived boolean went so later steps
     * know whether to compute a value.
     */
    public long dirtyFlags;

    static {
        // Registers the media view under slot 14 of the array that mapBindings fills; the private
        // constructor casts that slot to RelativeLayout and passes it to the base binding.
        sViewsWithIds.put(R.id.media, 14);
    }

    public CallHistoryItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 15 view slots, indices 0 to 14, which the private constructor
        // unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    // The views are looked up once and handed over to the base binding.
    private CallHistoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 is the number of observable local fields, matching the two LiveData
        // registrations made in executeBindings.
        super(bindingComponent, root, 2, (TextView) bindings[8], (TextView) bindings[1], (CheckBox) bindings[13], (TextView) bindings[11], (ImageView) bindings[10], (RelativeLayout) bindings[14], (ImageView) bindings[4], (TextView) bindings[7], null, (TextView) bindings[12], (TextView) bindings[5], (FloatingActionButton) bindings[6], (RelativeLayout) bindings[9]);
        // -1 marks every bit until invalidateAll, at the end of the constructor, replaces it with
        // the full-rebind bit 16.
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.enabledCheck.setTag(null);
        this.detailText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout3 = (LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.cardIn = (CardView) bindings[2];
        this.cardIn.setTag(null);
        this.cardOut = (CardView) bindings[3];
        this.cardOut.setTag(null);
        this.thumbnailImage.setTag(null);
        this.labelText.setTag(null);
        this.newTagText.setTag(null);
        this.noMediaText.setTag(null);
        this.fab.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // These ids are the case numbers in onClick: 2 for taps on fab, 1 for taps on cardIn and 3
        // for taps on enabledCheck, as wired in executeBindings.
        this.callbackCall = new BindingClickListener(this, 2);
        this.callbackItem = new BindingClickListener(this, 1);
        this.callbackMedia = new BindingClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone is enough, because every mask built from the low five bits in
            // executeBindings includes it; it is also the only bit that applies the static styles,
            // text keys, colors and the checkbox listener.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change bit still waits for executeBindings to clear it.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration: 0 is selectedCallIds
        // and 1 is editMode. Only fieldId 0, a new LiveData value, sets a bit and returns true;
        // anything else returns false.
        switch (localFieldId) {
            case 0: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                MutableLiveData<?> liveData = (MutableLiveData<?>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 13 carries the presenter and sets bit 4, id 9 carries the callbacks and sets bit 8;
        // any other id returns false so the caller knows this binding has no such variable.
        if (13 == variableId) {
            this.presenter = (CallHistoryItem) variable;
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            notifyPropertyChanged(13);
            requestRebind();
        } else if (9 != variableId) {
            return false;
        } else {
            this.callbacks = (CallActionListener) variable;
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            notifyPropertyChanged(9);
            requestRebind();
        }
        return true;
    }

    @Override
    public final void onClick(int pos, View view) {
        CallHistoryItem presenter;
        switch (pos) {
            case 1:
                presenter = this.presenter;
                CallActionListener callbacks = this.callbacks;
                // With no callbacks or no editMode LiveData, a tap on the card does nothing at
                // all, not even playMedia.
                if (callbacks != null) {
                    LiveData<Boolean> liveData = callbacks.editMode;
                    if (liveData != null) {
                        // When selected, a tap on the item toggles it; otherwise it opens the media.
                        if (safeUnbox(liveData.getValue())) {
                            if (presenter != null) {
                                presenter.toggleSelection();
                            }
                        } else if (presenter != null) {
                            presenter.playMedia();
                        }
                    }
                }
                return;
            // A fab tap always calls playMedia here; whether the fab accepts taps is decided by
            // setClickable in executeBindings.
            case 2:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.playMedia();
                }
                return;
            // A checkbox tap toggles the selection directly, without checking edit mode.
            case 3:
                presenter = this.presenter;
                if (presenter != null) {
                    presenter.toggleSelection();
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CallHistoryItem presenter = this.presenter;
        CallActionListener callbacks = this.callbacks;
        Device device;
        boolean hasDevice;
        int dayVisibility;
        HistoryEvent event;
        boolean incoming;
        boolean missed;
        String name;
        String address;
        String iconUrl;
        String time;
        File file;
        int fabVisibility;
        int noMediaVisibility;
        String strokeColor;
        CallLog callLog;
        // 0x1e covers editMode, presenter, callbacks and full rebind; a change to the
        // selectedCallIds value alone (bit 1) skips all of the row data below.
        if ((dirtyFlags & 0x1eL) != 0L) {
            // 0x14 is a presenter change or a full rebind; only then are the presenter's strings,
            // device and call log read again.
            long presenterDirty = dirtyFlags & 0x14L;
            if (presenterDirty != 0L) {
                boolean reachable;
                if (presenter != null) {
                    iconUrl = presenter.getIconPath();
                    device = presenter.device;
                    time = presenter.getCallDate();
                    reachable = presenter.showDayName;
                    callLog = presenter.callLog;
                    name = presenter.getDayName();
                } else {
                    device = null;
                    callLog = null;
                    name = null;
                    reachable = false;
                    iconUrl = null;
                    time = null;
                }
                if (presenterDirty != 0L) {
                    dirtyFlags |= reachable ? 64L : 32L;
                }
                hasDevice = device != null;
                // showDayName true gives VISIBLE (0) for the day-name subtitle, false gives GONE
                // (8).
                dayVisibility = reachable ? 0 : 8;
                // Bit 0x1000 (a device is present) later allows reading device.name, while bit
                // 0x800 (no device) allows fetching the unregistered-device text further down.
                if ((dirtyFlags & 0x14L) != 0L) {
                    if (hasDevice) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                Address remoteAddress;
                // The title is the call log's remote address as a URI string; a missing call log
                // or address leaves the title null.
                if (callLog != null) {
                    remoteAddress = callLog.getRemoteAddress();
                } else {
                    remoteAddress = null;
                }
                if (remoteAddress != null) {
                    address = remoteAddress.asStringUriOnly();
                } else {
                    address = null;
                }
            } else {
                device = null;
                callLog = null;
                name = null;
                hasDevice = false;
                dayVisibility = 0;
                address = null;
                iconUrl = null;
                time = null;
            }
            // The event and isNew are read on any 0x1e change, not just presenter changes, because
            // the new tag also depends on edit mode.
            if (presenter != null) {
                event = presenter.historyEvent;
                incoming = presenter.isNew();
            } else {
                event = null;
                incoming = false;
            }
            if ((dirtyFlags & 0x1eL) != 0L) {
                dirtyFlags |= incoming ? 262144L : 131072L;
            }
            long eventDirty = dirtyFlags & 0x14L;
            if (eventDirty != 0L) {
                if (event != null) {
                    file = event.getMediaThumbnail();
                } else {
                    file = null;
                }
                // Entries for which isNew is false get the stroke key color_c and new ones
                // color_t; the key is passed to setStrokedBackground for cardIn.
                boolean outgoing = !incoming;
                if (eventDirty != 0L) {
                    dirtyFlags |= outgoing ? 17179869184L : 8589934592L;
                }
                if (outgoing) {
                    strokeColor = "color_c";
                } else {
                    strokeColor = "color_t";
                }
            } else {
                strokeColor = null;
                file = null;
            }
            // missed holds event.hasMedia(), not a call outcome; a null event counts as having no
            // media.
            if (event != null) {
                missed = event.hasMedia();
            } else {
                missed = false;
            }
            // Bit 0x100 (media present) permits the thumbnail check further down, and bit
            // 0x1000000, set in the next block, is one of the two bits that permit computing
            // notSelected.
            if ((dirtyFlags & 0x14L) != 0L) {
                if (missed) {
                    dirtyFlags |= 0x100L | 0x100000L | 1099511627776L;
                } else {
                    dirtyFlags |= 0x80L | 0x80000L | 549755813888L;
                }
            }
            if ((dirtyFlags & 0x1eL) != 0L) {
                if (missed) {
                    dirtyFlags |= 0x10000L | 16777216L;
                } else {
                    dirtyFlags |= 0x8000L | 8388608L;
                }
            }
            // With media the play fab is VISIBLE and the no-media text GONE; without media it is
            // the reverse.
            if ((dirtyFlags & 0x14L) != 0L) {
                fabVisibility = missed ? 0 : 8;
                noMediaVisibility = missed ? 8 : 0;
            } else {
                fabVisibility = 0;
                noMediaVisibility = 0;
            }
        } else {
            device = null;
            callLog = null;
            iconUrl = null;
            hasDevice = false;
            event = null;
            incoming = false;
            dayVisibility = 0;
            missed = false;
            strokeColor = null;
            file = null;
            name = null;
            address = null;
            time = null;
            fabVisibility = 0;
            noMediaVisibility = 0;
        }
        // 0x1f is any change at all, so edit mode is re-read on every pass, keeping the checkbox,
        // alpha and tints in step with both LiveData sources.
        long callbacksDirty = dirtyFlags & 0x1fL;
        boolean selected;
        String backgroundTint;
        int checkVisibility;
        String alternateTint;
        if (callbacksDirty != 0L) {
            LiveData<Boolean> selectedData;
            if (callbacks != null) {
                selectedData = callbacks.editMode;
            } else {
                selectedData = null;
            }
            // Registering editMode as local field 1 makes its later value changes reach
            // onFieldChange and set bit 2; a null LiveData here removes the earlier registration.
            updateLiveDataRegistration(1, selectedData);
            // safeUnbox turns a null or unset value into false, so edit mode then counts as off.
            selected = safeUnbox(selectedData != null ? selectedData.getValue() : null);
            if (callbacksDirty != 0L) {
                if (selected) {
                    // Bits 0x400 and 0x4000000000 mark edit mode as on; they gate reading the call
                    // id and looking it up in selectedCallIds further down.
                    dirtyFlags |= 0x400L | 274877906944L;
                } else {
                    dirtyFlags |= 0x200L | 137438953472L;
                }
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                if (selected) {
                    dirtyFlags |= 0x4000L | 0x10000000L | 4398046511104L;
                } else {
                    dirtyFlags |= 0x2000L | 0x8000000L | 2199023255552L;
                }
            }
            // In edit mode the checkbox is VISIBLE (0); otherwise it is INVISIBLE (4), so it still
            // takes up its space in the row.
            if ((dirtyFlags & 0x1aL) != 0L) {
                backgroundTint = selected ? null : "primary_color";
                checkVisibility = selected ? 0 : 4;
                alternateTint = selected ? "color_b" : null;
            } else {
                checkVisibility = 0;
                backgroundTint = null;
                alternateTint = null;
            }
        } else {
            checkVisibility = 0;
            selected = false;
            backgroundTint = null;
            alternateTint = null;
        }
        long clickDirty = dirtyFlags & 0x1eL;
        boolean cardClickable;
        // The card accepts taps when the event has media or edit mode is on; for example, no media
        // with edit mode off gives false.
        if (clickDirty != 0L) {
            if (missed) {
                cardClickable = true;
            } else {
                cardClickable = selected;
            }
            if (clickDirty != 0L) {
                dirtyFlags |= cardClickable ? 17592186044416L : 8796093022208L;
            }
        } else {
            cardClickable = false;
        }
        boolean playable;
        // hasMediaThumbnail is only called when bit 0x100 says the event has media, so events
        // without media never query it.
        if ((dirtyFlags & 0x100L) != 0L && event != null) {
            playable = event.hasMediaThumbnail();
        } else {
            playable = false;
        }
        boolean notSelected;
        // notSelected is computed only when the row is new or has media, the two cases where it is
        // read.
        if ((dirtyFlags & 0x1040000L) != 0L) {
            notSelected = !selected;
        } else {
            notSelected = false;
        }
        String unregisteredName;
        String callId;
        // The unregistered-device text is fetched only when there is no device (0x800), and the
        // call id only in edit mode (0x400 or 0x4000000000).
        if ((dirtyFlags & 0x4000000c00L) != 0L) {
            unregisteredName = (dirtyFlags & 0x800L) != 0L && presenter != null ? presenter.getText("history_unregistered_device") : null;
            if ((dirtyFlags & 0x4000000400L) != 0L) {
                // callLog is read again from the presenter because the earlier read happens only
                // on presenter changes; an edit-mode change alone would otherwise leave it null.
                if (presenter != null) {
                    callLog = presenter.callLog;
                }
                if (callLog != null) {
                    callId = callLog.getCallId();
                } else {
                    callId = null;
                }
            } else {
                callId = null;
            }
        } else {
            unregisteredName = null;
            callId = null;
        }
        int newTagVisibility;
        boolean checked;
        boolean dimmed;
        // The selected-id list is looked up, and registered as local field 0, only while edit mode
        // is on.
        if ((dirtyFlags & 0x4000000400L) != 0L) {
            LiveData<ArrayList<String>> newCallsData;
            if (callbacks != null) {
                newCallsData = callbacks.selectedCallIds;
            } else {
                newCallsData = null;
            }
            newTagVisibility = 0;
            updateLiveDataRegistration(0, newCallsData);
            ArrayList<String> newCalls;
            if (newCallsData != null) {
                newCalls = newCallsData.getValue();
            } else {
                newCalls = null;
            }
            if (newCalls != null) {
                // checked is true when this row's call id is in the list; for example, with the
                // list [a, b] and call id b, checked is true and dimmed false.
                checked = newCalls.contains(callId);
            } else {
                checked = false;
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                dimmed = !checked;
            } else {
                dimmed = false;
            }
        } else {
            newTagVisibility = 0;
            checked = false;
            dimmed = false;
        }
        // The device's name is read only when bit 0x1000 says a device exists.
        String deviceName = (dirtyFlags & 0x1000L) != 0L && device != null ? device.name : null;
        long statusDirty = dirtyFlags & 0x14L;
        int statusVisibility;
        // A thumbnail shows only when the event has both media and a thumbnail; without a device,
        // the label falls back to the unregistered-device text.
        if (statusDirty != 0L) {
            if (!missed) {
                playable = false;
            }
            if (!hasDevice) {
                deviceName = unregisteredName;
            }
            if (statusDirty != 0L) {
                dirtyFlags |= playable ? 1073741824L : 536870912L;
            }
            statusVisibility = playable ? 0 : 8;
        } else {
            statusVisibility = 0;
            deviceName = null;
        }
        long alphaDirty = dirtyFlags & 0x1fL;
        float alpha;
        // Outside edit mode, dimmed and checked are forced to false. For example, with edit mode
        // on and the call id missing from the list, dimmed is true, alpha becomes 0.3 and the row
        // fades. The 0.0 in the else branch is never applied, because alpha is only set under the
        // same 0x1f mask.
        if (alphaDirty != 0L) {
            if (!selected) {
                dimmed = false;
            }
            if (!selected) {
                checked = false;
            }
            if (alphaDirty != 0L) {
                dirtyFlags |= dimmed ? 4194304L : 2097152L;
            }
            if ((dirtyFlags & 0x1fL) != 0L) {
                dirtyFlags |= checked ? 4294967296L : 2147483648L;
            }
            alpha = dimmed ? 0.3F : 1.0F;
        } else {
            checked = false;
            alpha = 0.0F;
        }
        long playDirty = dirtyFlags & 0x1eL;
        if (playDirty != 0L) {
            // The new tag needs isNew and edit mode off, and it is decided before notSelected is
            // cleared for rows without media. So a new row with no media, outside edit mode, shows
            // the tag while its fab stays unclickable.
            boolean showNewTag;
            if (incoming) {
                showNewTag = notSelected;
            } else {
                showNewTag = false;
            }
            if (!missed) {
                notSelected = false;
            }
            if (playDirty != 0L) {
                dirtyFlags |= showNewTag ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 0x1eL) != 0L) {
                dirtyFlags |= notSelected ? 67108864L : 33554432L;
            }
            // The tag is VISIBLE (0) or INVISIBLE (4).
            newTagVisibility = showNewTag ? 0 : 4;
        } else {
            notSelected = false;
        }
        // Views that depend only on the presenter are touched only on a presenter change or a full
        // rebind.
        if ((dirtyFlags & 0x14L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, address);
            this.subtitleText.setVisibility(dayVisibility);
            TextViewBindingAdapter.setText(this.subtitleText, name);
            TextViewBindingAdapter.setText(this.detailText, time);
            BindingAdapters.setIcon(this.iconImage, iconUrl, null);
            BindingAdapters.setStrokedBackground(this.cardIn, "color_c", "call_in_history_list_corner_radius", 2, strokeColor, "color_a");
            this.thumbnailImage.setVisibility(statusVisibility);
            BindingAdapters.setImageFile(this.thumbnailImage, file, null);
            BindingAdapters.setTextKey(this.labelText, deviceName, null);
            this.noMediaText.setVisibility(noMediaVisibility);
            this.fab.setVisibility(fabVisibility);
        }
        // Static styles, text keys, colors, the checkbox listener and the play icon are applied
        // only on the full-rebind bit, which the constructor sets.
        if ((dirtyFlags & 0x10L) != 0L) {
            BindingAdapters.setTextStyle(this.titleText, "history_list_device_address");
            BindingAdapters.setTextStyle(this.subtitleText, "history_list_day_name");
            this.enabledCheck.setOnClickListener(this.callbackMedia);
            BindingAdapters.setTextStyle(this.detailText, "history_list_call_date");
            BindingAdapters.setCardStyle(this.cardOut, "color_c", "call_in_history_list_corner_radius");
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
        if ((dirtyFlags & 0x1fL) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.enabledCheck, checked);
            // setAlpha needs API level 11; on older devices the row keeps full opacity.
            if (VERSION.SDK_INT >= 11) {
                this.rootLayout3.setAlpha(alpha);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.enabledCheck.setVisibility(checkVisibility);
            BindingAdapters.setBackgroundTint(this.fab, backgroundTint);
            BindingAdapters.setBackgroundTint(this.fab, alternateTint);
        }
        if ((dirtyFlags & 0x1eL) != 0L) {
            // setOnClickListener makes a view clickable, so setClickable has to come after it for
            // cardClickable and notSelected to take effect.
            this.cardIn.setOnClickListener(this.callbackItem);
            this.cardIn.setClickable(cardClickable);
            this.newTagText.setVisibility(newTagVisibility);
            this.fab.setOnClickListener(this.callbackCall);
            this.fab.setClickable(notSelected);
        }
    }
}
