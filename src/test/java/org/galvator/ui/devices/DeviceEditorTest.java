/*
 * Drives the device editor through its input widgets' bindings, saves it with the toolbar's right
 * button, and then checks DeviceStore and which fragment fills the container. A new MainActivity
 * is built for each test instance. Work posted by opening, selecting and saving runs only after
 * the main looper is idled, so the helpers idle after those steps. Action rows exist only after
 * actionButton is clicked and the looper has been idled, which is why row is called after that.
 */
package org.galvator.ui.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.settings.Texts;
import app.ui.binding.ActionEditorBinding;
import app.ui.binding.TextInputBinding;

import eu.divus.videophone_mobile.R;

import java.util.ArrayList;
import java.util.List;

import org.galvator.entities.Action;
import org.galvator.entities.Device;
import org.galvator.ui.MainActivity;
import org.galvator.ui.widgets.LSpinner;
import org.galvator.ui.widgets.LTextInput;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import store.DeviceStore;

/** The device editor in the main screen, saved from its toolbar; phone and both tablet form layouts. */
@RunWith(RobolectricTestRunner.class)
public class DeviceEditorTest {
    /**
     * A field initializer, so JUnit builds a fresh activity for every test method.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DeviceEditFragment open(Device device) {
        // A null device opens an empty editor for a new device. A stored device opens with its
        // fields filled.
        main.openEditor(device);
        idle();
        return (DeviceEditFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void type(LTextInput input, String text) {
        // Sets the text on the inner EditText without idling. Anything a text watcher posts runs
        // only at the next idle.
        input.getBinding().editText.setText(text);
    }

    private static void select(LSpinner spinner, int index) {
        // Spinner selection callbacks are posted rather than called directly, so the looper is
        // idled for the editor to see the new index.
        spinner.getBinding().spinner.setSelection(index);
        idle();
    }

    private static ActionEditorBinding row(DeviceEditFragment editor, int index) {
        // Reaches a row's binding through the editor model's action list, not through the
        // container's views.
        return (ActionEditorBinding) editor.model.actions.get(index).binding;
    }

    private void saveFromToolbar() {
        // The toolbar's right button is the save action while the editor is shown.
        main.binding.headerLayout.rightButton.performClick();
        idle();
    }

    private boolean screenShows(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches text content case-insensitively.
        // Only the fragment container is searched, not the toolbar.
        main.findViewById(R.id.fragment_container).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static List<Device> stored() {
        return DeviceStore.getDevices().getValue();
    }

    private static Device storedGate() {
        // Actions are added in order, so row 0 is "open_door" with code "11" and row 1 is
        // "switch_light" with code "22".
        Device device = new Device("Gate", "sip:gate@example.org", "door_station");
        device.actions.add(new Action("open_door", "11"));
        device.actions.add(new Action("switch_light", "22"));
        DeviceStore.save(device);
        return device;
    }

    @Test
    public void newDeviceWithTypeAndTwoActionsIsSavedAndListed() {
        DeviceEditFragment editor = open(null);
        type(editor.binding.nameInput, "Front door");
        type(editor.binding.addressInput, "sip:door@example.org");
        select(editor.binding.typeSpinner, 1);
        select(editor.binding.stateSpinner, 1);
        editor.binding.actionButton.performClick();
        editor.binding.actionButton.performClick();
        idle();
        assertEquals(2, editor.binding.container.getChildCount());
        type(row(editor, 0).inputField, "11");
        // Action spinner index 1 saves label "open_door", and index 2 saves "switch_light".
        select(row(editor, 0).spinner, 1);
        type(row(editor, 1).inputField, "22");
        select(row(editor, 1).spinner, 2);
        saveFromToolbar();

        // The store starts empty here, so the saved device is at index 0.
        Device device = stored().get(0);
        assertEquals("Front door|sip:door@example.org|camera|sip_info",
                device.name + "|" + device.address + "|" + device.type + "|" + device.method);
        assertEquals("open_door 11", device.actions.get(0).label + " " + device.actions.get(0).code);
        assertEquals("switch_light 22", device.actions.get(1).label + " " + device.actions.get(1).code);
        // A successful save returns to the device list, which then shows the new name.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DeviceListFragment);
        assertTrue(screenShows("Front door"));
    }

    /** Which error the input shows, null for none. */
    private static String error(LTextInput input) {
        TextInputBinding binding = input.getBinding();
        // An error is shown by making the title visible with its text, so a title that is not
        // VISIBLE means no error.
        return binding.title.getVisibility() == View.VISIBLE ? binding.title.getText().toString() : null;
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void emptyNameOrMalformedAddressShowsTheErrorAndSavesNothing() {
        DeviceEditFragment editor = open(null);
        // Saving with an empty name and this malformed address must flag both inputs in one pass.
        type(editor.binding.addressInput, "door station@");
        saveFromToolbar();
        assertEquals(Texts.translate("input_empty"), error(editor.binding.nameInput));
        assertEquals(Texts.translate("input_invalid_address"), error(editor.binding.addressInput));

        // With the name fixed but the address still bad, the name error clears and nothing is
        // stored.
        type(editor.binding.nameInput, "Front door");
        saveFromToolbar();
        assertEquals(null, error(editor.binding.nameInput));
        assertTrue(stored().isEmpty());
        type(editor.binding.addressInput, "sip:door@example.org");
        // Adds one action row once the address is valid, so that only the row's missing type can
        // block the save.
        editor.binding.actionButton.performClick();
        idle();
        type(row(editor, 0).inputField, "11");
        idle();
        // a code without an action type shows the type's missing text and is not saved either
        assertEquals(View.VISIBLE, row(editor, 0).spinner.getBinding().titleText.getVisibility());
        saveFromToolbar();
        assertTrue(stored().isEmpty());
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void removedActionRowIsGoneFromTheSavedDevice() {
        Device gate = storedGate();
        DeviceEditFragment editor = open(gate);
        assertEquals("Gate", editor.binding.nameInput.getText());
        assertEquals("sip:gate@example.org", editor.binding.addressInput.getText());
        // Deleting row 0 leaves the "switch_light" row, which moves to index 0 and is relabelled
        // as action number 1.
        row(editor, 0).foregroundTrash.performClick();
        idle();
        assertEquals(1, editor.binding.container.getChildCount());
        assertEquals(Texts.translate("action") + " 1", row(editor, 0).spinner.getBinding().label.getText().toString());
        saveFromToolbar();
        // Saving writes the edits into the same Device object passed to the editor. The store
        // still holds one device, so an edit updates rather than adds.
        assertEquals(1, gate.actions.size());
        assertEquals("switch_light 22", gate.actions.get(0).label + " " + gate.actions.get(0).code);
        assertEquals(1, DeviceStore.getDevices().getValue().size());
    }

    @Test
    public void deleteFromTheInfoScreensEditorRemovesTheDevice() {
        Device gate = storedGate();
        // The info screen's right button opens the editor for an existing device, which is where
        // the delete button is visible.
        main.openDeviceInfo(gate);
        idle();
        main.binding.headerLayout.rightButton.performClick();
        idle();
        DeviceEditFragment editor =
                (DeviceEditFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(View.VISIBLE, editor.binding.deleteButton.getVisibility());
        // Deleting removes the device from the store and returns to the list, where its name no
        // longer appears.
        editor.binding.deleteButton.performClick();
        idle();
        assertTrue(stored().isEmpty());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DeviceListFragment);
        assertFalse(screenShows("Gate"));
    }
}
