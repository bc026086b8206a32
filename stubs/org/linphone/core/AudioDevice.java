// Stand-in for the SIP core library's AudioDevice (org.linphone.core), written from the app's calls: a named
// sound device of one type. Not the library's code.
package org.linphone.core;

public class AudioDevice {
    public enum Type { Microphone, Earpiece, Speaker }

    private final String deviceName;
    private final Type type;

    AudioDevice(String deviceName, Type type) {
        this.deviceName = deviceName;
        this.type = type;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public Type getType() {
        return type;
    }
}
