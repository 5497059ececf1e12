package unnamed

/** An enum's entries in declaration order, as kotlin's EnumEntries. */
interface EntryList<E> : List<E>

class ArrayEntryList<E>(values: Array<E>) : EntryList<E>, List<E> by values.toList()
