/*
 * Keeps the profile screen's state in mutable holders, each one exposed through a read-only view.
 * Changing the uid resets paging, the flags and the posts, sets Loading and launches a load in the
 * view model scope. A page load fetches through safeApiCall and either replaces or merges the post
 * list, and it resets the loading flags afterwards. A further page is launched only when more
 * pages exist, no load is in progress and the uid state is Idle. Likes change the list before the
 * background request runs.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.ViewModel
import com.meltatra.bck.data.screen.FeedData
import com.meltatra.bck.data.screen.PostsData
import com.meltatra.bck.data.screen.UserProfileData

// 用户主页 ViewModel
class UserProfileViewModel : ViewModel() {

    // 1. 内部状态
    val uidState = StateHolders.mutableState<ProfileState>(Loading)
    val uidFlow = SharedUtils.readOnly(uidState)
    val dataState = StateHolders.mutableState<UserProfileData?>(null)
    val dataFlow = SharedUtils.readOnly(dataState)
    val postsState = StateHolders.mutableState<List<PostsData>>(emptyList())
    val postsFlow = SharedUtils.readOnly(postsState)
    private val loadingMoreState = StateHolders.mutableState(false)
    val loadingMoreFlow = SharedUtils.readOnly(loadingMoreState)
    private val hasMoreState = StateHolders.mutableState(false)
    val hasMoreFlow = SharedUtils.readOnly(hasMoreState)
    private val refreshingState = StateHolders.mutableState(false)
    val refreshingFlow = SharedUtils.readOnly(refreshingState)


    // 2. 内部管理
    private var currentUid: Int? = null
    /**
     * currentPage is taken from each successful response's page instead of being incremented here,
     * and 0 means nothing has loaded since the last uid switch.
     */
    internal var currentPage = 0
    internal val pageSize = 20

    // 3. 切换 UID（会重置所有内容）
    fun switchUid(uid: Int, forceReload: Boolean) {
        if (uid <= 0) {
            uidState.value = Failure("无效的用户 UID")
            return
        }

        // The same uid in the Idle state is skipped unless forceReload is set, while the same uid
        // in Loading or Failure is loaded again.
        if (currentUid == uid &&
            uidState.value is Idle &&
            !forceReload) return

        currentUid = uid
        currentPage = 0
        hasMoreState.value = false
        loadingMoreState.value = false
        refreshingState.value = false
        uidState.value = Loading


        postsState.value = emptyList()

        ContextSwitcher.launch(ViewModelScopes.scopeOf(this), block = PostLikeSuspendLambda(this, uid, null))
    }

    // 加载指定用户的一页帖子
    suspend fun loadPosts(uid: Int, page: Int, isLoadMore: Boolean) {
        if (!isLoadMore) {
            refreshingState.value = true
        }

        try {
            when (val result = safeApiCall(FeedRequestLambda(page, this, uid, null))) {
                is SuccessResponse -> {
                    val feedData = result.data as FeedData?
                    if (feedData != null) {
                        currentPage = feedData.page
                        // For example, page 2 of 5 leaves hasMore true, and page 5 of 5 sets it to
                        // false.
                        hasMoreState.value = currentPage < feedData.pages


                        postsState.value = if (isLoadMore) {
                            // distinctBy keeps the first occurrence of each id, so an already
                            // listed post wins over its duplicate in the new page.
                            val merged = postsState.value + feedData.feed
                            merged.distinctBy { it.id } // 防止重复
                        } else {
                            feedData.feed
                        }
                    }
                }

                is ErrorResponse -> {
                    Log.d("USER PROFILE", "加载帖子失败: ${result.error}")
                }

                is EmptyResponse -> {
                    Log.d("USER PROFILE", "加载帖子网络异常")
                }
            }
        } finally {
            // These resets sit in finally, so the flags go back to false even when the call throws
            // or returns an error.
            if (!isLoadMore) {
                refreshingState.value = false
            }
            loadingMoreState.value = false
        }
    }

    // 加载更多
    fun loadMore() {
        if (hasMoreState.value &&
            !loadingMoreState.value &&
            uidState.value is Idle) {
            // A null currentUid makes loadMore return without launching anything.
            val uid = currentUid ?: return
            if (uid > 0) {
                // The flag is set before launching, so a second loadMore during the request fails
                // the check above.
                loadingMoreState.value = true
                ContextSwitcher.launch(ViewModelScopes.scopeOf(this), block = ProfileLaunchLambda(this, uid, null, 2))
            }
        }
    }

    // 点赞/取消点赞 帖子
    fun toggleLike(postId: Int) {
        val currentList = postsState.value
        val index = currentList.indexOfFirst { it.id == postId }

        if (index == -1) return

        val post = currentList[index]
        val newLiked = !post.isLiked
        // Unliking a post whose likeCount is 0 keeps the count at 0 instead of -1.
        val newLikeCount = if (newLiked) post.likeCount + 1 else (post.likeCount - 1).coerceAtLeast(0)

        // 1. 乐观更新 UI
        val updatedList = currentList.toMutableList().apply {
            this[index] = post.copy(
                isLiked = newLiked,
                likeCount = newLikeCount
            )
        }
        postsState.value = updatedList

        // 2. 在后台协程中处理
        ContextSwitcher.launch(ViewModelScopes.scopeOf(this), block = PostLikeSuspendLambda(this, postId, post, null, 2))
    }
}
