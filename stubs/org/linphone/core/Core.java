// Stand-in for the SIP core library's Core (org.linphone.core): holds the configuration and the state the
// app reads, in memory; no network and no media. Not the library's code.
package org.linphone.core;

public class Core {
    private final Config config;

    Core(Config config) {
        this.config = config;
    }

    /** Version of this stand-in. */
    public static String getVersion() {
        return "stand-in 1.0";
    }

    public Config getConfig() {
        return config;
    }

    public void start() {
    }

    public void stop() {
    }
}
