package com.garratro.billet.commonlib

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.AppSettings
import app.data.CityRepository
import app.data.CountrySource
import repository.SettingsStore

@HiltViewModel
class CountryViewModel @javax.inject.Inject constructor(
    val localSettings: SettingsStore,
    val config: AppSettings,
    val countryRemoteRepo: CountrySource,
    val countryRepoLocal: CityRepository,
): ViewModel(){

    /**
     * The language, possibly null, is passed unchanged to the remote source.
     */
    suspend fun fetchCountries(language: String?) = countryRemoteRepo.getCountriesAndCities(language)

}
