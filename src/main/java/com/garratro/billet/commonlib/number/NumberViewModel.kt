/*
 * Holds the state of a login screen with a phone tab (index 0) and an email or username tab (index
 * 1), and validates and stores the entered login when login or register is clicked. An observer on
 * selectedIndex drives phoneHidden and emailHidden, while config.loginTypeValue picks the starting
 * tab and decides whether the selector shows. Each click runs validateInput, which reports
 * problems through errorState. On success it saves the login to ProfileStore before the AppView
 * listener is told to navigate. An error stays in errorState until clearError is called.
 */
package com.garratro.billet.commonlib.number

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.selection.AppView
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.UiError
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.AppSettings
import app.data.ProfileStore
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garratro.billet.commonlib.R

@HiltViewModel
class NumberViewModel @Inject constructor(
    repoLogin: ProfileStore,
    private val config: AppSettings
) : ViewModel() {
    private val repo: ProfileStore = repoLogin

    /**
     * Values above 1 show the tab selector; 0 and 1 lock the screen to one tab and leave the
     * selector INVISIBLE, which keeps its layout space.
     */
    val selectorVisible = MutableLiveData(if (config.loginTypeValue > 1) View.VISIBLE else View.INVISIBLE)
    val phoneNumber = MutableLiveData("")
    val phoneHidden = MutableLiveData(false)
    val email = MutableLiveData("")
    val emailHidden = MutableLiveData(false)
    val selectedIndex = MutableLiveData(0)
    val inputText = MutableLiveData("")
    /**
     * Exposed read-only as errorState; it is set by the registration and validation checks and
     * cleared only by clearError.
     */
    private val _errorState = MutableLiveData<UiError?>(null)
    val errorState: LiveData<UiError?>
        get() = _errorState
    val readonly = MutableLiveData(false)

    /**
     * Runs on every selectedIndex change. Tab 0 gives phoneHidden false and emailHidden
     * true, tab 1 gives the reverse, and any other value sets both true.
     */
    private val selectionListener: (Int) -> Unit = {
        phoneHidden.value = it != 0
        emailHidden.value = it != 1
    }

    init {
        // Observe selected tab
        selectedIndex.observeForever(Observer(selectionListener))

        viewModelScope.launch {
            phoneNumber.value = repo.getEmail()
            email.value = repo.getPhone()

            // Tab counts outside 0 to 3 leave selectedIndex at its initial 0.
            when (config.loginTypeValue) {
                // For type 0 the observer already sets emailHidden true, and for type 1 it already
                // sets phoneHidden true, so the extra assignments repeat what the observer did.
                0 -> {
                    selectedIndex.value = 0
                    emailHidden.value = true
                }
                1 -> {
                    selectedIndex.value = 1
                    phoneHidden.value = true
                }
                2 -> selectedIndex.value = 0

                3 -> selectedIndex.value = 1
            }
        }
    }

    /**
     * The listener is passed on each call rather than held, so the view model keeps no reference
     * to it; navigation happens only when validateInput returns non-null.
     */
    fun onLoginClick(listener: AppView) {
        // validateInput runs synchronously, so readonly is true only for the length of this call.
        readonly.value = true
        val loginInput = validateInput(false)
        if (loginInput != null) {
            listener.fromFragmentNumberLogin()
        }
        readonly.value = false
    }

    fun onRegisterClick(listener: AppView) {
        when {
            // registrationLimitType 0 rejects registering from the email tab and 1 rejects it from
            // the phone tab, without running validation; any other value allows both tabs.
            selectedIndex.value == 1 && config.registrationLimitType == 0 -> {
                _errorState.value = UiError(messageId = R.string.errorRegisterEmailTab)
            }
            selectedIndex.value == 0 && config.registrationLimitType == 1 -> {
                _errorState.value = UiError(messageId = R.string.errorRegisterPhoneTab)
            }
            else -> {
                readonly.value = true
                val registerInput = validateInput(true)
                if (registerInput != null) {
                    listener.fromFragmentNumberRegister()
                }
                readonly.value = false
            }
        }
    }

    /**
     * Any index other than 1, including null, is checked as a phone number. formatMobileDefault
     * serves only as a check, so the unformatted phoneNumber value is what gets stored and
     * returned.
     */
    private fun validateInput(isRegistration: Boolean): String? {
        if (selectedIndex.value == 1) {
            // Email validation
            if (config.isAllowUsernameLogin) {
                if (email.value.isNullOrBlank()) {
                    _errorState.value = UiError(messageId = R.string.errorEmptyLogin)
                    return null
                }
            } else {
                if (!BilletUtils.isValidEmail(email.value)) {
                    _errorState.value = UiError(messageId = R.string.errorInvalidEmail)
                    return null
                }
            }
        } else {
            // Phone number validation
            if (BilletUtils.formatMobileDefault(phoneNumber.value) == null) {
                _errorState.value = UiError(messageId = R.string.errorInvalidPhone)
                return null
            }
        }

        // With usernames allowed, jdoe passes the non-blank check for login but fails here when
        // registering, because registering from the email tab always needs a valid email.
        if (isRegistration && selectedIndex.value == 1 && !BilletUtils.isValidEmail(email.value)) {
            _errorState.value = UiError(messageId = R.string.errorRegisterEmail)
            return null
        }

        // On success the login goes to ProfileStore through setLogin for the phone tab and
        // setPlainLogin otherwise, and the same value is returned; a null LiveData value is stored
        // as an empty string.
        if (selectedIndex.value == 0) {
            repo.setLogin(phoneNumber.value ?: "")
            return phoneNumber.value
        } else {
            repo.setPlainLogin(email.value ?: "")
            return email.value
        }
    }

    override fun onCleared() {
        super.onCleared()
        selectedIndex.removeObserver(Observer(selectionListener))
    }

    fun clearError() {
        _errorState.value = null
    }
}
