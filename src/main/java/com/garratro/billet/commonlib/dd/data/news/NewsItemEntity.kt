/*
 * Stores a news item as a Room row and converts it to and from the NewsItem model. fromItem
 * flattens each Date to epoch milliseconds and the important flag to 1 or 0. toItem reverses both
 * conversions and picks one title and one description for the requested language.
 */
package com.garratro.billet.commonlib.dd.data.news

import androidx.room.Entity
import androidx.room.PrimaryKey
import model.NewsItem
import java.util.Date

@Entity(tableName = NewsItemEntity.TABLE_NAME)
data class NewsItemEntity(
    @PrimaryKey
    val newsId: Long,
    val titleMap: Map<String, String>,
    val descriptionMap: Map<String, String>,
    val publishDate: Long,
    val startDate: Long,
    val endDate: Long,
    val createdDate: Long,
    val important: Int,
    val status: Int
) {
    companion object {
        const val TABLE_NAME = "NewsItems"

        fun fromItem(item: NewsItem): NewsItemEntity = NewsItemEntity(
            item.id,
            item.titleMap,
            item.descriptionMap,
            item.publishDate.time,
            item.startDate.time,
            item.endDate.time,
            item.createdDate.time,
            item.important.let { if (it) 1 else 0 },
            item.status,
        )
    }

    // Falls back to English texts; returns null if neither language is present
    fun toItem(languageCode: String): NewsItem? {
        // A return null inside the title or description argument exits toItem itself, so no
        // NewsItem is built. For example, with "de" and titleMap {en=A}, the title is A, but an
        // empty descriptionMap makes toItem return null.
        return with(this) {
            // This row keeps no read state, so every item built here has isRead false, and any
            // stored important value other than 1 becomes false.
            NewsItem(
                id = newsId,
                createdDate = Date(createdDate),
                startDate = Date(startDate),
                endDate = Date(endDate),
                publishDate = Date(publishDate),
                status = status,
                titleMap = titleMap,
                descriptionMap = descriptionMap,
                important = important == 1,
                title = titleMap[languageCode] ?: titleMap["en"] ?: return null,
                description = descriptionMap[languageCode] ?: descriptionMap["en"] ?: return null,
                isRead = false
            )
        }
    }


    override fun toString(): String {
        return "EntityNewsItem(id=$newsId, titleMap=$titleMap, descriptionMap=$descriptionMap, publishDate=$publishDate, startDate=$startDate, endDate=$endDate, createdDate=$createdDate, important=$important, status=$status)"
    }
}
