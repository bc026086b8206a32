/*
 * Holds what one API's calls need: the application context, the API's definition and options, the
 * manager returned by CallManager.get(), and a status mapper taken from the given Settings.
 */
package remoteapi;

import android.content.Context;

import dispatch.CallManager;

import errors.StatusMapper;

/**
 * Base of an API's client: its calls go through the shared manager, which connects the API's service.
 */
public class ApiClient<O> {
    public final Context context;
    public final ApiDefinition<O> api;
    public final O options;
    public final CallManager manager = CallManager.get();
    public final StatusMapper statusMapper;

    public ApiClient(Context context, ApiDefinition<O> api, O options, Settings settings) {
        // Only the application context is kept, so the client holds no reference to a
        // shorter-lived context such as an activity.
        this.context = context.getApplicationContext();
        this.api = api;
        this.options = options;
        this.statusMapper = settings.statusMapper;
    }

    public static final class Settings {
        /**
         * The constructor is private, so Settings objects are made only inside this class, and
         * DEFAULT is the one it makes.
         */
        public static final Settings DEFAULT = new Settings(new StatusMapper());

        public final StatusMapper statusMapper;

        private Settings(StatusMapper statusMapper) {
            this.statusMapper = statusMapper;
        }
    }
}
