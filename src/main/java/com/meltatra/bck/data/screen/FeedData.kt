/*
 * Carries one serializable page of a paged post feed, with its page count.
 */
package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

/**
 * No checks here keep page within pages or feed non-empty.
 */
@Serializable
data class FeedData(
    val page: Int,
    val pages: Int,
    val feed: List<PostsData>
)
