package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

/**
 * The answer to a login or a registration: the session token and who it belongs to.
 */
@Serializable
data class LoginData(
    val token: String,
    val uid: Int = 0,
    val qq: String = "",
    val username: String = "",
)
