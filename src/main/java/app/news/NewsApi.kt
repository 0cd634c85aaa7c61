package app.news

import appeal.NetworkResult
import model.NewsItem

/** News from the server (NewsItemRepoRemoteImpl). Null only on cancellation. */
interface NewsApi {
    var isMockMode: Boolean

    suspend fun getNewsItems(fieldId: Long): NetworkResult<List<NewsItem>>?

    suspend fun getNewsItemById(itemId: Long): NetworkResult<NewsItem>?
}
