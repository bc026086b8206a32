/*
 * Wraps a StateFlow so callers see only read members; collect forwards straight to the delegate.
 */
package flow.core

import kotlinx.coroutines.Job

/**
 * Make this delegated [StateFlow] unwritable.
 */
class ReadonlyStateFlow<T: Any>(val delegate: StateFlow<T>, private val job: Job?): StateFlow<T> by delegate {
    override suspend fun collect(collector: FlowCollector<T>): Nothing = delegate.collect(collector)
}
