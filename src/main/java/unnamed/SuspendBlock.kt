package unnamed

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that hands [source] to [action]: kind 0 passes it wrapped in a [FlowWrapper],
 * any other kind passes it as it is.
 */
internal class SuspendBlock(
    private val action: SuspendAction,
    private val source: Source,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Takes source first and fixes kind to 0, so the source reaches the action wrapped in a
     * FlowWrapper.
     */
    constructor(source: Source, action: SuspendAction) : this(action, source, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> action.perform(FlowWrapper(source))
            else -> action.perform(source)
        }
    }
}
