// Stand-in for the SIP core library's Address (org.linphone.core), written from the app's calls: a SIP URI
// with an optional display name ("Name" <sip:user@domain>). Not the library's code.
package org.linphone.core;

public class Address {
    private final String text;
    private final String uri;

    Address(String text) {
        this.text = text;
        int lt = text.indexOf('<');
        uri = lt >= 0 && text.endsWith(">") ? text.substring(lt + 1, text.length() - 1) : text;
    }

    public String asString() {
        return text;
    }

    public String asStringUriOnly() {
        return uri;
    }

    /** The user part of sip:user@domain, or null when there is none. */
    public String getUsername() {
        int colon = uri.indexOf(':'), at = uri.indexOf('@');
        return at > colon ? uri.substring(colon + 1, at) : null;
    }
}
