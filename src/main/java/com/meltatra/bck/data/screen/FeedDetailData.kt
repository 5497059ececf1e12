package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

/**
 * One post with its replies; canDelete tells whether the signed-in user wrote it.
 */
@Serializable
data class FeedDetailData(
    val id: Int,
    val uid: Int,
    val title: String?,
    val img: String?,
    val reply: List<FeedReplyData>?,
    val message: String,
    val date: String,
    val username: String,
    val likeCount: Int,
    val isLiked: Boolean,
    val canDelete: Boolean,
    val isMarkdown: Boolean,
)
