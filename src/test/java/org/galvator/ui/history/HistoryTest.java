/*
 * Produces missed calls with the core's simulate methods and checks how the history tab lists
 * them. Each missed call leaves a call log. The tab is reached with the toolbar's right panel, and
 * rows are read by adapter position through the layout manager. Opening a row's media marks its
 * history event viewed and lowers the tab model's unread count. Selection mode is entered with the
 * toolbar's right button, and the left button deletes the selected rows together with their logs
 * and events.
 */
package org.galvator.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.galvator.util.GalvatorHelper;
import app.settings.Texts;
import app.ui.binding.CallItemBinding;
import app.ui.binding.ListBindingBase;
import app.ui.binding.ToolbarScreenBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.galvator.GalvatorApplication;
import org.galvator.entities.Device;
import org.galvator.entities.HistoryEvent;
import org.galvator.ui.MainActivity;
import org.galvator.ui.player.PlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.linphone.core.CallLog;
import org.linphone.core.Core;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import eu.divus.videophone_mobile.R;
import store.DeviceStore;
import store.HistoryEventStore;

/** The history tab of the main screen: phone and both tablet row layouts. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * All three fields are set per test instance, so each test has its own activity and toolbar
     * binding. The core comes from the application's core context.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final Core core = GalvatorApplication.Companion.getCoreContext().getCore();
    private final ToolbarScreenBinding bar = main.binding.headerLayout;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A call from the address that rings and ends unanswered. */
    private CallLog missedCall(String from) {
        Call call = core.simulateIncomingCall(from);
        // A remote hang-up of a ringing incoming call ends it unanswered. Idling lets the app's
        // listeners record the log.
        core.simulateRemoteHangUp(call);
        idle();
        return call.getCallLog();
    }

    private RecyclerView showHistory() {
        // The right panel of the toolbar content switches the container to the history fragment.
        bar.contentMain.rightPanel.performClick();
        idle();
        HistoryFragment history = (HistoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return ((ListBindingBase) DataBindingUtil.getBinding(history.getView())).list;
    }

    private static CallItemBinding row(RecyclerView list, int position) {
        // findViewByPosition returns null for a row that is not laid out, so only on-screen
        // positions can be read.
        return DataBindingUtil.getBinding(list.getLayoutManager().findViewByPosition(position));
    }

    @Test
    public void missedCallIsListedWithItsDeviceAndDateAndIsNewUntilItsMediaIsOpened() throws Exception {
        // A stored device with this address gives the row its label "Front door".
        DeviceStore.save(new Device("Front door", "sip:door@example.org", "door_station"));
        CallLog log = missedCall("sip:door@example.org");
        HistoryEvent event = GalvatorHelper.Companion.getHistoryEvent(log);
        // A real temp file as media path makes the event have a recording, so the row offers the
        // player button.
        File recording = File.createTempFile("call", ".mp4");
        event.setMediaPath(recording.getPath());
        HistoryEventStore.INSTANCE.persist(event);
        // refresh recounts the unviewed events: one new event gives 1.
        main.tabModel.refresh();
        assertEquals(Integer.valueOf(1), main.tabModel.unreadCount.getValue());

        RecyclerView list = showHistory();
        CallItemBinding row = row(list, 0);
        assertEquals("Front door", row.labelText.getText().toString());
        assertEquals("sip:door@example.org", row.titleText.getText().toString());
        // The log's start date is in seconds, so it is multiplied by 1000 to get milliseconds
        // before formatting, for example 90 becomes 90000.
        String date = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(new Date(log.getStartDate() * 1000));
        assertEquals(date, row.detailText.getText().toString());
        assertEquals(View.VISIBLE, row.newTagText.getVisibility());
        assertEquals(Texts.translate("history_call_new"), row.newTagText.getText().toString());

        // The simulated incoming call may have queued a call screen, so the queue is cleared for
        // the next intent to be the player's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row.fab.performClick();
        idle();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(log.getCallId(), player.getStringExtra(PlayerActivity.EXTRA_CALL_ID));
        assertTrue(HistoryEventStore.INSTANCE.findByCallId(log.getCallId()).getViewedByUser());
        // The row binding is fetched again because the row may be rebound after the event is
        // marked viewed.
        assertEquals(View.INVISIBLE, row(list, 0).newTagText.getVisibility());
        assertEquals(Integer.valueOf(0), main.tabModel.unreadCount.getValue());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void newCallLogAppearsWhileTheHistoryIsShown() {
        RecyclerView list = showHistory();
        // The list starts empty, and a new missed call shows up without reopening the tab, so the
        // screen reacts to new call logs while shown.
        assertEquals(0, list.getAdapter().getItemCount());
        missedCall("sip:gate@example.org");
        assertEquals(1, list.getAdapter().getItemCount());
        CallItemBinding row = row(list, 0);
        assertEquals("sip:gate@example.org", row.titleText.getText().toString());
        // An address that matches no stored device gets the unregistered-device label.
        assertEquals(Texts.translate("history_unregistered_device"), row.labelText.getText().toString());
        assertEquals(Texts.translate("history_call_new"), row.newTagText.getText().toString());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void selectedRowsAreDeletedWithTheirEvents() {
        CallLog first = missedCall("sip:door@example.org");
        CallLog second = missedCall("sip:gate@example.org");
        RecyclerView list = showHistory();
        // The right button enters selection mode, which makes each row's check box visible.
        bar.rightButton.performClick();
        idle();
        assertEquals(View.VISIBLE, row(list, 0).enabledCheck.getVisibility());
        // Row 0 holds the later call, so selecting it and deleting leaves only the first call's
        // log and event.
        row(list, 0).enabledCheck.performClick();
        idle();
        // The left button deletes the selected rows, removing the call log from the core and the
        // event from the store.
        bar.leftButton.performClick();
        idle();

        assertEquals(1, core.getCallLogs().length);
        assertEquals(first.getCallId(), core.getCallLogs()[0].getCallId());
        assertNull(HistoryEventStore.INSTANCE.findByCallId(second.getCallId()));
        assertNotNull(HistoryEventStore.INSTANCE.findByCallId(first.getCallId()));
        assertEquals(1, list.getAdapter().getItemCount());
        // After the delete, selection mode ends and the check boxes are no longer visible.
        assertFalse(row(list, 0).enabledCheck.getVisibility() == View.VISIBLE);
    }
}
