/*
 * Loads the data for the cards screen as one chain of coroutines: routes, then account balance,
 * then events, then NFC tags, each step started only after the previous one succeeds. Results are
 * exposed as LiveData for the view to observe. An error result stops the chain through showError,
 * and any other result variant stops it without touching the flags. refresh and retry restart the
 * chain, skipping routes and balance once routes have been published.
 */
package com.garratro.billet.clientv2.masaar.cards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import accounts.AccountsRepository
import app.data.AppSettings
import app.data.UserPreferences
import events.EventsRepository
import app.nfc.tag.NfcTagStore
import appeal.NetworkResult
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.commonlib.utils.UiError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MasaarCardsViewModel @Inject constructor(
    private val repoEvents: EventsRepository,
    private val repoRoutes: RouteDataSource,
    private val repoAccounts: AccountsRepository,
    private val repoTags: NfcTagStore,
    private val config: AppSettings,
    private val settings: UserPreferences
) : ViewModel() {

    val error = MutableLiveData<UiError?>(null)
    val balanceText = MutableLiveData<String?>(null)
    val routes = MutableLiveData<RouteManager?>(null)
    private val _tags = MutableLiveData<List<NfcTag>?>(null)
    val tags: MutableLiveData<List<NfcTag>?> = _tags
    private val _events = MutableLiveData<List<EventEntry>?>(null)
    val events: MutableLiveData<List<EventEntry>?> = _events
    val loading = MutableLiveData(false)
    val selectedFlag = MutableLiveData<Boolean?>(null)
    val initialLoad = MutableLiveData(false)

    /**
     * Created once from config; the same instance is filled by processRoutesRaw and published to
     * routes on every successful load.
     */
    private val routeManager = RouteManager.create(config)

    var selectedTag: NfcTag? = null

    init {
        loading.value = false
        initialLoad.value = true
        loadRoutes()
    }

    // Loads routes, then balance, events and tags in turn
    private fun loadRoutes() = viewModelScope.launch {
        when (val response = repoRoutes.fetchRoutes(listOf(config.longSetting))) {
            is NetworkResult.ErrorResult -> showError(response)
            is NetworkResult.SuccessResult -> {
                val scripts = response.payload
                // Routes are processed before routes is set, so observers receive the manager only
                // after processRoutesRaw returns.
                routeManager.processRoutesRaw(viewModelScope, scripts, settings.language)
                routes.value = routeManager
                loadBalance()
            }
            else -> Unit
        }
    }

    private fun loadBalance() = viewModelScope.launch {
        when (val response = repoAccounts.getAccounts()) {
            is NetworkResult.ErrorResult -> showError(response)
            is NetworkResult.SuccessResult -> {
                // Adds the balances of every account; an empty account list gives zero.
                val total = response.payload.sumOf { it.balance }
                balanceText.value = FormatHelper.formatSumForCurrency(
                    config.getPriceInfo(),
                    total
                )
                loadEvents()
            }
            else -> Unit
        }
    }

    private fun loadEvents() = viewModelScope.launch {
        when (val response =
            repoEvents.getEvents(null, null, null, 1000, null)) {
            is NetworkResult.ErrorResult -> showError(response)
            is NetworkResult.SuccessResult -> {
                _events.value = response.payload
                loadTags()
            }
            else -> Unit
        }
    }

    private fun loadTags() = viewModelScope.launch {
        // A null result returns early, so the flag updates below are skipped and initialLoad keeps
        // its value. Tag errors are set directly rather than through showError.
        when (val response = repoTags.getAllTags() ?: return@launch) {
            is NetworkResult.ErrorResult -> {
                error.value = response.toErrorInfo()
            }
            is NetworkResult.SuccessResult -> {
                _tags.value = response.payload
            }
            else -> Unit
        }
        // loading ends true when no events were loaded and false otherwise, whatever the tag
        // result was.
        loading.value = _events.value.isNullOrEmpty()
        initialLoad.value = false
    }

    fun refresh() {
        loading.value = false
        // Once routes are published, only events and tags are reloaded; the balance is not fetched
        // again.
        if (routes.value != null) {
            loadEvents()
        } else {
            loadRoutes()
        }
    }

    private fun showError(error: NetworkResult.ErrorResult) {
        this.error.value = error.toErrorInfo()
        initialLoad.value = false
        loading.value = true
    }

    fun selectTag(item: NfcTag) {
        selectedTag = item
        selectedFlag.value = true
    }

    fun retry() {
        // Sets initialLoad before refresh so it reads true until loadTags or showError clears it.
        initialLoad.value = true
        refresh()
    }

}
