/*
 * Stand-in for Compose's snapshotFlow: the value read again after every write to a state of the
 * Compose stand-in.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

object SnapshotFlows {
    /** Counts the writes to states, so that readers see each change. */
    val writes = MutableStateFlow(0)

    fun <T> observe(read: () -> T): Flow<T> = writes.map { read() }
}
