// Stand-in for Play services' client-telemetry service, the remote end of IClientTelemetryService, which
// Play services (not here) runs: a binder that records the telemetry data it is sent. Not the library's code.
package com.google.android.gms.common.internal.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

import java.util.ArrayList;
import java.util.List;

public class ClientTelemetryService extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    public final List<TelemetryData> received = new ArrayList<>();

    /** Transaction 1 logs the TelemetryData that follows the interface token. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        received.add(TelemetryData.CREATOR.createFromParcel(data));
        return true;
    }
}
