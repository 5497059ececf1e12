/*
 * Serializable request body that carries only qq, which is also its JSON key.
 */
package com.meltatra.bck.data.request

import kotlinx.serialization.Serializable

@Serializable
data class SendAuthCodeRequestData(
    val qq:String,
)
