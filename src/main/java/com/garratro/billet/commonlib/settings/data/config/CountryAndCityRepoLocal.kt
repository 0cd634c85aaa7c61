/*
 * Reads and replaces country and city records in a local database through a DAO, turning each
 * entity into a CountryAndCity. Every query runs on the IO dispatcher, and a CancellationException
 * during it becomes a null result, so callers can tell a failed read (null) from no match (empty
 * list). getSingleCity is built on getCountries and getCities.
 */
package com.garratro.billet.commonlib.settings.data.config

import com.garratro.billet.commonlib.dd.data.db.CountryAndCityDao
import com.garratro.billet.commonlib.utils.NonNullPair
import app.data.CityRepository
import app.data.CountryAndCity
import app.db.entity.CountryAndCityEntity
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountryAndCityRepoLocal @Inject constructor(
    private val dao: CountryAndCityDao
) : CityRepository {

    // Pairs the only stored country with its only city; empty when either is not unique.
    override suspend fun getSingleCity(): List<NonNullPair<CountryAndCity, CountryAndCity>>? {
        // A null from a failed read is passed straight up, so a failure is never reported as "not
        // unique".
        val countries = getCountries() ?: return null
        if (countries.size != 1) return emptyList()
        val cities = getCities(
            countries[0].isoCountryCode
        ) ?: return null
        return if (cities.size != 1) {
            emptyList()
        } else {
            listOf(NonNullPair(countries[0], cities[0]))
        }
    }

    override suspend fun getCities(isoCode: String): List<CountryAndCity>? =
        withContext(Dispatchers.IO) {
            // Only CancellationException is caught; any other exception from the DAO reaches the
            // caller.
            try {
                dao.findCitiesByIsoCode(isoCode).map { it.toCountryAndCity() }
            } catch (_: CancellationException) {
                null
            }
        }

    override suspend fun getAllCountriesAndCities(): List<CountryAndCity>? =
        withContext(Dispatchers.IO) {
            try {
                dao.getAll().toList().map { it.toCountryAndCity() }
            } catch (_: CancellationException) {
                null
            }
        }

    override suspend fun getCountries(): List<CountryAndCity>? {
        return withContext(Dispatchers.IO) {
            try {
                dao.findCountries().map { it.toCountryAndCity() }
            } catch (_: CancellationException) {
                null
            }
        }
    }

    override suspend fun getCountry(isoCode: String?): List<CountryAndCity>? {
        // A null or blank code returns an empty list without querying the database.
        return if (isoCode.isNullOrBlank()) {
            emptyList()
        } else withContext(Dispatchers.IO) {
            try {
                // False is passed as the second argument here, where getCity passes true; the two
                // lookups differ only in that argument and in which field they match.
                dao.findByIsoCodeAndCity(isoCode, false).map { it.toCountryAndCity() }
            } catch (_: CancellationException) {
                null
            }
        }
    }

    override suspend fun getCity(name: String?): List<CountryAndCity>? {
        return if (name.isNullOrBlank()) {
            emptyList()
        } else withContext(Dispatchers.IO) {
            try {
                dao.findByNameAndCity(name, true).map { it.toCountryAndCity() }
            } catch (_: CancellationException) {
                null
            }
        }
    }

    override suspend fun storeCountriesAndCities(routes: List<CountryAndCity>) {
        withContext(Dispatchers.IO) {
            try {
                // Clearing before inserting replaces the stored set rather than merging with it,
                // so an empty list leaves no records.
                dao.clear()
                val entities = routes.map { CountryAndCityEntity(it) }
                dao.insert(entities)
            } catch (_: CancellationException) {
            }
        }
    }
}
