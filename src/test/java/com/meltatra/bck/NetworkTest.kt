/*
 * Exercises the API layer end to end. Each test calls FeedApi inside safeApiCall against the
 * backend that TestBackend runs in this JVM, then unwraps the answer. ok casts SuccessResponse
 * data to the expected type, or throws an AssertionError carrying the error. refusal returns the
 * ErrorResponse message. A call acts as whichever account TokenStore holds a token for at that
 * moment, so the order of sign-ups, saveToken and clearToken is part of each check. Verification
 * codes never come back through the API, so they are read from what the backend prints.
 */
package com.meltatra.bck

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meltatra.bck.data.request.LoginRequestData
import com.meltatra.bck.data.request.RegisterRequestData
import com.meltatra.bck.data.request.SendAuthCodeRequestData
import com.meltatra.bck.data.screen.ChangePasswordRequestData
import com.meltatra.bck.data.screen.CheckInData
import com.meltatra.bck.data.screen.ClearNotificationsData
import com.meltatra.bck.data.screen.FeedData
import com.meltatra.bck.data.screen.FeedDetailData
import com.meltatra.bck.data.screen.LikeResult
import com.meltatra.bck.data.screen.LoginData
import com.meltatra.bck.data.screen.NotificationDataList
import com.meltatra.bck.data.screen.PostFeedData
import com.meltatra.bck.data.screen.PostFeedRequestData
import com.meltatra.bck.data.screen.ReplyFeedData
import com.meltatra.bck.data.screen.SearchUsersData
import com.meltatra.bck.data.screen.SubmitPasswordRequestData
import com.meltatra.bck.data.screen.UpdateBioData
import com.meltatra.bck.data.screen.UploadImgData
import com.meltatra.bck.data.screen.UserProfileData
import com.meltatra.bck.data.screen.UsernameData
import com.meltatra.bck.data.screen.VerifyTokenData
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.ApiService
import unnamed.EmptyResponse
import unnamed.FeedApi
import unnamed.TokenStore
import unnamed.safeApiCall
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json

class NetworkTest {
    /**
     * Reading TestBackend.url starts the backend once per JVM when the base-URL property is unset,
     * and then sets that property. tokenStore gives TokenStore a DataStore in a temporary
     * directory if it has none. Both happen before any test body calls FeedApi.
     */
    init {
        TestBackend.url
        TestBackend.tokenStore()
    }

    /**
     * Seeded from the clock so that account numbers differ between runs, because the backend
     * refuses to register a number twice.
     */
    private var next = System.nanoTime() % 1_000_000_000

    /**
     * signUp saves the new account's token, so every later request acts as that account.
     */
    private suspend fun register() = TestBackend.signUp()

    @Test
    fun accountsRegisterLogInVerifyAndResetPasswords(): Unit = runBlocking {
        val qq = (++next).toString()
        // printedCode takes a plain block, hence the nested runBlocking. It captures System.out
        // during the call and returns the six digits from the last "code for <number>: " line.
        val code = TestBackend.printedCode { runBlocking { safeApiCall { FeedApi.sendAuthCode(SendAuthCodeRequestData(qq)) } } }
        val wrong = if (code == "000000") "000001" else "000000"
        assertEquals("Wrong code", safeApiCall { FeedApi.register(RegisterRequestData(qq, "pw", wrong)) }.refusal())
        // A matching code creates the account and is consumed by it, and the answer is a fresh
        // login.
        val login = safeApiCall { FeedApi.register(RegisterRequestData(qq, "pw", code)) }.ok<LoginData>()
        assertEquals(qq, login.qq)
        assertEquals("That account is already registered", safeApiCall { FeedApi.sendAuthCode(SendAuthCodeRequestData(qq)) }.refusal())

        TokenStore.clearToken()
        assertEquals("Log in first", safeApiCall { FeedApi.verifyToken() }.refusal())
        assertEquals("Wrong account or password", safeApiCall { FeedApi.login(LoginRequestData(qq, "nope")) }.refusal())
        TokenStore.saveToken(safeApiCall { FeedApi.login(LoginRequestData(qq, "pw")) }.ok<LoginData>().token)
        assertEquals(qq, safeApiCall { FeedApi.verifyToken() }.ok<VerifyTokenData>().qq)

        val reset = TestBackend.printedCode { runBlocking { safeApiCall { FeedApi.sendResetCode(ChangePasswordRequestData(qq)) } } }
        assertEquals("Wrong code", safeApiCall { FeedApi.resetPassword(SubmitPasswordRequestData("new", "x", qq)) }.refusal())
        safeApiCall { FeedApi.resetPassword(SubmitPasswordRequestData("new", reset, qq)) }.ok<Any?>()
        safeApiCall { FeedApi.login(LoginRequestData(qq, "new")) }.ok<LoginData>()
    }

