package unnamed

/** A value built on first use: kotlin's [Lazy] under the name the Java files give it. */
interface LazyValue<T> : Lazy<T>

/** The [LazyThreadSafetyMode] the Java files name. */
enum class LazyThreadMode { PUBLICATION }

object Lazies {
    /** kotlin's lazy(mode, initializer). */
    @JvmStatic
    fun <T> create(mode: LazyThreadMode, initializer: () -> T): LazyValue<T> =
        object : LazyValue<T>, Lazy<T> by lazy(LazyThreadSafetyMode.valueOf(mode.name), initializer) {}
}
