package app.ui.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import player.AudioPlayerModel;

/**
 * Base for the call controls binding. It exposes the accept and decline buttons, the seek bar and
 * the call timer, and leaves binding the AudioPlayerModel to a subclass.
 */
public abstract class CallControlsBinding extends ViewDataBinding {

    /**
     * The view arguments are stored as given and are expected to come from the subclass's mapped
     * bindings.
     */
    public CallControlsBinding(Object bindingComponent, View root, int localFieldCount,
                               FloatingActionButton acceptButton, FloatingActionButton declineButton, SeekBar seekBar, Chronometer callTimer) {
        super(bindingComponent, root, localFieldCount);
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.seekBar = seekBar;
        this.callTimer = callTimer;
    }

    public abstract void setViewModel(AudioPlayerModel viewModel);

    /**
     * This field is assigned by the subclass's setViewModel.
     */
    public AudioPlayerModel viewModel;
    public final FloatingActionButton acceptButton;
    public final FloatingActionButton declineButton;
    public final SeekBar seekBar;
    public final Chronometer callTimer;

}