    @Test
    fun usersHaveProfilesNamesBiosCheckInsAndSearch(): Unit = runBlocking {
        val me = register()
        // next here is this class's counter, not the one signUp used for the account number, so
        // the name is only unlikely to clash with another user's.
        assertEquals("Ann$next", safeApiCall { FeedApi.updateUsername(UsernameData("Ann$next")) }.ok<UsernameData>().username)
        safeApiCall { FeedApi.updateBio(UpdateBioData("hello")) }.ok<Any?>()
        // The first check-in of the day counts one day and adds 10 xp, which shows as "10" in the
        // profile below.
        assertEquals(1, safeApiCall { FeedApi.checkIn() }.ok<CheckInData>().checkInDays)
        assertEquals("Already checked in today", safeApiCall { FeedApi.checkIn() }.refusal())
        val profile = safeApiCall { FeedApi.getUserProfile(me.uid) }.ok<UserProfileData>()
        assertEquals(listOf("Ann$next", "hello", "10"), listOf(profile.username, profile.bio, profile.xp.toString()))
        assertEquals("No such user", safeApiCall { FeedApi.getUserProfile(-1) }.refusal())
        val found = safeApiCall { FeedApi.searchUsers("Ann$next", 1, 20) }.ok<SearchUsersData>()
        assertEquals(listOf(me.uid), found.userList.map { it.uid })
    }

    @Test
    fun postsPageReplyLikeNotifySearchAndDelete(): Unit = runBlocking {
        val author = register()
        assertEquals("The message is empty", safeApiCall { FeedApi.createPost(PostFeedRequestData(message = " ", title = null, img = null)) }.refusal())
        val word = "w$next"
        val id = safeApiCall { FeedApi.createPost(PostFeedRequestData(message = "# $word", title = "T", img = null, isMarkdown = true)) }.ok<PostFeedData>().id
        // Page 1 of the feed holds the newest posts, so the post just made is expected there with
        // its markdown flag kept.
        assertTrue(safeApiCall { FeedApi.getPosts(1) }.ok<FeedData>().feed.any { it.id == id && it.isMarkdown })

        // This sign-up replaces the saved token, so the reply, the likes and the delete attempt
        // below come from a reader who is not the author.
        val reader = register()
        safeApiCall { FeedApi.replyToPost(id, ReplyFeedData("nice")) }.ok<Any?>()
        // Liking toggles. The first call adds this account's like, giving (true, 1), and the
        // second removes it, giving (false, 0).
        assertEquals(LikeResult(true, 1), safeApiCall { FeedApi.likePost(id) }.ok<LikeResult>())
        assertEquals(LikeResult(false, 0), safeApiCall { FeedApi.likePost(id) }.ok<LikeResult>())
        var detail = safeApiCall { FeedApi.getPost(id) }.ok<FeedDetailData>()
        assertEquals(listOf("nice"), detail.reply!!.map { it.msg })
        assertFalse(detail.canDelete)
        assertEquals("Only the author may delete this post", safeApiCall { FeedApi.deletePost(id) }.refusal())
        // The word is unique to this run, so text search returns exactly this post. The next
        // search filters by the author's uid instead.
        assertEquals(listOf(id), safeApiCall { FeedApi.search(word, 1, 20, null, null, null) }.ok<FeedData>().feed.map { it.id })
        assertEquals(listOf(id), safeApiCall { FeedApi.search(null, 1, 20, null, author.uid, null) }.ok<FeedData>().feed.map { it.id })

        TokenStore.saveToken(author.token)
        detail = safeApiCall { FeedApi.getPost(id) }.ok<FeedDetailData>()
        assertTrue(detail.canDelete)
        assertEquals("Only the author may delete this reply", safeApiCall { FeedApi.deleteReply(id, detail.reply!![0].commentId) }.refusal())
        // Passing true marks the returned page read. The entries still show their state from
        // before marking, while unreadCount is counted afterwards. The reply and the first like
        // each notified the author and the unlike did not, so there are 2 unread entries and a
        // count of 0.
        val notes = safeApiCall { FeedApi.getNotifications(1, 20, true) }.ok<NotificationDataList>()
        assertEquals(2, notes.notifications.count { it.postId == id && !it.isRead })
        assertEquals(0, notes.unreadCount)
        safeApiCall { FeedApi.clearNotifications(ClearNotificationsData()) }.ok<Any?>()
        assertEquals(0, safeApiCall { FeedApi.getNotifications(1, 20, false) }.ok<NotificationDataList>().total)
        safeApiCall { FeedApi.deletePost(id) }.ok<Any?>()
        assertEquals("No such post", safeApiCall { FeedApi.getPost(id) }.refusal())
    }

