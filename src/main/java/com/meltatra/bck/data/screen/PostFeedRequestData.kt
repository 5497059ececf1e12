/*
 * Serializable request body: title and img have no defaults, so decoding needs them present,
 * though either may be null.
 */
package com.meltatra.bck.data.screen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isAnonymous is renamed; isMarkdown keeps its camelCase key.
 */
@Serializable
data class PostFeedRequestData(
	@SerialName("is_anonymous")
	val isAnonymous: Boolean? = false,
	val isMarkdown: Boolean? = false,
	val message: String,
	val title: String?,
	val img: String?,
)
