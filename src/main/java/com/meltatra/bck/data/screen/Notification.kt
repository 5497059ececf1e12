package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

/**
 * A reply to or a like of one of the user's posts.
 */
@Serializable
data class Notification(
    val id: Int,
    val postId: Int = 0,
    val fromUsername: String = "",
    val message: String = "",
    val date: String = "",
    val isRead: Boolean = false,
)
