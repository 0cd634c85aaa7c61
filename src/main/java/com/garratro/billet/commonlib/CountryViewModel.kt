/*
 * Hilt view model that holds the settings and country sources and fetches countries through the
 * remote source.
 */
package com.garratro.billet.commonlib

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.AppSettings
import app.data.CityRepository
import app.data.CountrySource
import app.data.UserPreferences

@HiltViewModel
class CountryViewModel @javax.inject.Inject constructor(
    val localSettings: UserPreferences,
    val config: AppSettings,
    val countryRemoteRepo: CountrySource,
    val countryRepoLocal: CityRepository,
): ViewModel(){

    /**
     * Forwards the language unchanged, with null as the second argument, and returns whatever the
     * source returns.
     */
    suspend fun fetchCountries(language: String?) = countryRemoteRepo.getCountriesAndCities(language, null)

}
