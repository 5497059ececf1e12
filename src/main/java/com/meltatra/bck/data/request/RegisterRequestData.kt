/*
 * Serializable registration request body, where each property name is used unchanged as its JSON
 * key.
 */
package com.meltatra.bck.data.request

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequestData(
    val qq:String,
    val password:String,
    val code:String
)
