package callback;

import android.widget.CompoundButton;

/** Hands each checked change of a button to the binding, with the id the binding chose. */
public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {
    public interface Listener {
        void onCheckedChanged(int sourceId, CompoundButton button, boolean checked);
    }

    private final Listener listener;
    /**
     * The id is fixed when the callback is made, so every button needs its own callback.
     */
    private final int sourceId;

    public CheckedChangeCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        listener.onCheckedChanged(sourceId, button, checked);
    }
}
