/*
 * Runs ApiClient requests for fragments hosted in ActivitySplash and sends banners, errors and
 * results back through that activity. loadAccounts and loadExternalBalance show an optional
 * loading banner and then pass each response through validateResult. validateResult clears the
 * banner, reports errors and delivers failures to next, and only when it returns true does the
 * caller build and deliver a success. The remaining methods check that the fragment is still
 * attached, then hand feedback, HyperPay confirmation and top-up to the activity, ApiClient and
 * TopupUtils.
 */
package com.garratro.billet.clientv2

import androidx.core.util.Consumer
import androidx.core.util.Predicate
import androidx.fragment.app.Fragment
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.transport.retrofit.ResponseExternalBalance
import com.garratro.billet.clientv2.transport.TopupUtils

class FragmentMainHelper(act: ActivitySplash) {

    private val activity = act

    /**
     * Returns true only for an attached fragment, no exception and a non-null resultRaw. When it
     * returns false, next has already received a failure, except when the fragment is detached:
     * then next is not called and the banner is left as is.
     */
    private fun <TypeRaw, TypeTransformed> validateResult(fragment: Fragment,
                                                          message: String?,
                                                          showError: Boolean,
                                                          requestException: RequestException?,
                                                          resultRaw: TypeRaw?,
                                                          next: Consumer<ApiResult<TypeTransformed>>): Boolean {
        if (fragment.activity == null) {
            // fragment is detached from its activity
            return false
        }
        // showFullBanner(null) is called only when the caller passed a loading message and so
        // showed a banner.
        if (message != null) {
            activity.showFullBanner(null)
        }
        if (requestException != null) {
            if (showError) {
                activity.showError(requestException.getDisplayMessage(fragment.requireContext()))
            }
            // The showError flag travels with the failure, so the receiver can tell whether the
            // message was already displayed.
            next.accept(ApiResult.failure(requestException, showError))
            return false
        }
        // A null payload without an exception counts as an unexpected response and becomes a
        // failure carrying the unexpected-response text.
        if (resultRaw == null) {
            val text = fragment.getString(R.string.unexpected_response_from_backend)
            if (showError) {
                activity.showError(text)
            }
            next.accept(ApiResult.failure(RequestException.unexpectedResponse(text), showError))
            return false
        }
        return true
    }

    fun loadAccounts(parentFragment: Fragment,
                     loadingMessage: String?,
                     showError: Boolean,
                     filter: Predicate<Account>?,
                     next: Consumer<ApiResult<List<Account>>>) {
        if (loadingMessage != null) {
            activity.showFullBanner(loadingMessage)
        }
        ApiClient.getInstance().fetchAccounts { accountDTOs, requestException ->
            val valid = validateResult(parentFragment, loadingMessage, showError,
                    requestException, accountDTOs, next)
            if (valid) {
                val accounts = ArrayList<Account>()
                // The non-null assertion holds because validateResult returned true; the filter is
                // tested on the converted Account, a null filter keeps every account, and an empty
                // list still counts as success.
                for (accountDTO in accountDTOs!!) {
                    val account = accountDTO.toAccount()
                    if (filter == null || filter.test(account)) {
                        accounts.add(account)
                    }
                }
                next.accept(ApiResult.success(accounts))
            }
        }
    }

    fun loadExternalBalance(parentFragment: Fragment,
                            tagContentHash: String,
                            loadingMessage: String?,
                            showError: Boolean,
                            next: Consumer<ApiResult<ResponseExternalBalance>>) {
        if (loadingMessage != null) {
            activity.showFullBanner(loadingMessage)
        }
        ApiClient.getInstance().fetchExternalBalance(tagContentHash) { balance, requestException ->
            if (validateResult(parentFragment, loadingMessage, showError,
                    requestException, balance, next)) {
                next.accept(ApiResult.success(balance))
            }
        }
    }

    fun sendEventFeedback(parentFragment: Fragment, eventId: Long) {
        if (parentFragment.activity == null) {
            // fragment is detached from its activity
            return
        }
        activity.sendFeedback(
                null,
                if (eventId == 0L) null else "\neventId: $eventId",
                "v5.18712.saptcoh.release",
                true,
                false,
                false,
                true,
                true)
    }

    fun resetHyperPayState() {
        activity.resetHyperPayTransactionState()
    }

    /**
     * Confirms the HyperPay transaction on the server, as the activity does when the checkout
     * returns; an error is shown sticky.
     */
    fun checkTransactionStatus(parentFragment: Fragment, transactionId: Long) {
        if (parentFragment.activity == null) {
            // fragment is detached from its activity
            return
        }
        activity.showFullBanner(parentFragment.getString(R.string.messagePleaseWait))
        // The banner is cleared on every response, and only an error shows anything further, as a
        // sticky message containing error.errorText.
        ApiClient.getInstance().confirmHyperPay(transactionId.toString()) { _, error ->
            activity.showFullBanner(null)
            if (error != null) {
                activity.showErrorSticky(activity.getString(R.string.payment_error2, error.errorText))
            }
        }
    }

    /**
     * Starts a HyperPay top-up of paymentAmount for the user's account; the checkout reports to
     * the activity.
     */
    fun startPayment(parentFragment: Fragment, paymentAmount: Long) {
        if (parentFragment.activity == null) {
            // fragment is detached from its activity
            return
        }
        // Every message TopupUtils asks for is shown through the activity, so the top-up reports
        // on the same screen as the other helper calls.
        TopupUtils.startTopup(activity, null, paymentAmount, 0L, object : TopupUtils.TopupListener {
            override fun showError(messageId: Int) = activity.showError(messageId)
            override fun showError(message: String) = activity.showError(message)
            override fun showFullBanner(message: String?) = activity.showFullBanner(message)
            override fun showMessage(messageId: Int) = activity.showMessage(messageId)
            override fun showWarning(messageId: Int) = activity.showWarning(messageId)
        })
    }
}
