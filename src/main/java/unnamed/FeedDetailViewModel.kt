/*
 * Holds a feed detail screen's state as flows: the detail record, a reply state that starts at
 * DetailLoading, a nullable delete flag, loading and error flags, and a buffered stream of
 * one-shot messages. refresh resets replies to loading. When pendingIndexValue is above zero, it
 * fetches the record through loadDetail, which publishes the record and its canDelete value.
 * Otherwise it clears the delete flag, so pendingIndexValue must be set before refresh runs.
 * addReply inserts into the current record's reply list and publishes a copy.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltatra.bck.data.screen.FeedDetailData
import com.meltatra.bck.data.screen.FeedReplyData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FeedDetailViewModel : ViewModel() {

    var pendingPosition: Int = -1
    var pendingIndexValue: Int = 0

    val detailState = MutableStateFlow(
        FeedDetailData(
            0,
            0,
            null,
            null,
            null,
            "",
            "",
            "",
            0,
            false,
            false,
            false,
        ),
    )
    val detailFlow: StateFlow<FeedDetailData> = detailState.asStateFlow()

    val replyState = MutableStateFlow<Any?>(DetailLoading)
    val replyFlow: StateFlow<Any?> = replyState.asStateFlow()

    val canDeleteState = MutableStateFlow<Boolean?>(false)
    val canDeleteFlow: StateFlow<Boolean?> = canDeleteState.asStateFlow()

    val textFlow: StateFlow<String> = MutableStateFlow("").asStateFlow()

    val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * The extra buffer lets tryEmit return without suspending while up to eight events wait for
     * slow collectors. Once the buffer is full, tryEmit returns false and the message is dropped.
     */
    val eventChannel = MutableSharedFlow<MessageEvent>(extraBufferCapacity = 8)
    val eventFlow = eventChannel.asSharedFlow()

    val errorState = MutableStateFlow(false)
    val errorFlow: StateFlow<Boolean> = errorState.asStateFlow()

    fun refresh() {
        replyState.value = DetailLoading
        viewModelScope.launch {
            if (pendingIndexValue > 0) {
                loadDetail(pendingIndexValue)
            } else {
                canDeleteState.value = false
            }
        }
    }

    suspend fun loadDetail(indexValue: Int) {
        loadingState.value = true
        val response = safeApiCall(RequestCode(indexValue, 3, null))
        // A failed response or null data leaves both detailState and canDeleteState unchanged.
        val body = (response as? SuccessResponse)?.data as FeedDetailData?
        if (body != null) {
            detailState.value = body
            canDeleteState.value = body.canDelete
            replyState.value = DetailLoaded
        }
        errorState.value = body == null
        loadingState.value = false
    }

    fun emitMessage(message: String?, resId: Int) {
        eventChannel.tryEmit(MessageEvent(message, resId))
    }

    fun addReply(index: Int, reply: FeedReplyData) {
        val current = detailState.value
        val replies = current.reply.orEmpty().toMutableList()
        // The index is clamped to the list bounds. For three replies, 7 becomes 3 (append) and -2
        // becomes 0 (prepend).
        val safeIndex = index.coerceIn(0, replies.size)
        replies.add(safeIndex, reply)
        detailState.value = current.copy(reply = replies)
    }
}
