package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable
import unnamed.Screen

/**
 * The in-app browser, opened at url.
 */
@Serializable
data class BrowserScreenData(
    val url: String
) : Screen
