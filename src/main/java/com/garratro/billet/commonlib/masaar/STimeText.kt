package com.garratro.billet.commonlib.masaar

import androidx.fragment.app.Fragment
import app.data.ConfigField
import app.data.UserPreferences
import app.di.AppComponentEntryPoint
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.PassengerFormFragment
import com.garratro.billet.commonlib.data.support.ProfileFormField
import dagger.hilt.android.EntryPointAccessors

/**
 * The profile data the configuration requires after log-in: which of it the user has not given,
 * and the screen where it is entered.
 */
object STimeText {

    /**
     * The keys of the required profile fields that have no user field set, or null when none is
     * missing.
     */
    fun findMissing(settings: UserPreferences, fields: List<ConfigField>?): ArrayList<String>? {
        val required = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).config.passengerFormRequiredValue
        val given = fields.orEmpty().filter { it.isEnabled }.map { it.code }.toSet()
        val missing = ProfileFormField.parseFields(required)
            .filter { field -> field.keys.none { given.contains(it) } }
            .mapTo(ArrayList()) { it.keys.first() }
        return missing.ifEmpty { null }
    }

    fun newInstance(items: ArrayList<String>): Fragment = PassengerFormFragment.newInstance()
}
