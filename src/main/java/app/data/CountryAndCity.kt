/*
 * Describes a country or city entry that serves both as a spinner item and as a value parser,
 * reading every typed setting from its string params map. The numeric parsers return null for
 * missing, empty or unparsable values. getFlagDrawable shows a placeholder for cities and, for
 * countries, the flag matched by ISO code.
 */
package app.data

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import app.compat.ResourceCompat
import app.selection.SpinnerItem
import app.selection.ValueParser
import com.garratro.billet.commonlib.model.Country
import com.garratro.billet.commonlib.utils.NonNullPair
import com.garratro.billet.commonlib.R

data class CountryAndCity(
    override val id: Long,
    val nameDefault: String,
    val isoCountryCode: String,
    val isCity: Boolean,
    val nameLocalized: String,
    val params: Map<String, String>,
    val passwordPolicyJson: String?
) : ValueParser, SpinnerItem {
    override fun toDouble(param: String) = params[param]?.takeIf { it.isNotEmpty() }?.let { try { it.toDouble() } catch (e: NumberFormatException) { null } }
    override fun getTitle(context: Context, languageCode: String?) = nameLocalized
    fun getIconSizes() = NonNullPair.of(24, 24)

    fun getFlagDrawable(context: Context) = if (isCity) {
        ResourceCompat.getDrawable(context, R.drawable.flag_placeholder)
    } else {
        // Yields null when no known country has a matching ISO code.
        Country.getAll().find { it.isoCode == isoCountryCode }?.let { ResourcesCompat.getDrawable(context.resources, it.flagResId, null) }
    }

    /**
     * A missing key becomes an empty string, whereas extractString returns null.
     */
    override fun normalize(param: String) = params[param] ?: ""
    override fun findString(param: String) = params[param].takeIf { !it.isNullOrEmpty() }
    override fun toInteger(param: String) = params[param]?.takeIf { it.isNotEmpty() }?.let { try { it.toInt() } catch (e: Exception) { null } }
    override fun toBoolean(param: String) = params[param]?.let { it.toBoolean() || it == "1" }
    override fun extractString(param: String) = params[param]
    override fun toLong(param: String) = params[param]?.takeIf { it.isNotEmpty() }?.let { try { it.toLong() } catch (e: NumberFormatException) { null } }
    // Drops a trailing slash and prefixes "https://" when missing; values shorter than 5 chars are ignored.
    fun getUrl() = params["url"]?.takeIf { it.length >= 5 }?.let { if (it.endsWith("/")) it.substring(0, it.length - 1) else it }?.let { if (it.startsWith("https://")) it else "https://$it" }
    /**
     * Unlike toInteger, an empty value is not filtered out first, but it fails to parse and still
     * yields null.
     */
    fun getIntParam(name: String) = params[name]?.let { try { it.toInt() } catch (e: Exception) { null } }
    /**
     * Accepts "true" in any letter case or "1"; a missing key returns null rather than false.
     */
    fun getBooleanParam(name: String) = params[name]?.let { it.equals("true", true) || it == "1" }
    fun getStringParam(name: String) = params[name]
    /**
     * Tries the plain key before English, the reverse of ConfigField's order; for "title" and
     * "de", with title_de and title both empty, the result is title_en.
     */
    fun getLocalizedParam(paramName: String, languageCode: String): String? {
        return params["${paramName}_$languageCode"]?.takeIf { it.isNotEmpty() }
            ?: params[paramName]?.takeIf { it.isNotEmpty() }
            ?: params["${paramName}_en"]
    }
}
