/*
 * Holds one configuration node that may nest child nodes, with getters that read its params and
 * localization maps through one shared lookup.
 */
package app.data

data class ConfigField(
    val name: String?,
    val shortName: String?,
    val id: Long,
    val code: String,
    val isEnabled: Boolean,
    val params: Map<String, String>,
    val localizationMap: Map<String, String>,
    val linkedIds: List<Long>?,
    val children: List<ConfigField>?,
    val textValue: String?
) {
    fun getString(param: String, languageCode: String? = null) = resolveLocalized(params, param, languageCode)
    /**
     * True for "true" in any letter case or for "1"; a missing key gives false.
     */
    fun getBoolean(param: String) = params[param]?.toBoolean() == true || params[param] == "1"
    /**
     * A blank or missing translation falls back to name, then to an empty string.
     */
    fun getTitle(languageCode: String): String = localizationMap[languageCode].takeIf { !it.isNullOrBlank() } ?: name ?: ""
    fun getLocalizedString(param: String, languageCode: String? = null) = resolveLocalized(localizationMap, param, languageCode)

    // Looks up "<key>_<language>", then "<key>_en", then the plain key.
    private fun resolveLocalized(map: Map<String, String>?, key: String, languageCode: String?): String? {
        if (map == null) return null
        // Without a language, only the plain key is tried.
        if (languageCode.isNullOrBlank()) return map[key]
        return map["${key}_$languageCode"] ?: map["${key}_en"] ?: map[key]
    }
}
