package client;

/**
 * Options of the telemetry API: the name of the API whose telemetry is sent, or null.
 */
public final class TelemetrySettings {
    public final String api;

    /**
     * The name is kept as given; null is allowed.
     */
    public TelemetrySettings(String api) {
        this.api = api;
    }
}
