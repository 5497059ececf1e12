package unnamed

import com.meltatra.bck.R
import com.meltatra.bck.data.screen.FeedDetailData
import com.meltatra.bck.data.screen.LikeResult

// Shared suspend block: kinds 0 and 1 load data for a FeedViewModel,
// kind 2 toggles the like state shown by a FeedDetailViewModel.
class LikeToggleContinuation private constructor(
    private val kind: Int,
    private val captured: Any,
    private val unlike: Boolean,
    private val feedId: Int,
) : suspend (Any?) -> Any? {

    /**
     * Fixes kind at 2, so any instance built from a FeedDetailViewModel always runs toggleLike.
     */
    constructor(viewModel: FeedDetailViewModel, unlike: Boolean, feedId: Int) :
        this(2, viewModel, unlike, feedId)

    /**
     * Sets unlike to false; for kinds 0 and 1, feedId serves as the fallback count used when
     * refresh is false.
     */
    constructor(viewModel: FeedViewModel, feedId: Int, kind: Int) :
        this(kind, viewModel, false, feedId)

    /**
     * The argument is cast to Boolean only for kinds 0 and 1; for toggleLike it is ignored.
     */
    override suspend fun invoke(p1: Any?): Any? = when (kind) {
        0 -> loadPageResult(p1 as Boolean)
        1 -> loadCacheSnapshot(p1 as Boolean)
        else -> toggleLike()
    }

    private suspend fun loadPageResult(refresh: Boolean): PageResult {
        val viewModel = captured as FeedViewModel
        // A Throwable from loadPage becomes a PageError rather than propagating, so the caller
        // always receives a PageResult.
        val state: PageState = try {
            viewModel.loadPage(refresh)
        } catch (e: Throwable) {
            // The count is only re-read when refreshing; otherwise the captured one is kept.
            val count = if (refresh) viewModel.counter().current() else feedId
            PageError(e, count)
        }
        return PageResult(state, refresh)
    }

    private suspend fun loadCacheSnapshot(refresh: Boolean): CacheSnapshot {
        val viewModel = captured as FeedViewModel
        val cached = viewModel.loadCache()
        val count = if (refresh) viewModel.counter().current() else feedId
        // A null cache gives a hash of 0 and a null payload.
        return CacheSnapshot(cached?.hashCode() ?: 0, count, cached)
    }

    private suspend fun toggleLike() {
        val viewModel = captured as FeedDetailViewModel
        val detail = viewModel.detailState
        // Returns without any change unless the reply state is DetailLoaded.
        if (viewModel.replyState.value !is DetailLoaded) return
        val previous: FeedDetailData = detail.value
        // Clamped just below: unliking a count of 0 gives -1, which is stored as 0.
        val newCount = if (unlike) previous.likeCount - 1 else previous.likeCount + 1
        // Optimistic update, reverted when the request does not succeed.
        detail.value = previous.copy(likeCount = if (newCount < 0) 0 else newCount, isLiked = !unlike)
        when (val response = safeApiCall { FeedApi.likePost(feedId) }) {
            is SuccessResponse -> {
                // When the body is null, the optimistic values stay as they are.
                val result = response.data as LikeResult?
                if (result != null) {
                    // Re-reads the current value so other fields changed since the optimistic
                    // write are kept, while the server's count and liked flag replace the guessed
                    // ones.
                    val current = detail.value
                    val liked = result.isLiked
                    detail.value = current.copy(likeCount = result.likeCount, isLiked = liked)
                }
            }
            is ErrorResponse -> {
                // Restores the snapshot taken before the optimistic write.
                detail.value = previous
                viewModel.emitMessage(response.error, R.string.like_failed_hint)
            }
            is EmptyResponse -> {
                detail.value = previous
                viewModel.emitMessage(null, R.string.no_internet_hint)
            }
        }
    }
}
