package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltatra.bck.R
import com.meltatra.bck.data.common.UserInfoData
import com.meltatra.bck.data.screen.FeedReplyData
import com.meltatra.bck.data.screen.PostFeedData
import com.meltatra.bck.data.screen.PostFeedRequestData
import com.meltatra.bck.data.screen.ReplyFeedData
import com.meltatra.bck.data.screen.UploadImgData
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** What a failed request tells the user. */
internal fun refusal(result: ApiResult) =
    MessageEvent((result as? ErrorResponse)?.error, if (result is EmptyResponse) R.string.no_internet_hint else R.string.load_error_hint)

/** The post detail's requests: like, reply, delete. Each result that is not a success becomes a message. */
object DetailActions {
    @JvmStatic
    fun like(model: FeedDetailViewModel, unlike: Boolean, postId: Int): Job =
        model.viewModelScope.launch { LikeToggleContinuation(model, unlike, postId).invoke(null) }

    /** Sends a reply, shows it at the end of the list at once, then reads the post again. */
    @JvmStatic
    fun reply(model: FeedDetailViewModel, postId: Int, text: String, sent: Runnable): Job = model.viewModelScope.launch {
        if (text.isBlank()) return@launch model.emitMessage(null, R.string.empty_field_hint)
        val result = safeApiCall { FeedApi.replyToPost(postId, ReplyFeedData(text)) }
        if (result !is SuccessResponse) return@launch refusal(result).let { model.emitMessage(it.message, it.resId) }
        val date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
        model.addReply(Int.MAX_VALUE, FeedReplyData(UserInfoData.uid.value, 0, date, text, UserInfoData.account.value, false, UserInfoData.username.value))
        sent.run()
        model.loadDetail(postId)
    }

    /** Deletes the post (rid null, then [deleted] runs) or one of its replies. */
    @JvmStatic
    fun delete(model: FeedDetailViewModel, postId: Int, rid: Int?, deleted: Runnable): Job = model.viewModelScope.launch {
        val result = safeApiCall { if (rid == null) FeedApi.deletePost(postId) else FeedApi.deleteReply(postId, rid) }
        if (result !is SuccessResponse) return@launch refusal(result).let { model.emitMessage(it.message, it.resId) }
        if (rid == null) deleted.run() else model.loadDetail(postId)
    }
}

/** Writing a post: the picture is uploaded first and its URL goes in the post; an empty message is refused. */
class WritePostViewModel : ViewModel() {
    val message = MutableSharedFlow<MessageEvent>(extraBufferCapacity = 8)
    /** The id of the post once it is sent. */
    val sent = MutableStateFlow<Int?>(null)

    fun send(title: String, text: String, imagePath: String, markdown: Boolean, anonymous: Boolean) {
        if (text.isBlank()) {
            message.tryEmit(MessageEvent(null, R.string.empty_field_hint))
            return
        }
        viewModelScope.launch {
            var img: String? = null
            if (imagePath.isNotBlank()) {
                val file = File(imagePath)
                val type = if (file.extension.equals("png", true)) "image/png" else "image/jpeg"
                val part = MultipartBody.Part.createFormData("image", file.name, file.asRequestBody(type.toMediaType()))
                val upload = safeApiCall { FeedApi.uploadImage(part) }
                if (upload !is SuccessResponse) {
                    message.tryEmit(refusal(upload))
                    return@launch
                }
                img = (upload.data as UploadImgData).url
            }
            val request = PostFeedRequestData(anonymous, markdown, text, title.ifBlank { null }, img)
            when (val result = safeApiCall { FeedApi.createPost(request) }) {
                is SuccessResponse -> sent.value = (result.data as PostFeedData).id
                else -> message.tryEmit(refusal(result))
            }
        }
    }
}
