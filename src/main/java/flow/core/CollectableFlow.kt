package flow.core

/**
 * A [Flow] whose collection never completes normally.
 *
 * @see Flow
 */
public interface CollectableFlow<out T: Any>: Flow<T> {

    /**
     * Collects given flow.
     */
    public override suspend fun collect(collector: FlowCollector<T>): Nothing
}
