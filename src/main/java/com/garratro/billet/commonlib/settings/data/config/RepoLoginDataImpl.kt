/*
 * Keeps the profile fields of ProfileStore in one private SharedPreferences file, one short key
 * per field, with each setter paired to a getter through a shared key constant. Setters write with
 * apply, so new values are visible to getters at once while the disk write finishes in the
 * background. Nullable strings are stored as an empty string and nullable longs as 0, and getters
 * turn blank or zero back into null, so a stored empty string or 0 reads the same as an absent
 * value. The two login setters also record which login form was written last, and getFirstName
 * reads that choice.
 */
package com.garratro.billet.commonlib.settings.data.config

import android.content.Context
import android.content.SharedPreferences
import app.data.ProfileStore
import com.garratro.billet.commonlib.utils.digitsOnly
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The context is used only to open the preferences file and is not kept as a field.
 */
class RepoLoginDataImpl @Inject constructor(context: Context) : ProfileStore {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun getLastName(): String {
        return preferences.getString(KEY_STORED_VALUE, "").orEmpty()
    }

    override fun getSecret(): String? {
        val raw = preferences.getString(KEY_ACTIVE, "")
        return if (raw.isNullOrBlank()) null else raw
    }

    /**
     * The value passes through digitsOnly and the form flag becomes "0", so isVerified turns true
     * and getFirstName returns getEmail until setPlainLogin runs.
     */
    override fun setLogin(value: String) {
        preferences.edit()
            .putString(KEY_ENCODED_LOGIN, value.digitsOnly())
            .putString(KEY_IS_ENCODED, "0")
            .apply()
    }

    /**
     * The value is stored unchanged and the form flag becomes "1", so isVerified turns false and
     * getFirstName returns getPhone.
     */
    override fun setPlainLogin(value: String) {
        preferences.edit()
            .putString(KEY_PLAIN_LOGIN, value)
            .putString(KEY_IS_ENCODED, "1")
            .apply()
    }

    /**
     * Reads the key written by setFlag, and only the exact string "1" counts, so a missing key or
     * "0" both give false.
     */
    override fun isLoggedIn(): Boolean {
        return preferences.getString(KEY_LAST_CODE, "") == "1"
    }

    /**
     * Removes every key in this file, so isVerified and isLoggedIn then give false and the other
     * getters give empty strings or null.
     */
    override suspend fun clearProfile() {
        withContext(Dispatchers.IO) {
            try {
                preferences.edit().clear().apply()
            } catch (exception: CancellationException) {
                Unit
            }
        }
    }

    override fun setSecret(value: String?) {
        preferences.edit().putString(KEY_ACTIVE, value.orEmpty()).apply()
    }

    /**
     * Writes the key that getUserId reads, and null is stored as 0, which getUserId reports as
     * null.
     */
    override fun setTimestampOne(value: Long?) {
        preferences.edit().putLong(KEY_ENCODED_FLAG, value ?: 0L).apply()
    }

    /**
     * Reads the key that setToken writes.
     */
    override fun getRestoreCode(): String? {
        val raw = preferences.getString(KEY_FLAG, "")
        return if (raw.isNullOrBlank()) null else raw
    }

    override fun getEmail(): String {
        // Reads the key written by setLogin and applies digitsOnly again on the way out.
        return preferences.getString(KEY_ENCODED_LOGIN, "").orEmpty().digitsOnly()
    }

    override fun setStoredValue(value: String) {
        preferences.edit().putString(KEY_STORED_VALUE, value).apply()
    }

    override fun getNickname(): String? {
        val raw = preferences.getString(KEY_LAST_CODE_TEXT, "")
        return if (raw.isNullOrBlank()) null else raw
    }

    override fun getTimestampTwo(): Long? {
        val value = preferences.getLong(KEY_TOKEN, 0L)
        return if (value == 0L) null else value
    }

    override fun setTimestampTwo(value: Long?) {
        preferences.edit().putLong(KEY_TOKEN, value ?: 0L).apply()
    }

    override fun setNickname(value: String?) {
        preferences.edit().putString(KEY_LAST_CODE_TEXT, value.orEmpty()).apply()
    }

    override fun getPin(): String? {
        val raw = preferences.getString(KEY_FLAG_TEXT, "")
        return if (raw.isNullOrBlank()) null else raw
    }

