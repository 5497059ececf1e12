/*
 * Robolectric tests of the view models against the backend that TestBackend runs. Each test signs
 * up, creates posts through FeedApi and calls view model methods. It then polls the view models'
 * flows with waitFor until the expected state appears. Likes are checked twice: once for the
 * immediate optimistic change, and once after deleting the post on the server, to see the change
 * undone.
 */
package com.meltatra.bck

import android.os.Looper
import com.meltatra.bck.data.common.UserInfoData
import com.meltatra.bck.data.file.FilePath
import com.meltatra.bck.data.screen.FeedData
import com.meltatra.bck.data.screen.FeedReplyData
import com.meltatra.bck.data.screen.PostFeedData
import com.meltatra.bck.data.screen.PostFeedRequestData
import com.meltatra.bck.data.screen.SearchMode
import java.io.File
import java.io.IOException
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DetailLoaded
import unnamed.Failure
import unnamed.FeedApi
import unnamed.FeedDetailViewModel
import unnamed.FeedViewModel
import unnamed.Idle
import unnamed.LikeToggleContinuation
import unnamed.MessageEvent
import unnamed.PreferenceStore
import unnamed.SearchState
import unnamed.SearchViewModel
import unnamed.UserProfileViewModel
import unnamed.safeApiCall

/** Waits on the main looper until [done] holds. */
fun waitFor(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // Work posted to Robolectric's main looper advances only when idled. The short sleep lets
        // network calls on other threads finish between rounds.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

@RunWith(RobolectricTestRunner::class)
class ViewModelTest {
    init {
        TestBackend.url
        // Each test gets a fresh preferences directory, since JUnit builds one instance per test
        // method.
        PreferenceStore.open(Files.createTempDirectory("prefs").toFile())
    }

    private fun post(message: String): Int = runBlocking {
        safeApiCall { FeedApi.createPost(PostFeedRequestData(message = message, title = null, img = null)) }.ok<PostFeedData>().id
    }

    @Test
    fun profileLoadsPagesLikesAndRollsBack() {
        val me = runBlocking { TestBackend.signUp() }
        val ids = (1..25).map { post("p$it") }
        runBlocking { safeApiCall { FeedApi.updateBio(com.meltatra.bck.data.screen.UpdateBioData("mine")) } }
        UserInfoData.account.value = me.qq
        val vm = UserProfileViewModel()
        // Uid 0 gives Failure at once, with no waiting.
        vm.switchUid(0, false)
        assertTrue(vm.uidFlow.value is Failure)
        vm.switchUid(me.uid, false)
        waitFor { vm.uidFlow.value == Idle && vm.postsFlow.value.size == 20 && !vm.refreshingFlow.value }
        assertEquals(me.uid, vm.dataFlow.value!!.uid)
        assertEquals("mine", runBlocking { PreferenceStore.dataStore.data.first()[PreferenceStore.bioKey] })
        vm.loadMore()
        waitFor { vm.postsFlow.value.size == 25 && !vm.loadingMoreFlow.value }
        // Posts are listed newest first, so the ids come back reversed and the oldest, ids[0], is
        // last.
        assertEquals(ids.reversed(), vm.postsFlow.value.map { it.id })
        assertFalse(vm.hasMoreFlow.value)

        // The like shows before the server answers. The server's count is then polled until it
        // reaches 1.
        vm.toggleLike(ids[0])
        assertTrue(vm.postsFlow.value.last().isLiked)
        waitFor { runBlocking { safeApiCall { FeedApi.getPost(ids[0]) } }.ok<com.meltatra.bck.data.screen.FeedDetailData>().likeCount == 1 }
        // Deleting the post makes the next like request fail, so the optimistic flag must be
        // undone.
        runBlocking { safeApiCall { FeedApi.deletePost(ids[1]) } }
        vm.toggleLike(ids[1])
        assertTrue(vm.postsFlow.value.first { it.id == ids[1] }.isLiked)
        waitFor { !vm.postsFlow.value.first { it.id == ids[1] }.isLiked }
    }

    @Test
    fun searchFindsPostsAndUsersPageByPageAndRollsBackLikes() {
        val me = runBlocking { TestBackend.signUp() }
        val word = "zq${me.qq}"
        // 21 matches make a first page of 20 and a second page of 1.
        val ids = (1..21).map { post("$word $it") }
        val vm = SearchViewModel()
        vm.query = "  "
        vm.search()
        assertEquals(SearchState.IdleState, vm.searchStateFlow.value)
        // This search is replaced by an empty query. Half a second later the state must still be
        // idle with no posts, so the earlier result must not appear.
        vm.query = word
        vm.search()
        vm.query = ""
        vm.search()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SearchState.IdleState, vm.searchStateFlow.value)
        assertEquals(emptyList<Any>(), vm.postsFlow.value)
        vm.query = word
        vm.search()
        assertEquals(SearchState.LoadingState, vm.searchStateFlow.value)
        waitFor { vm.searchStateFlow.value == SearchState.NotEmptyState }
        assertEquals(20, vm.postsFlow.value.size)
        vm.loadMore()
        waitFor { vm.postsFlow.value.size == 21 }
        // ids[0] is the oldest match and so the last item. Its post is deleted so that the like
        // fails and is rolled back.
        runBlocking { safeApiCall { FeedApi.deletePost(ids[0]) } }
        vm.toggleLike(ids[0])
        assertTrue(vm.postsFlow.value.last().isLiked)
        waitFor { !vm.postsFlow.value.last().isLiked }

        vm.query = "nothing-like-this"
        vm.search()
        waitFor { vm.searchStateFlow.value == SearchState.EmptyState }
        vm.query = me.qq
        vm.switchMode(SearchMode.USER)
        waitFor { vm.usersFlow.value.map { it.uid } == listOf(me.uid) }
    }

    @Test
    fun detailLoadsRepliesLikesAndRollsBackWithAMessage() {
        runBlocking { TestBackend.signUp() }
        val id = post("hello")
        val vm = FeedDetailViewModel()
        vm.pendingIndexValue = id
        vm.refresh()
        waitFor { vm.replyFlow.value == DetailLoaded }
        assertEquals("hello", vm.detailFlow.value.message)
        assertEquals(true, vm.canDeleteFlow.value)
        vm.addReply(9, FeedReplyData(1, 2, "now", "hi", "1", true, "me"))
        assertEquals(listOf("hi"), vm.detailFlow.value.reply!!.map { it.msg })

        runBlocking { LikeToggleContinuation(vm, false, id).invoke(null) }
        assertEquals(1, vm.detailFlow.value.likeCount)
        runBlocking { safeApiCall { FeedApi.deletePost(id) } }
        val events = mutableListOf<MessageEvent>()
        // An Unconfined collector subscribes immediately on this thread, before the failing like
        // emits its message.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { vm.eventFlow.collect { events += it } }
        val before = vm.detailFlow.value
        runBlocking { LikeToggleContinuation(vm, true, id).invoke(null) }
        collector.cancel()
        // The failed like leaves the detail exactly as before and reports the server's message
        // with like_failed_hint.
        assertEquals(before, vm.detailFlow.value)
        assertEquals(MessageEvent("No such post", R.string.like_failed_hint), events.single())

        vm.pendingIndexValue = id
        vm.refresh()
        waitFor { vm.errorFlow.value }
    }

    @Test
    fun homeFeedPagesAndCachesItsFirstPage() {
        runBlocking { TestBackend.signUp() }
        // 11 posts fill the 10-post first page and leave more for loadMore.
        repeat(11) { post("feed $it") }
        val dir = Files.createTempDirectory("cache").toFile()
        val vm = FeedViewModel()
        vm.start(dir)
        waitFor { vm.feedFlow.value?.feed?.size == 10 && !vm.loadingFlow.value }
        assertTrue(File(dir, FilePath.HOME_DATA_CACHE).exists())
        vm.loadMore()
        waitFor { (vm.feedFlow.value?.feed?.size ?: 0) > 10 && !vm.loadingFlow.value }
        val first = vm.feedFlow.value!!.feed.first()

        val later = FeedViewModel()
        // offline stops the backend and starts a new one on the same port afterwards. While it is
        // down, the new view model is expected to show the cached first page along with an
        // IOException.
        TestBackend.offline {
            later.start(dir)
            waitFor { later.feedFlow.value != null && later.errorFlow.value is IOException }
        }
        assertEquals(first.id, later.feedFlow.value!!.feed.first().id)
    }
}
