package unnamed

import kotlin.Unit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltatra.bck.data.file.FilePath
import com.meltatra.bck.data.screen.FeedData
import com.meltatra.bck.data.screen.LikeResult
import com.meltatra.bck.data.screen.PostsData
import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/** A page load's outcome, with the load count it was started under. */
sealed interface PageState

data class PageLoaded(val data: FeedData, val count: Int) : PageState

data class PageError(val error: Throwable, val count: Int) : PageState

data class PageResult(val state: PageState, val refresh: Boolean)

data class CacheSnapshot(val hash: Int, val count: Int, val cached: Any?)

/** Counts the feed's refreshes, so that the answer to an older one is dropped. */
class LoadCounter {
    @Volatile
    private var value = 0

    fun current() = value

    fun next() = ++value
}

/** The home feed: its pages of posts, the cached first page and the like toggle. */
class FeedViewModel : ViewModel() {
    val feedState = MutableStateFlow<FeedData?>(null)
    val feedFlow: StateFlow<FeedData?> = feedState.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
    val errorState = MutableStateFlow<Throwable?>(null)
    val errorFlow: StateFlow<Throwable?> = errorState.asStateFlow()
    private val loads = LoadCounter()
    private var cacheFile: File? = null

    fun counter() = loads

    /** Shows the cached first page from [dir] while nothing else is shown, then loads the first page. */
    fun start(dir: File) {
        cacheFile = File(dir, FilePath.HOME_DATA_CACHE)
        refresh()
        val count = loads.current()
        viewModelScope.launch {
            val snapshot = LikeToggleContinuation(this@FeedViewModel, count, 1).invoke(false) as CacheSnapshot
            if (snapshot.count == loads.current() && feedState.value == null) feedState.value = snapshot.cached as FeedData?
        }
    }

    fun refresh() = load(true, loads.next())

    /** Loads the next page, if there is one and nothing is loading. */
    fun loadMore() {
        val feed = feedState.value ?: return
        if (feed.page < feed.pages && !loadingState.value) load(false, loads.current())
    }

    private fun load(refresh: Boolean, count: Int) {
        loadingState.value = true
        viewModelScope.launch {
            val result = LikeToggleContinuation(this@FeedViewModel, count, 0).invoke(refresh) as PageResult
            val state = result.state
            if (state is PageLoaded && state.count == loads.current()) {
                val shown = feedState.value
                feedState.value = if (result.refresh || shown == null) state.data
                else state.data.copy(feed = (shown.feed + state.data.feed).distinctBy { it.id })
                errorState.value = null
            } else if (state is PageError && state.count == loads.current()) {
                errorState.value = state.error
            }
            if (count == loads.current()) loadingState.value = false
        }
    }

    /** Loads the first page, or the one after those shown; the first page is also cached. */
    suspend fun loadPage(refresh: Boolean): PageState {
        val count = loads.current()
        val page = if (refresh) 1 else (feedState.value?.page ?: 0) + 1
        return when (val response = safeApiCall { FeedApi.getPosts(page) }) {
            is SuccessResponse -> {
                val data = response.data as FeedData
                if (page == 1) cacheFile?.let { file ->
                    withContext(Dispatchers.IO) {
                        file.parentFile?.mkdirs()
                        file.writeText(Json.encodeToString(FeedData.serializer(), data))
                    }
                }
                PageLoaded(data, count)
            }
            is ErrorResponse -> throw IllegalStateException(response.error)
            is EmptyResponse -> throw IOException("no connection")
        }
    }

    suspend fun loadCache(): Any? = withContext(Dispatchers.IO) {
        cacheFile?.takeIf { it.exists() }?.let { Json.decodeFromString(FeedData.serializer(), it.readText()) }
    }
}

/** Sends a like toggled on the home feed: the server's count on success, else the post as it was. */
class ToggleLikeTask(
    feed: List<PostsData>, private val viewModel: FeedViewModel, value: FeedData, private val postId: Int,
    index: Int, private val data: PostsData, continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = safeApiCall { FeedApi.likePost(postId) }
        val current = viewModel.feedState.value ?: return
        val at = current.feed.indexOfFirst { it.id == postId }
        if (at == -1) return
        val post = if (response is SuccessResponse) {
            val result = response.data as LikeResult? ?: return
            current.feed[at].copy(likeCount = result.likeCount, isLiked = result.isLiked)
        } else {
            data
        }
        viewModel.feedState.value = current.copy(feed = current.feed.toMutableList().also { it[at] = post })
    }
}
