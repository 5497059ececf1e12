/*
 * Serializable screen value that carries a user id and can be passed wherever a Screen is
 * expected.
 */
package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable
import unnamed.Screen

@Serializable
data class UserProfileScreen(val uid: Int) : Screen
