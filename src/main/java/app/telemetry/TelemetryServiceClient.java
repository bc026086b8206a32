/*
 * Describes how to bind to the client-telemetry service: its descriptor, start action, minimum
 * version, feature list and extra connection arguments. createInterface then turns the connected
 * binder into a TelemetryServiceProxy. The superclass is given the constant 270 along with the
 * connection callbacks.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import base.ApiFeatures;

import client.ClientConfig;
import client.ServiceClient;
import client.TelemetrySettings;

import com.google.android.gms.common.Feature;

import dispatch.ConnectionCallback;
import dispatch.ConnectionFailureListener;

import java.util.Objects;

/**
 * A service client which connects to the telemetry service running in a remote process.
 */
public final class TelemetryServiceClient extends ServiceClient {

    public final TelemetrySettings telemetrySettings;

    public TelemetryServiceClient(Context context,
                           Looper looper,
                           ClientConfig clientSettings,
                           TelemetrySettings telemetrySettings,
                           ConnectionCallback callbacks,
                           ConnectionFailureListener failedListener) {
        super(context, looper, 270, clientSettings, callbacks, failedListener);
        this.telemetrySettings = telemetrySettings;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return ApiFeatures.all;
    }


    @Override
    public final Bundle getExtraArgs() {
        // Settings are required here, so a client built without them throws once these arguments
        // are requested.
        Objects.requireNonNull(telemetrySettings);
        Bundle bundle = new Bundle();
        String api = telemetrySettings.api;
        // The "api" entry is added only when set, and an unset api yields an empty bundle.
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final int getMinVersion() {
        return 203400000;
    }

    @Override
    public final String getDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }


    @Override
    public final IInterface createInterface(IBinder iBinder) {
        if (iBinder == null) {
            // No binder means no interface, and the caller receives null.
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // An existing same-process object of the proxy type is reused, and otherwise the binder is
        // wrapped in a new proxy.
        return localInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) localInterface : new TelemetryServiceProxy(iBinder);
    }
}
