package com.meltatra.bck.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @Description: 登录的请求
 */
@Serializable
data class LoginRequestData(
    @SerialName("qq")
    val account:String,
    val password:String
)
