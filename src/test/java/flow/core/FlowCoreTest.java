/*
 * Calls flow.core's suspend functions from Java, passing each Continuation by hand. The slot tests
 * allocate and free slots on real MutableSharedFlow and MutableStateFlow objects, as a collector
 * would. LambdaFlow is collected into a list. ReadonlyStateFlow is checked to read and collect
 * through its delegate and to offer no setter.
 */
package flow.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.atomicfu.AtomicRef;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import org.junit.Test;

/** The slots, LambdaFlow and ReadonlyStateFlow of flow.core against kotlinx-coroutines 1.6.4. */
public class FlowCoreTest {
    @Test public void sharedFlowSlotTakesReplayIndexAndFrees() {
        // Replay 1 with no extra buffer: with no subscribers, each tryEmit succeeds and only the
        // newest value is kept for replay.
        MutableSharedFlow<Integer> flow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
        for (int i = 0; i < 3; i++) flow.tryEmit(i); // only the last value stays for replay: replay index 2
        SharedFlowSlot slot = new SharedFlowSlot();
        // Allocation and freeing run while the test holds the flow's monitor.
        synchronized (flow) {
            assertTrue(slot.allocateLocked(flow));
            assertEquals(2L, slot.getIndex());
            // A slot that is already allocated refuses a second allocation and returns false.
            assertFalse(slot.allocateLocked(flow));
            slot.freeLocked(flow);
        }
        // Freeing resets the index to -1, which is the index of a slot that is not in use.
        assertEquals(-1L, slot.getIndex());
    }

    @SuppressWarnings("unchecked")
    @Test public void stateFlowSlotAllocatesOnceAndAwaitsUntilWoken() throws Exception {
        Object flow = StateFlowKt.MutableStateFlow(0);
        StateFlowSlot slot = new StateFlowSlot();
        // The slot can be allocated once; it refuses a second allocation until it is freed.
        assertTrue(slot.allocateLocked(flow));
        assertFalse(slot.allocateLocked(flow));
        // UNDISPATCHED on the unconfined dispatcher runs awaitState on this thread up to its first
        // suspension, so launch returns with the coroutine already parked.
        Job waiter = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.UNDISPATCHED, (s, c) -> slot.awaitState(c));
        assertFalse(waiter.isCompleted());
        // wake the parked collector the way its flow would: resume the continuation the slot holds
        Field state = StateFlowSlot.class.getDeclaredField("_state");
        state.setAccessible(true);
        ((Continuation<Object>) ((AtomicRef<Object>) state.get(slot)).getValue()).resumeWith(Unit.INSTANCE);
        // Because the dispatcher is unconfined, the resumed coroutine finishes inside resumeWith,
        // with no looper or thread to wait on.
        assertTrue(waiter.isCompleted());
        slot.freeLocked(flow); // a freed slot is not waiting: awaitState returns at once
        assertTrue(BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.UNDISPATCHED, (s, c) -> slot.awaitState(c)).isCompleted());
    }

    @Test public void lambdaFlowEmitsBlockValues() throws Exception {
        // The block receives the collector and the continuation and calls emit as a plain method;
        // the block's result is whatever the last emit returns.
        LambdaFlow<Integer> flow = new LambdaFlow<>((collector, c) -> {
            collector.emit(1, c); // toList's collector never suspends
            return collector.emit(2, c);
        });
        // runBlocking runs the collection on this thread and returns the list that toList filled
        // in emission order.
        Object values = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> FlowKt.toList(flow, new ArrayList<>(), c));
        assertEquals(Arrays.asList(1, 2), values);
    }

    @Test public void readonlyStateFlowReadsThroughWithoutSetter() throws Exception {
        List<Object> collectors = new ArrayList<>();
        // A one-element array lets the anonymous delegate read a value that the test changes after
        // construction.
        String[] value = {"a"};
        @SuppressWarnings("rawtypes")
        StateFlow<String> delegate = new StateFlow<String>() {
            @Override public String getValue() { return value[0]; }
            @Override public Object collect(FlowCollector collector, Continuation c) { // raw: Flow and CollectableFlow type c differently
                collectors.add(collector);
                // Throwing ends collection at once, so the test can check both which collector
                // arrived and that the exception reaches the caller.
                throw new IllegalStateException("end");
            }
        };
        ReadonlyStateFlow<String> flow = new ReadonlyStateFlow<>(delegate, null);
        value[0] = "b";
        // The value was changed after the wrapper was built, yet "b" is read, so getValue reads
        // the delegate on each call.
        assertEquals("b", flow.getValue());
        FlowCollector<String> collector = (v, c) -> Unit.INSTANCE;
        assertThrows(IllegalStateException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> flow.collect(collector, c)));
        // The delegate must receive the very collector passed in, not a wrapper around it.
        assertEquals(Arrays.asList(collector), collectors);
        // Reflection over all public methods, inherited ones included, confirms that no setValue
        // is exposed.
        for (Method m : ReadonlyStateFlow.class.getMethods()) assertNotEquals("setValue", m.getName());
    }
}
