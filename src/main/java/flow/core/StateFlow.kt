package flow.core

/**
 * Collection never returns normally, as declared by CollectableFlow.
 */
public interface StateFlow<out T: Any>: CollectableFlow<T> {
    /**
     * The current value of this state flow.
     */
    public val value: T
}
