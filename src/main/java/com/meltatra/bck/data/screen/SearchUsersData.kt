/*
 * One page of user search results; missing fields give page 1, zero counts and an empty list.
 */
package com.meltatra.bck.data.screen

import kotlinx.serialization.Serializable

@Serializable
data class SearchUsersData(
    val total: Int = 0,
    val page: Int = 1,
    val pages: Int = 0,
    val userList: List<SearchUserData> = emptyList(),
)
