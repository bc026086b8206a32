// Stand-in for the SIP core library's Core (org.linphone.core), written from the app's calls: holds the
// configuration and, in memory, the listeners, proxy configs, credentials, calls, call logs and audio route; tells its
// listeners of each change. No network and no media: the far end of a call, and a QR code before the camera,
// are played through the simulate* methods (by a test or the start command). Not the library's code.
package org.linphone.core;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.linphone.core.tools.Log;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Core {
    private final Config config;
    private final List<CoreListenerStub> listeners = new ArrayList<>();
    private final List<ProxyConfig> proxyConfigs = new ArrayList<>();
    private final List<AuthInfo> authInfos = new ArrayList<>();
    private final List<Call> calls = new ArrayList<>();
    private final List<CallLog> callLogs = new ArrayList<>();
    private final AudioDevice[] audioDevices = {
        new AudioDevice("Microphone", AudioDevice.Type.Microphone),
        new AudioDevice("Earpiece", AudioDevice.Type.Earpiece),
        new AudioDevice("Speaker", AudioDevice.Type.Speaker)};
    private AudioDevice outputAudioDevice = audioDevices[1];
    private boolean micEnabled = true;
    private ProxyConfig defaultProxyConfig;
    private Object nativePreviewWindowId;
    private boolean qrcodeVideoPreviewEnabled;

    Core(Config config) {
        this.config = config;
    }

    /** Version of this stand-in. */
    public static String getVersion() {
        return "stand-in 1.0";
    }

    public String getUserAgent() {
        return "LinphoneCore/" + getVersion();
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Does nothing here; in the library a Core must be started before it can place or take calls.
     */
    public void start() {
    }

    /** Ends every call that is still going. */
    public void stop() {
        for (Call call : new ArrayList<>(calls)) call.terminate();
    }

    public void addListener(CoreListenerStub listener) {
        listeners.add(listener);
    }

    public void removeListener(CoreListenerStub listener) {
        listeners.remove(listener);
    }

    // --- configuration

    public String getProvisioningUri() {
        return config.getString("misc", "config-uri", null);
    }

    public void setProvisioningUri(String uri) {
        config.setString("misc", "config-uri", uri);
    }

    /** Merges the sections and entries of an XML config (config/section[name]/entry[name]) into the config. */
    public void loadConfigFromXml(String path) {
        if (!new File(path).isFile()) {
            Log.e("[Core] No XML config at ", path);
            return;
        }
        try {
            NodeList sections = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path))
                    .getElementsByTagName("section");
            for (int i = 0; i < sections.getLength(); i++) {
                Element section = (Element) sections.item(i);
                NodeList entries = section.getElementsByTagName("entry");
                for (int j = 0; j < entries.getLength(); j++) {
                    Element entry = (Element) entries.item(j);
                    config.setString(section.getAttribute("name"), entry.getAttribute("name"), entry.getTextContent().trim());
                }
            }
        } catch (Exception e) {
            Log.e("[Core] Cannot read XML config ", path, ": ", e);
        }
    }

    public XmlRpcSession createXmlRpcSession(String url) {
        return new XmlRpcSession(url);
    }

    // --- accounts

    public ProxyConfig createProxyConfig() {
        return new ProxyConfig();
    }

    public void addProxyConfig(ProxyConfig proxyConfig) {
        if (!proxyConfigs.contains(proxyConfig)) proxyConfigs.add(proxyConfig);
    }

    public void removeProxyConfig(ProxyConfig proxyConfig) {
        proxyConfigs.remove(proxyConfig);
        if (defaultProxyConfig == proxyConfig) defaultProxyConfig = null;
    }

    public ProxyConfig[] getProxyConfigList() {
        return proxyConfigs.toArray(new ProxyConfig[0]);
    }

    public ProxyConfig getProxyConfigByIdkey(String idkey) {
        for (ProxyConfig p : proxyConfigs) if (idkey.equals(p.getIdkey())) return p;
        return null;
    }

    public void addAuthInfo(AuthInfo authInfo) {
        // Appends even a duplicate, unlike the library, which replaces credentials it already
        // holds for the same username and domain.
        authInfos.add(authInfo);
    }

    public AuthInfo[] getAuthInfoList() {
        return authInfos.toArray(new AuthInfo[0]);
    }

    public ProxyConfig getDefaultProxyConfig() {
        return defaultProxyConfig;
    }

    public void setDefaultProxyConfig(ProxyConfig proxyConfig) {
        defaultProxyConfig = proxyConfig;
    }

    // --- calls

    /** A SIP address such as sip:user@domain, or null when the text is not one. */
    public Address createAddress(String address) {
        return address != null && address.matches("(\"[^\"]*\"\\s*<)?sips?:.+") ? new Address(address) : null;
    }

    /** Calls the address; the far end answers or hangs up through simulateRemoteAnswer / simulateRemoteHangUp. */
    public Call inviteAddress(Address address) {
        Call call = new Call(this, Call.Dir.Outgoing, address);
        calls.add(call);
        call.setState(Call.State.OutgoingInit, "Starting outgoing call");
        call.setState(Call.State.OutgoingProgress, "Outgoing call in progress");
        call.setState(Call.State.OutgoingRinging, "Remote ringing");
        return call;
    }

    public Call[] getCalls() {
        return calls.toArray(new Call[0]);
    }

    public int getCallsNb() {
        return calls.size();
    }

    /** The latest call that is not still ringing here, or null. */
    public Call getCurrentCall() {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).getState() != Call.State.IncomingReceived) return calls.get(i);
        }
        return null;
    }

    /** Newest first. */
    public CallLog[] getCallLogs() {
        return callLogs.toArray(new CallLog[0]);
    }

    public void removeCallLog(CallLog callLog) {
        callLogs.remove(callLog);
    }

    // --- the far end, played by a test or the start command

    /** A call from the given address rings here. */
    public Call simulateIncomingCall(String from) {
        Call call = new Call(this, Call.Dir.Incoming, createAddress(from));
        calls.add(call);
        call.setState(Call.State.IncomingReceived, "Incoming call");
        return call;
    }

    /** The callee of an outgoing call answers. */
    public void simulateRemoteAnswer(Call call) {
        if (call.getDir() == Call.Dir.Outgoing && call.getState() == Call.State.OutgoingRinging) call.connect();
    }

    /** The far end hangs up (before an answer: a missed incoming call or a declined outgoing one). */
    public void simulateRemoteHangUp(Call call) {
        call.remoteHangUp();
    }

    /** The camera preview finds a QR code: while QR decoding is on, its text goes to the listeners. */
    public void simulateQrcodeFound(String text) {
        if (!qrcodeVideoPreviewEnabled) return;
        for (CoreListenerStub l : new ArrayList<>(listeners)) l.onQrcodeFound(this, text);
    }

    // --- camera preview

    /** The view (a TextureView) that shows the camera preview. */
    public void setNativePreviewWindowId(Object windowId) {
        // Only kept; nothing is drawn on the view, unlike the library, which renders the camera
        // preview there.
        nativePreviewWindowId = windowId;
    }

    /** Decodes QR codes in the camera preview, telling the listeners (onQrcodeFound) of each one. */
    public void enableQrcodeVideoPreview(boolean enabled) {
        // Only gates simulateQrcodeFound here; no camera is read, unlike the library.
        qrcodeVideoPreviewEnabled = enabled;
    }

    // --- audio

    public AudioDevice[] getAudioDevices() {
        return audioDevices.clone();
    }

    public AudioDevice getOutputAudioDevice() {
        return outputAudioDevice;
    }

    public void setOutputAudioDevice(AudioDevice device) {
        outputAudioDevice = device;
        for (CoreListenerStub l : new ArrayList<>(listeners)) l.onAudioDeviceChanged(this, device);
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    public void setMicEnabled(boolean enabled) {
        micEnabled = enabled;
    }

    // --- called by Call

    void callStateChanged(Call call, Call.State state, String message) {
        for (CoreListenerStub l : new ArrayList<>(listeners)) l.onCallStateChanged(this, call, state, message);
    }

    void callEnded(Call call) {
        calls.remove(call);
        callLogs.add(0, call.getCallLog());
        for (CoreListenerStub l : new ArrayList<>(listeners)) l.onCallLogUpdated(this, call.getCallLog());
    }
}
