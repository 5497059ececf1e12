/*
 * Holds search screen state for posts or users and exposes each private mutable state as a
 * read-only flow. search() resets paging and launches page 0 in the current mode, replacing the
 * results; loadMore() launches the next page and appends it. Both run performSearch, which picks
 * the post or user request from searchMode and then clears isSearching, the flag loadMore checks
 * so only one next-page request starts at a time. searchJob keeps the latest launch so that a new
 * search cancels it.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltatra.bck.data.screen.FeedData
import com.meltatra.bck.data.screen.PostsData
import com.meltatra.bck.data.screen.SearchMode
import com.meltatra.bck.data.screen.SearchUserData
import com.meltatra.bck.data.screen.SearchUsersData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {
    /**
     * Last page number the server returned; loadMore asks for page + 1, and search resets it to 0.
     */
    private var page = 0

    private var searchJob: Job? = null

    private val searchState = MutableStateFlow<SearchState>(SearchState.IdleState)
    val searchStateFlow = searchState.asStateFlow()

    private val searchMode = MutableStateFlow(SearchMode.POST)
    val searchModeFlow = searchMode.asStateFlow()

    var query: String = ""

    val posts = MutableStateFlow<List<PostsData>>(emptyList())
    val postsFlow = posts.asStateFlow()

    private val users = MutableStateFlow<List<SearchUserData>>(emptyList())
    val usersFlow = users.asStateFlow()

    /**
     * Set by loadMore and cleared in performSearch once either mode's search returns.
     */
    private val isSearching = MutableStateFlow(false)
    val isSearchingFlow = isSearching.asStateFlow()

    private val hasMore = MutableStateFlow(false)
    val hasMoreFlow = hasMore.asStateFlow()

    private val isPaging = MutableStateFlow(false)
    val isPagingFlow = isPaging.asStateFlow()

    internal val pageSize = 20

    suspend fun performSearch(searchQuery: String, targetPage: Int, append: Boolean) {
        when (searchMode.value) {
            SearchMode.POST -> searchPosts(searchQuery, targetPage, append)
            SearchMode.USER -> searchUsers(searchQuery, targetPage, append)
        }
        isSearching.value = false
    }

    private suspend fun searchPosts(searchQuery: String, targetPage: Int, append: Boolean) {
        // The last argument 0 makes this the post request; searchUsers passes 1.
        when (val response = safeApiCall(SearchRequest(searchQuery, targetPage, this, 0))) {
            is SuccessResponse -> {
                val data = response.data as FeedData?
                if (data != null) {
                    page = data.page
                    // For example, page 2 of 3 leaves hasMore true, while page 3 of 3 ends paging.
                    hasMore.value = page < data.pages
                    isPaging.value = true
                    // distinctBy keeps the first item with each id, so a post already shown wins
                    // over a repeat in the new page.
                    posts.value =
                        if (append) (posts.value + data.feed).distinctBy { it.id }
                        else data.feed
                    searchState.value =
                        if (posts.value.isEmpty()) SearchState.EmptyState else SearchState.NotEmptyState
                } else if (!append) {
                    searchState.value = SearchState.ErrorState(null)
                }
            }

            is ErrorResponse -> if (!append) searchState.value = SearchState.ErrorState(response.error)
            is EmptyResponse -> if (!append) searchState.value = SearchState.ErrorState(null)
        }
    }

    private suspend fun searchUsers(searchQuery: String, targetPage: Int, append: Boolean) {
        when (val response =
            safeApiCall(SearchRequest(searchQuery, targetPage, this, 1))) {
            is SuccessResponse -> {
                val data = response.data as SearchUsersData?
                if (data != null) {
                    page = data.page
                    hasMore.value = page < data.pages
                    isPaging.value = true
                    // Same merge as for posts, but users are told apart by uid.
                    users.value =
                        if (append) (users.value + data.userList).distinctBy { it.uid }
                        else data.userList
                    searchState.value =
                        if (users.value.isEmpty()) SearchState.EmptyState else SearchState.NotEmptyState
                } else if (!append) {
                    searchState.value = SearchState.ErrorState(null)
                }
            }

            is ErrorResponse -> if (!append) searchState.value = SearchState.ErrorState(response.error)
            is EmptyResponse -> if (!append) searchState.value = SearchState.ErrorState("网络异常，请检查网络连接")
        }
    }

    fun search() {
        val finalQuery = query.trim()
        // An empty query cancels a search still running, so its results don't replace the idle state.
        if (finalQuery.isEmpty()) {
            searchJob?.cancel()
            searchState.value = SearchState.IdleState
            return
        }
        // Cancels an earlier search or loadMore so its results can't overwrite those for the new
        // query.
        searchJob?.cancel()
        page = 0
        hasMore.value = false
        isPaging.value = false
        searchState.value = SearchState.LoadingState
        searchJob = viewModelScope.launch { performSearch(finalQuery, 0, false) }
    }

    /** Searches the query again in [mode]. */
    fun switchMode(mode: SearchMode) {
        searchMode.value = mode
        search()
    }

    /** Appends the next page of results, if there is one. */
    fun loadMore() {
        val finalQuery = query.trim()
        // Skips when the query is blank, the last page is already loaded, or a next-page request
        // is still running.
        if (finalQuery.isEmpty() || !hasMore.value || isSearching.value) return
        isSearching.value = true
        searchJob = viewModelScope.launch { performSearch(finalQuery, page + 1, true) }
    }

    /** Flips a result's like at once, then sends it (toggleLikeInSearch keeps or rolls it back). */
    fun toggleLike(postId: Int) {
        val current = posts.value
        val index = current.indexOfFirst { it.id == postId }
        if (index == -1) return
        val post = current[index]
        val liked = !post.isLiked
        // Assigns a new list rather than changing the old one, so the StateFlow emits; the count
        // never goes below zero, e.g. unliking at 0 stays 0.
        posts.value = current.toMutableList().apply {
            this[index] = post.copy(isLiked = liked, likeCount = if (liked) post.likeCount + 1 else (post.likeCount - 1).coerceAtLeast(0))
        }
        // post is the copy from before the flip.
        viewModelScope.launch { toggleLikeInSearch(this@SearchViewModel, postId, post) }
    }
}
