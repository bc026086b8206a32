/*
 * Opens the account and about fragments inside MainActivity and checks their bound views. The
 * account test adds two proxy configs, one of them with an idkey, plus a missed call with a
 * persisted history event. It expects the screen to show the account without an idkey as its text
 * and the one with an idkey as its status. The screen must refresh after the server address
 * changes. On disconnect it must remove all accounts, the call log and the history event, then
 * clear and hide its views. The about test checks the version and link labels.
 */
package org.galvator.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.ui.binding.AbstractAboutBinding;
import app.ui.binding.KeypadBinding;

import eu.divus.videophone_mobile.R;

import org.galvator.GalvatorApplication;
import org.galvator.entities.HistoryEvent;
import org.galvator.ui.MainActivity;
import org.galvator.ui.about.AboutFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.ProxyConfig;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.HistoryEventStore;

@RunWith(RobolectricTestRunner.class)
public class AccountAboutScreensTest {
    private static Core core() {
        return GalvatorApplication.Companion.getCoreContext().getCore();
    }

    /** The fragment's screen, opened in the main activity. */
    private static <T extends ViewDataBinding> T open(Fragment fragment) {
        // Each call builds a fresh MainActivity and swaps the fragment into the container;
        // commitNow applies the change at once, and idling runs the posted work so the views hold
        // their values.
        Robolectric.buildActivity(MainActivity.class).setup().get().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The binding comes from the fragment's root view and is typed by the caller, so a wrong
        // expected type fails at the caller.
        return DataBindingUtil.getBinding(fragment.requireView());
    }

    private static ProxyConfig account(String identity, String idkey) {
        // The config is created on the core, given its identity and idkey, and only then added;
        // the tests pass null as the idkey for the account the screen should display.
        ProxyConfig config = core().createProxyConfig();
        config.setIdentityAddress(core().createAddress(identity));
        config.setIdkey(idkey);
        core().addProxyConfig(config);
        return config;
    }

    @Test
    public void accountShowsAccountAndPushStatusRefreshesAndDisconnects() {
        ProxyConfig account = account("sip:alice@example.org", null);
        account("sip:push@example.org", "galvator_pushgateway");
        Call call = core().simulateIncomingCall("sip:door@example.org");
        core().simulateRemoteHangUp(call);
        // The event is tied to the call only through its call id, which findByCallId later uses to
        // check that the event was deleted.
        HistoryEvent event = new HistoryEvent();
        event.setCallId(call.getCallLog().getCallId());
        HistoryEventStore.INSTANCE.persist(event);

        KeypadBinding screen = open(new AccountFragment());
        assertEquals("sip:alice@example.org", screen.displayText.getText().toString());
        assertEquals("sip:push@example.org", screen.statusText.getText().toString());
        assertEquals(View.VISIBLE, screen.statusText.getVisibility());

        // The server address changes after the screen is built; the view shows it only after
        // buttonBottom is clicked, on a second line below the identity.
        account.setServerAddr("sip:example.org");
        screen.buttonBottom.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sip:alice@example.org\nsip:example.org", screen.displayText.getText().toString());

        screen.buttonRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sum is zero only if both accounts and the call log are all gone.
        assertEquals(0, core().getProxyConfigList().length + core().getCallLogs().length);
        assertNull(HistoryEventStore.INSTANCE.findByCallId(event.getCallId()));
        assertEquals("", screen.displayText.getText().toString());
        assertEquals(View.GONE, screen.buttonRight.getVisibility());
        assertEquals(View.GONE, screen.statusText.getVisibility());
    }

    @Test
    public void aboutShowsAppAndCoreVersions() {
        AbstractAboutBinding screen = open(new AboutFragment());
        // The SIP core version is taken from Core.getVersion() at run time, so the test does not
        // pin a value.
        assertEquals("App version Android,1.0", screen.appVersionText.getText().toString());
        assertEquals("SIP core " + Core.getVersion(), screen.sdkVersionText.getText().toString());
        assertEquals("Source code", screen.sourceCodeLinkText.getText().toString());
        assertEquals("Website", screen.websiteLinkText.getText().toString());
    }
}
