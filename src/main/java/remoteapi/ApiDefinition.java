package remoteapi;

import android.content.Context;
import android.os.Looper;

import client.ClientConfig;

import dispatch.ConnectionCallback;
import dispatch.ConnectionFailureListener;

/**
 * An API of a remote service: its name, how its client is built, and the key its client is kept under.
 */
public final class ApiDefinition<O> {
    public final String name;
    public final ClientBuilder builder;
    public final ClientKey<O> key;

    public ApiDefinition(String name, ClientBuilder builder, ClientKey<O> key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }

    /**
     * A key has no fields, so keys are equal only to themselves. O ties a key to its API's options
     * type.
     */
    public static final class ClientKey<O> {
    }

    public abstract static class ClientBuilder {
        /**
         * The builder is not generic, so the options come in as Object.
         */
        public abstract Client build(Context context, Looper looper, ClientConfig config, Object options,
                                     ConnectionCallback callbacks, ConnectionFailureListener failedListener);
    }

    /**
     * The connection to the remote service that the API's calls run against.
     */
    public interface Client {
        void connect();

        boolean isConnected();
    }
}
