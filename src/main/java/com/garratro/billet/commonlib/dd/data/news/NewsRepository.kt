/*
 * Keeps news items and read news ids in local storage through two DAOs, running each call on the
 * IO dispatcher. Stored items are turned back into items in the user's current language setting.
 * Any exception makes a getter return null and makes a writer do nothing, so for the list and
 * Boolean getters null means failure rather than empty or false.
 */
package com.garratro.billet.commonlib.dd.data.news

import app.news.LocalNewsRepo
import model.NewsItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.UserPreferences

class NewsRepository @Inject constructor(
    private val itemsDao: NewsItemDao,
    private val readDao: ReadNewsIdDao,
    private val settings: UserPreferences,
) : LocalNewsRepo {

    override suspend fun getStoredNews(newsId: Long): NewsItem? = withContext(Dispatchers.IO) {
        try {
            // Only the first match is used; null comes back both when the id is absent and when
            // the query throws.
            itemsDao.findById(newsId).firstOrNull()?.toItem(settings.language)
        } catch (e: Exception) { null }
    }

    override suspend fun getStoredNews(): List<NewsItem>? = withContext(Dispatchers.IO) {
        try {
            // Entities whose conversion gives null are dropped instead of failing the whole list.
            itemsDao.getAll().mapNotNull { it.toItem(settings.language) }
        } catch (e: Exception) { null }
    }

    override suspend fun replaceStoredNews(items: List<NewsItem>) {
        withContext(Dispatchers.IO) {
            try {
                // If insert throws after clear succeeds, the exception is swallowed and the table
                // is left empty.
                itemsDao.clear()
                itemsDao.insert(items.map { NewsItemEntity.fromItem(it) })
            } catch (e: Exception) {}
        }
    }

    override suspend fun hasReadNewsId(newsId: Long): Boolean? = withContext(Dispatchers.IO) {
        try {
            // False means no row exists for the id; null means the lookup itself failed.
            readDao.findById(newsId).firstOrNull() != null
        } catch (e: Exception) { null }
    }

    override suspend fun getAllReadNewsId(): List<Long>? = withContext(Dispatchers.IO) {
        try {
            readDao.getAll().map { it.readNewsId }
        } catch (e: Exception) { null }
    }

    override suspend fun addReadNewsId(newsId: Long) {
        withContext(Dispatchers.IO) {
            try {
                // The single id is wrapped in a list because the DAO's insert takes a list.
                readDao.insert(listOf(ReadNewsIdEntity(readNewsId = newsId)))
            } catch (e: Exception) {}
        }
    }
}
