package shared;

import app.galvator.util.GalvatorHelper;

/**
 * Maps measurement-internal event names ("_e") to their public names ("user_engagement").
 */
public final class EventNameMapper {

    private EventNameMapper() {
    }

    /**
     * Returns the public name of the first internal name equal to {@code name}, or null when there is none.
     */
    public static String map(String name) {
        // All mapping is done by GalvatorHelper; this wrapper only gives Java callers a static
        // entry point.
        return GalvatorHelper.Companion.mapToReservedParam(name);
    }
}
