/*
 * Binds a remote binder to the client-telemetry descriptor so that calls can be made through
 * BinderProxy.
 */
package app.telemetry;

import android.os.IBinder;

import base.BinderProxy;

/**
 * Proxy for a remote {@code com.google.android.gms.common.internal.service.IClientTelemetryService} interface.
 */
public final class TelemetryServiceProxy
extends BinderProxy {
    public TelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
