// Stand-in for the SIP core library's Call (org.linphone.core), written from the app's calls: a call's state,
// moved by the app (accept, decline, terminate) or by the far end as played through Core.simulate*; each
// change is told to the Core's listeners. No network, no media. Not the library's code.
package org.linphone.core;

public class Call {
    public enum State { Idle, IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging, Connected, StreamsRunning, End, Released }

    public enum Dir { Outgoing, Incoming }

    public enum Status { Success, Aborted, Missed, Declined, DeclinedElsewhere }

    private final Core core;
    private final CallLog callLog;
    private State state = State.Idle;
    private boolean connected;
    private final StringBuilder remoteDtmfs = new StringBuilder();
    private final java.util.List<String> remoteInfoMessages = new java.util.ArrayList<>();

    Call(Core core, Dir dir, Address remoteAddress) {
        this.core = core;
        this.callLog = new CallLog(dir, remoteAddress);
    }

    public Core getCore() {
        return core;
    }

    public State getState() {
        return state;
    }

    public Dir getDir() {
        return callLog.getDir();
    }

    public Address getRemoteAddress() {
        return callLog.getRemoteAddress();
    }

    public CallLog getCallLog() {
        return callLog;
    }

    /** Sends DTMF tones to the far end. */
    public void sendDtmfs(String dtmfs) {
        // Only recorded for getRemoteDtmfs; the library sends the tones to the far end.
        remoteDtmfs.append(dtmfs);
    }

    /** Sends the text to the far end in a SIP INFO request. */
    public void sendInfoMessage(String content) {
        // Only recorded for getRemoteInfoMessages; the library sends the INFO request.
        remoteInfoMessages.add(content);
    }

    /** The SIP INFO contents the far end has received, for a test or the start command playing it. */
    public java.util.List<String> getRemoteInfoMessages() {
        return remoteInfoMessages;
    }

    /** The DTMF tones the far end has received, for a test or the start command playing it. */
    public String getRemoteDtmfs() {
        return remoteDtmfs.toString();
    }

    public void accept() {
        if (getDir() == Dir.Incoming && state == State.IncomingReceived) connect();
    }

    public void decline(Reason reason) {
        if (state == State.IncomingReceived) end(Status.Declined);
    }

    /** Hangs up from this side: an unanswered incoming call counts as declined, an unanswered outgoing one as aborted. */
    public void terminate() {
        end(connected ? Status.Success : getDir() == Dir.Incoming ? Status.Declined : Status.Aborted);
    }

    void setState(State state, String message) {
        this.state = state;
        core.callStateChanged(this, state, message);
    }

    void connect() {
        connected = true;
        callLog.status = Status.Success;
        setState(State.Connected, "Connected");
        setState(State.StreamsRunning, "Streams running");
    }

    /** The far end hangs up: an unanswered incoming call is missed, an unanswered outgoing one declined. */
    void remoteHangUp() {
        end(connected ? Status.Success : getDir() == Dir.Incoming ? Status.Missed : Status.Declined);
    }

    private void end(Status status) {
        if (state == State.End || state == State.Released) return;
        callLog.status = status;
        setState(State.End, "Call ended");
        core.callEnded(this);
        setState(State.Released, "Call released");
    }
}
