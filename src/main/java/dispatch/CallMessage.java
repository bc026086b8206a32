package dispatch;

import remoteapi.ApiClient;

/**
 * What the manager's handler is sent: a call and the API client it belongs to.
 */
public final class CallMessage {
    /**
     * Read by CallManager.handleMessage on the main looper.
     */
    final QueuedCall<?> call;
    final ApiClient<?> client;

    public CallMessage(QueuedCall<?> call, int counter, ApiClient<?> client) {
        this.call = call;
        this.client = client;
    }
}
