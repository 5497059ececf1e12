package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable
import unnamed.Screen

/**
 * One post with its replies.
 */
@Serializable
data class FeedDetailScreen(
    val id: Int
) : Screen
