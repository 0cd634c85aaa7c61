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
class FragmentNumberViewModel @Inject constructor(
    repoLogin: ProfileStore,
    private val config: AppSettings
) : ViewModel() {
    private val repo: ProfileStore = repoLogin

    /**
     * With zero or one login tab the phone field is INVISIBLE, which keeps its layout space; two
     * or more tabs make it VISIBLE.
     */
    val phoneVisibility = MutableLiveData(if (config.loginTabCount > 1) View.VISIBLE else View.INVISIBLE)
    val loginText = MutableLiveData("")
    val firstTabSelected = MutableLiveData(false)
    val phoneNumber = MutableLiveData("")
    val secondTabEnabled = MutableLiveData(false)
    val selectedTab = MutableLiveData(0)
    val inputText = MutableLiveData("")
    private val _errorState = MutableLiveData<UiError?>(null)
    val errorState: LiveData<UiError?>
        get() = _errorState
    val loading = MutableLiveData(false)

    /**
     * Runs on every selectedTab change. Tab 0 gives firstTabSelected false and secondTabEnabled
     * true, tab 1 gives the reverse, and any other value sets both true.
     */
    private val selectionListener: (Int) -> Unit = {
        firstTabSelected.value = it != 0
        secondTabEnabled.value = it != 1
    }

    init {
        // Observe selected tab
        selectedTab.observeForever(Observer(selectionListener))

        // viewModelScope runs on the main thread, so plain value assignment is allowed here.
        viewModelScope.launch {
            loginText.value = repo.email
            phoneNumber.value = repo.phone

            // Tab counts outside 0 to 3 leave selectedTab at its initial 0.
            when (config.loginTabCount) {
                0 -> {
                    selectedTab.value = 0
                    secondTabEnabled.value = true
                }
                1 -> {
                    selectedTab.value = 1
                    firstTabSelected.value = true
                }
                2 -> selectedTab.value = 0

                3 -> selectedTab.value = 1
            }
        }
    }

    fun onLoginClick(listener: AppView) {
        // validateInput runs synchronously, so loading is true only for the length of this call.
        loading.value = true
        val loginInput = validateInput(false)
        if (loginInput != null) {
            listener.fromFragmentNumberLogin()
        }
        loading.value = false
    }

    fun onRegisterClick(listener: AppView) {
        // A mismatch between the tab and registerType is reported before validation, so nothing is
        // checked or written to repo in that case.
        when {
            selectedTab.value == 1 && config.registerType == 0 -> {
                _errorState.value = UiError(titleId = R.string.errorRegisterEmailTab)
            }
            selectedTab.value == 0 && config.registerType == 1 -> {
                _errorState.value = UiError(messageId = R.string.errorRegisterPhoneTab)
            }
            else -> {
                loading.value = true
                val registerInput = validateInput(true)
                if (registerInput != null) {
                    listener.fromFragmentNumberRegister()
                }
                loading.value = false
            }
        }
    }

    /**
     * Returns the accepted value, or null after setting _errorState. Only a successful call writes
     * to repo.
     */
    private fun validateInput(isRegistration: Boolean): String? {
        if (selectedTab.value == 1) {
            // Email validation
            if (config.isEmailLoginEnabled) {
                if (phoneNumber.value.isNullOrBlank()) {
                    _errorState.value = UiError(messageId = R.string.errorEmptyLogin)
                    return null
                }
            } else {
                if (!BilletUtils.isValidEmail(phoneNumber.value)) {
                    _errorState.value = UiError(messageId = R.string.errorInvalidEmail)
                    return null
                }
            }
        } else {
            // Phone number validation
            if (BilletUtils.formatMobileDefault(loginText.value) == null) {
                _errorState.value = UiError(messageId = R.string.errorInvalidPhone)
                return null
            }
        }

        // Registration on tab 1 always needs a valid email, even when isEmailLoginEnabled let
        // login accept any non-blank text.
        if (isRegistration && selectedTab.value == 1 && !BilletUtils.isValidEmail(phoneNumber.value)) {
            _errorState.value = UiError(messageId = R.string.errorRegisterEmail)
            return null
        }

        if (selectedTab.value == 0) {
            repo.email = loginText.value ?: ""
            return loginText.value
        } else {
            repo.phone = phoneNumber.value ?: ""
            return phoneNumber.value
        }
    }

    override fun onCleared() {
        super.onCleared()
        selectedTab.removeObserver(Observer(selectionListener))
    }

    /**
     * LiveData replays its last value to new observers, so an error stays pending until it is
     * cleared here.
     */
    fun clearError() {
        _errorState.value = null
    }
}
