package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

/**
 * Asks for a reset code for the account qq.
 */
@Serializable
data class ChangePasswordRequestData(
    val qq: String
)
