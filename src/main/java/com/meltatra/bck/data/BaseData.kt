/*
 * Serializable envelope: status is required, message and payload default to null.
 */
package com.meltatra.bck.data

import kotlinx.serialization.Serializable

@Serializable
data class BaseData<T>(
    val status:String,
    val msg:String?=null,
    val data:T?=null
)
