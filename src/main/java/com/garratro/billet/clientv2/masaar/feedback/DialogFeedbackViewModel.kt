/*
 * Backs a feedback dialog: it checks the typed text and the connection, then sends the text as an
 * appeal through AppealApi and reports the outcome through LiveData fields. headerText holds the
 * text to send, and setHeaderSend stores extra information that goes out as additionalInfo, so it
 * must be called before submitAppeal to be included. A launched request sets loadingState to true,
 * then errorState or successState, then loadingState to false.
 */
package com.garratro.billet.clientv2.masaar.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appeal.AppealApi
import appeal.NetworkResult
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.utils.UiError
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.AppSettings
import app.data.SearchHistory
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class DialogFeedbackViewModel @Inject constructor(
    private val credsRepo: SearchHistory,
    private val config: AppSettings,
    private val remoteUtils: AppealApi
) : ViewModel() {
    val errorState = MutableLiveData<UiError?>(null)
    val headerText = MutableLiveData("")
    val loadingState = MutableLiveData<Boolean?>(null)
    val successState = MutableLiveData<Boolean?>(null)
    val messageResId = MutableLiveData<Int?>(null)
    /**
     * Stays empty until setHeaderSend is called; it is sent as additionalInfo.
     */
    private var headerSend: String = ""

    fun setHeaderSend(headerSend: String) {
        this.headerSend = headerSend
    }

    fun submitAppeal(connected: Boolean) {
        val text = headerText.value.orEmpty()
        // Empty or whitespace-only text is reported as the generic unknown error, and no request
        // is made.
        if (text.isBlank()) {
            errorState.setValue(UiError(messageId = com.garratro.billet.commonlib.R.string.unknown_error))
            return
        }
        // The connection state comes from the caller; when offline, only messageResId is set, and
        // no request is made.
        if (!connected) {
            messageResId.setValue(com.garratro.billet.commonlib.R.string.no_connection)
            return
        }
        launchAppeal(text)
    }

    /**
     * Runs in viewModelScope, so the request is tied to the view model's lifetime.
     */
    private fun launchAppeal(text: String) = viewModelScope.launch {
        loadingState.setValue(true)
        // The phone comes from credsRepo.query; a null or blank profile email is replaced with a
        // fixed placeholder address.
        val result = remoteUtils.sendAppeal(
            name = UserProfile.getCurrent().fullName,
            phone = credsRepo.query,
            email = UserProfile.getCurrent().email.takeIf { !it.isNullOrBlank() } ?: "userwithoutemail@mail.example",
            text = text,
            additionalInfo = headerSend,
            merchantEmail = config.supportEmailValue,
            skipDefault = true
        )
        // A result that is neither an error nor a success sets neither state, but loading is still
        // turned off below.
        if (result is NetworkResult.ErrorResult) {
            errorState.setValue(result.toErrorInfo())
        } else if (result is NetworkResult.SuccessResult) {
            successState.setValue(true)
        }
        loadingState.setValue(false)
    }
}
