/*
 * Tests the client that hands TelemetryData to a bound ClientTelemetryService under Robolectric.
 * The first test checks two parts of TelemetryServiceClient: the extra bind arguments it builds,
 * and how it turns a binder into a service interface. The second test registers a service for bind
 * requests and sends data through TelemetryClient. It then checks that the result completes only
 * once the main looper runs, and that the service received bytes equal to those sent.
 */
package app.telemetry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import client.TelemetrySettings;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.service.ClientTelemetryService;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tasks.AsyncResult;

@RunWith(RobolectricTestRunner.class)
public class TelemetryClientTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private TelemetryServiceClient serviceClient(String api) {
        // Only the settings vary between the tests; every other constructor argument after the
        // looper is null.
        return new TelemetryServiceClient(app, Looper.getMainLooper(), null, new TelemetrySettings(api), null, null);
    }

    @Test
    public void extraArgsCarryApiOnlyWhenSetAndLocalProxyIsReused() {
        // The api value goes into the extra args under the key "api"; with a null api the key is
        // left out rather than stored as null.
        assertEquals("door", serviceClient("door").getExtraArgs().getString("api"));
        assertFalse(serviceClient(null).getExtraArgs().containsKey("api"));
        Binder binder = new Binder();
        TelemetryServiceProxy local = new TelemetryServiceProxy(binder);
        // attachInterface makes the binder's queryLocalInterface return this proxy for the
        // descriptor, so createInterface must hand back that same local object instead of wrapping
        // the binder.
        binder.attachInterface(local, ClientTelemetryService.DESCRIPTOR);
        assertSame(local, serviceClient(null).createInterface(binder));
        ClientTelemetryService remote = new ClientTelemetryService();
        // The interface made from the service must give back, through asBinder, the very object it
        // was made from.
        assertSame(remote, serviceClient(null).createInterface(remote).asBinder());
    }

    @Test
    public void sendTelemetryDataCompletesAfterTheServiceReceivedIt() {
        ClientTelemetryService service = new ClientTelemetryService();
        // Robolectric routes any bindService for this component to the given service instance, so
        // the client can connect inside the test.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.google.android.gms", "telemetry"), service);
        TelemetryData data = new TelemetryData(7, Collections.singletonList(new MethodInvocation(1, 2, 3, 4, 5, "a", "b", 6)));
        AsyncResult<Void> result = new TelemetryClient(app, new TelemetrySettings("door")).sendTelemetryData(data);
        // Binding and delivery wait on main-looper tasks, so the result cannot be complete before
        // the looper is idled.
        assertFalse(result.isComplete());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.isComplete());
        assertNull(result.getException());
        assertEquals(1, service.received.size());
        // The received value is compared by its parcel bytes, so every field, including the nested
        // method invocation, must survive the transfer.
        assertArrayEquals(bytes(data), bytes(service.received.get(0)));
    }

    /**
     * Writes the value into a fresh Parcel with flags 0 and returns the marshalled bytes, which
     * gives a form that can be compared byte by byte.
     */
    private static byte[] bytes(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        return parcel.marshall();
    }
}
