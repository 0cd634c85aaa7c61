/*
 * Loads startup prompts for the main screens and exposes them as LiveData: an unread important
 * news item, a quiz not yet dismissed, and an ad alert. One coroutine fetches them in the order
 * news, quiz, ad alert, and a null result from either fetch ends it early, so everything after it
 * is skipped. Dismissed quiz ids and ignored ad versions are kept in UserPreferences as
 * comma-terminated strings, which dismissQuiz and ignoreVersion append to.
 */
package com.garratro.billet.clientv2.masaar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import binary.BinaryRepository
import checklist.ChecklistRepo
import checklist.Quiz
import app.data.AppSettings
import app.data.UserPreferences
import appeal.NetworkResult
import app.news.LocalNewsRepo
import app.news.NewsApi
import model.NewsItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    repoNewsRemote: NewsApi,
    repoNewsLocal: LocalNewsRepo,
    repoChecklists: ChecklistRepo,
    config: AppSettings,
    settings: UserPreferences,
    repoBinary: BinaryRepository,
) : ViewModel() {
    private val remoteNewsRepo = repoNewsRemote
    private val localNewsRepo = repoNewsLocal
    private val checklistRepo = repoChecklists
    private val config = config
    private val settings = settings
    private val binaryRepo = repoBinary

    val newsLiveData = MutableLiveData<NewsItem?>(null)
    val quizLiveData = MutableLiveData<Quiz?>(null)
    val adAlertLiveData = MutableLiveData<DataDialogAdAlert?>(null)

    init {
        loadAtStartup()
    }

    private fun loadAtStartup(): Job = viewModelScope.launch {
        val newsResult = remoteNewsRepo.getNewsItems(config.longSetting) ?: return@launch
        if (newsResult is NetworkResult.SuccessResult) {
            val list = newsResult.payload
            localNewsRepo.replaceStoredNews(list)
            // Only the first important item whose id has not been read is posted; if none matches,
            // newsLiveData keeps its current value.
            list.firstOrNull {
                it.important && localNewsRepo.hasReadNewsId(it.id) == false
            }?.let {
                newsLiveData.value = it
            }
        }

        val quizzes = checklistRepo.getQuiz(config.longSetting) ?: return@launch
        when (quizzes) {
            is NetworkResult.SuccessResult -> {
                quizLiveData.value = quizzes.payload.firstOrNull {
                    // Prefixing a comma makes the match exact on whole ids: with ignoredQuizIds
                    // "12,", id 2 checks ",12," for ",2," and is not filtered out.
                    it.numberToShow > 0 && !(",${settings.ignoredQuizIds}").contains(",${it.id},")
                }
            }
            else -> {}
        }

        checkAdAlert()
    }

    private suspend fun checkAdAlert() {
        if (!config.isAdAlertEnable) return
        // Every localized key must be present and the icon string must parse as a Long, otherwise
        // no alert is posted.
        val title = config.localizedString("adAlertTitle", true) ?: return
        val downloadId = config.localizedString("adAlertIcon", true)
            ?.toLongOrNull() ?: return
        val b = config.localizedString("adAlertButton", true) ?: return
        val v = config.localizedString("adAlertVersion", true) ?: return
        val downloadLink = config.localizedString("adAlertLink_android", true) ?: return

        // Ignored versions are stored as a comma-terminated list, e.g. "1.0,1.1,"
        val ignoRed = settings.ignoredAdVersions
        if ((",$ignoRed").contains(",$v,")) return
        // The alert is posted only when the icon download succeeds; a null or non-success result
        // leaves adAlertLiveData unchanged.
        val binaryResult = binaryRepo.getBinaryItem(downloadId) ?: return
        when (binaryResult) {
            is NetworkResult.SuccessResult -> {
                adAlertLiveData.value =
                    DataDialogAdAlert(title, downloadId, b, v, downloadLink)
            }
            else -> return
        }
    }

    fun dismissQuiz(quiz: Quiz) {
        quizLiveData.value = null
        // Appends with a trailing comma, keeping the format that the startup filter relies on.
        settings.ignoredQuizIds = settings.ignoredQuizIds + "${quiz.id},"
    }

    fun ignoreVersion(version: String) {
        settings.ignoredAdVersions = settings.ignoredAdVersions + "$version,"
    }

    // The main screens (FragmentMainMasaar, FragmentMainSa) use these names.
    val quiz get() = quizLiveData
    val notification get() = newsLiveData
    val adAlert get() = adAlertLiveData

    fun saveShownVersion(version: String) = ignoreVersion(version)
}
