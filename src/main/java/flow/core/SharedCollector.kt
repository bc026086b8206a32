package flow.core

/**
 * The Boolean result lets callers learn whether the value was taken without suspending.
 */
public interface SharedCollector<T: Any>: CollectableFlow<T>, FlowCollector<T> {
    /**
     * Emit immediately without suspending.
     */
    public fun tryEmit(value: T): Boolean
}
