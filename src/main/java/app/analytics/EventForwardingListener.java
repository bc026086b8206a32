/*
 * Each hub event is checked against the owner's name set, and only names in that set go on. A
 * matching event becomes a bundle under the "events" key, which is reported to the owner's sink
 * with code 2.
 */
package app.analytics;

import android.os.Bundle;

import measurement.EventHub;

import shared.EventNameMapper;

/**
 * Forwards events whose names are registered with the owner to the owner's sink.
 */
final public class EventForwardingListener implements EventHub.EventListener {

    public final FilteredEventSource owner;

    public EventForwardingListener(FilteredEventSource owner) {this.owner = owner;}

    @Override
    public final void onEvent(String origin, String eventName, Bundle params, long timeStamp) {
        if (! owner.eventNames.contains(eventName)) {
            return;
        }
        Bundle bundle = new Bundle();
        String mappedName = EventNameMapper.map(eventName);
        // The mapper's result is used when it is non-null; otherwise the raw event name is sent
        // unchanged.
        bundle.putString("events", mappedName != null ? mappedName : eventName);
        owner.sink.report(2, bundle);
    }
}
