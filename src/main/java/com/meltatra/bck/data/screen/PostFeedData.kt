package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

/**
 * The answer to a new post: the id it was given.
 */
@Serializable
data class PostFeedData(
    val id: Int
)
