package flow.core

/**
 * collect suspends while it hands each value to the given collector.
 */
interface Flow<out T> {
    /**
     * Collects given flow.
     */
    suspend fun collect(collector: FlowCollector<T>)
}
