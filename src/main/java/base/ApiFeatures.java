/*
 * Holds the client telemetry feature, version 1, and an array containing only it.
 */
package base;

import com.google.android.gms.common.Feature;

public final class ApiFeatures {
    public static final Feature telemetry = new Feature("CLIENT_TELEMETRY", 1);
    public static final Feature[] all = {telemetry};

    private ApiFeatures() {
    }
}
