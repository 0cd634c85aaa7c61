/*
 * Hilt view model for the login choice screen that exposes an error state and a text message as
 * LiveData. applyRole saves the chosen role's code and posts a localized confirmation, while
 * checkToken reports false and null to the host at once without checking anything.
 */
package com.garratro.billet.commonlib.masaar

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garratro.billet.commonlib.utils.UiError
import app.selection.AppView
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.UserPreferences
import javax.inject.Inject
import com.garratro.billet.commonlib.R

@HiltViewModel
class ChooseLoginViewModel @Inject constructor(
    private val settings: UserPreferences
) : ViewModel() {

    val state = MutableLiveData<UiError?>(null)

    val message = MutableLiveData<String?>(null)

    fun checkToken(listener: AppView) {
        listener.fromFragmentTokenChecked(false, null)
    }

    fun applyRole(role: Role, context: Context) {
        settings.role = role.code()
        val roleNameValue = context.getString(role.nameRes())
        val roleChosen = context.getString(R.string.role_selected, roleNameValue)
        // setValue delivers to observers synchronously and must be called on the main thread.
        message.setValue(roleChosen)
    }
}
