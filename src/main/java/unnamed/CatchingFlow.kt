package unnamed

import kotlin.Unit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

/**
 * Flow that wraps [upstream] and hands its outcome to [catchHandler].
 *
 * With [kind] 0 the handler runs once [upstream] has finished: with `null` after a normal completion,
 * or with the failure, which is rethrown afterwards. With any other kind the handler runs only when
 * collecting [upstream] failed, and receives the caught exception.
 */
internal class CatchingFlow<Value>(
    private val upstream: Flow<Value>,
    private val catchHandler: suspend FlowCollector<Value>.(Throwable?) -> Unit,
    private val kind: Int,
) : Flow<Value> {
    override suspend fun collect(collector: FlowCollector<Value>) {
        if (kind == 0) {
            try {
                upstream.collect(collector)
            } catch (e: Throwable) {
                ExceptionRecovery.handle(ExceptionValue(e), catchHandler, e)
                // The failure is rethrown after the handler runs, so the handler cannot swallow it
                // and callers downstream still see it.
                throw e
            }

            // Successfully completed -- invoke the handler with `null` for exception
            val checkedCollector = CheckedCollector(collector, coroutineContext)
            // Reached only after normal completion. The finally releases the checked collector
            // even when the handler throws.
            try {
                catchHandler.invoke(checkedCollector, null)
            } finally {
                checkedCollector.releaseIntercepted()
            }
        } else {
            // Here the handler gets the original collector, and it is not called at all on normal
            // completion.
            val exception = upstream.collectOrCause(collector)

            if (exception == null)
                return // Successfully completed -- nothing more to do

            // Invoke the handler with the caught exception
            catchHandler.invoke(collector, exception)
        }
    }
}
