/*
 * Binds a Play services service and keeps its interface while bound, so isConnected is true
 * exactly while that interface is set. A manager calls connect and then hears back through the two
 * listeners. onConnected fires once the binder has arrived and become an interface. The failure
 * listener fires when binding cannot start or no interface results.
 */
package client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import dispatch.ConnectionCallback;
import dispatch.ConnectionFailureListener;

import remoteapi.ApiDefinition;

/**
 * A client of a service in Play services: binds it by its start action and wraps its binder.
 */
public abstract class ServiceClient implements ApiDefinition.Client, ServiceConnection {
    private final Context context;
    private final ConnectionCallback callbacks;
    private final ConnectionFailureListener failedListener;
    private IInterface service;

    public ServiceClient(Context context, Looper looper, int serviceId, ClientConfig config,
                         ConnectionCallback callbacks, ConnectionFailureListener failedListener) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
    }

    public abstract Feature[] getApiFeatures();

    public abstract Bundle getExtraArgs();

    public abstract int getMinVersion();

    public abstract String getDescriptor();

    public abstract String getStartAction();

    public abstract boolean usesDynamicLookup();

    public abstract IInterface createInterface(IBinder binder);

    /**
     * Binds the service; the failure listener hears at once when there is none to bind.
     */
    @Override
    public void connect() {
        Intent intent = new Intent(getStartAction()).setPackage("com.google.android.gms");
        // bindService returns false when nothing can be bound, and then no connection callback
        // will ever arrive, so the failure is reported here at once.
        if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            failedListener.onConnectionFailed();
        }
    }

    @Override
    public boolean isConnected() {
        return service != null;
    }

    public IInterface getService() {
        return service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = createInterface(binder);
        // A null interface counts as a failure, so onConnected fires only with a usable service.
        if (service != null) {
            callbacks.onConnected();
        } else {
            failedListener.onConnectionFailed();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the interface makes isConnected false, so the next call made through the
        // manager connects again.
        service = null;
    }
}
