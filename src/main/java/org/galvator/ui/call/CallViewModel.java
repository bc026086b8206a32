package org.galvator.ui.call;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import org.galvator.entities.Action;
import org.galvator.entities.Device;
import org.linphone.core.AudioDevice;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

import store.DeviceStore;

/**
 * One call of the core as the call screens show it: its state, the stored device it comes from or
 * goes to, mute, speaker and full-screen state, and what the screens' buttons do to it.
 */
public class CallViewModel extends ViewModel {
    public final Call call;
    public final MutableLiveData<Call.State> callState = new MutableLiveData<>();
    /** The stored device with the call's remote address; null for an unknown caller. */
    public final MutableLiveData<Device> device = new MutableLiveData<>();
    /** The device's actions, null without a device. */
    public final ArrayList<Action> actions;
    public final MutableLiveData<Boolean> muteState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> speakerState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> videoFullScreen = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> videoAvailable = new MutableLiveData<>();
    /** Image shown when the device has none of its own: the icon of its type. */
    public final MutableLiveData<String> thumbnailUrl = new MutableLiveData<>();
    /** False hides the in-call actions and timer (in full screen); a touch brings them back. */
    public final MutableLiveData<Boolean> controlsVisible = new MutableLiveData<>(true);

    private final Core core;
    private final CoreListenerStub listener = new CoreListenerStub() {
        @Override
        public void onCallStateChanged(Core core, Call changed, Call.State state, String message) {
            // Changes to other calls are ignored. The comparison is by reference.
            if (changed == call) callState.setValue(state);
        }

        @Override
        public void onAudioDeviceChanged(Core core, AudioDevice audioDevice) {
            // Every output device change updates the flag. It is true only for the speaker type.
            speakerState.setValue(audioDevice.getType() == AudioDevice.Type.Speaker);
        }
    };

    public CallViewModel(Call call) {
        this.call = call;
        this.core = call.getCore();
        // The device is looked up by the remote address's URI alone.
        Device found = DeviceStore.findByAddress(call.getRemoteAddress().asStringUriOnly());
        device.setValue(found);
        // Without a device, actions and thumbnail stay null and video is false.
        actions = found == null ? null : found.actions;
        videoAvailable.setValue(found != null && found.supportsVideo());
        thumbnailUrl.setValue(found == null ? null : found.getTypeIcon());
        callState.setValue(call.getState());
        // Mute is the reverse of the mic being enabled.
        muteState.setValue(!core.isMicEnabled());
        speakerState.setValue(core.getOutputAudioDevice().getType() == AudioDevice.Type.Speaker);
        core.addListener(listener);
    }

    @Override
    protected void onCleared() {
        // Removed here so the core keeps no listener pointing at a cleared model.
        core.removeListener(listener);
    }

    public void toggleMute() {
        core.setMicEnabled(!core.isMicEnabled());
        // The value is read back from the core rather than assumed.
        muteState.setValue(!core.isMicEnabled());
    }

    /** Routes the sound to the speaker, or back to the earpiece. */
    public void toggleSpeaker() {
        // A null value counts as earpiece, so the first toggle goes to the speaker.
        AudioDevice.Type to = Boolean.TRUE.equals(speakerState.getValue()) ? AudioDevice.Type.Earpiece : AudioDevice.Type.Speaker;
        // The first device of the target type is used, and with none nothing changes. speakerState
        // is updated by the listener, not here.
        for (AudioDevice audioDevice : core.getAudioDevices()) {
            if (audioDevice.getType() == to) {
                core.setOutputAudioDevice(audioDevice);
                return;
            }
        }
    }

    public void toggleFullScreen() {
        boolean fullScreen = !Boolean.TRUE.equals(videoFullScreen.getValue());
        videoFullScreen.setValue(fullScreen);
        // Controls hide in full screen and come back on leaving it.
        controlsVisible.setValue(!fullScreen);
    }

    /** Sends the action to the device in the call as the device's method says: its code in a SIP INFO, else as DTMF tones. */
    public void performAction(Action action) {
        Device known = device.getValue();
        // Only the exact method "sip_info" sends an INFO. An unknown caller, or any other method,
        // gets DTMF.
        if (known != null && "sip_info".equals(known.method)) {
            call.sendInfoMessage(action.code);
        } else {
            call.sendDtmfs(action.code);
        }
    }
}
