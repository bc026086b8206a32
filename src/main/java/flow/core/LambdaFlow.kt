package flow.core

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow that runs [block] for each collector.
 */
class LambdaFlow<T>(val block: suspend FlowCollector<T>.() -> Unit): AbstractFlow<T>() {
    /**
     * block runs afresh on every collect, with the collector as receiver.
     */
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        collector.block()
    }
}
