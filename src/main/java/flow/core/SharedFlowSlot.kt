package flow.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot

internal class SharedFlowSlot : AbstractSharedFlowSlot<Any>() {
    var index: Long = -1L // current "to-be-emitted" index, -1 means the slot is free now
    var collector: Continuation<Unit>? = null // collector waiting for new value

    override fun allocateLocked(flowImpl: Any): Boolean {
        flowImpl as SharedFlowImpl<*>
        // An index of 0 or more means a collector already holds this slot.
        if (index >= 0) return false
        // The flow's replay index; minCollectorIndex tracks the slowest collector, so it is lowered to this index.
        index = flowImpl.updateNewCollectorIndexLocked()
        return true
    }

    override fun freeLocked(flowImpl: Any): Array<Continuation<Unit>?> {
        flowImpl as SharedFlowImpl<*>
        // The old index is read before the reset because it is still needed to recompute collector
        // indexes.
        val index = this.index
        this.index = -1L
        collector = null
        return flowImpl.updateCollectorIndexLocked(index)
    }
}
