/*
 * Keeps the news shown on screen, loading it from local storage and then from the remote API, and
 * publishes a filtered copy through LiveData. The loaders and itemOpened update the shared full
 * list and read-id set, then call applyFilter, which picks items by category, sets each one's read
 * state and posts the result to newsItems. A remote load also stores the fetched list and opens
 * the item whose id is pending in the user preferences.
 */
package com.garratro.billet.clientv2.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AppSettings
import app.data.UserPreferences
import appeal.NetworkResult
import com.garratro.billet.commonlib.utils.UiError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.news.LocalNewsRepo
import app.news.NewsApi
import model.NewsItem

@HiltViewModel
class NewsViewModel @Inject constructor(private val newsRepoRemote: NewsApi,
                                        private val newsRepoLocal: LocalNewsRepo,
                                        private val config: AppSettings,
                                        private val settings: UserPreferences
) : ViewModel() {

    val message: MutableLiveData<UiError?> = MutableLiveData(null)

    val newsItems = MutableLiveData<List<NewsItem>>(null)

    val loading = MutableLiveData<Boolean>(null)

    val selectedItem = MutableLiveData<NewsItem>(null)

    /**
     * Unfiltered source list that applyFilter reads; each load replaces its contents.
     */
    private val allItems = mutableListOf<NewsItem>()
    private val readIds = mutableSetOf<Long>()

    /**
     * NONE, or any category other than NEWS and ALERT, shows every item.
     */
    private var filter = NewsCategory.NONE

    init {
        loadNewsLocal()
        loadNewsRemote()
    }

    fun setFilter(value: NewsCategory) {
        filter = value
        applyFilter()
    }

    fun getFilter(): NewsCategory = filter

    private fun loadNewsLocal() = viewModelScope.launch {
        allItems.clear()
        val newsList: List<NewsItem>? = newsRepoLocal.getStoredNews()
        allItems.addAll(newsList ?: emptyList())

        readIds.clear()
        val readIdsValues: List<Long>? = newsRepoLocal.getAllReadNewsId()
        readIds.addAll(readIdsValues ?: emptyList())

        applyFilter()

    }

    private fun loadNewsRemote() = viewModelScope.launch {
        readIds.clear()

        val readedIds: List<Long>? = newsRepoLocal.getAllReadNewsId()
        // A null answer from local storage ends the remote load before the loading flag is set, so
        // no request is made.
        if (readedIds == null)
            return@launch

        readIds.addAll(readedIds)

        loading.value = true

        // The value of config.longSetting is the request argument; a null or other result changes
        // neither the list nor the message.
        when (val result: NetworkResult<List<NewsItem>>? = newsRepoRemote.getNewsItems(config.longSetting)) {
            is NetworkResult.ErrorResult -> {
                message.value = result.toErrorInfo()
            }
            is NetworkResult.SuccessResult -> {
                // The fetched list is stored before it replaces allItems, so the next local load
                // starts from it.
                newsRepoLocal.replaceStoredNews(result.payload)

                allItems.run {
                    clear()
                    addAll(result.payload)
                }

                applyFilter()
            }
            else -> {}
        }

        /**
         * Open the pending item, if it is among the loaded news
         */
        allItems.find { newsItem ->
            newsItem.id == settings.lastOpenedNewsId
        }?.let { item ->
            settings.lastOpenedNewsId = null
            selectedItem.value = item
        }

        // Reset after either outcome, including an error.
        loading.value = false

    }

    private fun applyFilter() {

        val items: List<NewsItem> =
            when(filter) {
                NewsCategory.NEWS  -> allItems.filter { !it.important }
                NewsCategory.ALERT -> allItems.filter { it.important }
                else               -> allItems.toList()
            }

        // With filter ALERT and readIds {5}, important items 5 and 7 are published with isRead
        // true and false; the flag is set on the same objects that allItems holds.
        items.forEach { newsItem ->
            newsItem.isRead = readIds.contains(newsItem.id)
        }

        newsItems.value = items
    }

    fun selectItem(item: NewsItem) {
        selectedItem.value = item
    }

    /**
     * Marks the item as read and clears the pending item id if it matches
     */
    fun itemOpened(item: NewsItem) {
        // A matching pending id is cleared so that a later remote load will not open this item
        // again.
        val newsId = settings.lastOpenedNewsId

        if (newsId != null && newsId == item.id) {
            settings.lastOpenedNewsId = null
        }

        viewModelScope.launch {
            readIds.add(item.id)
            newsRepoLocal.addReadNewsId(item.id)
            applyFilter()
        }
    }

    fun reloadRemote() {
        loadNewsRemote()
    }

}
