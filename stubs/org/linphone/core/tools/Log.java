// Stand-in for the SIP core library's logger (org.linphone.core.tools.Log): joins its arguments into one line
// of the Android log under the tag "Linphone". Not the library's code.
package org.linphone.core.tools;

public class Log {
    private static final String TAG = "Linphone";

    public static void i(Object... parts) {
        android.util.Log.i(TAG, join(parts));
    }

    public static void e(Object... parts) {
        android.util.Log.e(TAG, join(parts));
    }

    private static String join(Object[] parts) {
        StringBuilder b = new StringBuilder();
        for (Object p : parts) b.append(p);
        return b.toString();
    }
}
