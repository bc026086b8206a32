package app.ui.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import player.AudioPlayerModel;

/**
 * Base for the player controls binding. It exposes the play/pause and reload buttons, the seek bar
 * and the elapsed-time timer, and leaves binding the AudioPlayerModel to a subclass.
 */
public abstract class CallControlsBinding extends ViewDataBinding {

    /**
     * The view arguments are stored as given and are expected to come from the subclass's mapped
     * bindings.
     */
    public CallControlsBinding(Object bindingComponent, View root, int localFieldCount,
                               FloatingActionButton playButton, FloatingActionButton reloadButton, SeekBar seekBar, Chronometer elapsedTimer) {
        super(bindingComponent, root, localFieldCount);
        this.playButton = playButton;
        this.reloadButton = reloadButton;
        this.seekBar = seekBar;
        this.elapsedTimer = elapsedTimer;
    }

    public abstract void setViewModel(AudioPlayerModel viewModel);

    /**
     * This field is assigned by the subclass's setViewModel.
     */
    public AudioPlayerModel viewModel;
    public final FloatingActionButton playButton;
    public final FloatingActionButton reloadButton;
    public final SeekBar seekBar;
    public final Chronometer elapsedTimer;

}
