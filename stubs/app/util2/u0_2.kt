// Stand-in for kotlinx.coroutines' private LazyStandaloneCoroutine (a launch with CoroutineStart.LAZY), which
// GalvatorHelper names app.util2.u0_2: it keeps the block and runs it when the job is started. Written from
// its callers; not the library's code.
package app.util2

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

@OptIn(InternalCoroutinesApi::class)
class u0_2(parentContext: CoroutineContext, block: suspend CoroutineScope.() -> Unit) : a1_2(parentContext, false) {
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        continuation.intercepted().resumeCancellableWith(Result.success(Unit))
    }
}
