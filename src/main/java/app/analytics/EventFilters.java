package app.analytics;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Measurement-internal event names that are never passed on.
 */
public final class EventFilters {

    /**
     * Names match exactly and case-sensitively.
     */
    public static final Set<String> excludedNames = new HashSet<>(Arrays.asList(
            "_in", "_xa", "_xu", "_aq", "_aa", "_ai", "_ac", "campaign_details", "_ug", "_iapx"));

    private EventFilters() {
    }
}
