/*
 * Sends each user-center action as one API request through safeApiCall. On success it writes the
 * returned values into PreferenceStore and the shared UserInfoData state, then runs the caller's
 * done callback. For every action started through send, any result other than SuccessResponse
 * becomes a MessageEvent on message and done is not run. loadNotifications reports through the
 * notifications state instead. Clearing reloads the list only after the clear request succeeds.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltatra.bck.R
import com.meltatra.bck.data.common.UserInfoData
import com.meltatra.bck.data.screen.CheckInData
import com.meltatra.bck.data.screen.ClearNotificationsData
import com.meltatra.bck.data.screen.NotificationDataList
import com.meltatra.bck.data.screen.UpdateBioData
import com.meltatra.bck.data.screen.UsernameData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The user center's work: check in, read, mark and clear notifications, change name and bio. */
class UserCenterViewModel : ViewModel() {
    /**
     * The buffer of 8 lets tryEmit return without suspending. If subscribers fall more than eight
     * events behind, tryEmit returns false and the event is dropped. With no subscriber at all,
     * the event is not kept.
     */
    val message = MutableSharedFlow<MessageEvent>(extraBufferCapacity = 8)
    /** The notifications as a list page's state: loading, loaded (the list) or failed. */
    val notifications = MutableStateFlow<ListLoadState>(ListLoading())

    /** Runs [request]; its success goes to [onSuccess], anything else becomes the message. */
    private fun send(request: suspend () -> ApiResult, onSuccess: suspend (Any?) -> kotlin.Unit): Job = viewModelScope.launch {
        // Only SuccessResponse reaches onSuccess, and onSuccess gets the raw data, which each
        // caller casts to the type it expects.
        when (val result = request()) {
            is SuccessResponse -> onSuccess(result.data)
            else -> message.tryEmit(refusal(result))
        }
    }

    fun checkIn(done: Runnable) = send({ safeApiCall { FeedApi.checkIn() } }) {
        // The cast relies on the check-in request answering with CheckInData. Any other data would
        // throw ClassCastException inside the launched coroutine.
        val checkIn = it as CheckInData
        PreferenceStore.saveCheckInDays(checkIn.checkInDays)
        PreferenceStore.saveXp(checkIn.xp)
        // A null lastCheckinDate is stored as an empty string, so the key is always written on
        // success.
        putString(PreferenceStore.dataStore, PreferenceStore.lastCheckinKey, checkIn.lastCheckinDate ?: "")
        UserInfoData.exp.value = checkIn.xp
        done.run()
    }

    /** Reads the first page of notifications and marks them read. */
    fun loadNotifications(done: Runnable): Job = viewModelScope.launch {
        // This is set before the request, so each reload shows loading again, including the reload
        // that follows a clear.
        notifications.value = ListLoading()
        // done runs only after a successful load. A failure sets ListLoadFailed and emits no
        // message.
        when (val result = safeApiCall { FeedApi.getNotifications(1, 20, true) }) {
            is SuccessResponse -> {
                notifications.value = ListLoaded((result.data as NotificationDataList).notifications)
                done.run()
            }
            else -> notifications.value = ListLoadFailed()
        }
    }

    /**
     * loadNotifications is launched from inside the success callback, so done runs only once the
     * list has been read back after the clear.
     */
    fun clearNotifications(done: Runnable) =
        send({ safeApiCall { FeedApi.clearNotifications(ClearNotificationsData()) } }) { loadNotifications(done) }

    /**
     * A blank name, whether empty or whitespace only, sends no request. refuse emits the
     * empty-field hint, and the call returns null instead of a Job.
     */
    fun rename(name: String, done: Runnable) = if (name.isBlank()) refuse() else send({ safeApiCall { FeedApi.updateUsername(UsernameData(name)) } }) {
        // The shown name is taken from the response's UsernameData, not from the name that was
        // passed in.
        UserInfoData.username.value = (it as UsernameData).username
        done.run()
    }

    fun updateBio(bio: String, done: Runnable) = send({ safeApiCall { FeedApi.updateBio(UpdateBioData(bio)) } }) {
        // The bio is stored exactly as sent, because the response data is not read here.
        putString(PreferenceStore.dataStore, PreferenceStore.bioKey, bio)
        UserInfoData.bio.value = bio
        done.run()
    }

    private fun refuse(): Job? {
        message.tryEmit(MessageEvent(null, R.string.empty_field_hint))
        return null
    }
}
