package app.news

import model.NewsItem

/** News kept in Room and the ids of the news already read (NewsRepository). */
interface LocalNewsRepo {
    suspend fun getStoredNews(newsId: Long): NewsItem?

    suspend fun getStoredNews(): List<NewsItem>?

    suspend fun replaceStoredNews(items: List<NewsItem>)

    suspend fun hasReadNewsId(newsId: Long): Boolean?

    suspend fun getAllReadNewsId(): List<Long>?

    suspend fun addReadNewsId(newsId: Long)
}
