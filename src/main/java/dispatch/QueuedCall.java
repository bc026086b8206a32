package dispatch;

import android.os.RemoteException;

import errors.StatusMapper;

import remoteapi.ApiDefinition;

import tasks.AsyncResultSource;

/**
 * A call waiting on the manager's handler, with the result it completes. Only one kind of call is queued.
 */
public final class QueuedCall<T> {
    private final BuiltCall call;
    private final AsyncResultSource<T> source;
    private final StatusMapper statusMapper;

    public QueuedCall(int kind, BuiltCall call, AsyncResultSource<T> source, StatusMapper statusMapper) {
        this.call = call;
        this.source = source;
        this.statusMapper = statusMapper;
    }

    void run(ApiDefinition.Client client) {
        try {
            // The remote call completes the source itself. Only a RemoteException becomes a
            // failure here; other exceptions reach the handler.
            call.remoteCall.run(client, source);
        } catch (RemoteException e) {
            fail(e.toString());
        }
    }

    void fail(String status) {
        // The mapper picks the exception, and the status is its message.
        source.setException(statusMapper.toException(status));
    }
}
