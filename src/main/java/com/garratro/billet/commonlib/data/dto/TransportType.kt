/*
 * Local cache of transport types, each a short name with a map from locale code to display name.
 * reload replaces the whole cache with the enabled, named entries from a successful
 * supportFieldsSource result. The two lookup methods then find a type by short name, ignoring
 * case, and pick a name for a locale, falling back to English. getLocalizedName yields null when
 * nothing fits, while getDisplayName falls back to the short name itself.
 */
package com.garratro.billet.commonlib.data.dto

import appeal.NetworkResult
import app.data.SupportFieldsSource
import com.garratro.billet.commonlib.BilletApp
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.query.QueryBuilder

// cached support fields
@Entity
data class TransportType(
    @Expose
    @SerializedName("shortName")
    val shortName: String,
    @Expose
    @SerializedName("localizationMap")
    val localizationMap: Map<String, String>,
) {

    @Suppress("unused")
    constructor() : this("", mapOf())

    /**
     * Declared outside the primary constructor, so the generated equals, hashCode and copy ignore
     * it.
     */
    @Id
    private var internalId: Long = 0L

    fun getInternalId(): Long = internalId

    fun setInternalId(internalId: Long) {
        this.internalId = internalId
    }

    companion object {
        suspend fun reload(supportFieldsSource: SupportFieldsSource) {
            // A null result ends the call at once; a non-success result falls through and leaves
            // the cached types as they were.
            val newSupportFields = supportFieldsSource.getSupportFields(listOf("transport_type"), false)?:return
            if(newSupportFields is NetworkResult.SuccessResult) {
                // Clears everything before putting, so types that are dropped or disabled at the
                // source disappear from the cache.
                BilletApp.getBoxStore().boxFor(TransportType::class.java).removeAll()
                BilletApp.getBoxStore().boxFor(TransportType::class.java).put(
                    newSupportFields
                        .payload
                        .filter { it.isEnabled && !it.shortName.isNullOrBlank() }
                        .map { TransportType(it.shortName!!, it.localizationMap) })
            }
        }

        fun getLocalizedName(shortName: String?, locale: String?): String? {
            if(shortName.isNullOrBlank()) {
                return null
            }
            // Takes the first case-insensitive match, so "bus" finds a type stored as "BUS".
            val foundTransportType = BilletApp.getBoxStore().boxFor(TransportType::class.java).query()
                .equal(TransportTypeEntityInfo.shortNameProperty, shortName, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().findFirst()

            if(foundTransportType == null) {
                return null
            } else {
                // A null or blank locale reads the "en" entry.
                val specifiedName = foundTransportType.localizationMap[
                    if(locale.isNullOrBlank()) {
                        "en"
                    } else {
                        locale
                    }
                ]
                // Example: locale "de" with a map holding only "en" returns the English name; if
                // "en" is absent too, the result is null.
                return if(specifiedName.isNullOrBlank()) {
                    foundTransportType.localizationMap["en"]
                } else {
                    specifiedName
                }
            }
        }

        fun getDisplayName(shortName: String?, locale: String?): String {
            if(shortName.isNullOrBlank()) {
                return ""
            }
            // A blank short name already returned an empty string above; a name with no stored
            // type is shown as given.
            val foundTransportType = BilletApp.getBoxStore().boxFor(TransportType::class.java).query()
                .equal(TransportTypeEntityInfo.shortNameProperty, shortName, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().findFirst()

            if(foundTransportType == null) {
                return shortName
            } else {
                var specifiedName = foundTransportType.localizationMap[
                        if(locale.isNullOrBlank()) {
                            "en"
                        } else {
                            locale
                        }
                ]
                // Falls back in order from the requested locale to "en" to the raw short name, so
                // with an empty map "tram" returns "tram".
                if(specifiedName.isNullOrBlank()) {
                    specifiedName = foundTransportType.localizationMap["en"]
                }
                return if(specifiedName.isNullOrBlank()) {
                    shortName
                } else {
                    specifiedName
                }
            }
        }
    }

}
