/*
 * Exercises the app's call screens under Robolectric by driving the core's simulate methods and
 * clicking the data-binding views of each launched activity. A started call makes the app queue an
 * activity intent. The opened helper takes that intent off the shadow application's queue and
 * builds the activity from it. Clicks then idle the main looper, and the assertions read state
 * back from the Call or Core. Because opened consumes intents in launch order, a test must open
 * each screen the app starts before it can reach the next one.
 */
package org.galvator.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AbstractCallInProgressBinding;
import app.ui.binding.CallActionsBinding;
import app.ui.binding.CallControlsBinding2;
import app.ui.binding.CallFragmentBinding;
import app.ui.binding.CallInProgressBinding2;
import app.ui.binding.CallScreenBinding;
import app.ui.binding.CallVideoBinding;
import app.ui.binding.CallViewBindingImpl;
import app.ui.binding.WidgetCallButtonBinding;
import app.ui.binding.WidgetCallButtonBinding2;

import org.galvator.GalvatorApplication;
import org.galvator.entities.Action;
import org.galvator.entities.Device;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.AudioDevice;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import store.DeviceStore;

@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {
    /**
     * The stored device's address and the remote address of every simulated call, so the screens
     * can match a call to the device saved in storeDoor.
     */
    private static final String DOOR = "sip:door@example.org";
    private Core core;
    private Device door;

    /**
     * Runs before each test. It takes the core from the application's core context and saves a
     * device with one action, whose code the in-progress action button is expected to send.
     */
    @Before
    public void storeDoor() {
        core = GalvatorApplication.Companion.getCoreContext().getCore();
        door = new Device("Front door", DOOR, "door");
        door.actions.add(new Action("door_open", "1#"));
        DeviceStore.save(door);
    }

    /** The activity the core's call state opened, started as the system would. */
    private <T extends Activity> T opened(Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue. Calling opened twice for one
        // launch would therefore find nothing, or the next screen's intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " not opened", intent);
        // Comparing class names first makes a wrong screen fail here with its name, rather than
        // later in a cast or a missing view.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes on whatever extras the app put in it. setup
        // runs the activity up to resumed, so its bindings exist on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Takes the first child of the content frame as the root of a data-binding layout. The generic
     * return lets callers assign to the concrete binding class, so a wrong layout surfaces as a
     * ClassCastException at that assignment.
     */
    private static <T extends ViewDataBinding> T bindingOf(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    private static void click(View view) {
        view.performClick();
        // Click handlers may post work. Idling the main looper runs it, so the assertions that
        // follow see the finished state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void incomingCallShowsTheDeviceAndAcceptLeadsToTheCallInProgress() {
        Call call = core.simulateIncomingCall(DOOR);
        CallIncomingActivity incoming = opened(CallIncomingActivity.class);
        CallFragmentBinding binding = bindingOf(incoming);
        assertEquals("Front door", binding.mboundView5.nameText.getText().toString());
        assertEquals(DOOR, binding.mboundView5.addressText.getText().toString());

        // Accepting should move the call to StreamsRunning and finish the incoming screen. The
        // in-progress screen must then be the next queued intent.
        click(((CallActionsBinding) binding.mboundView3).acceptButton.iconView);
        assertEquals(Call.State.StreamsRunning, call.getState());
        assertTrue(incoming.isFinishing());
        opened(CallInProgressActivity.class);
    }

    @Test
    public void declineDeclinesTheIncomingCall() {
        Call call = core.simulateIncomingCall(DOOR);
        CallIncomingActivity incoming = opened(CallIncomingActivity.class);
        click(((CallActionsBinding) ((CallFragmentBinding) bindingOf(incoming)).mboundView3).declineButton.iconView);
        // A declined call is checked through its call log status, which records how the call
        // ended.
        assertEquals(Call.Status.Declined, call.getCallLog().getStatus());
        assertTrue(incoming.isFinishing());
    }

    @Test
    public void callingADeviceShowsTheOutgoingScreenAndCancelEndsTheCall() {
        // Calling the device starts an outgoing call on the core. getCurrentCall then returns that
        // call.
        door.call();
        Call call = core.getCurrentCall();
        CallOutgoingActivity outgoing = opened(CallOutgoingActivity.class);
        CallScreenBinding binding = bindingOf(outgoing);
        assertEquals("Front door", binding.chunkCallNameAddress.nameText.getText().toString());

        click(((WidgetCallButtonBinding) binding.chunkCallOutgoingButtons).cancelButton.iconView);
        // Cancelling before an answer releases the call, and the log marks it Aborted rather than
        // Declined.
        assertEquals(Call.State.Released, call.getState());
        assertEquals(Call.Status.Aborted, call.getCallLog().getStatus());
        assertTrue(outgoing.isFinishing());
    }

    /**
     * Opens the outgoing screen first so its intent is consumed. Without that, opening
     * CallInProgressActivity would read the outgoing screen's intent and fail the class check.
     */
    private CallInProgressActivity answeredCall() {
        door.call();
        opened(CallOutgoingActivity.class);
        core.simulateRemoteAnswer(core.getCurrentCall());
        return opened(CallInProgressActivity.class);
    }

    @Test
    public void inProgressActionsMuteSpeakerAndHangUpReachTheCall() {
        CallInProgressActivity screen = answeredCall();
        Call call = core.getCurrentCall();
        AbstractCallInProgressBinding binding = screen.getBinding();
        // The first child of centerLayout is the action widget that sends the stored action's
        // code.
        CallViewBindingImpl actions = DataBindingUtil.getBinding(binding.centerLayout.getChildAt(0));
        assertEquals(View.VISIBLE, actions.widget.getRoot().getVisibility());
        assertEquals(View.INVISIBLE, actions.mboundView2.getRoot().getVisibility());
        // With the device's default method, the action code "1#" reaches the remote side as DTMF.
        click(actions.widget.iconView);
        assertEquals("1#", call.getRemoteDtmfs());
        // The same Device object is changed in place. The next press therefore goes as a SIP INFO
        // message, and the DTMF string stays "1#", showing nothing new went as DTMF.
        door.method = "sip_info"; // a device whose actions go as SIP INFO
        click(actions.widget.iconView);
        assertEquals(java.util.Collections.singletonList("1#"), call.getRemoteInfoMessages());
        assertEquals("1#", call.getRemoteDtmfs());

        WidgetCallButtonBinding2 controls = DataBindingUtil.getBinding(binding.inProgressControlsLayout.getChildAt(0));
        // Muting turns the microphone off and reveals the mute button's subtitle.
        click(controls.muteButton.iconView);
        assertFalse(core.isMicEnabled());
        assertEquals(View.VISIBLE, controls.muteButton.subtitleText.getVisibility());
        // The speaker button toggles between two outputs: the first press selects Speaker and the
        // second returns to Earpiece.
        click(controls.speakerButton.iconView);
        assertEquals(AudioDevice.Type.Speaker, core.getOutputAudioDevice().getType());
        click(controls.speakerButton.iconView);
        assertEquals(AudioDevice.Type.Earpiece, core.getOutputAudioDevice().getType());

        click(controls.hangUpButton.iconView);
        assertEquals(Call.State.Released, call.getState());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fullScreenHidesTheControlsUntilTheScreenIsTouched() {
        AbstractCallInProgressBinding binding = answeredCall().getBinding();
        // Clicking this button of the video area enters full screen, which shows fullscreenButton.
        // Advancing the looper clock by one second lets delayed hides run.
        click(binding.deviceIconOrVideo.hangupButton);
        assertEquals(View.VISIBLE, binding.fullscreenButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, binding.centerLayout.getVisibility());
        assertEquals(View.INVISIBLE, binding.controlsContainer.getVisibility());

        // A single ACTION_UP at (10, 10) on the root stands in for a tap. After another second
        // both layouts are visible again.
        binding.getRoot().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, binding.centerLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.controlsContainer.getVisibility());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void tabletVariantBinds() {
        // sw600dp-land loads the tablet layout, so the binding is the second generated class, with
        // a video area and a secondary actions view. Mute must still reach the core through
        // CallControlsBinding2.
        AbstractCallInProgressBinding binding = answeredCall().getBinding();
        assertTrue(binding instanceof CallInProgressBinding2);
        assertTrue(binding.deviceIconOrVideo instanceof CallVideoBinding);
        assertNotNull(binding.secondaryActions);
        CallControlsBinding2 controls = DataBindingUtil.getBinding(binding.inProgressControlsLayout.getChildAt(0));
        click(controls.muteButton.iconView);
        assertFalse(core.isMicEnabled());
    }
}