    @Test
    fun uploadsAreServedBack(): Unit = runBlocking {
        register()
        val bytes = byteArrayOf(1, 2, 3)
        val part = MultipartBody.Part.createFormData("image", "a.png", bytes.toRequestBody("image/png".toMediaType()))
        val url = safeApiCall { FeedApi.uploadImage(part) }.ok<UploadImgData>().url
        // A bare client with no token fetches the returned URL, which points at the backend's
        // uploads path. The stored type and bytes are expected back unchanged.
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
        assertEquals("image/png", served.header("Content-Type"))
        assertEquals(bytes.toList(), served.body!!.bytes().toList())
    }

    @Test
    fun runnerGivesEmptyResponseWhenTheServerIsUnreachable(): Unit = runBlocking {
        val closed = Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build().create(ApiService::class.java)
        // An unreachable port makes the connection fail. safeApiCall then gives the EmptyResponse
        // object instead of throwing, and assertSame checks it is that very object.
        assertSame(EmptyResponse, safeApiCall { closed.getPosts(1) })
    }

    @Test
    fun tokenSurvivesARestartOfTheStore(): Unit = runBlocking {
        val file = File(Files.createTempDirectory("prefs").toFile(), "p.preferences_pb")
        val job = SupervisorJob()
        // The shared store is put back in finally so that later tests keep their own file.
        val before = TokenStore.dataStore
        TokenStore.dataStore = PreferenceDataStoreFactory.create(scope = CoroutineScope(job + Dispatchers.IO), produceFile = { file })
        try {
            TokenStore.saveToken("abc")
            assertEquals("abc", TokenStore.getToken())
            // DataStore allows one active instance per file, so the first store's scope is
            // cancelled before a second one opens the same file.
            job.cancelAndJoin()
            val reopened = PreferenceDataStoreFactory.create(produceFile = { file })
            // The value is read straight from the reopened file under the key "token", showing
            // that it was persisted.
            assertEquals("abc", reopened.data.first()[stringPreferencesKey("token")])
            TokenStore.dataStore = reopened
            TokenStore.clearToken()
            assertNull(TokenStore.getToken())
            assertNull(reopened.data.first()[stringPreferencesKey("token")])
        } finally {
            TokenStore.dataStore = before
        }
    }
}
