/*
 * One searched user, decoded by kotlinx.serialization; missing xp and postCount become 0, missing
 * joinedAt null.
 */
package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

@Serializable
data class SearchUserData(
    val uid: Int,
    val qq: String,
    val username: String,
    val xp: Int = 0,
    val postCount: Int = 0,
    val joinedAt: String? = null,
)
