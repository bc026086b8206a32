/*
 * Tests the text lookup's fallback under an unsupported locale and the spinner items of the two
 * action-method section lists.
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import app.model.DeviceTypeItem;
import java.util.Arrays;

import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextsTest {
    @Test
    public void missingLanguageOrKeyFallsBack() {
        // The default locale is global, so it is restored in finally for the tests that follow.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMAN);
        try {
            // no German texts: English; no text at all: the key itself (a device name passed as key stays readable)
            assertEquals("Devices", Texts.translate("devices"));
            // A key with no text anywhere comes back unchanged.
            assertEquals("Front door", Texts.translate("Front door"));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void sectionsGiveOneItemPerConfigSection() {
        // The basic list has exactly two items, with keys dtmf and sip_info.
        assertEquals(Arrays.asList("dtmf", "sip_info"), keys(BasicSections.INSTANCE.getItems()));
        assertEquals("action_method_dtmf", BasicSections.INSTANCE.getItems().get(0).getTextKey());
        // The extended list has one item per config section, in the config's order.
        assertEquals(Arrays.asList(PreferenceStore.config.getSectionsNamesList()),
                keys(ExtendedSections.INSTANCE.getItems()));
        // The extended list shows this key's text as DTMF.
        assertEquals("DTMF", ExtendedSections.INSTANCE.translateTextKey("action_method_dtmf"));
    }

    /**
     * Collects the items' keys in list order.
     */
    private static java.util.List<String> keys(java.util.List<DeviceTypeItem> items) {
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (DeviceTypeItem item : items) keys.add(item.getKey());
        return keys;
    }
}
