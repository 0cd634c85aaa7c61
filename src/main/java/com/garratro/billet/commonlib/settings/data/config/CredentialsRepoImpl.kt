/*
 * Stores a login, a password, an access token and a list of login/password/host triples in a
 * private SharedPreferences file, exposed through the SearchHistory properties. Every getter reads
 * the preferences again, and every setter writes with apply, so nothing is cached in the object.
 */
package com.garratro.billet.commonlib.settings.data.config

import android.content.Context
import android.content.SharedPreferences
import app.data.SearchHistory
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.Triplet2

class CredentialsRepoImpl(context: Context) : SearchHistory {

    companion object {
        private const val PREFS_NAME = "creds_repo_impl"
        private const val KEY_ACCESS_TOKEN = "at"
        private const val KEY_LOGIN = "login"
        private const val KEY_PASSWORD = "pass"
        private const val KEY_COUNT = "count"
        private const val KEY_LOGIN_PREFIX = "l"
        private const val KEY_PASSWORD_PREFIX = "p"
        private const val KEY_HOST_PREFIX = "h"
    }

    init {
        BilletUtils.logTrace("----- CredentialsRepoImpl")
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Each triple sits under indexed keys "l0", "p0", "h0" and so on, up to the value stored under
     * "count". A missing key reads as an empty string.
     */
    private fun loadCredentials(): List<Triplet2> {
        val result = mutableListOf<Triplet2>()
        val count = prefs.getInt(KEY_COUNT, 0)
        for (i in 0 until count) {
            val login = prefs.getString("$KEY_LOGIN_PREFIX$i", "") ?: ""
            val password = prefs.getString("$KEY_PASSWORD_PREFIX$i", "") ?: ""
            val host = prefs.getString("$KEY_HOST_PREFIX$i", "") ?: ""
            result.add(Triplet2(login, password, host))
        }
        return result
    }

    /**
     * Writes the count first, then one edit per index. Keys above the new count stay in the file,
     * but loadCredentials reads only up to the count, so they are ignored.
     */
    private fun saveCredentials(triplets: List<Triplet2>) {
        prefs.edit().putInt(KEY_COUNT, triplets.size).apply()
        for (i in triplets.indices) {
            prefs.edit()
                .putString("$KEY_LOGIN_PREFIX$i", triplets[i].first)
                .putString("$KEY_PASSWORD_PREFIX$i", triplets[i].second)
                .putString("$KEY_HOST_PREFIX$i", triplets[i].third)
                .apply()
        }
    }

    override var items: List<Triplet2>
        get() = loadCredentials()
        set(value) = saveCredentials(value)

    /**
     * query, subtitle and title hold the login, the password and the access token.
     */
    override var query: String
        get() = prefs.getString(KEY_LOGIN, "") ?: ""
        set(value) { prefs.edit().putString(KEY_LOGIN, value).apply() }

    /**
     * True only when both the stored login and the stored password are non-blank.
     */
    override val isEnabled: Boolean
        get() = query.isNotBlank() && subtitle.isNotBlank()

    override var title: String
        get() = prefs.getString(KEY_ACCESS_TOKEN, "") ?: ""
        set(value) { prefs.edit().putString(KEY_ACCESS_TOKEN, value).apply() }

    override var subtitle: String
        get() = prefs.getString(KEY_PASSWORD, "") ?: ""
        set(value) { prefs.edit().putString(KEY_PASSWORD, value).apply() }

    /**
     * True when the stored login has no '@', which includes an empty login.
     */
    override val isVisible: Boolean
        get() = query.indexOf('@') < 0
}
