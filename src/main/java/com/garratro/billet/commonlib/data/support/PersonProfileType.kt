/*
 * Profile types that can be chosen in a spinner, plus filters that pick the allowed types from the
 * app settings. Their identity is the numeric sort key. filterForDocument narrows the types
 * through the linked type ids of the nationality entry whose raw id matches the fare id. It then
 * applies the same custom-profile key filter that filterAllowed uses.
 */
package com.garratro.billet.commonlib.data.support

import android.content.Context
import app.data.AppSettings
import app.selection.SpinnerItem

class PersonProfileType(

    val nameDisplay: String, //отображаемое название
    val nameRaw: String, //технический идентификатор
    val idString: String,
    val subtypeId: String?,
    val groupKey: String?,
    val mandatory: Boolean,
    val editable: Boolean,
    val visible: Boolean,
    private val sortKey: Long, //числовой идентификатор вида
    private val params: Map<String, String>

) : SpinnerItem {

    /**
     * Equality and hashing go through this id, so they follow sortKey; every instance made by the
     * one-argument constructor has sortKey 0 and equals the others.
     */
    override val id: Long = sortKey

    override fun getTitle(context: Context, id: String?): String = nameDisplay

    fun hasParam(param: String): Boolean {
        // True for "true" in any letter case or for "1"; a missing key gives null, which toBoolean
        // turns into false.
        return params[param].toBoolean().or(params[param] == "1")
    }

    override fun equals(other: Any?) = other is PersonProfileType && other.id == this.id

    override fun hashCode() = id.hashCode()

    constructor(nameDisplay: String) : this(nameDisplay,
        nameRaw = "", idString = "", subtypeId = null, groupKey = null, mandatory = false, editable = false, sortKey = 0, visible = true, params = mapOf())

    companion object PersonProfileTypeFactory {

        // A null key array means no restriction; an empty array filters out everything.
        private fun filterByKeys(keys: Array<String>?, items: List<PersonProfileType>): List<PersonProfileType> {
            if (keys == null) {
                return items
            }
            return items.filter { keys.contains(it.nameRaw) }.toList()
        }

        fun filterAllowed(config: AppSettings): List<PersonProfileType> = filterByKeys(config.customProfilesValue, config.advertisements)

        // With no entry whose idRaw matches fareId, all advertisements come back without key
        // filtering. If linkedTypeIds is null or matches nothing, the result falls back to
        // filterAllowed.
        fun filterForDocument(config: AppSettings, fareId: String?): List<PersonProfileType> {
            val dto = config.nationalityList.firstOrNull { it.idRaw == fareId } ?: return config.advertisements
            val types = config.advertisements.filter { type -> dto.linkedTypeIds?.contains(type.sortKey) == true }
            if (types.isEmpty()) {
                return filterAllowed(config)
            }
            return filterByKeys(config.customProfilesValue, types)
        }
    }
}
