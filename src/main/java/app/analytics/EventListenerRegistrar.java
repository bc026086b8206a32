package app.analytics;

import connector.EventConnector;

import measurement.EventHub;

final public class EventListenerRegistrar {
    public final EventConnector.Sink sink;

    /**
     * @param eventSource will be used as a source of events to send to target analytics sink .
     * @param sink analytics target
     */
    public EventListenerRegistrar(EventHub eventSource, EventConnector.Sink sink) {
        this.sink = sink;
        // Registration happens in the constructor, so every instance starts receiving events at
        // once.
        eventSource.addListener(new EventLogListener(this));
    }
}
