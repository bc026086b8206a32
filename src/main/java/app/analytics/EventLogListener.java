/*
 * Each hub event that passes both filters is copied into a new bundle with its name, timestamp and
 * original params nested under "params", and reported to the registrar's sink with code 3.
 */
package app.analytics;

import android.os.Bundle;

import measurement.EventHub;

/**
 * Logs events that neither come from a crash nor are excluded to the registrar's sink.
 */
final public class EventLogListener implements EventHub.EventListener {
    public final EventListenerRegistrar registrar;

    public EventLogListener(EventListenerRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public final void onEvent(String origin, String eventName, Bundle params, long timeStamp) {
        // A null origin is dropped just like "crash", so only events with a known non-crash origin
        // reach the exclusion check.
        if (origin != null && ! origin.equals("crash")) {
            if (! EventFilters.excludedNames.contains(eventName)) {
                Bundle bundle = new Bundle();
                bundle.putString("name", eventName);
                bundle.putLong("timestampInMillis", timeStamp);
                bundle.putBundle("params", params);
                registrar.sink.report(3, bundle);
            }
        }
    }
}
