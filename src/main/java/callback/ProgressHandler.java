package callback;

import android.widget.SeekBar;

/** Hands the end of a seek-bar drag to the binding, with the id the binding chose. */
public final class ProgressHandler {
    public interface ProgressListener {
        void onStopTrackingTouch(int sourceId, SeekBar seekBar);
    }

    private final ProgressListener listener;
    private final int sourceId;

    public ProgressHandler(ProgressListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        listener.onStopTrackingTouch(sourceId, seekBar);
    }
}
