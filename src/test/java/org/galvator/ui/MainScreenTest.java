/*
 * Tests the main screen from a cold start under Robolectric. start() builds the launcher activity,
 * lets the splash run, and then builds MainActivity from the intent the splash started. The tests
 * read the toolbar, tab bar and side menu through their bindings and click menu entries and tabs.
 * They also check the missed-call badge and the tablet layout variant. For the badge, calls are
 * simulated on the core and history events are persisted before the screen starts.
 */
package org.galvator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.galvator.util.GalvatorHelper;
import app.ui.binding.ContactItemBinding;
import app.ui.binding.TabBarBinding2;
import app.ui.binding.ToolbarScreenBinding;
import java.time.Duration;
import org.galvator.GalvatorApplication;
import org.galvator.entities.HistoryEvent;
import org.galvator.ui.devices.DeviceListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import store.HistoryEventStore;

import eu.divus.videophone_mobile.R;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** Opens the launcher as a user would and follows the splash to the main screen. */
    public static MainActivity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Two seconds of main-looper time let the splash's delayed work run; after that the splash
        // must be finishing and must have started the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        // MainActivity is built from the exact intent the splash started, so it receives whatever
        // that intent carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        // Runs the work posted during setup so that fragments and bindings hold their values
        // before callers read them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Fragment shown(MainActivity main) {
        // The fragment in the container is the screen being shown; the tests tell screens apart by
        // this fragment's class.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void launcherReachesMainScreenWithToolbarTabBarAndSideMenu() throws Exception {
        MainActivity main = start();
        ToolbarScreenBinding bar = main.binding.headerLayout;
        assertEquals("Devices", bar.toolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, bar.menuButton.getVisibility());
        assertEquals(View.GONE, bar.backButton.getVisibility());
        assertEquals("History", bar.contentMain.historyTab.getText().toString());
        assertTrue(shown(main) instanceof DeviceListFragment);
        RecyclerView menu = main.findViewById(R.id.list);
        // The side menu must have one row for each Screen value.
        assertEquals(MainActivity.Screen.values().length, menu.getAdapter().getItemCount());
        assertEquals(PixelFormat.OPAQUE, main.findViewById(R.id.side_menu).getBackground().getOpacity());
    }

    @Test
    public void sideMenuEntryAndTabsShowTheirScreens() throws Exception {
        MainActivity main = start();
        RecyclerView menu = main.findViewById(R.id.list);
        // The row at a Screen's ordinal must open that screen, so the menu order has to follow the
        // enum order.
        menu.findViewHolderForAdapterPosition(MainActivity.Screen.SETTINGS.ordinal()).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ToolbarScreenBinding bar = main.binding.headerLayout;
        assertEquals("Settings", bar.toolbarTitle.getText().toString());
        assertTrue(!(shown(main) instanceof DeviceListFragment));
        // In the tab bar, rightPanel leads to History and centerPanel back to the device list.
        bar.contentMain.rightPanel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("History", bar.toolbarTitle.getText().toString());
        bar.contentMain.centerPanel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof DeviceListFragment);
    }

    private static Call missedCall(Core core, String from) {
        // Simulates an incoming call that the remote side hangs up without an answer; the badge
        // test counts such calls.
        Call call = core.simulateIncomingCall(from);
        core.simulateRemoteHangUp(call);
        return call;
    }

    @Test
    public void badgeCountsUnviewedMissedCalls() throws Exception {
        Core core = GalvatorApplication.Companion.getCoreContext().getCore();
        // Two such calls are made and one is then marked viewed through its history event, so the
        // badge at start should read 2 − 1 = 1.
        Call viewed = missedCall(core, "sip:a@example.org");
        missedCall(core, "sip:b@example.org");
        HistoryEvent event = GalvatorHelper.Companion.getHistoryEvent(viewed.getCallLog());
        event.setViewedByUser(true);
        // The viewed flag counts only once the event is persisted, before the screen starts and
        // reads the store.
        HistoryEventStore.INSTANCE.persist(event);
        ContactItemBinding tabs = start().binding.headerLayout.contentMain;
        assertEquals("1", tabs.unreadCount.getText().toString());
        // A third call made while the screen is up must raise the badge to 2 once the looper runs,
        // so the badge follows new calls without a restart.
        missedCall(core, "sip:c@example.org");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", tabs.unreadCount.getText().toString());
        assertEquals(View.VISIBLE, tabs.unreadCount.getVisibility());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletVariantBinds() throws Exception {
        ContactItemBinding tabs = start().binding.headerLayout.contentMain;
        assertTrue(tabs instanceof TabBarBinding2);
        assertEquals("Devices", tabs.devicesTab.getText().toString());
        assertEquals(View.INVISIBLE, tabs.unreadCount.getVisibility());
    }
}
