package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

/**
 * One page of notifications, newest first.
 */
@Serializable
data class NotificationDataList(
    val total: Int = 0,
    val page: Int = 1,
    val pages: Int = 0,
    val unreadCount: Int = 0,
    val notifications: List<Notification> = emptyList(),
)
