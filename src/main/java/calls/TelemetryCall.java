/*
 * Sends a call's telemetry data to the bound service as a single one-way transaction.
 */
package calls;

import android.os.RemoteException;

import base.BinderProxy;

import client.ServiceClient;

import com.google.android.gms.common.internal.TelemetryData;

import dispatch.ApiCall;

import remoteapi.ApiDefinition;

import tasks.AsyncResultSource;

/**
 * Logs telemetry data with the telemetry service (transaction 1, one-way) and completes the call's result.
 */
public final class TelemetryCall implements ApiCall.RemoteCall {
    private final TelemetryData telemetryData;

    public TelemetryCall(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    /**
     * The client must be a ServiceClient whose interface is a BinderProxy, or the cast fails. The
     * one-way send does not wait for the service, so the result is set to null as soon as the data
     * is handed off. A RemoteException skips setResult, and QueuedCall then fails the result.
     */
    @Override
    public void run(ApiDefinition.Client client, AsyncResultSource<?> source) throws RemoteException {
        ((BinderProxy) ((ServiceClient) client).getService()).sendOneway(1, telemetryData);
        source.setResult(null);
    }
}
