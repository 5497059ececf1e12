package unnamed

/** The post detail's replies are loading. */
data object DetailLoading

/** The post detail and its replies are loaded. */
data object DetailLoaded

/** A one-shot message: the server's text, if any, and the string resource that explains it. */
data class MessageEvent(val message: String?, val resId: Int)
