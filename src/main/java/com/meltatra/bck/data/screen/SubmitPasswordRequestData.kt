/*
 * Password submission payload; password is serialized under the key new_password, while code and
 * qq keep their names.
 */
package com.meltatra.bck.data.screen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitPasswordRequestData(
    @SerialName("new_password") val password: String,
    val code: String,
    val qq: String,
)
