/*
 * Fetches a server's support field tree from /api/v1/fields/support through Retrofit and flattens
 * it into CountryAndCity entries, with each country followed directly by its cities. Both public
 * lookups check connectivity first and send a Basic authorization header taken from a stored host.
 * They map cancellations, exceptions and bad bodies onto null or NetworkResult values.
 * buildCountryList does the filtering and labelling for both, using localizedName and, when a
 * package is given, matchesAppTarget.
 */
package com.garratro.billet.commonlib.settings.data.config

import app.data.AppSettings
import app.data.CountryAndCity
import app.data.CountrySource
import app.data.Host
import app.data.HostRepo
import app.data.UserPreferences
import app.di.RetrofitBasic
import appeal.ConnectivityChecker
import appeal.NetworkResult
import com.garratro.billet.commonlib.utils.BilletUtils
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.concurrent.CancellationException

class CountryAndCityRepoRemote(
    private val connectivity: ConnectivityChecker,
    private val retrofitBasic: RetrofitBasic,
    private val config: AppSettings,
    private val settings: UserPreferences,
    private val hostRepo: HostRepo,
) : CountrySource {

    interface CountryAndCityApi {
        @GET
        suspend fun getCountriesAndCities(
            @Url body: String,
            @Header("Authorization") authHeader: String,
            @Query("acl") acl: Boolean = false,
            @Query("extended") extended: Boolean = true,
            @Query("shortName") shortName: String? = null,
            @Query("key") key: String = "country",
        ): Response<List<ConfigFieldDto>>
    }

    /**
     * Tries the user's language, then "en", then the raw name, and a blank translation falls
     * through to the next choice. For example, language "de" with {de:"", en:"Spain"} yields
     * "Spain".
     */
    private fun localizedName(c: ConfigFieldDto): String? {
        val localizations = c.localizationMap ?: return c.name
        val currentLang = settings.language
        val translated = localizations[currentLang]?.takeIf { it.isNotBlank() }
            ?: localizations["en"]
        return translated?.takeIf { it.isNotBlank() } ?: c.name
    }

    /**
     * Keeps only leaf countries that have a non-empty child list, a name, a short name and a
     * label.
     */
    private fun buildCountryList(raw: List<ConfigFieldDto>, targetPackage: String?): List<CountryAndCity> {
        val countries = mutableListOf<CountryAndCity>()

        for (country in raw) {
            if (!country.leaf) continue
            val children = country.childFields ?: continue
            if (children.isEmpty()) continue

            val countryId = country.id
            val countryKey = country.name ?: continue
            val countryShortName = country.shortName ?: continue
            val countryLabel = localizedName(country) ?: continue
            val countryParams = country.params ?: emptyMap()
            val securityPolicy = children
                .firstOrNull { it.key == "security_policy" }
                ?.textV

            val countryCity = CountryAndCity(
                id = countryId,
                nameDefault = countryKey,
                isoCountryCode = countryShortName,
                isCity = false,
                nameLocalized = countryLabel,
                params = countryParams,
                passwordPolicyJson = securityPolicy
            )

            // Each city takes the country's ISO code. A city is dropped if it is not a leaf, has
            // no name or label, or is not aimed at targetPackage when one is set.
            val cities = children.mapNotNull { city ->
                if (!city.leaf) return@mapNotNull null
                if (targetPackage != null && !matchesAppTarget(city.params, targetPackage)) return@mapNotNull null
                CountryAndCity(
                    id = city.id,
                    nameDefault = city.name ?: return@mapNotNull null,
                    isoCountryCode = countryCity.isoCountryCode,
                    isCity = true,
                    nameLocalized = localizedName(city) ?: return@mapNotNull null,
                    params = city.params ?: emptyMap(),
                    passwordPolicyJson = city.childFields
                        ?.firstOrNull { it.key == "security_policy" }
                        ?.textV
                )
            }

            // A country whose cities were all filtered out is left out entirely, so the
            // country-then-cities grouping never yields a country on its own.
            if (cities.isNotEmpty()) {
                countries.add(countryCity)
                countries.addAll(cities)
            }
        }

        return countries
    }

    /**
     * Reads "app", or "targetApp" when "app" is missing or blank. "*" matches any package;
     * otherwise the value is a comma list compared after trimming. For example, "com.a, com.b,"
     * with target "com.b" matches on " com.b".
     */
    private fun matchesAppTarget(paramsMap: Map<String, String>?, targetPackage: String): Boolean {
        if (paramsMap == null) return false
        val raw = paramsMap["app"]?.takeIf { it.isNotBlank() }
            ?: paramsMap["targetApp"]?.takeIf { it.isNotBlank() }
            ?: return false
        if (raw == "*") return true
        val apps = raw.split(",").dropLastWhile { it.isBlank() }
        return apps.any { app -> app.trim { it <= ' ' } == targetPackage }
    }

    /**
     * Filters by shortName only, then matches the city on its localized name in the current
     * language. Cancellation or a missing body returns null, and any other exception becomes an
     * error with code 0.
     */
    override suspend fun getCountryCity(
        isoCode: String,
        cityName: String,
    ): NetworkResult<Pair<CountryAndCity?, CountryAndCity?>>? {
        if (!connectivity.isConnected()) return NetworkResult.notConnected()
        return try {
            val api = retrofitBasic.retrofit.create(CountryAndCityApi::class.java)
            val url = "${config.baseUrl}/api/v1/fields/support"
            val host = hostRepo.findByAddress(config.baseUrl)
            val basicHeader = "Basic ${host?.authorization}"
            val response = api.getCountriesAndCities(url, basicHeader, extended = true, shortName = isoCode)
            if (response.isSuccessful) {
                val countryList = response.body() ?: return null
                val countries = buildCountryList(countryList, targetPackage = null)
                val country = countries.firstOrNull {
                    !it.isCity && it.isoCountryCode == isoCode
                }
                val city = countries.firstOrNull {
                    it.isCity && it.nameLocalized == cityName && it.isoCountryCode == isoCode
                }
                NetworkResult.SuccessResult(Pair(country, city))
            } else {
                NetworkResult.unparsed()
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            NetworkResult.error(e.message, 0)
        }
    }

    /**
     * targetHost replaces both the address and the authorization. HTTP exceptions keep their
     * status code, other exceptions report 0, and cancellation returns null.
     */
    override suspend fun getCountriesAndCities(
        targetPackage: String?,
        targetHost: Host?,
    ): NetworkResult<List<CountryAndCity>>? {
        if (!connectivity.isConnected()) return NetworkResult.notConnected()
        val host = targetHost?.serverAddress ?: config.baseUrl
        val authorization = targetHost?.authorization
            ?: hostRepo.findByAddress(config.baseUrl)?.authorization
        val response = try {
            val api = retrofitBasic.retrofit.create(CountryAndCityApi::class.java)
            val url = "$host/api/v1/fields/support"
            val basicHeader = "Basic $authorization"
            api.getCountriesAndCities(url, basicHeader)
        } catch (e: CancellationException) {
            return null
        } catch (e: HttpException) {
            return NetworkResult.error(e.message(), e.code())
        } catch (e: Exception) {
            return NetworkResult.error(e.message, 0)
        }
        // After a response arrives, a failed status, a null or empty body, or a list with no
        // surviving countries is reported as unparsed. Exceptions in this step are logged first.
        return try {
            if (response.isSuccessful) {
                val raw = response.body() ?: return NetworkResult.unparsed()
                if (raw.isEmpty()) return NetworkResult.unparsed()
                val countries = buildCountryList(raw, targetPackage)
                if (countries.isEmpty()) return NetworkResult.unparsed()
                NetworkResult.SuccessResult(countries)
            } else {
                NetworkResult.unparsed()
            }
        } catch (e: Exception) {
            BilletUtils.logTrace(e.message)
            NetworkResult.unparsed()
        }
    }

}
