/*
 * Runs like toggles and profile loading as suspend calls through safeApiCall and writes the
 * outcome into view model state holders. Each like toggle runs after the caller has already
 * changed the post optimistically, and the caller passes the post's earlier copy as data. On
 * success the toggle overwrites only the like count and liked flag with the server's numbers; on
 * any other response it puts the earlier copy back. Profile loading fills the data state, sets the
 * uid state to Idle or Failure, and on success asks the view model to load posts.
 */
package unnamed

import android.util.Log

import com.meltatra.bck.data.common.UserInfoData
import com.meltatra.bck.data.screen.LikeResult
import com.meltatra.bck.data.screen.PostsData
import com.meltatra.bck.data.screen.UserProfileData

suspend fun toggleLikeInSearch(owner: SearchViewModel, postId: Int, data: PostsData) {
    val resultsState = owner.posts

    // Both an error and an empty response take the else branch. A success whose payload is null
    // changes nothing, so the optimistic change stays.
    when (val response = safeApiCall(ApiCall(postId, 6, null))) {
        is SuccessResponse -> {
            (response.data as LikeResult?)?.let { result ->
                val current = resultsState.value
                // Posts are matched by id. If the post has left the list in the meantime,
                // indexOfFirst gives -1 and the result is dropped.
                val index = current.indexOfFirst { it.id == postId }
                if (index != -1) {
                    // Copying into a new ArrayList leaves the current list untouched and gives the
                    // state holder a new list instance.
                    val updated = ArrayList(current)
                    updated[index] = updated[index].copy(
                        likeCount = result.likeCount,
                        isLiked = result.isLiked
                    )
                    resultsState.value = updated
                }
            }
        }

        else -> {
            // Put back the post as it was before the optimistic toggle
            val current = resultsState.value
            val index = current.indexOfFirst { it.id == postId }
            if (index != -1) {
                val updated = ArrayList(current)
                updated[index] = data
                resultsState.value = updated
            }
            Log.d("SEARCH VM", "toggleLike 失败，已回滚 id=$postId")
        }
    }
}

suspend fun loadUserProfile(kv: UserProfileViewModel, userId: Int) {
    val dataState = kv.dataState
    val uidState = kv.uidState

    when (val response = safeApiCall(ApiCall(userId, 7, null))) {
        is SuccessResponse -> {
            // A success with a null payload is treated like an empty response: Failure without an
            // error, and nothing else is written.
            val data = response.data as UserProfileData?
            if (data == null) {
                uidState.value = Failure(null)
                return
            }
            dataState.value = data
            uidState.value = Idle
            // Only the signed-in user's own profile is mirrored into the local preferences
            if (data.qq == UserInfoData.account.value) {
                putString(PreferenceStore.dataStore, PreferenceStore.bioKey, data.bio)
                putString(PreferenceStore.dataStore, PreferenceStore.lastCheckinKey, data.lastCheckinDate ?: "")
                PreferenceStore.saveXp(data.xp)
                PreferenceStore.saveCheckInDays(data.checkInDays)
            }
            // Posts are requested only after a profile has arrived. The error and empty branches
            // never call loadPosts.
            kv.loadPosts(userId, 1, false)
        }

        is ErrorResponse -> {
            if (dataState.value == null) {
                if (UserInfoData.uid.value == userId) {
                    dataState.value = UserProfileData(
                        UserInfoData.uid.value,
                        UserInfoData.account.value,
                        UserInfoData.username.value,
                        UserInfoData.bio.value,
                        UserInfoData.exp.value
                    )
                }
            }
            // Unlike the null-payload and empty cases, this Failure carries the response's error.
            uidState.value = Failure(response.error)
        }

        is EmptyResponse -> {
            uidState.value = Failure(null)
        }
    }
}

/**
 * Works like toggleLikeInSearch, but it updates the profile's posts state and logs nothing on
 * failure.
 */
suspend fun toggleLikeInProfile(owner: UserProfileViewModel, postId: Int, data: PostsData) {
    val postsState = owner.postsState

    when (val response = safeApiCall(ApiCall(postId, 8, null))) {
        is SuccessResponse -> {
            (response.data as LikeResult?)?.let { result ->
                val current = postsState.value
                val index = current.indexOfFirst { it.id == postId }
                if (index != -1) {
                    val updated = ArrayList(current)
                    updated[index] = updated[index].copy(
                        likeCount = result.likeCount,
                        isLiked = result.isLiked
                    )
                    postsState.value = updated
                }
            }
        }

        else -> {
            // Put back the post as it was before the optimistic toggle
            val current = postsState.value
            val index = current.indexOfFirst { it.id == postId }
            if (index != -1) {
                val updated = ArrayList(current)
                updated[index] = data
                postsState.value = updated
            }
        }
    }
}
