/*
 * Holds a video player's views (a TextureView for video, thumbnail and placeholder images, a
 * container and a nested CallControlsBinding for the controls) with the AudioPlayerModel bound to
 * them. Subclasses implement setViewModel.
 */
package app.ui.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import player.AudioPlayerModel;

public abstract class VideoPlayerBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView placeholder;
    public final ImageView thumbnail;
    public final CallControlsBinding videoControls;
    public final TextureView videoView;
    public AudioPlayerModel viewModel;

    /**
     * Only stores the views; the nested controls binding is passed in already built.
     */
    public VideoPlayerBinding(Object component, View root, int fieldId, ImageView thumbnail, ImageView placeholder, CallControlsBinding videoControls, LinearLayout container, TextureView videoView) {
        super(component, root, fieldId);
        this.thumbnail = thumbnail;
        this.placeholder = placeholder;
        this.videoControls = videoControls;
        this.container = container;
        this.videoView = videoView;
    }

    public abstract void setViewModel(AudioPlayerModel viewModel);
}
