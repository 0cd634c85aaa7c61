/*
 * Keeps the state of the onboarding login and registration form in LiveData fields and checks the
 * input before handing control to an AppView listener. On creation it fills the input fields from
 * ProfileStore and chooses the starting page from the configured login type. A forever-observer on
 * pageType keeps phoneEnabled and pinEnabled in step with the page. loginAction and registerAction
 * both call validateInput, which checks the field that belongs to the current page, stores it in
 * the repository and returns it, or sets errorMessage and returns null.
 */
package com.garratro.billet.commonlib.onboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.UiError
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.ProfileStore
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.selection.AppView
import com.garratro.billet.commonlib.R

@HiltViewModel
class FragmentOnboardViewModel @Inject constructor(
    private val repository: ProfileStore
) : ViewModel() {
    val phoneNumber = MutableLiveData("")
    private val phoneEnabled = MutableLiveData(false)
    val email = MutableLiveData("")
    private val pinEnabled = MutableLiveData(false)
    /**
     * Page 1 means the email field is validated; any other value means the phone field is
     * validated.
     */
    val pageType = MutableLiveData(0)
    /**
     * Holds the most recent UiError set by validateInput or registerAction, and stays null until
     * one of them fails.
     */
    private val errorMessage = MutableLiveData<UiError?>(null)
    val loading = MutableLiveData(false)

    private val phoneNumberObserver = Observer<String> { phoneNumber ->
        BilletUtils.logTrace("----- observe phoneNumber: $phoneNumber")
    }

    /**
     * Page 0 gives phoneEnabled false and pinEnabled true, while page 1 gives the opposite, and
     * any other page enables both.
     */
    private val pageTypeObserver = Observer<Int> { page ->
        this.phoneEnabled.value = page != 0
        this.pinEnabled.value = page != 1
    }

    /**
     * Observers are attached before the coroutine sets pageType, so the initial page also updates
     * the enabled flags.
     */
    init {
        phoneNumber.observeForever(phoneNumberObserver)
        pageType.observeForever(pageTypeObserver)
        viewModelScope.launch {
            phoneNumber.value = repository.getEmail()
            email.value = repository.getPhone()
            // The initial page depends on the configured login type
            if (AppSettings.getInstance().getLoginType() == 0) {
                pageType.value = 0
                pinEnabled.value = true
            } else if (AppSettings.getInstance().getLoginType() == 1) {
                pageType.value = 1
                phoneEnabled.value = true
            } else if (AppSettings.getInstance().getLoginType() == 2) {
                pageType.value = 0
            } else {
                pageType.value = 1
            }
        }
    }

    /**
     * Observers added with observeForever are not tied to a lifecycle, so they stay registered
     * until removed here.
     */
    override fun onCleared() {
        super.onCleared()
        pageType.removeObserver(pageTypeObserver)
        phoneNumber.removeObserver(phoneNumberObserver)
    }

    /**
     * Both loading updates happen in the same synchronous call, so loading is back to false before
     * this method returns.
     */
    fun loginAction(listener: AppView) {
        loading.value = true
        validateInput()?.let {
            listener.fromFragmentNumberLogin()
        }
        loading.value = false
    }

    /**
     * On the email page with limit type 0, or the phone page with limit type 1, only an error is
     * set, and validation and the listener are skipped.
     */
    fun registerAction(listener: AppView) {
        if (pageType.value == 1 && AppSettings.getInstance().getLimitRegistrationType() == 0) {
            errorMessage.value = UiError(titleId = R.string.registration_by_email_unavailable)
        } else if (pageType.value == 0 && AppSettings.getInstance().getLimitRegistrationType() == 1) {
            errorMessage.value = UiError(messageId = R.string.registration_by_phone_unavailable)
        } else {
            loading.value = true
            validateInput()?.let {
                listener.fromFragmentNumberRegister()
            }
            loading.value = false
        }
    }

    /**
     * As an example, on page 1 an invalid email sets invalid_email and returns null, so neither
     * action calls its listener.
     */
    private fun validateInput(): String? {
        if (pageType.value != 1) {
            if (BilletUtils.formatMobileDefault(phoneNumber.value) == null) {
                errorMessage.value =
                    UiError(messageId = R.string.invalid_phone_number)
                return null
            }
        } else {
            if (!BilletUtils.isValidEmail(email.value)) {
                errorMessage.value =
                    UiError(messageId = R.string.invalid_email)
                return null
            }
        }
        // Page 0 stores the phone number through setLogin, and every other page stores the email
        // through setPlainLogin, before that value is returned.
        return if (pageType.value == 0) {
            this.repository.setLogin(phoneNumber.value.orEmpty()); phoneNumber.value
        } else {
            this.repository.setPlainLogin(email.value.orEmpty()); email.value
        }
    }
}
