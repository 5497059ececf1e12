/*
 * Drives MainActivity from start to finish under Robolectric through Phone, which taps and types
 * by visible label and reads screen texts and toasts, while TestBackend answers the API. Accounts
 * and posts are set up through TestBackend and FeedApi, and the screens are then checked against
 * them. The areas covered are window setup and incoming links, login, reset and registration, feed
 * and post detail, search, the user center and settings. Each test instance starts with the stored
 * token cleared and the shared uid reset, so sessions do not carry over between tests.
 */
package com.meltatra.bck

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.WindowManager
import com.meltatra.bck.data.common.UserInfoData
import com.meltatra.bck.data.screen.PostFeedData
import com.meltatra.bck.data.screen.PostFeedRequestData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.FeedApi
import unnamed.TokenStore
import unnamed.postLink
import unnamed.safeApiCall

/** The app as a user runs it: MainActivity on the device stand-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * Reading TestBackend.url initialises that object before the token is cleared. runCatching
     * keeps a failing clear from aborting construction.
     */
    init {
        TestBackend.url
        runBlocking { runCatching { TokenStore.clearToken() } }
        UserInfoData.uid.value = 0
    }

    /**
     * The start value comes from the nanosecond clock so each run begins elsewhere, and ++next
     * gives every freshly registered account its own number.
     */
    private var next = System.nanoTime() % 1_000_000_000 + 1_000_000_000

    /** A new account, registered through the API, and signed in through the login screen. */
    private fun signedIn(phone: Phone, password: String = "pw"): String {
        // The account is registered through TestBackend, then the login screen is driven with its
        // qq and the same password.
        val qq = runBlocking { TestBackend.signUp(password).qq }
        phone.tap("Log in").type("Account", qq).type("Password", password).tap("Log in")
        return qq
    }

    private fun post(message: String, title: String? = null): Int = runBlocking {
        // The post is created through the API without an image, and its id is taken from the
        // response data.
        safeApiCall { FeedApi.createPost(PostFeedRequestData(message = message, title = title, img = null)) }.ok<PostFeedData>().id
    }

    @Test
    fun startsEdgeToEdgeOpensLinksAndNavigates() {
        val phone = Phone.launch()
        val window = phone.activity.window
        @Suppress("DEPRECATION")
        assertEquals(listOf(Color.TRANSPARENT, Color.TRANSPARENT), listOf(window.statusBarColor, window.navigationBarColor))
        assertTrue(window.isNavigationBarContrastEnforced)
        assertFalse(window.isStatusBarContrastEnforced)
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, window.attributes.layoutInDisplayCutoutMode)
        assertTrue(phone.shows("Feed"))
        phone.tap("Settings").tap("About")
        assertTrue(phone.shows("Version 1.0"))
        phone.back().back()
        assertTrue(phone.shows("Feed"))

        // A VIEW intent for an outside address, delivered to the running activity, is expected to
        // land in intentData and bring up the Browser screen.
        phone.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page")))
        phone.settle()
        assertEquals("https://example.org/page", phone.activity.intentData.getValue())
        assertTrue(phone.screen(), phone.shows("Browser"))

        runBlocking { TestBackend.signUp() }
        val id = post("linked body", "Linked")
        // A separate launch with the post's link must open that post directly, showing its body.
        val opened = Phone.launch(postLink(id))
        assertTrue(opened.screen(), opened.shows("linked body"))
    }

    @Test
    fun logInRegisterAndChangePassword() {
        val phone = Phone.launch()
        phone.tap("Log in").tap("Log in")
        assertTrue(phone.shows("Fill in every field"))
        val qq = runBlocking { TestBackend.signUp().qq }
        phone.type("Account", qq).type("Password", "bad").tap("Log in")
        assertTrue(phone.shows("Wrong account or password"))

        phone.tap("Forgot password?").type("Account", qq).type("New password", "new").type("Confirm password", "other").type("Code", "1").tap("Submit")
        assertTrue(phone.shows("The passwords differ"))
        // The code used below is the one printedCode yields while the Send code tap runs.
        val code = TestBackend.printedCode { phone.tap("Send code") }
        assertTrue(phone.screen(), phone.shows("Resend in 60 s"))
        phone.type("Confirm password", "new").type("Code", code).tap("Submit")
        assertTrue(phone.shows("Password changed, log in with it"))
        phone.type("Account", qq).type("Password", "new").tap("Log in")
        assertTrue(phone.shows("Me"))
        phone.tap("Settings").tap("Log out")
        assertTrue(phone.shows("Log in"))

        val fresh = (++next).toString()
        phone.tap("Log in").tap("Register").type("Account", fresh).type("Password", "pw").type("Confirm password", "pw")
        val issued = TestBackend.printedCode { phone.tap("Send code") }
        // This picks a code that surely differs from the issued one: 000001 when the issued code
        // is 000000, and 000000 otherwise.
        phone.type("Code", if (issued == "000000") "000001" else "000000").tap("Register")
        assertTrue(phone.shows("Wrong code"))
        phone.type("Code", issued).tap("Register")
        assertTrue(phone.shows("Me"))
        // A new launch reuses the session stored by this registration and opens straight on Me.
        assertTrue("a stored session is checked at start", Phone.launch().shows("Me"))
    }

    @Test
    fun homeFeedPostDetailRepliesAndWriting() {
        val phone = Phone.launch()
        signedIn(phone)
        phone.tap("Write").tap("Send")
        assertTrue(phone.shows("Fill in every field"))
        // With Markdown ticked, the heading line shows as the text Big on the new post's screen,
        // and a new post starts at ♡ 0.
        phone.type("Title", "Mine").type("Message", "## Big\n\nsmall").tap("Markdown").tap("Send")
        assertTrue(phone.screen(), phone.shows("Big") && phone.shows("♡ 0"))
        phone.tap("♡ 0")
        assertTrue(phone.shows("♥ 1"))
        phone.type("Reply", "first!").tap("Send")
        assertTrue(phone.shows("first!"))
        phone.tap("More").tap("Copy link")
        val clipboard = phone.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString().matches(Regex(".*/posts/\\d+")))
        // Back on the feed after a refresh, the post keeps its like state, so tapping ♥ 1 there
        // unlikes it.
        phone.back().tap("Refresh")
        assertTrue(phone.shows("Mine"))
        phone.tap("♥ 1")
        assertTrue(phone.shows("♡ 0"))
        // tap("Delete", 1) picks the second Delete shown, after which first! is gone. The first
        // Delete then removes the post and returns to Feed.
        phone.tap("Mine").tap("Delete", 1)
        assertFalse(phone.shows("first!"))
        phone.tap("Delete")
        assertTrue(phone.shows("Feed"))
    }

    @Test
    fun aFailedLikeOnAPostRollsBack() {
        val phone = Phone.launch()
        signedIn(phone)
        val id = post("soon gone", "Gone")
        phone.tap("Refresh").tap("Gone")
        // The post is deleted behind the open detail screen, so the like fails, and the count must
        // return to ♡ 0 next to the No such post message.
        runBlocking { safeApiCall { FeedApi.deletePost(id) } }
        phone.tap("♡ 0")
        assertTrue(phone.screen(), phone.shows("♡ 0") && phone.shows("No such post"))
    }

    @Test
    fun searchProfilesUserCenterAndSettings() {
        val phone = Phone.launch()
        val qq = signedIn(phone)
        // Building the word from the account number ties the search result to this account's post.
        val word = "w$qq"
        post("$word one", "Found")
        phone.tap("Search").type("Search", word).tap("Search")
        assertTrue(phone.shows("Found"))
        phone.tap("♡ 0")
        assertTrue(phone.shows("♥ 1"))
        phone.type("Search", qq).tap("Users")
        phone.tap("user$qq ($qq)")
        // The UID is read back from the screen itself, so this only checks that a UID line is
        // shown along with the user's post.
        assertTrue(phone.screen(), phone.shows("Found") && phone.shows("UID " + phone.screen().substringAfter("UID ").substringBefore("\n")))
        phone.back().back()

        phone.tap("Me").tap("Check in")
        // The first check-in shows ✓ 1, and a second one on the same day is refused.
        assertTrue(phone.screen(), phone.screen().contains("✓ 1"))
        phone.tap("Check in")
        assertTrue(phone.shows("Already checked in today"))
        phone.tap("Name").type("Name", "Zed$qq").tap("Save")
        assertTrue(phone.shows("Zed$qq"))
        // A toast counts only until the next action, so after saving the name the check-in message
        // must be gone.
        assertFalse("a message goes with the next action", phone.shows("Already checked in today"))
        phone.tap("Notifications").tap("Clear")
        phone.back().tap("Settings").tap("Browser")
        assertTrue(phone.screen().contains("{https://github.com/}"))
    }

    @Test
    fun aPostThatDoesNotExistShowsTheError() {
        // A link to id 999999 is expected to find no post, and the detail screen shows its load
        // error instead.
        val phone = Phone.launch(postLink(999999))
        assertTrue(phone.screen(), phone.shows("Could not load"))
    }
}
