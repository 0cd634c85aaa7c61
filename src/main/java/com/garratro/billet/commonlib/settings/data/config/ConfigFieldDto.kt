/*
 * Holds one node of a configuration tree as read from JSON and turns it into a ConfigField model.
 * The conversion recurses through the nested child DTOs, so a whole tree maps in one call.
 */
package com.garratro.billet.commonlib.settings.data.config

import app.data.ConfigField
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Child nodes arrive under the JSON name "entityObjectFields". The localization map is the only
 * property with a default value.
 */
data class ConfigFieldDto(
    @Expose
    @SerializedName("id")
    val id: Long,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("shortName")
    val shortName: String?,
    @Expose
    @SerializedName("key")
    val key: String?,
    @Expose
    @SerializedName("leaf")
    val leaf: Boolean,
    @Expose
    @SerializedName("params")
    val params: Map<String, String>?,
    @Expose
    @SerializedName("localizationMap")
    val localizationMap: Map<String, String>? = null,
    @Expose
    @SerializedName("entityObjectFields")
    val childFields: List<ConfigFieldDto>?,
    @Expose
    @SerializedName("textV")
    val textV: String?,
    @Expose
    @SerializedName("stringV")
    val stringV: String?,
) {
    // Fields without a key cannot be mapped and yield null.
    fun toModel(): ConfigField? = key?.run {
        // Inside run, this is the key, so the key becomes code. With two children, a keyless leaf
        // A and a non-leaf B keyed "b", linkedIds is [A.id] and children holds only B's model. An
        // empty children result becomes null.
        ConfigField(
            name = name,
            shortName = shortName,
            id = id,
            code = this,
            isEnabled = leaf,
            params = params.orEmpty(),
            localizationMap = localizationMap.orEmpty(),
            linkedIds = childFields?.filter { it.leaf }?.map { it.id },
            children = childFields?.mapNotNull { it.toModel() }?.takeIf { it.isNotEmpty() },
            textValue = textV
        )
    }

    // Falls back to the English entry when the requested language is missing.
    fun localize(languageCode: String): String? =
        localizationMap?.get(languageCode) ?: localizationMap?.get("en")
}
