package callback;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

/** Hands the end of a seek-bar drag to the binding, with the id the binding chose. */
public final class ProgressHandler implements SeekBarBindingAdapter.OnStopTrackingTouch {
    public interface ProgressListener {
        void onStopTrackingTouch(int sourceId, SeekBar seekBar);
    }

    private final ProgressListener listener;
    private final int sourceId;

    public ProgressHandler(ProgressListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Called once, when the user lets go of the bar, not on every move. SeekHandler hears each
        // change.
        listener.onStopTrackingTouch(sourceId, seekBar);
    }
}
