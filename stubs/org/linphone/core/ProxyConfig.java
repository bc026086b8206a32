// Stand-in for the SIP core library's ProxyConfig (org.linphone.core), written from the app's calls: a SIP
// account's settings, kept in memory by the Core. There is no registration, so edit/done have nothing to
// redo. Not the library's code.
package org.linphone.core;

public class ProxyConfig {
    private String idkey;
    private Address identityAddress;
    private String serverAddr;
    private int expires = 3600;
    private boolean pushNotificationAllowed;
    private ProxyConfig dependency;

    ProxyConfig() {
    }

    public String getIdkey() {
        return idkey;
    }

    public void setIdkey(String idkey) {
        this.idkey = idkey;
    }

    public Address getIdentityAddress() {
        return identityAddress;
    }

    public void setIdentityAddress(Address identityAddress) {
        this.identityAddress = identityAddress;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    public void setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public boolean isPushNotificationAllowed() {
        return pushNotificationAllowed;
    }

    public void setPushNotificationAllowed(boolean allowed) {
        this.pushNotificationAllowed = allowed;
    }

    public ProxyConfig getDependency() {
        return dependency;
    }

    public void setDependency(ProxyConfig dependency) {
        this.dependency = dependency;
    }

    public void edit() {
    }

    public void done() {
    }
}
