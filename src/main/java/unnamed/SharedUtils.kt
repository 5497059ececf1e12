/*
 * Wraps kotlinx.coroutines and lifecycle calls as plain functions: a deferred signal, read-only
 * and de-duplicated flows, a state flow, launches and a view model's scope. Most of them forward
 * straight to the library call. findLocal adds a fallback: a key present in the map returns its
 * stored value, even null. Otherwise a KeyDefaultLambda default is invoked, and if that yields
 * null, or the default is no lambda, the default itself is returned.
 */
package unnamed

import kotlin.Unit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

// kotlinx.coroutines and lifecycle calls under the names the first commit gives them.

object SharedUtils {
    /**
     * The deferred starts incomplete; await suspends until something completes it.
     */
    fun <T> newSignal(): CompletableDeferred<T> = CompletableDeferred()

    fun <T> readOnly(state: MutableStateFlow<T>): StateFlow<T> = state.asStateFlow()

    /**
     * Only consecutive equal values are dropped; for example, 1, 1, 2, 1 emits 1, 2, 1.
     */
    fun <T> distinctChanges(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** A composition local's value in [locals], else its default. */
    fun findLocal(locals: LocalMap, key: LocalKey): Any? =
        if (key in locals.values) locals.values[key] else (key.defaultValue as? KeyDefaultLambda)?.invoke() ?: key.defaultValue
}

object StateHolders {
    /**
     * This is a MutableStateFlow, so setting a value equal to the current one emits nothing.
     */
    fun <T> mutableState(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}

object ContextSwitcher {
    fun textInputHostOf(node: TextInputNode) = node.host

    fun requireOwner(node: TextInputNode) = node.owner

    /**
     * Uses launch's default context and start.
     */
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}

object Coroutines {
    /** launch with its defaults: a null context or start stands for the default one. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit, defaults: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}

object ViewModelScopes {
    /**
     * Both functions return the same viewModelScope, which is cancelled when the view model is
     * cleared.
     */
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    fun scope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
