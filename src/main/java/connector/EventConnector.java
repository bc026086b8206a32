package connector;

import android.os.Bundle;

/**
 * Connects measurement events to other parts of the app.
 */
public interface EventConnector {

    /**
     * Receives the events a listener passes on; the id tells what kind of message the extras hold.
     */
    interface Sink {
        /**
         * The id decides how the extras are read. There is one call per event.
         */
        void report(int id, Bundle extras);
    }
}
