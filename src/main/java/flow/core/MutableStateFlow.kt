package flow.core

/**
 * A mutable [StateFlow] is a [StateFlow] that provides a setter for [value].
 */
public interface MutableStateFlow<T : Any> : StateFlow<T>, SharedCollector<T> {
    /**
     * The current value of this state flow.
     */
    public override var value: T
}
