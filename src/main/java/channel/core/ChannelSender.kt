/*
 * Declares the operations a channel uses to resume a waiting sender, read its result and finish
 * the resume.
 */
package channel.core

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.Symbol

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
internal interface ChannelSender<in E> {
    fun tryResumeSend(element: E, idempotent: LockFreeLinkedListNode.PrepareOp?): Symbol?

    fun pollResult(): Any?

    fun completeResumeSend(element: E)
}
