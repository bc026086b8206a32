package channel.core

import app.util2.Checks
import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal abstract class SendElement<E : Any?> : LockFreeLinkedListNode(), ChannelSender<E> {
    /**
     * Every send element reports the same success marker from Checks.
     */
    override fun pollResult(): Any?  = Checks.sendSuccess

    abstract fun resumeClosed(closed: Closed<*>)
}
