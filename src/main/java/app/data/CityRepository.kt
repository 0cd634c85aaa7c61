package app.data

import com.garratro.billet.commonlib.utils.NonNullPair

/** Countries and cities kept in the Room database (CountryAndCityRepoLocal). Null only on cancellation. */
interface CityRepository {
    suspend fun getSingleCity(): List<NonNullPair<CountryAndCity, CountryAndCity>>?

    suspend fun getCities(isoCode: String): List<CountryAndCity>?

    suspend fun getAllCountriesAndCities(): List<CountryAndCity>?

    suspend fun getCountries(): List<CountryAndCity>?

    suspend fun getCountry(isoCode: String?): List<CountryAndCity>?

    suspend fun getCity(name: String?): List<CountryAndCity>?

    suspend fun storeCountriesAndCities(routes: List<CountryAndCity>)
}
