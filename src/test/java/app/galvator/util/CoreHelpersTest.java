/*
 * Runs GalvatorHelper's core helpers against the application's SIP core, with the test playing the
 * far end through the core's simulate calls. The tests cover the order of call events, the
 * missed-call count, which relies on HistoryEventStore's viewed flag, clearing account data, and
 * creating the push account. Because clearing replaces the core, every test fetches it through
 * core() rather than keeping one.
 */
package app.galvator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.galvator.GalvatorApplication;
import org.galvator.entities.HistoryEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.Call;
import org.linphone.core.CallLog;
import org.linphone.core.Config;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.ProxyConfig;
import org.linphone.core.Reason;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import store.HistoryEventStore;

/** The core helpers of GalvatorHelper over the SIP core stand-in, whose far end the test plays. */
@RunWith(RobolectricTestRunner.class)
public class CoreHelpersTest {
    /**
     * Shorthand for the helper companion used throughout.
     */
    private static final GalvatorHelper.Companion H = GalvatorHelper.Companion;

    /**
     * Looked up on every call, since clearAccountData builds a new core and a kept reference would
     * point at the old one.
     */
    private static Core core() {
        return GalvatorApplication.Companion.getCoreContext().getCore();
    }

    @Test
    public void callStateChangesReachCoreListener() {
        List<Object> seen = new ArrayList<>();
        // States and call logs go into one list, so the test also checks when the log update
        // arrives between state changes.
        core().addListener(new CoreListenerStub() {
            @Override public void onCallStateChanged(Core core, Call call, Call.State state, String message) { seen.add(state); }
            @Override public void onCallLogUpdated(Core core, CallLog log) { seen.add(log); }
        });
        Call call = core().simulateIncomingCall("sip:door@example.org");
        call.accept();
        core().simulateRemoteHangUp(call);
        // The log update comes after End and before Released.
        assertEquals(Arrays.asList(Call.State.IncomingReceived, Call.State.Connected, Call.State.StreamsRunning,
                Call.State.End, call.getCallLog(), Call.State.Released), seen);
        // An accepted call that the far end hangs up ends with status Success.
        assertEquals(Call.Status.Success, call.getCallLog().getStatus());
    }

    @Test
    public void missedCallsAreIncomingMissedOrDeclinedNotYetViewed() {
        // Four calls follow: a rings until the far end hangs up, b is declined, c is answered and
        // ended locally, and d is outgoing.
        Core core = core();
        Call missed = core.simulateIncomingCall("sip:a@example.org");
        core.simulateRemoteHangUp(missed);
        core.simulateIncomingCall("sip:b@example.org").decline(Reason.Declined);
        Call answered = core.simulateIncomingCall("sip:c@example.org");
        answered.accept();
        answered.terminate();
        core.simulateRemoteHangUp(core.inviteAddress(core.createAddress("sip:d@example.org")));
        // Only the unanswered a and the declined b count.
        assertEquals(2, H.countMissedCalls(core));
        HistoryEvent viewed = H.getHistoryEvent(missed.getCallLog());
        // Persisting the event as viewed takes a out of the count, leaving 1.
        viewed.setViewedByUser(true);
        HistoryEventStore.INSTANCE.persist(viewed);
        assertEquals(1, H.countMissedCalls(core));
    }

    @Test
    public void clearAccountDataRemovesAccountsLogsEventsAndRecreatesCore() {
        Core old = core();
        // Adds an account so that its removal can be checked.
        old.addProxyConfig(old.createProxyConfig());
        Call call = old.simulateIncomingCall("sip:a@example.org");
        old.simulateRemoteHangUp(call);
        String callId = call.getCallLog().getCallId();
        // Gets the call's HistoryEvent so that its store entry can be checked after clearing.
        H.getHistoryEvent(call.getCallLog());
        old.setProvisioningUri("https://example.org/config.xml");
        H.clearAccountData();
        // Both lengths are non-negative, so a sum of zero means both the accounts and the logs are
        // gone.
        assertEquals(0, old.getProxyConfigList().length + old.getCallLogs().length);
        assertNull(HistoryEventStore.INSTANCE.findByCallId(callId));
        assertNull(old.getProvisioningUri());
        // core() now returns a different core object.
        assertNotSame(old, core());
    }

    @Test
    public void createPushAccountSendsAgentProviderTokenAndMarksPushReady() {
        Core core = core();
        Config config = core.getConfig();
        MutableLiveData<Boolean> pushReady = new MutableLiveData<>(false);
        // With no xmlrpc_url set, nothing is sent and the flag stays false.
        H.createPushAccount(pushReady); // no server URL: nothing is sent
        assertEquals(false, pushReady.getValue());
        config.setString("assistant", "xmlrpc_url", "https://push.example.org/xmlrpc");
        config.setString("app", "push_provider", "fcm");
        config.setString("app", "push_token", "tok123");
        ProxyConfig gateway = core.createProxyConfig();
        // This idkey marks the push gateway among the proxy configs.
        gateway.setIdkey("galvator_pushgateway");
        ProxyConfig account = core.createProxyConfig();
        core.addProxyConfig(gateway);
        core.addProxyConfig(account);
        H.createPushAccount(pushReady);
        assertEquals(true, pushReady.getValue());
        // The request logged by the core carries the user agent, the push provider and the token,
        // in that order.
        String sent = "create_push_account(" + core.getUserAgent() + ", fcm, tok123)";
        assertTrue(ShadowLog.getLogsForTag("Linphone").stream().anyMatch(l -> l.msg.contains(sent)));
        // The plain account comes to depend on the gateway, while the gateway itself gets no
        // dependency.
        assertSame(gateway, account.getDependency());
        assertNull(gateway.getDependency());
    }
}
