package unnamed

import kotlinx.coroutines.CompletableDeferred

/** kotlinx.coroutines helpers under the names the first commit gives them. */
object SharedUtils {
    fun <T> newSignal(): CompletableDeferred<T> = CompletableDeferred()
}
