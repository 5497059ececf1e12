package unnamed

/**
 * A navigation destination. Each one is @Serializable, and its serializer tells the routes apart.
 */
interface Screen

/** The name the Java destinations give [Screen]. */
interface ScreenDestination : Screen
