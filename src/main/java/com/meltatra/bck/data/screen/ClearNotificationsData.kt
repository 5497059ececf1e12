package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

/**
 * The notifications to clear; null clears them all.
 */
@Serializable
data class ClearNotificationsData(
    val ids: List<Int>? = null
)
