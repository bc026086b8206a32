package dispatch;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import remoteapi.ApiDefinition;

import tasks.AsyncResultSource;

public final class ApiCall {

    private ApiCall() {
    }

    /**
     * The work of one call, run against the connected client; it completes the call's result.
     */
    public interface RemoteCall {
        void run(ApiDefinition.Client client, AsyncResultSource<?> source) throws RemoteException;
    }

    /**
     * Fields are set directly. Only remoteCall is read when a call is built.
     */
    public static final class Builder {
        public Feature[] features;
        public boolean enabled;
        public RemoteCall remoteCall;
    }
}
