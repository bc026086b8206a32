package flow.core

/**
 * [FlowCollector] is used as an intermediate or a terminal collector of the flow and represents
 * an arbitrary consumer of the values of the flow.
 */
public interface FlowCollector<in T> {

    /**
     * Collects the value emitted by the upstream.
     */
    public suspend fun emit(value: T)
}
