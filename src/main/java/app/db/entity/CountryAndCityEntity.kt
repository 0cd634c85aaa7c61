/*
 * Stores a country or city as a Room row and converts it to and from the domain CountryAndCity.
 * The primary key is the domain id itself, not a generated one, so the id stays the same through
 * both conversions.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.data.CountryAndCity

@Entity(tableName = CountryAndCityEntity.CONFIG_DATA_TABLE_NAME)
data class CountryAndCityEntity(
    @PrimaryKey
    val id: Long,
    val nameShort: String,
    val isoCountryCode: String,
    val isCity: Boolean,
    val nameLocalized: String,
    val params: Map<String, String>,
    val passwordPolicyJson: String?
) {
    /**
     * The domain's nameDefault goes into the nameShort column, and toCountryAndCity passes it back
     * in the same position.
     */
    constructor(cc: CountryAndCity) : this(
        id = cc.id,
        nameShort = cc.nameDefault,
        isoCountryCode = cc.isoCountryCode,
        isCity = cc.isCity,
        nameLocalized = cc.nameLocalized,
        params = cc.params,
        passwordPolicyJson = cc.passwordPolicyJson,
    )

    fun toCountryAndCity() = CountryAndCity(id, nameShort,
        isoCountryCode, isCity, nameLocalized, params, passwordPolicyJson
    )

    companion object {
        const val CONFIG_DATA_TABLE_NAME = "CountryAndCityEntity"
    }
}
