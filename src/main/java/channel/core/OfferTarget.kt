package channel.core

/**
 * The result is untyped Any?, so callers must interpret the returned value.
 */
internal interface OfferTarget<E> {
    /**
     * Tries to offer an element.
     */
    fun tryOffer(element: E): Any?
}
