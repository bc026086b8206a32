/*
 * Checks that SettingsFragment shows and edits the core's configuration. Values are written into
 * the core Config, and the fragment is then opened in a new MainActivity. Its switches and spinner
 * should show those values, and clicking them should write new values back. Opening the screen a
 * second time in the same test confirms the changes are read back from the config.
 */
package org.galvator.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.SettingsFragmentBinding;
import app.ui.binding.SwitchItemBinding;

import eu.divus.videophone_mobile.R;

import org.galvator.GalvatorApplication;
import org.galvator.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Config;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private static Config config() {
        // Reached through the core each time, so every read and write goes to the same
        // configuration the screen uses.
        return GalvatorApplication.Companion.getCoreContext().getCore().getConfig();
    }

    /** The settings screen, opened in the main activity. */
    private static SettingsFragmentBinding open() {
        Fragment fragment = new SettingsFragment();
        // commitNow attaches the fragment synchronously, and the looper is idled for posted
        // binding work before the root binding is read.
        Robolectric.buildActivity(MainActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return DataBindingUtil.getBinding(fragment.requireView());
    }

    private static SwitchItemBinding audioCodec(SettingsFragmentBinding screen) {
        // The first row in the audio codec section's container corresponds to "audio_codec_0", the
        // "opus" entry written in the test.
        return DataBindingUtil.getBinding(screen.audioCodecsSection.getBinding().container.getChildAt(0));
    }

    @Test
    public void rowsShowTheConfigAndKeepTheirChanges() {
        config().setString("sip", "use_ipv6", "1");
        config().setString("sip", "media_encryption", "zrtp");
        config().setString("audio_codec_0", "mime", "opus");
        config().setString("audio_codec_0", "enabled", "1");
        SettingsFragmentBinding screen = open();
        assertTrue(screen.ipv6Switch.switchView.isChecked());
        assertEquals("IPv6", screen.ipv6Switch.titleView.getText().toString());
        assertFalse(screen.debugLogsSwitch.switchView.isChecked());
        assertEquals(View.GONE, screen.logsLayout.getVisibility());
        // The stored value "zrtp" is shown in the spinner as "ZRTP".
        assertEquals("ZRTP", screen.mediaEncryptionSpinner.spinner.getSelectedItem());
        assertEquals("Clear logs", screen.logsWidget.titleText.getText().toString());
        assertEquals("opus", audioCodec(screen).titleView.getText().toString());
        assertTrue(audioCodec(screen).switchView.isChecked());

        // Clicking the row's root toggles its switch too, turning the stored "1" into "0".
        screen.ipv6Switch.getRoot().performClick();
        screen.debugLogsSwitch.switchView.performClick();
        // Spinner index 1 is stored as "srtp" and shown as "SRTP" when the screen is reopened.
        screen.mediaEncryptionSpinner.spinner.setSelection(1);
        // The codec section must be expanded first, since the codec rows live in its container.
        screen.audioCodecsSection.performClick();
        assertEquals(View.VISIBLE, screen.audioCodecsSection.getBinding().container.getVisibility());
        audioCodec(screen).getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Turning debug logs on reveals the logs layout.
        assertEquals(View.VISIBLE, screen.logsLayout.getVisibility());
        assertEquals("0", config().getString("sip", "use_ipv6", null));
        assertEquals("1", config().getString("app", "debug", null));
        assertEquals("srtp", config().getString("sip", "media_encryption", null));
        assertEquals("0", config().getString("audio_codec_0", "enabled", null));

        // A new activity and fragment read the changed config, so these checks show the values
        // persisted and were not just kept in the old views.
        screen = open();
        assertFalse(screen.ipv6Switch.switchView.isChecked());
        assertTrue(screen.debugLogsSwitch.switchView.isChecked());
        assertEquals(View.VISIBLE, screen.logsLayout.getVisibility());
        assertEquals("SRTP", screen.mediaEncryptionSpinner.spinner.getSelectedItem());
        assertFalse(audioCodec(screen).switchView.isChecked());
    }

    @Test
    public void rowLosesItsIndentWhenDeselected() {
        SettingsFragmentBinding screen = open();
        // With this binding variable true, the row's root gets left padding greater than zero.
        // executePendingBindings applies the change at once instead of waiting for the next frame.
        screen.logsWidget.setVariable(21, true);
        screen.executePendingBindings();
        assertTrue(screen.logsWidget.getRoot().getPaddingLeft() > 0);
        screen.logsWidget.setVariable(21, false);
        screen.executePendingBindings();
        // Setting the variable back to false removes the left padding entirely.
        assertEquals(0, screen.logsWidget.getRoot().getPaddingLeft());
    }
}
