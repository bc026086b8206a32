// Stand-in for the SIP core library's AuthInfo (org.linphone.core), written from the app's calls: the
// credentials of a SIP account, kept by the Core. Not the library's code.
package org.linphone.core;

public class AuthInfo {
    private final String username;
    private final String password;
    private final String domain;

    AuthInfo(String username, String password, String domain) {
        this.username = username;
        this.password = password;
        this.domain = domain;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getDomain() {
        return domain;
    }
}
