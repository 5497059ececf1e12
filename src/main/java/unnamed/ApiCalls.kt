package unnamed

import kotlin.Unit
import com.meltatra.bck.data.ApiResponse
import com.meltatra.bck.data.screen.PostsData
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

// The view models' requests and background blocks. The continuation parameters are the ones the
// first commit passes (null); a block gets its own when it runs.

/** Kind 7 reads a user's profile; kinds 6 (search) and 8 (profile) toggle a like on a post. */
class ApiCall(private val id: Int, private val kind: Int, continuation: Continuation<*>?) :
    suspend () -> Response<out ApiResponse<*>> {
    override suspend fun invoke(): Response<out ApiResponse<*>> =
        if (kind == 7) FeedApi.getUserProfile(id) else FeedApi.likePost(id)
}

/** Reads one post with its replies. */
class RequestCode(private val postId: Int, private val kind: Int, continuation: Continuation<*>?) :
    suspend () -> Response<out ApiResponse<*>> {
    override suspend fun invoke(): Response<out ApiResponse<*>> = FeedApi.getPost(postId)
}

/** One search page: kind 0 finds posts by word, kind 1 finds users. */
class SearchRequest(
    private val query: String, private val page: Int, private val viewModel: SearchViewModel, private val kind: Int,
) : suspend () -> Response<out ApiResponse<*>> {
    override suspend fun invoke(): Response<out ApiResponse<*>> =
        if (kind == 0) {
            suspendCoroutineUninterceptedOrReturn { ApiService.searchWithDefaults(FeedApi, query, page, viewModel.pageSize, null, it, 0x10) }
        } else {
            FeedApi.searchUsers(query, page, viewModel.pageSize)
        }
}

/** One page of a user's posts. */
class FeedRequestLambda(
    private val page: Int, private val viewModel: UserProfileViewModel, private val uid: Int, continuation: Continuation<*>?,
) : suspend () -> Response<out ApiResponse<*>> {
    override suspend fun invoke(): Response<out ApiResponse<*>> =
        suspendCoroutineUninterceptedOrReturn { ApiService.searchWithDefaults(FeedApi, null, page, viewModel.pageSize, uid, it, 0) }
}

/** Loads a user's profile, or (with a post) sends the like toggled on a profile's post. */
class PostLikeSuspendLambda private constructor(
    private val viewModel: UserProfileViewModel, private val id: Int, private val post: PostsData?, kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: UserProfileViewModel, uid: Int, continuation: Continuation<*>?) : this(viewModel, uid, null, 0)

    constructor(viewModel: UserProfileViewModel, postId: Int, post: PostsData, continuation: Continuation<*>?, kind: Int) :
        this(viewModel, postId, post, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        if (post == null) loadUserProfile(viewModel, id) else toggleLikeInProfile(viewModel, id, post)
    }
}

/** Appends the next page of a user's posts. */
class ProfileLaunchLambda(
    private val viewModel: UserProfileViewModel, private val uid: Int, continuation: Continuation<*>?, kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadPosts(uid, viewModel.currentPage + 1, true)
    }
}
