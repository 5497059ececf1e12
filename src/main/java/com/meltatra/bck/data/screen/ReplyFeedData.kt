package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

/**
 * A reply to a post, as sent.
 */
@Serializable
data class ReplyFeedData(
    val msg: String
)
