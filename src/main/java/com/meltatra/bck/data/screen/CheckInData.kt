package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

/**
 * The answer to a daily check-in: the days checked in so far and the xp after it.
 */
@Serializable
data class CheckInData(
    val checkInDays: Int = 0,
    val xp: Int = 0,
    val lastCheckinDate: String? = null,
)
