/*
 * Data binding for the chunk player screen: it maps the inflated views into typed fields, embeds
 * the player controls binding, and turns the AudioPlayerModel's selected chunk into view
 * visibility. Setters and change callbacks only OR bits into dirtyFlags under the instance lock
 * and request a rebind. executeBindings later takes and clears those bits, updates just the views
 * they cover, and then runs the controls' own pending bindings. The constructor ends with
 * invalidateAll, so the first pass also sets the static icons and tints.
 */
package app.ui.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import eu.divus.videophone_mobile.R;

import org.galvator.entities.HistoryEvent;

import adapters.BindingAdapters;
import player.AudioPlayerModel;

/**
 * Binds a chunk player to an AudioPlayerModel and embeds a CallControlsBinding. Bit 0x1 is
 * the included controls, 0x2 the model, 0x4 a full rebind, and bits 0x8 to 0x40 record the branch
 * taken.
 */
public class ChunkPlayerBinding extends VideoPlayerBinding {
    /**
     * Describes the six-slot binding array: the view in slot 3 includes the controls layout, and
     * that layout's binding lands in slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Starts with every bit set, so nothing is skipped before the constructor's invalidateAll
     * narrows it to the full-rebind bit.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout root;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(3, new String[] {"chunk_player_controls"}, new int[] {5}, new int[] {R.layout.chunk_player_controls});
    }

    public ChunkPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills the six slots that the private
        // constructor then reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private ChunkPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included controls; the slot indices
        // here must match those used in sIncludes.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (ImageView) bindings[4], (CallControlsBinding) bindings[5], (LinearLayout) bindings[3], (TextureView) bindings[1]);
        this.thumbnail.setTag(null);
        this.placeholder.setTag(null);
        // Registers the controls as local field 0, so their changes arrive through onFieldChange.
        setContainedBinding(this.videoControls);
        this.container.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.videoView.setTag(null);
        // Storing the binding under R.id.dataBinding lets it be looked up again from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, because a full rebind covers every other bit. The
            // controls are invalidated as well, so both layers refresh together.
            dirtyFlags = 4L;
        }
        videoControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included controls also counts, since executeBindings finishes by
        // running it.
        if (videoControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 13 is accepted. A value that is not an AudioPlayerModel fails the cast, and any
        // other id returns false without storing anything.
        if (13 == variableId) {
            setViewModel((AudioPlayerModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AudioPlayerModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read selectedVideoChunk and hand the model to the
            // controls.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets LiveData inside the controls be observed with the same
        // lifecycle.
        videoControls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVideoControls((CallControlsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVideoControls(CallControlsBinding videoControls, int fieldId) {
        // Only field id 0 marks the controls dirty; other field ids are reported as not handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives mid-pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AudioPlayerModel viewModel = this.viewModel;
        HistoryEvent selectedVideoChunk = null;
        // Nonzero when the model was replaced (0x2) or a full rebind is due (0x4); a controls-only
        // change (0x1) skips the visibility work.
        long viewModelFlags = dirtyFlags & 6L;
        // The thumbnail stays shown unless the chunk has video.
        int thumbnailVisibility = View.VISIBLE;
        int videoViewVisibility;
        if (viewModelFlags != 0L) {
            if (viewModel != null) {
                selectedVideoChunk = viewModel.selectedVideoChunk;
            }
            boolean hasVideo;
            // A null model or no selected chunk counts as no video, so the thumbnail shows and the
            // video view is hidden.
            if (selectedVideoChunk != null) {
                hasVideo = selectedVideoChunk.hasVideo;
            } else {
                hasVideo = false;
            }
            if (viewModelFlags != 0L) {
                if (hasVideo) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            // the audio thumbnail stands in for the video view when there is no video
            videoViewVisibility = hasVideo ? View.VISIBLE : View.INVISIBLE;
            if (hasVideo) {
                thumbnailVisibility = View.INVISIBLE;
            }
        } else {
            videoViewVisibility = 0;
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Icons, tints and the background are set only on a full rebind, since no variable
            // affects them.
            BindingAdapters.setIcon(this.thumbnail, "icons/audio_media", null);
            BindingAdapters.setImageTint(this.thumbnail, "color_c");
            BindingAdapters.setIcon(this.placeholder, "icons/cancel", null);
            BindingAdapters.setImageTint(this.placeholder, "color_c");
            BindingAdapters.setBackgroundColor(this.root, "color_j");
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            this.thumbnail.setVisibility(thumbnailVisibility);
            // The model is handed to the controls before executeBindingsOn, so their pass below
            // binds against it.
            videoControls.setViewModel(viewModel);
            this.videoView.setVisibility(videoViewVisibility);
        }
        // Runs on every pass, even when only bit 0x1 was set.
        executeBindingsOn(videoControls);
    }
}
