/*
 * Receiver node for a lock-free linked list; subclasses define how a waiting receive is tried,
 * completed and yields its result.
 */
package channel.core

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.Symbol

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
internal abstract class ReceiveElement : LockFreeLinkedListNode() {
    abstract fun tryResumeReceive(idempotent: LockFreeLinkedListNode.PrepareOp?): Symbol?

    abstract fun completeResumeReceive()

    abstract fun getReceiveResult() : Any
}
