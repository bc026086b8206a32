/*
 * Binds audio player controls (play/pause and reload buttons, a seek bar and a timer) to an
 * AudioPlayerModel. executeBindings observes the model's progress and playing LiveData, sets the
 * seek bar's position and maximum, and swaps the play icon. The four handlers created in the
 * constructor route taps and seek-bar drags back here by ids 1 to 4. A drag writes to progress,
 * which comes back as a rebind through onFieldChange, and releasing the bar calls seekTo. A
 * play/pause tap starts or pauses the player and flips playing, which in turn swaps the icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.divus.videophone_mobile.R;

import callback.BindingClickListener;
import callback.ProgressHandler;
import callback.SeekHandler;
import player.AudioPlayerModel;
import adapters.BindingAdapters;
import kotlin.jvm.internal.Intrinsics;

public class PlayerControlsBinding extends CallControlsBinding implements ProgressHandler.ProgressListener, BindingClickListener.ClickHandler, SeekHandler.SeekListener {

    public final SeekBarBindingAdapter.OnStopTrackingTouch mDragEndHandler;
    public final android.view.View.OnClickListener mCallbackPlayPause;
    public final SeekBarBindingAdapter.OnProgressChanged mDragHandler;
    public final android.view.View.OnClickListener mCallbackReload;
    /**
     * Bits: 1 for a progress value, 2 for a playing value, 4 for the view model and 8 for a full
     * rebind; 16 and 32 are only ever set on the local copy in executeBindings.
     */
    public long dirtyFlags;

    public PlayerControlsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    // The views are looked up once and handed over to the base binding.
    private PlayerControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (FloatingActionButton) bindings[2], (FloatingActionButton) bindings[1], (SeekBar) bindings[3], (Chronometer) bindings[4]);
        this.dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        this.playButton.setTag(null);
        this.reloadButton.setTag(null);
        this.seekBar.setTag(null);
        this.elapsedTimer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The ids select the callback: 1 reload and 2 play/pause in onClick, 3 for
        // onProgressChanged and 4 for onStopTrackingTouch.
        this.mDragEndHandler = new ProgressHandler(this, 4);
        this.mCallbackPlayPause = new BindingClickListener(this, 2);
        this.mDragHandler = new SeekHandler(this, 3);
        this.mCallbackReload = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every mask in executeBindings and alone applies the static tints,
            // reload icon, text style and all listeners.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is progress and 1 is playing, matching the registrations in
        // executeBindings; only a value change (fieldId 0) sets a bit.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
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
        // Only id 18, the AudioPlayerModel, is accepted; any other id returns false.
        if (18 != variableId) {
            return false;
        }
        setViewModel((AudioPlayerModel) variable);
        return true;
    }

    @Override
    public void setViewModel(AudioPlayerModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int max = 0;
        int progress;
        String playIcon;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AudioPlayerModel viewModel = this.viewModel;
        // 15 is any change; 13 is progress, view model or full rebind; 12 is view model or full
        // rebind; 14 is playing, view model or full rebind.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData<Integer> liveData;
                if (viewModel != null) {
                    liveData = viewModel.progress;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(0, liveData);
                // A null or unset progress value becomes 0.
                progress = safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                progress = 0;
            }
            // The duration is read only when the view model changes or on a full rebind; with no
            // view model, max stays 0.
            if ((dirtyFlags & 12) != 0 && viewModel != null) {
                max = viewModel.player.getDuration();
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData<Boolean> liveData2;
                if (viewModel != null) {
                    liveData2 = viewModel.playing;
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(1, liveData2);
                // While playing, the button shows the pause icon, otherwise the play icon; a null
                // playing value counts as not playing.
                if (safeUnbox(liveData2 != null ? liveData2.getValue() : null)) {
                    dirtyFlags |= 32;
                    playIcon = "icons/pause";
                } else {
                    dirtyFlags |= 16;
                    playIcon = "icons/play";
                }
            } else {
                playIcon = null;
            }
        } else {
            progress = 0;
            playIcon = null;
        }
        if ((dirtyFlags & 8) != 0) {
            BindingAdapters.setBackgroundTint(this.playButton, "primary_color");
            this.playButton.setOnClickListener(this.mCallbackPlayPause);
            BindingAdapters.setImageTint(this.playButton, "color_c");
            this.reloadButton.setOnClickListener(this.mCallbackReload);
            BindingAdapters.setBackgroundTint(this.reloadButton, "primary_color");
            BindingAdapters.setImageTint(this.reloadButton, "color_c");
            BindingAdapters.setIcon(this.reloadButton, "icons/reload", null);
            SeekBar seekBar = this.seekBar;
            // Both handlers are final fields set in the constructor, so the adapter sets a listener.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(seekBar, null, this.mDragEndHandler, this.mDragHandler, null);
            BindingAdapters.setTextStyle(this.elapsedTimer, "player_time");
        }
        if ((dirtyFlags & 14) != 0) {
            BindingAdapters.setIcon(this.playButton, playIcon, null);
        }
        if ((dirtyFlags & 12) != 0) {
            this.seekBar.setMax(max);
        }
        if ((dirtyFlags & 13) != 0) {
            SeekBar seekBar = this.seekBar;
            // setProgress is called only for a different value. Since onProgressChanged ignores
            // changes not made by the user, model updates written here do not loop back into
            // progress.
            if (progress != seekBar.getProgress()) {
                seekBar.setProgress(progress);
            }
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        AudioPlayerModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.reload();
                }
                return;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null) {
                    // checkNotNull throws a NullPointerException when playing holds no value, so
                    // playing must have a value before the first tap.
                    Boolean value = viewModel.playing.getValue();
                    Intrinsics.checkNotNull(value);
                    if (value) {
                        viewModel.player.pause();
                    } else {
                        viewModel.player.start();
                    }
                    // Flipping playing after the player call reaches onFieldChange for local field
                    // 1, so the next pass swaps the icon; for example, true pauses the player,
                    // playing becomes false and the play icon returns.
                    MutableLiveData<Boolean> playing = viewModel.playing;
                    value = playing.getValue();
                    Intrinsics.checkNotNull(value);
                    playing.setValue(!value);
                }
                return;
            default:
                return;
        }
    }

    // 3: the position follows a drag while it lasts
    @Override
    public final void onProgressChanged(int sourceId, SeekBar seekBar, int progress, boolean fromUser) {
        AudioPlayerModel viewModel = this.viewModel;
        if (fromUser && viewModel != null) {
            // Only user drags write progress; setProgress calls from executeBindings arrive with
            // fromUser false.
            viewModel.progress.setValue(progress);
        }
    }

    // 4: the player moves where the drag ended
    @Override
    public final void onStopTrackingTouch(int sourceId, SeekBar seekBar) {
        AudioPlayerModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.seekTo(seekBar.getProgress());
        }
    }
}
