/*
 * Holds one url string in a kotlinx-serializable object with a single field.
 */
package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

@Serializable
data class UploadImgData(
    val url: String
)
