/*
 * Loads routes and then events for the screen, and publishes both, along with error and progress
 * flags, through LiveData. Construction marks the screen as refreshing and fetches routes. A
 * successful fetch feeds the shared RouteManager and publishes it in routeState, and only then
 * starts the events request. refresh uses routeState to choose which of the two loads to run, and
 * forceRefresh raises refreshing before handing over to it.
 */
package com.garratro.billet.clientv2.masaar.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.dd.domain.routes.RouteDataSource
import com.garratro.billet.commonlib.utils.UiError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import appeal.NetworkResult
import app.data.AppSettings
import app.data.UserPreferences
import events.EventsRepository

@HiltViewModel
class ViewmodelActivitiesMasaar @Inject constructor(
    private val repoEvents: EventsRepository,
    private val repoRoutes: RouteDataSource,
    private val config: AppSettings,
    private val settings: UserPreferences
) : ViewModel() {

    var events = MutableLiveData<List<EventEntry>?>(null)
    val errorMessage = MutableLiveData<UiError?>(null)
    val routeState: MutableLiveData<RouteManager?> = MutableLiveData(null)
    val loading = MutableLiveData(false)
    val refreshing = MutableLiveData(false)

    /**
     * One instance lives for the whole ViewModel, and each route load reprocesses into it, so
     * routeState only ever holds this same object or null.
     */
    private val routeManager = RouteManager.create(config)

    init {
        loading.value = false
        refreshing.value = true
        loadRoutes()
    }

    private fun loadEvents() = viewModelScope.launch {
        delay(1500)
        // A null result ends the coroutine here and leaves loading and refreshing as they were.
        // The request asks for a page size of 1000 with no filters.
        when (val result = repoEvents.getEvents(
            status = null,
            actions = null,
            idtagIds = null,
            pageSize = 1000,
            predicate = null
        ) ?: return@launch) {
            is NetworkResult.ErrorResult -> {
                errorMessage.value = result.toErrorInfo()
            }

            is NetworkResult.SuccessResult -> {
                events.value = result.payload
            }
        }
        // loading ends up true whenever there is nothing to show, such as after an error with no
        // earlier list or after a success with an empty list. Any non-empty list, whether kept or
        // new, sets it false.
        loading.value = events.value.isNullOrEmpty()
        refreshing.value = false
    }

    private fun loadRoutes() = viewModelScope.launch {
        val routes = listOf(
            config.longSetting
        )
        // Routes are requested for the single id returned by config.longSetting.
        when (val result = repoRoutes.fetchRoutes(routes) ?: return@launch) {
            is NetworkResult.ErrorResult -> {
                errorMessage.value = result.toErrorInfo()
                refreshing.value = false
                loading.value = true
            }

            is NetworkResult.SuccessResult -> {
                routeManager.processRoutesRaw(
                    viewModelScope,
                    result.payload,
                    settings.language
                )
                routeState.value = routeManager
                loadEvents()
            }
        }
    }

    fun refresh() {
        loading.value = false
        // routeState is set only after a successful route load, so later refreshes go straight to
        // events.
        if (routeState.value != null) {
            loadEvents()
        } else {
            loadRoutes()
        }
    }

    fun forceRefresh() {
        refreshing.value = true
        refresh()
    }
}
