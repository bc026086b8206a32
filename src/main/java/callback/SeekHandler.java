package callback;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

/** Hands each progress change of a seek bar to the binding, with the id the binding chose. */
public final class SeekHandler implements SeekBarBindingAdapter.OnProgressChanged {
    public interface SeekListener {
        void onProgressChanged(int sourceId, SeekBar seekBar, int progress, boolean fromUser);
    }

    private final SeekListener listener;
    private final int sourceId;

    public SeekHandler(SeekListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is false when code set the progress. A listener that writes the value back can
        // check it to avoid reacting to its own change.
        listener.onProgressChanged(sourceId, seekBar, progress, fromUser);
    }
}
