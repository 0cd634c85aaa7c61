package model

import java.util.Date

/**
 * A news article from /api/v2/assets/all, kept in Room as NewsItemEntity. title and description
 * are the texts in the chosen language; the maps hold every language. isRead is set from the
 * read-news ids.
 */
data class NewsItem(
    val id: Long,
    val createdDate: Date,
    val startDate: Date,
    val endDate: Date,
    val publishDate: Date,
    val status: Int,
    val titleMap: Map<String, String>,
    val descriptionMap: Map<String, String>,
    val important: Boolean,
    val title: String,
    val description: String,
    var isRead: Boolean
)
