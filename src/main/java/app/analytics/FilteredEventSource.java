package app.analytics;

import connector.EventConnector;

import java.util.HashSet;
import java.util.Set;

import measurement.EventHub;

final public class FilteredEventSource {
    public final EventConnector.Sink sink;
    /**
     * Starts empty; events are forwarded only after names are added.
     */
    public final Set eventNames;

    /**
     * @param eventSource will be used as a event data source
     * @param sink target to forward filtered events to
     */
    public FilteredEventSource(EventHub eventSource, EventConnector.Sink sink) {
        this.sink = sink;
        // The listener is registered before eventNames is assigned, so an event delivered during
        // registration would find the set null.
        eventSource.addListener(new EventForwardingListener(this));
        this.eventNames = new HashSet();
    }
}
