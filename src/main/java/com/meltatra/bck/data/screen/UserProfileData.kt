package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

/**
 * Only bio is required; other absent fields decode as zero, empty or null.
 */
@Serializable
data class UserProfileData(
    val uid: Int = 0,
    val qq: String = "",
    val username: String = "",
    val bio: String,
    val xp: Int = 0,
    val joinedAt: String? = null,
    val postCount: Int = 0,
    val totalLikes: Int = 0,
    val checkInDays: Int = 0,
    val lastCheckinDate: String? = null,
    val unreadCount: Int = 0
) {
    companion object {
        /** The stability flag the Compose compiler gives each class that its code reads. */
        @JvmField
        val `$stable` = 0
    }
}
