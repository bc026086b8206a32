// Stand-in for the SIP core library's CoreListenerStub (org.linphone.core): the Core's callbacks, each doing
// nothing until overridden. Not the library's code.
package org.linphone.core;

public class CoreListenerStub {
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
    }

    public void onCallLogUpdated(Core core, CallLog callLog) {
    }

    public void onAudioDeviceChanged(Core core, AudioDevice audioDevice) {
    }

    public void onQrcodeFound(Core core, String result) {
    }
}
