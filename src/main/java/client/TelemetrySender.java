/*
 * An API that sends telemetry data and returns its asynchronous result.
 */
package client;

import com.google.android.gms.common.internal.TelemetryData;

import tasks.AsyncResult;

public interface TelemetrySender {
    AsyncResult<Void> sendTelemetryData(TelemetryData telemetryData);
}
