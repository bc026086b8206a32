package dispatch;

import com.google.android.gms.common.Feature;

/**
 * A call built from an {@link ApiCall.Builder}. The manager checks no features; the remote call is what runs.
 */
public final class BuiltCall {
    /**
     * The builder's remote call object itself, run for each queued call.
     */
    public final ApiCall.RemoteCall remoteCall;

    public BuiltCall(ApiCall.Builder builder, Feature[] features, boolean autoResolve, int methodKey) {
        this.remoteCall = builder.remoteCall;
    }
}
