package channel.core

import kotlinx.coroutines.channels.Closed
import kotlinx.coroutines.channels.OFFER_SUCCESS
import kotlinx.coroutines.internal.LockFreeLinkedListNode

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
internal abstract class SendElement<E : Any?> : LockFreeLinkedListNode(), ChannelSender<E> {
    /**
     * Every send element reports the same success marker, the library's OFFER_SUCCESS.
     */
    override fun pollResult(): Any?  = OFFER_SUCCESS

    abstract fun resumeClosed(closed: Closed<*>)
}
