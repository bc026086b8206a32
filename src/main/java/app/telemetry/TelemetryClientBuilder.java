/*
 * Lets the API definition create telemetry clients. The framework passes the settings as an
 * Object, and they are cast to TelemetrySettings here, so any other type throws
 * ClassCastException.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import client.ClientConfig;
import client.TelemetrySettings;

import dispatch.ConnectionCallback;
import dispatch.ConnectionFailureListener;

import remoteapi.ApiDefinition;

/**
 * A builder that constructs {@code TelemetryServiceClient} instances.
 */
public final class TelemetryClientBuilder extends ApiDefinition.ClientBuilder {


    @Override
    public final ApiDefinition.Client build(Context context, Looper looper, ClientConfig clientSettings, Object telemetrySettings, ConnectionCallback callbacks, ConnectionFailureListener failedListener) {
        return new TelemetryServiceClient(context, looper, clientSettings,(TelemetrySettings) telemetrySettings,callbacks, failedListener);
    }
}
