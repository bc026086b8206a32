/*
 * Tests two analytics listeners against a hub that only records who registers. sendAll plays the
 * hub's part by handing one event to every recorded listener, and each listener's report callback
 * checks its report id and collects the extras bundle.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import measurement.EventHub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsListenersTest {
    private final List<EventHub.EventListener> listeners = new ArrayList<>();
    private final List<Bundle> reports = new ArrayList<>();
    /**
     * EventHub has a single method, the one that registers a listener, so a method reference into
     * the list is enough.
     */
    private final EventHub hub = listeners::add;

    /**
     * Listeners are called in the order they registered.
     */
    private void sendAll(String origin, String name, Bundle params, long time) {
        for (EventHub.EventListener listener : listeners) listener.onEvent(origin, name, params, time);
    }

    @Test
    public void logListenerSkipsCrashNullOriginAndExcludedNames() {
        // The constructor registers its own listener on the hub; every report it makes must carry
        // id 3.
        new EventListenerRegistrar(hub, (id, extras) -> { assertEquals(3, id); reports.add(extras); });
        Bundle params = new Bundle();
        // A crash origin, a null origin and the excluded name _ai are all dropped; only the fourth
        // event is reported.
        sendAll("crash", "door_open", params, 1);
        sendAll(null, "door_open", params, 2);
        sendAll("app", "_ai", params, 3);
        sendAll("app", "door_open", params, 4);
        assertEquals(1, reports.size());
        assertEquals("door_open", reports.get(0).getString("name"));
        assertEquals(4, reports.get(0).getLong("timestampInMillis"));
        // The params bundle is passed on as the same object, not a copy.
        assertSame(params, reports.get(0).getBundle("params"));
    }

    @Test
    public void forwardingListenerForwardsRegisteredNamesMapped() {
        FilteredEventSource source = new FilteredEventSource(hub, (id, extras) -> { assertEquals(2, id); reports.add(extras); });
        // The names are added after construction, so the listener reads eventNames at each event.
        source.eventNames.add("_e");
        source.eventNames.add("door_open");
        sendAll("app", "_e", null, 1);
        // _s is not registered and is dropped.
        sendAll("app", "_s", null, 2);
        sendAll("app", "door_open", null, 3);
        assertEquals(2, reports.size());
        // _e is reported under its public name, while door_open has no mapping and keeps its own.
        assertEquals("user_engagement", reports.get(0).getString("events"));
        assertEquals("door_open", reports.get(1).getString("events"));
    }
}
