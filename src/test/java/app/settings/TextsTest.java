package app.settings;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextsTest {
    @Test
    public void missingLanguageOrKeyFallsBack() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMAN);
        try {
            // no German texts: English; no text at all: the key itself (a device name passed as key stays readable)
            assertEquals("Devices", Texts.translate("devices"));
            assertEquals("Front door", Texts.translate("Front door"));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
