/*
 * Receives call messages on a main-thread handler, finds or creates the Connection for each call's
 * API, and runs the call there. A Connection builds its client once and runs calls at once while
 * that client is connected. Otherwise it queues them until its callbacks either run them all in
 * order or fail them all. Connections are never removed.
 */
package dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import client.ClientConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import remoteapi.ApiClient;
import remoteapi.ApiDefinition;

/**
 * Runs the calls of every API client on one handler, keeping one connected client per API.
 */
public final class CallManager implements Handler.Callback {
    private static CallManager instance;

    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public final AtomicInteger counter = new AtomicInteger();
    private final Map<ApiDefinition.ClientKey<?>, Connection> connections = new HashMap<>();

    /**
     * Creates the single instance on first use, and is synchronized so two threads cannot each
     * create one.
     */
    public static synchronized CallManager get() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    /**
     * Message 4 carries a {@link CallMessage}: its call runs once the client of its API is connected.
     */
    @Override
    public boolean handleMessage(Message message) {
        // Returning false leaves other message codes to the handler itself.
        if (message.what != 4) {
            return false;
        }
        CallMessage callMessage = (CallMessage) message.obj;
        // Connections are keyed by the API's client key, so every client of one API shares one
        // connection, built from the first client whose call arrives.
        Connection connection = connections.get(callMessage.client.api.key);
        if (connection == null) {
            connection = new Connection(callMessage.client);
            connections.put(callMessage.client.api.key, connection);
        }
        connection.run(callMessage.call);
        return true;
    }

    private final class Connection implements ConnectionCallback, ConnectionFailureListener {
        final String apiName;
        final ApiDefinition.Client client;
        final List<QueuedCall<?>> pending = new ArrayList<>();

        Connection(ApiClient<?> apiClient) {
            apiName = apiClient.api.name;
            client = apiClient.api.builder.build(apiClient.context, handler.getLooper(), new ClientConfig(),
                    apiClient.options, this, this);
        }

        void run(QueuedCall<?> call) {
            if (client.isConnected()) {
                call.run(client);
                return;
            }
            pending.add(call);
            // The first waiting call starts connecting; the others wait for the same connection.
            if (pending.size() == 1) {
                client.connect();
            }
        }

        @Override
        public void onConnected() {
            // Queued calls run in arrival order, and the list is cleared only after all of them
            // have run.
            for (QueuedCall<?> call : pending) {
                call.run(client);
            }
            pending.clear();
        }

        @Override
        public void onConnectionFailed() {
            // For an API named X, each waiting result fails with the status "X is unavailable".
            // Clearing the list lets a later call start connecting again.
            for (QueuedCall<?> call : pending) {
                call.fail(apiName + " is unavailable");
            }
            pending.clear();
        }
    }
}
