/*
 * Checks the kotlinx.serialization setup of the navigation destinations. Each object destination
 * has a serializer with its own serial name. The home object encodes as an empty JSON object and
 * decodes back to the same instance. PostFeedScreen reads its id from JSON, and SearchMode lists
 * POST then USER.
 */
package com.meltatra.bck

import com.meltatra.bck.data.screen.AboutAppScreenData
import com.meltatra.bck.data.screen.ChangePasswordScreenData
import com.meltatra.bck.data.screen.HomeScreenData
import com.meltatra.bck.data.screen.LoginScreenData
import com.meltatra.bck.data.screen.PostFeedScreen
import com.meltatra.bck.data.screen.RegisterScreenData
import com.meltatra.bck.data.screen.SearchMode
import com.meltatra.bck.data.screen.SearchScreen
import com.meltatra.bck.data.screen.SettingsScreenData
import com.meltatra.bck.data.screen.UserCenterScreen
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class DestinationsTest {
    @Test
    fun eachDestinationHasItsOwnSerializer() {
        val serializers = listOf(
            AboutAppScreenData.INSTANCE.serializer(), ChangePasswordScreenData.INSTANCE.serializer(),
            HomeScreenData.INSTANCE.serializer(), LoginScreenData.INSTANCE.serializer(),
            RegisterScreenData.INSTANCE.serializer(), SearchScreen.INSTANCE.serializer(),
            SettingsScreenData.INSTANCE.serializer(), UserCenterScreen.INSTANCE.serializer(),
        )
        // Eight serializers must give eight distinct serial names, since any two destinations
        // sharing a name would shrink the set.
        assertEquals(8, serializers.map { it.descriptor.serialName }.toSet().size)
        // Index 5 in the list is SearchScreen, and its serial name is the fully qualified class
        // name.
        assertEquals("com.meltatra.bck.data.screen.SearchScreen", serializers[5].descriptor.serialName)
        val home = HomeScreenData.INSTANCE.serializer()
        assertEquals("{}", Json.encodeToString(home, HomeScreenData.INSTANCE))
        // assertSame is used because decoding must return the singleton itself, not an equal copy.
        assertSame(HomeScreenData.INSTANCE, Json.decodeFromString(home, "{}"))
        assertEquals(PostFeedScreen(7), Json.decodeFromString<PostFeedScreen>("""{"id":7}"""))
        assertEquals(listOf(SearchMode.POST, SearchMode.USER), SearchMode.getEntries())
    }
}
