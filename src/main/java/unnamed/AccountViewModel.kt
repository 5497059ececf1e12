package unnamed

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltatra.bck.R
import com.meltatra.bck.data.common.UserInfoData
import com.meltatra.bck.data.request.LoginRequestData
import com.meltatra.bck.data.request.RegisterRequestData
import com.meltatra.bck.data.request.SendAuthCodeRequestData
import com.meltatra.bck.data.screen.ChangePasswordRequestData
import com.meltatra.bck.data.screen.LoginData
import com.meltatra.bck.data.screen.SubmitPasswordRequestData
import com.meltatra.bck.data.screen.VerifyTokenData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The account screens' work: log in, register, send a code and count down to the next one, reset
 * the password; the session check at start and logging out.
 */
class AccountViewModel : ViewModel() {
    /** What to tell the user: the server's message, or the string resource that explains. */
    val message = MutableSharedFlow<MessageEvent>(extraBufferCapacity = 8)
    val countdown = MutableStateFlow(0)
    /** The screen's work is done: signed in, or the password changed. */
    val done = MutableStateFlow(false)
    val unread = MutableStateFlow(0)

    private fun refuse(resId: Int) {
        message.tryEmit(MessageEvent(null, resId))
    }

    /** Runs [request] unless a field is blank; a refusal or a lost connection becomes the message. */
    private fun send(fields: List<String>, request: suspend () -> ApiResult, onSuccess: suspend (Any?) -> kotlin.Unit) {
        if (fields.any { it.isBlank() }) return refuse(R.string.empty_field_hint)
        viewModelScope.launch {
            when (val result = request()) {
                is SuccessResponse -> onSuccess(result.data)
                else -> message.tryEmit(refusal(result))
            }
        }
    }

    private suspend fun signIn(data: Any?) {
        val login = data as LoginData
        TokenStore.saveToken(login.token)
        PreferenceStore.dataStore.edit { it[PreferenceStore.uidKey] = login.uid }
        UserInfoData.uid.value = login.uid
        UserInfoData.account.value = login.qq
        UserInfoData.username.value = login.username
        done.value = true
    }

    fun login(qq: String, password: String) =
        send(listOf(qq, password), { safeApiCall { FeedApi.login(LoginRequestData(qq, password)) } }, ::signIn)

    fun register(qq: String, password: String, confirm: String, code: String) {
        if (password != confirm) return refuse(R.string.password_mismatch_hint)
        send(listOf(qq, password, code), { safeApiCall { FeedApi.register(RegisterRequestData(qq, password, code)) } }, ::signIn)
    }

    /** Sends a registration code, or (for [reset]) a password reset code, then counts down 60 s. */
    fun sendCode(qq: String, reset: Boolean) {
        if (countdown.value > 0) return
        send(listOf(qq), {
            safeApiCall {
                if (reset) FeedApi.sendResetCode(ChangePasswordRequestData(qq)) else FeedApi.sendAuthCode(SendAuthCodeRequestData(qq))
            }
        }) {
            countdown.value = 60
            while (countdown.value > 0) {
                delay(1000)
                countdown.value--
            }
        }
    }

    fun resetPassword(qq: String, password: String, confirm: String, code: String) {
        if (password != confirm) return refuse(R.string.password_mismatch_hint)
        send(listOf(qq, password, code), { safeApiCall { FeedApi.resetPassword(SubmitPasswordRequestData(password, code, qq)) } }) {
            refuse(R.string.password_reset_hint)
            done.value = true
        }
    }

    /** Checks a stored token with the server; one it refuses is dropped. */
    fun verifySession() = viewModelScope.launch {
        if (TokenStore.getToken() == null) return@launch
        when (val result = safeApiCall { FeedApi.verifyToken() }) {
            is SuccessResponse -> {
                val session = result.data as VerifyTokenData
                UserInfoData.uid.value = PreferenceStore.dataStore.data.first()[PreferenceStore.uidKey] ?: 0
                UserInfoData.account.value = session.qq ?: ""
                UserInfoData.username.value = session.username
                unread.value = session.unreadCount
            }
            is ErrorResponse -> logout()
            is EmptyResponse -> refuse(R.string.no_internet_hint)
        }
    }

    fun logout() = viewModelScope.launch {
        TokenStore.clearToken()
        PreferenceStore.dataStore.edit { it.remove(PreferenceStore.uidKey) }
        UserInfoData.uid.value = 0
        UserInfoData.account.value = ""
        UserInfoData.username.value = ""
    }
}
