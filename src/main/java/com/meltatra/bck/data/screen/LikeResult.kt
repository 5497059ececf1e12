/*
 * Serializable pair of an isLiked flag and a likeCount; neither field has a default, so decoding
 * requires both.
 */
package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

@Serializable
data class LikeResult(
    val isLiked: Boolean,
    val likeCount: Int
)
