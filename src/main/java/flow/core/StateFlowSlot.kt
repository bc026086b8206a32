package flow.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.flow.internal.AbstractSharedFlow
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot
import kotlinx.coroutines.flow.internal.EMPTY_RESUMES
import kotlinx.coroutines.suspendCancellableCoroutine
import state.NONE

internal class StateFlowSlot : AbstractSharedFlowSlot<Any>() {
    /**
     * Each slot can have one of the following states:
     *
     * - `null` -- it is not used right now. Can [allocateLocked] into [NONE].
     * - [NONE] -- it is used by a collector that is not waiting right now.
     * - `CancellableContinuationImpl<Unit>` -- it is used by a suspended collector that needs
     *   to be resumed.
     */
    private val _state = atomic<Any?>(null)

    override fun allocateLocked(flowImpl: Any): Boolean {
        flowImpl as AbstractSharedFlow<*>
        // A non-null state means a collector already owns this slot.
        if (_state.value != null) return false
        _state.value = NONE
        return true
    }

    override fun freeLocked(flowImpl: Any): Array<Continuation<Unit>?> {
        flowImpl as AbstractSharedFlow<*>
        // Freeing resumes nobody, so an empty array is returned.
        _state.value = null
        return EMPTY_RESUMES
    }

    // Parks the collector in the slot; resumes at once if the slot is no longer in NONE.
    suspend fun awaitState() = suspendCancellableCoroutine<Unit> { cont ->
        if (_state.compareAndSet( NONE, cont)) return@suspendCancellableCoroutine
        // Without this resume, the coroutine would stay suspended while nothing holds its
        // continuation, and it would never wake.
        cont.resume(Unit)
    }
}
