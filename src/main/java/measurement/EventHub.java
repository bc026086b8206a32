package measurement;

import android.os.Bundle;

/**
 * A source of measurement events: listeners added here hear every event it logs.
 */
public interface EventHub {

    void addListener(EventListener listener);

    interface EventListener {
        void onEvent(String origin, String name, Bundle params, long timestampMillis);
    }
}
