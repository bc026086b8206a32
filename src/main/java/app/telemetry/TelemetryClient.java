/*
 * Sends telemetry records to the remote client-telemetry service. The static definition ties the
 * API name, a TelemetryClientBuilder and a client key together, and every instance is constructed
 * against it. sendTelemetryData does not do the work itself: it builds a call and posts it to the
 * manager's handler, which runs it later and completes the returned result.
 */
package app.telemetry;

import android.content.Context;
import android.os.Handler;

import base.ApiFeatures;

import calls.TelemetryCall;

import client.TelemetrySender;
import client.TelemetrySettings;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;

import dispatch.ApiCall;
import dispatch.BuiltCall;
import dispatch.CallMessage;
import dispatch.QueuedCall;

import java.util.Objects;

import remoteapi.ApiClient;
import remoteapi.ApiDefinition;

import tasks.AsyncResult;
import tasks.AsyncResultSource;

/**
 * Client for sending telemetry data to the GMS {@code com.google.android.gms.common.internal.service.IClientTelemetryService}.
 */
public final class TelemetryClient
extends ApiClient<TelemetrySettings> implements TelemetrySender{

    public static final ApiDefinition<TelemetrySettings> CLIENT_TELEMETRY_API;


    static {
        ApiDefinition.ClientKey<TelemetrySettings> clientKey = new ApiDefinition.ClientKey<>();
        CLIENT_TELEMETRY_API = new ApiDefinition<TelemetrySettings>("ClientTelemetry.API", new TelemetryClientBuilder(), clientKey);
    }

    public TelemetryClient(Context context, TelemetrySettings telemetrySettings) {
        super(context, CLIENT_TELEMETRY_API, telemetrySettings, ApiClient.Settings.DEFAULT);
    }

    public final AsyncResult<Void> sendTelemetryData(final TelemetryData telemetryData) {
        ApiCall.Builder builder = new ApiCall.Builder();
        builder.features = new Feature[]{ApiFeatures.telemetry};
        // Cleared before the call is built, because BuiltCall reads this flag when it is
        // constructed.
        builder.enabled = false;
        builder.remoteCall = new TelemetryCall(telemetryData);
        BuiltCall call = new BuiltCall(builder,builder.features,builder.enabled,0);
        AsyncResultSource resultSource = new AsyncResultSource<>();
        // Throws before anything is queued if the manager is absent, so no message is posted.
        Objects.requireNonNull(manager);
        QueuedCall queuedCall = new QueuedCall<>(2, call, resultSource, statusMapper);
        Handler handler = manager.handler;
        // The message carries the manager counter's value read at posting time along with this
        // client, so the handler knows which client and which counter value the call belongs to.
        handler.sendMessage(handler.obtainMessage(4, new CallMessage(queuedCall, manager.counter.get(), this)));
        // The result finishes only once the handler has run the queued call, which happens after
        // this method returns.
        return resultSource.result;
    }

}
