/*
 * Walks through the assistant screens inside MainActivity. Before each test a fresh activity is
 * put on the ASSISTANT screen. click() presses a button, runs the main looper and returns the
 * binding of whatever fragment the container then holds, so each step checks which form opened by
 * its binding class. type() fills an input and returns its error text, if any. The tests cover
 * each root entry, validation and creation of a SIP account, setting a provisioning URI from a URL
 * or a QR code, and the tablet QR layout.
 */
package org.galvator.ui.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.settings.Texts;
import app.ui.binding.AbstractAssistantBinding;
import app.ui.binding.AccountFormBinding;
import app.ui.binding.AssistantBaseBinding;
import app.ui.binding.AssistantProvBinding;
import app.ui.binding.AssistantQrBinding;
import app.ui.binding.LoginFormBindingImpl;
import app.ui.binding.QrCodeBinding;
import app.ui.binding.RemoteAnyAccountBinding;
import app.ui.binding.SipAccountBinding;
import app.ui.binding.SipAccountBindingImpl;

import eu.divus.videophone_mobile.R;

import org.galvator.GalvatorApplication;
import org.galvator.ui.MainActivity;
import org.galvator.ui.widgets.LTextInput;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Core;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AssistantTest {
    private MainActivity activity;

    @Before
    public void openAssistant() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // show switches screens by enum value; the switch takes effect only once the looper is
        // idled.
        activity.show(MainActivity.Screen.ASSISTANT);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Core core() {
        return GalvatorApplication.Companion.getCoreContext().getCore();
    }

    /** The binding of the screen the main activity shows. */
    @SuppressWarnings("unchecked")
    private <T extends ViewDataBinding> T shown() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The cast to T is unchecked, so asking for the wrong binding type fails at the caller
        // with a ClassCastException.
        return (T) DataBindingUtil.getBinding(fragment.getView());
    }

    private <T extends ViewDataBinding> T click(View button) {
        button.performClick();
        idle();
        return shown();
    }

    /** Types the text; returns the input's error line, null while it shows none. */
    private static String type(LTextInput input, String text) {
        input.getBinding().editText.setText(text);
        idle();
        // The error is read off the input's title view: its text counts only while that view is
        // VISIBLE.
        return input.getBinding().title.getVisibility() == View.VISIBLE ? input.getBinding().title.getText().toString() : null;
    }

    @Test
    public void eachEntryOfTheRootOpensItsForm() {
        AssistantBaseBinding root = shown();
        assertEquals(Texts.translate("assistant_welcome_title"), root.welcomeTitle.getText().toString());
        assertTrue(click(root.createAccountButton) instanceof AccountFormBinding);
        // Going back returns to the root, so the next entry is clicked on the same root binding.
        activity.onBackPressed();
        assertTrue(click(root.loginButton) instanceof LoginFormBindingImpl);
        activity.onBackPressed();
        assertTrue(click(root.useSipButton) instanceof SipAccountBindingImpl);
        activity.onBackPressed();
        AbstractAssistantBinding remote = click(root.remoteProvButton);
        assertTrue(remote instanceof AssistantProvBinding);
        // On the remote provisioning screen, secondaryButton opens the URL form and primaryButton
        // opens the QR screen.
        assertTrue(click(remote.secondaryButton) instanceof RemoteAnyAccountBinding);
        activity.onBackPressed();
        assertTrue(click(remote.primaryButton) instanceof QrCodeBinding);
    }

    @Test
    public void sipLogInCreatesTheAccountOnlyWithValidInputs() {
        SipAccountBinding sip = click(((AssistantBaseBinding) shown()).useSipButton);
        assertEquals(View.GONE, sip.passwordInput.getBinding().title.getVisibility()); // untouched: no error yet
        type(sip.usernameInput, "alice");
        type(sip.passwordInput, "s3cret!");
        // A domain with a space and '!' is refused with the invalid-address text, and while that
        // error shows, login must not create an account.
        assertEquals(Texts.translate("input_invalid_address"), type(sip.domainInput, "bad domain!"));
        sip.loginButton.performClick();
        assertEquals(0, core().getProxyConfigList().length);

        // More settings reveals the extra inputs, including the proxy, the expiration and the
        // transport.
        sip.moreSettingsButton.performClick();
        idle();
        assertEquals(View.VISIBLE, sip.proxyInput.getVisibility());
        // A valid domain clears the error, so type returns null.
        assertEquals(null, type(sip.domainInput, "example.org"));
        type(sip.registerExpirationInput, "600");
        // The transport selector's second button selects tcp, which later shows up as the
        // transport parameter of the server address.
        sip.transportSelector.getBinding().secondButton.performClick();
        sip.loginButton.performClick();
        // Exactly one account is built from the inputs: the identity from the username and domain,
        // the server from the domain with tcp, the expiry of 600, and the password in the first
        // auth info.
        assertEquals(1, core().getProxyConfigList().length);
        assertEquals("sip:alice@example.org", core().getDefaultProxyConfig().getIdentityAddress().asStringUriOnly());
        assertEquals("<sip:example.org;transport=tcp>", core().getDefaultProxyConfig().getServerAddr());
        assertEquals(600, core().getDefaultProxyConfig().getExpires());
        assertEquals("s3cret!", core().getAuthInfoList()[0].getPassword());
    }

    @Test
    public void provisioningFromUrlOrQrCodeSetsTheUriAndRestartsTheCore() {
        AbstractAssistantBinding remote = click(((AssistantBaseBinding) shown()).remoteProvButton);
        RemoteAnyAccountBinding url = click(remote.secondaryButton);
        // Applying the URL must restart the core, so the old instance is kept to check that core()
        // now returns a different one.
        Core before = core();
        type(url.urlInput, "https://provisioning.example.org/config.xml");
        url.applyButton.performClick();
        assertNotSame(before, core());
        assertEquals("https://provisioning.example.org/config.xml", core().getProvisioningUri());

        // Rebuilds the activity on the assistant root so the QR path starts from a fresh screen.
        openAssistant();
        remote = click(((AssistantBaseBinding) shown()).remoteProvButton);
        click(remote.primaryButton);
        // Simulates the core finding a QR code with this text; the screen must store that text as
        // the provisioning URI.
        core().simulateQrcodeFound("https://provisioning.example.org/qr.xml");
        // This path checks only the stored URI, not a core restart.
        assertEquals("https://provisioning.example.org/qr.xml", core().getProvisioningUri());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void qrCodeScreenBindsItsTabletVariant() {
        AbstractAssistantBinding remote = click(((AssistantBaseBinding) shown()).remoteProvButton);
        AssistantQrBinding qr = click(remote.primaryButton);
        assertEquals(Texts.translate("assistant_remote_from_qr"), qr.titleView.getText().toString());
    }
}
