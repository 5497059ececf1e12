package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * A navigation destination. Each one is @Serializable, and its serializer tells the routes apart.
 */
interface Screen

/** The name the Java destinations give [Screen]. */
interface ScreenDestination : Screen

/** A destination's route: its serializer's serial name and its arguments, as JSON. */
fun routeOf(destination: Any): String {
    @Suppress("UNCHECKED_CAST")
    val serializer = (runCatching { destination.javaClass.getMethod("serializer").invoke(destination) }.getOrNull()
        ?: serializer(destination.javaClass)) as KSerializer<Any>
    return serializer.descriptor.serialName + Json.encodeToString(serializer, destination)
}
