/*
 * Holds one bio string in a kotlinx-serializable object with a single field.
 */
package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

@Serializable
data class UpdateBioData(
    val bio: String
)
