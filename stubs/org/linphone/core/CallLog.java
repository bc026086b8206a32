// Stand-in for the SIP core library's CallLog (org.linphone.core), written from the app's calls: the record
// of one call, kept by the Core once the call ends. Not the library's code.
package org.linphone.core;

import java.util.UUID;

public class CallLog {
    private final String callId = UUID.randomUUID().toString();
    private final Call.Dir dir;
    private final Address remoteAddress;
    private final long startDate = System.currentTimeMillis() / 1000;
    Call.Status status = Call.Status.Aborted;
    private Object userData;

    CallLog(Call.Dir dir, Address remoteAddress) {
        this.dir = dir;
        this.remoteAddress = remoteAddress;
    }

    public String getCallId() {
        return callId;
    }

    public Call.Dir getDir() {
        return dir;
    }

    public Call.Status getStatus() {
        return status;
    }

    public Address getRemoteAddress() {
        return remoteAddress;
    }

    /** Seconds since the epoch. */
    public long getStartDate() {
        return startDate;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }
}
