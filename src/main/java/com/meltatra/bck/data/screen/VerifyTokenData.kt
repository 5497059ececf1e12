/*
 * Serializable record holding a username, with unreadCount defaulting to zero and qq to null when
 * absent.
 */
package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

@Serializable
data class VerifyTokenData(
    val username: String,
    val unreadCount: Int = 0,
    val qq: String? = null,
)
