package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** The profile list as shown: how many items it has and the last one on screen. */
interface StateSource {
    val itemCount: Int
    val lastVisibleIndex: Int
}

/** Takes the item count that the profile list reports. */
interface ListTarget {
    fun update(count: Int)
}

/** Kind 5 reads whether the list is scrolled to its end; kind 7 reads its item count. */
class StateReaderLambda(private val source: StateSource, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        if (kind == 5) source.itemCount > 0 && source.lastVisibleIndex >= source.itemCount - 1
        else source.itemCount
}

/** Kind 0 loads the next page once the end is reached; kind 1 hands the count to the target. */
class FeedCollector(private val viewModel: UserProfileViewModel, private val target: ListTarget, private val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            if (value == true) viewModel.loadMore()
        } else {
            target.update(value as Int)
        }
    }
}
