/*
 * Stand-in for kotlin's internal SuspendLambda and ContinuationImpl, which Kotlin source can't
 * extend: a suspend block object bound to the continuation it was created for.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class SuspendContinuation(private val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    /** Runs the body with the result and hands what it gives to the completion. */
    override fun resumeWith(result: Result<Any?>) {
        completion?.resumeWith(runCatching { invokeSuspend(result.getOrThrow()) })
    }

    abstract fun invokeSuspend(result: Any?): Any?
}

abstract class SuspendLambda(val arity: Int, completion: Continuation<Any?>?) : SuspendContinuation(completion) {
    open fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
}
