package com.meltatra.bck.data.common

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The signed-in user, as known since the last login or session check; uid 0 when nobody is.
 */
object UserInfoData {
    val uid = MutableStateFlow(0)
    val account = MutableStateFlow("")
    val username = MutableStateFlow("")
    val bio = MutableStateFlow("")
    val exp = MutableStateFlow(0)
}
