// Stand-in for the SIP core library's Factory (org.linphone.core): creates Cores over an ini config file.
// Not the library's code.
package org.linphone.core;

public class Factory {
    private static final Factory INSTANCE = new Factory();

    public static Factory instance() {
        return INSTANCE;
    }

    /** A core whose configuration is kept in the ini file at configPath. */
    public Core createCore(String configPath) {
        return new Core(new Config(configPath));
    }

    /** Credentials of a SIP account (the user id, ha1 and realm are not kept). */
    public AuthInfo createAuthInfo(String username, String userid, String passwd, String ha1, String realm, String domain) {
        return new AuthInfo(username, passwd, domain);
    }
}
