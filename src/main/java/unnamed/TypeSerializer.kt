package unnamed

import kotlinx.serialization.KSerializer

/** The Java destinations' name for a [KSerializer]. */
interface TypeSerializer<T> : KSerializer<T>
