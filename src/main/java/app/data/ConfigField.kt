package app.data

data class ConfigField(
    val name: String?,
    val shortName: String?,
    val id: Long,
    val key: String,
    val leaf: Boolean,
    val params: Map<String, String>,
    val localizationMap: Map<String, String>,
    val childFieldIds: List<Long>?,
    val childFields: List<ConfigField>?,
    val textValue: String?
) {
    fun getParam(param: String, languageCode: String? = null) = resolveLocalized(params, param, languageCode)
    /**
     * True for "true" in any letter case or exactly "1". A missing key counts as disabled.
     */
    fun isParamEnabled(param: String) = params[param]?.toBoolean() == true || params[param] == "1"
    /**
     * A blank or missing translation falls back to name, then to the empty string.
     */
    fun getLocalizedName(languageCode: String): String = localizationMap[languageCode].takeIf { !it.isNullOrBlank() } ?: name ?: ""
    fun getLocalizedParam(param: String, languageCode: String? = null) = resolveLocalized(localizationMap, param, languageCode)

    // Looks up "<key>_<language>", then "<key>_en", then the plain key.
    private fun resolveLocalized(map: Map<String, String>?, key: String, languageCode: String?): String? {
        if (map == null) return null
        // Without a language code, the suffixed keys are never consulted.
        if (languageCode.isNullOrBlank()) return map[key]
        return map["${key}_$languageCode"] ?: map["${key}_en"] ?: map[key]
    }
}
