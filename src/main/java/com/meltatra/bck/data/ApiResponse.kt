/*
 * Serializable envelope exposing non-null views of its nullable success flag and message.
 */
package com.meltatra.bck.data

import kotlinx.serialization.Serializable

@Serializable
data class ApiResponse<T>(
    val success: Boolean? = false,
    val data: T? = null,
    val message: String? = null
) {
    val errorMessage: String
        get() = message ?: "Unknown Error:("
    /**
     * Null counts as failure.
     */
    val isSuccess: Boolean
        get() = success == true
}
