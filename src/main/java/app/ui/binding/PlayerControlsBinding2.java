/*
 * Binds an AudioPlayerModel to a player screen that holds a video TextureView, an audio thumbnail,
 * a placeholder image and an included controls layout. setViewModel sets bit 2, invalidateAll sets
 * bit 4, and a change in observed field 0 sets bit 1; executeBindings takes a snapshot of these
 * bits under the lock. On bit 2 or bit 4 it shows either the video view or the thumbnail,
 * depending on whether the selected chunk has video, and passes the model to the included
 * controls. The included binding's own pass then runs at the end of every pass. Invalidation,
 * pending checks and the lifecycle owner are all forwarded to it.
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

import player.AudioPlayerModel;
import adapters.BindingAdapters;

public class PlayerControlsBinding2 extends VideoPlayerBinding {

    /**
     * Describes the one included layout: at view slot 3 the chunk_player_controls layout is
     * inflated, and its binding goes into slot 5 of the 6-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public final androidx.constraintlayout.widget.ConstraintLayout controlsRoot;

    /**
     * Binding of the included controls layout, the same object the superclass receives from slot
     * 5.
     */
    public final CallControlsBinding chunkControls;

    /**
     * Pending bits: 1 for an observed field change, 2 for a new view model, 4 for a full rebind.
     * The constructor's invalidateAll() resets the initial all-ones value to 4.
     */
    public long dirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(3, new String[]{"chunk_player_controls"}, new int[]{5}, new int[]{R.layout.chunk_player_controls});
    }

    public PlayerControlsBinding2(DataBindingComponent bindingComponent, View root) {
        // Resolves the 6 tagged views, plus the included binding at slot 5, using sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private PlayerControlsBinding2(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // Reserves one observable-field slot, which is the slot that onFieldChange accepts as id
        // 0.
        super(bindingComponent, root, 1, (ImageView) mapBindings[2], (ImageView) mapBindings[4], (CallControlsBinding) mapBindings[5], (LinearLayout) mapBindings[3], (TextureView) mapBindings[1]);
        thumbnail.setTag(null);
        placeholder.setTag(null);
        container.setTag(null);
        controlsRoot = (ConstraintLayout) mapBindings[0];
        controlsRoot.setTag(null);
        chunkControls = (CallControlsBinding) mapBindings[5];
        // Link the included controls back to this binding
        if (chunkControls != null) {
            // Marks the included binding as contained in this one, so its rebind requests go
            // through this binding.
            setContainedBinding(chunkControls);
        }
        videoView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtySnapshot;
        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            dirtyFlags = 0;
        }
        // Reads the model once; a null model leaves event null and hides the video.
        AudioPlayerModel model = this.viewModel;
        int videoPicVisibility = 0;
        int audioPicVisibility = 0;
        HistoryEvent event = null;
        if ((6 & dirtySnapshot) != 0) {
            if (model != null) {
                event = model.selectedVideoChunk;
            }
            // Example: a selected chunk with hasVideo true makes the video view VISIBLE and the
            // thumbnail INVISIBLE; a null model or a null chunk does the reverse.
            boolean hasImage = event != null ? event.hasVideo : false;
            if ((dirtySnapshot & 6) != 0) {
                // Records in the snapshot which branch was taken: 16 or 64 for video, 8 or 32
                // without.
                dirtySnapshot |= hasImage ? 16 : 8;
            }
            if ((dirtySnapshot & 6) != 0) {
                dirtySnapshot |= hasImage ? 64 : 32;
            }
            // The video view and audio thumbnail are always shown opposite each other.
            videoPicVisibility = hasImage ? View.VISIBLE : View.INVISIBLE;
            // INVISIBLE rather than GONE keeps both views' space reserved, so the layout does not
            // shift when the chunk changes.
            audioPicVisibility = hasImage ? View.INVISIBLE : View.VISIBLE;
        }

        // Bit 4 is set by invalidateAll(): theme attributes are applied once
        if ((4 & dirtySnapshot) != 0) {
            // The icon paths and colour names are passed as given to the shared adapters; this
            // runs only on the full-rebind pass.
            BindingAdapters.setIcon(thumbnail, "icons/audio_media", null);
            BindingAdapters.setImageTint(thumbnail, "color_c");
            BindingAdapters.setIcon(placeholder, "icons/cancel", null);
            BindingAdapters.setImageTint(placeholder, "color_c");
            BindingAdapters.setBackgroundColor(controlsRoot, "color_j");
        }

        // Mask 6 means a new model or a full rebind; bit 1 on its own does not reach this block.
        if ((dirtySnapshot & 6) != 0) {
            thumbnail.setVisibility(audioPicVisibility);
            // Hands the same model to the included controls on every model change, before their
            // pass runs below.
            chunkControls.setViewModel(model);
            videoView.setVisibility(videoPicVisibility);
        }

        // Runs outside every dirty check, so the included binding is updated whenever this binding
        // runs.
        executeBindingsOn(chunkControls);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's pending bits also count, so a change that is only in the controls
        // is still reported.
        if (chunkControls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // Invalidates the included binding first, so both run their full passes on the next
        // rebind.
        chunkControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only field id 0 of local field 0 marks bit 1; any other notification is ignored and
        // returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included controls so that their LiveData observers follow
        // the same lifecycle.
        chunkControls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 13 is the view model variable; any other id returns false.
        if (13 == variableId) {
            setViewModel((AudioPlayerModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AudioPlayerModel viewModel) {
        // The field is written before bit 2 is set, so the next pass reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
}
