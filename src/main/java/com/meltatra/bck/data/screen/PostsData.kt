package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

/**
 * One post of a feed page: its author, its body (plain or markdown, with an optional image) and
 * the like state of the signed-in user.
 */
@Serializable
data class PostsData(
    val id: Int,
    val uid: Int = 0,
    val username: String = "",
    val title: String? = null,
    val message: String = "",
    val img: String? = null,
    val date: String = "",
    val likeCount: Int = 0,
    val isLiked: Boolean = false,
    val isMarkdown: Boolean = false,
)
