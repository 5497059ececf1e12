/*
 * Compose stand-in: the handler of a view's pointer events (Modifier.pointerInput). It is told of
 * each press (DOWN) and its end (UP).
 */
package androidx.compose.ui.input.pointer

interface PointerInputEventHandler {
    suspend fun invoke(event: Any?)

    companion object {
        const val DOWN = "down"
        const val UP = "up"
    }
}
