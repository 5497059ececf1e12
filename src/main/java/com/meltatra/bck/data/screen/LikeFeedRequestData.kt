/*
 * Serializable payload holding one required Int id; decoding fails if id is missing.
 */
package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

@Serializable
data class LikeFeedRequestData(
    val id: Int
)
