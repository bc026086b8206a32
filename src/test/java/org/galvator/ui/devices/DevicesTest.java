/*
 * Checks the device list and device info screens against a devices.json written into the app's
 * files directory before MainActivity is built. Shown text is collected by walking the view tree
 * and keeping only visible TextViews. The assertions therefore cover what a user would see, not
 * hidden labels. Tablet cases repeat the checks under sw600dp, where the device info is shown
 * inside the list fragment's binding.
 */
package org.galvator.ui.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.DeviceInfoActionsBinding;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import org.galvator.GalvatorApplication;
import org.galvator.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import eu.divus.videophone_mobile.R;

@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    /** The devices file as an earlier run of the app left it, then the main screen. */
    private static MainActivity startWithStoredDevices(String json) throws Exception {
        // Written before the activity is built, so the file is in place when the screen loads its
        // devices. try-with-resources closes the writer, flushing the JSON first.
        try (FileWriter w = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "devices.json"))) {
            w.write(json);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles so posted list updates finish before the caller inspects the RecyclerView.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static final String TWO_DEVICES = "[{\"name\":\"Front door\",\"address\":\"door@example.org\",\"type\":\"door_station\","
            + "\"actions\":[{\"label\":\"open_door\",\"code\":\"1\"},{\"label\":\"switch_light\",\"code\":\"2\"}]},"
            + "{\"name\":\"Garden\",\"address\":\"sip:garden@example.org\",\"type\":\"camera\",\"actions\":[]}]";

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only visible TextViews count. The walk is depth-first, with a parent's text before its
        // children's.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.device_list);
    }

    private static void bothListed(MainActivity main) {
        RecyclerView list = list(main);
        // Two adapter items, with child 0 and child 1 in file order.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).containsAll(List.of("Front door", "door@example.org")));
        assertTrue(texts(list.getChildAt(1)).containsAll(List.of("Garden", "sip:garden@example.org")));
    }

    @Test
    public void storedDevicesAreListed() throws Exception {
        bothListed(startWithStoredDevices(TWO_DEVICES));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void storedDevicesAreListedOnTablets() throws Exception {
        bothListed(startWithStoredDevices(TWO_DEVICES));
    }

    @Test
    public void noDevicesShowsTheEmptyState() throws Exception {
        MainActivity main = startWithStoredDevices("[]");
        View screen = main.findViewById(R.id.fragment_container);
        // With an empty array, the only visible text is the empty-state message, and the list's
        // parent is GONE.
        assertEquals(List.of("No devices yet. Add one with the + button."), texts(screen));
        assertEquals(View.GONE, ((View) list(main).getParent()).getVisibility());
    }

    @Test
    public void openingADeviceShowsItsNameAddressAndActions() throws Exception {
        MainActivity main = startWithStoredDevices(TWO_DEVICES);
        list(main).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(main.findViewById(R.id.fragment_container));
        // Stored keys are shown translated: "door_station" as "Door station", "open_door" as "Open
        // door" and "switch_light" as "Switch light", while codes "1" and "2" appear as stored.
        assertTrue(shown.toString(), shown.containsAll(List.of("Front door", "door@example.org", "Door station", "Actions",
                "Open door", "1", "Switch light", "2")));
        assertEquals("Front door", main.binding.headerLayout.toolbarTitle.getText().toString());
        assertTrue(main.binding.headerLayout.toolbarTitle.getWidth() > 0); // beside the right button "Edit"
        assertEquals(View.VISIBLE, main.binding.headerLayout.backButton.getVisibility());
        // Back leaves the device info and restores the list title "Devices".
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Devices", main.binding.headerLayout.toolbarTitle.getText().toString());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void callButtonCallsTheDevice() throws Exception {
        MainActivity main = startWithStoredDevices(TWO_DEVICES);
        list(main).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On sw600dp the info is part of DeviceListFragment's binding through deviceInfoInclude,
        // not a separate fragment in the container.
        DeviceInfoActionsBinding info = (DeviceInfoActionsBinding) ((DeviceListFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).binding.deviceInfoInclude;
        assertTrue(texts(info.getRoot()).containsAll(List.of("Open door", "Switch light")));
        info.callButton.performClick();
        // Exactly one call must exist, outgoing and aimed at the first device's address with the
        // scheme added.
        Call[] calls = GalvatorApplication.Companion.getCoreContext().getCore().getCalls();
        assertEquals(1, calls.length);
        assertEquals(Call.Dir.Outgoing, calls[0].getDir());
        assertEquals("sip:door@example.org", calls[0].getRemoteAddress().asStringUriOnly());
    }
}
