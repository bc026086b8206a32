package adapters;

import android.view.View;
import android.widget.AdapterView;

/** Reports the entry chosen in a settings row's spinner to the row's listener, if there is one. */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public interface Listener {
        void onItemSelected(int position);
    }

    private final Listener listener;

    /**
     * The listener may be null; selections are then dropped.
     */
    public SpinnerItemSelectedListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    /**
     * Only positions are reported, so a cleared selection reports nothing.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
