/*
 * Serializable record with one Int identifier, date, message and user strings, and a canDelete
 * flag; only uid may be absent on decode, defaulting to 0.
 */
package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

@Serializable
data class FeedReplyData(
    val uid: Int = 0,
    val commentId: Int,
    val date: String,
    val msg: String,
    val qq: String,
    val canDelete: Boolean,
    val username: String
)
