/*
 * Serializable Screen whose optional id defaults to null when absent.
 */
package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable
import unnamed.Screen

@Serializable
data class PostFeedScreen(
	val id: Int? = null
) : Screen
