/*
 * Serializable wrapper whose single field, notification, is nullable and defaults to null when
 * absent from input.
 */
package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

@Serializable
data class HomeData(
    val notification: com.meltatra.bck.data.screen.Notification? = null
)
