// Stand-in for kotlinx.coroutines' private StandaloneCoroutine (the job that launch returns), which
// GalvatorHelper names app.util2.a1_2. Written from its callers; not the library's code.
package app.util2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

@OptIn(InternalCoroutinesApi::class)
open class a1_2(parentContext: CoroutineContext, active: Boolean) : AbstractCoroutine<Unit>(parentContext, true, active) {
    /** A failure no parent takes goes to the context's exception handler, else the thread's. */
    override fun handleJobException(exception: Throwable): Boolean {
        handleCoroutineException(context, exception)
        return true
    }
}
