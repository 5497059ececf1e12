/*
 * Serializable username record whose uid may be null, and is null when omitted.
 */
package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

@Serializable
data class UsernameData(
    val username: String,
    val uid: Int? = null
)