    /**
     * Writes the key that getLastCode reads.
     */
    override fun setLastCode(value: String?) {
        preferences.edit().putString(KEY_PIN_NAME, value.orEmpty()).apply()
    }

    override fun setPin(value: String?) {
        preferences.edit().putString(KEY_FLAG_TEXT, value.orEmpty()).apply()
    }

    override fun getUserId(): Long? {
        val value = preferences.getLong(KEY_ENCODED_FLAG, 0L)
        return if (value == 0L) null else value
    }

    override fun setPinValue(value: String?) {
        preferences.edit().putString(KEY_NICKNAME_TEXT, value.orEmpty()).apply()
    }

    override fun getPinValue(): String? {
        val raw = preferences.getString(KEY_NICKNAME_TEXT, "")
        return if (raw.isNullOrBlank()) null else raw
    }

    /**
     * Any value other than 1 or 2, null included, is stored as 0, so setMode(5) makes getCount
     * return null.
     */
    override fun setMode(value: Int?) {
        val stored = when (value) {
            1 -> 1
            2 -> 2
            else -> 0
        }
        preferences.edit().putInt(KEY_PIN_VALUE, stored).apply()
    }

    override fun getLastCode(): String? {
        val raw = preferences.getString(KEY_PIN_NAME, "")
        return if (raw.isNullOrBlank()) null else raw
    }

    override fun setSecondaryToken(value: String?) {
        preferences.edit().putString(KEY_SECONDARY_TOKEN, value.orEmpty()).apply()
    }

    override fun isVerified(): Boolean {
        return preferences.getString(KEY_IS_ENCODED, "") == "0"
    }

    override fun setEncodedSecret(value: String) {
        preferences.edit().putString(KEY_NICKNAME, value.digitsOnly()).apply()
    }

    /**
     * Any stored int other than 0 or 1 maps to 2, while setMode itself only writes 0, 1 or 2.
     */
    override fun getCount(): Int? {
        return when (preferences.getInt(KEY_PIN_VALUE, 0)) {
            0 -> null
            1 -> 1
            else -> 2
        }
    }

    /**
     * Reads the key that setPinName writes.
     */
    override fun getPinName(): String? {
        val raw = preferences.getString(KEY_MODE, "")
        return if (raw.isNullOrBlank()) null else raw
    }

    override fun setFlag(value: Boolean) {
        preferences.edit().putString(KEY_LAST_CODE, if (value) "1" else "0").apply()
    }

    override fun getSecondaryToken(): String? {
        val raw = preferences.getString(KEY_SECONDARY_TOKEN, "")
        return if (raw.isNullOrBlank()) null else raw
    }

    override fun getToken(): String {
        return preferences.getString(KEY_NICKNAME, "").orEmpty().digitsOnly()
    }

    override fun setToken(value: String?) {
        preferences.edit().putString(KEY_FLAG, value.orEmpty()).apply()
    }

    /**
     * With no form flag stored, isVerified is false, so a fresh or cleared store falls back to
     * getPhone.
     */
    override fun getFirstName(): String {
        return if (isVerified()) {
            getEmail()
        } else {
            getPhone()
        }
    }

    override fun setPinName(value: String?) {
        preferences.edit().putString(KEY_MODE, value.orEmpty()).apply()
    }

    override fun getPhone(): String {
        return preferences.getString(KEY_PLAIN_LOGIN, "").orEmpty()
    }

    private companion object {
        /**
         * Changing any of these key strings leaves values already saved under the old key
         * unreadable.
         */
        const val PREFERENCES_NAME = "repo_login_data"
        const val KEY_PIN_VALUE = "i9"
        const val KEY_FLAG = "s7"
        const val KEY_STORED_VALUE = "s17"
        const val KEY_LAST_CODE = "s19"
        const val KEY_PLAIN_LOGIN = "s0"
        const val KEY_MODE = "s6"
        const val KEY_ACTIVE = "s16"
        const val KEY_NICKNAME = "s18"
        const val KEY_IS_ENCODED = "s5"
        const val KEY_ENCODED_FLAG = "l14"
        const val KEY_ENCODED_LOGIN = "s1"
        const val KEY_NICKNAME_TEXT = "s13"
        const val KEY_FLAG_TEXT = "s12"
        const val KEY_PIN_NAME = "s11"
        const val KEY_LAST_CODE_TEXT = "s10"
        const val KEY_TOKEN = "l15"
        const val KEY_SECONDARY_TOKEN = "s8"
    }
}
