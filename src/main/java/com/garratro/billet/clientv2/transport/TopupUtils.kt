/*
 * Routes top-up requests to an entry dialog or payment flow chosen by one mode code, and starts
 * the server calls those dialogs lead to. openTopupScreen and openTopupForTag pick the entry UI
 * for each mode, while canTopUp and isTagTopupAllowed tell callers whether to offer top-up at all.
 * The target tag id is shared through SecureSettings rather than passed along. Server results come
 * back through ApiClient callbacks that report to a TopupListener. startTopup asks the server for
 * a checkout form, and launchCheckout hands that form to the checkout started by ActivitySplash.
 */
package com.garratro.billet.clientv2.transport

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.CardTopupDialog
import com.garratro.billet.clientv2.DialogChooseCard
import com.garratro.billet.clientv2.PaymentWebFragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.TopupMethodDialog
import com.garratro.billet.clientv2.accounts.FragmentAccounts
import com.garratro.billet.clientv2.threeds.SumHyperPayDialog
import com.garratro.billet.clientv2.topup.TopupDialog
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.HelpDialog
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dtotrain.PaymentForm
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.zentero.mobile.connect.checkout.meta.CheckoutBrandDetectionType
import com.zentero.mobile.connect.checkout.meta.CheckoutSettings
import com.zentero.mobile.connect.provider.Connect
import com.zentero.mobile.connect.provider.OppPaymentProvider
import dagger.hilt.android.EntryPointAccessors
import app.di.AppComponentEntryPoint
import dialogs.DialogInputNumber
import app.data.AppSettings as PaymentConfig
import app.storage.AccountRepository
import app.storage.NfcTagRepository

/**
 * topupMode is computed once, when the object is first used, so a changed topupCode setting takes
 * effect only in a new process.
 */
object TopupUtils {
    /**
     * Named values of topupMode; MODE_SEVEN and MODE_EIGHT are compared against it in canTopUp and
     * isTagTopupAllowed, while the when branches use bare numbers.
     */
    const val MODE_FIVE = 5;
    const val MODE_SIX = 6;
    const val MODE_SEVEN = 7;
    const val MODE_EIGHT = 8;
    /**
     * launchCheckout replaces this brand with "STC_PAY" in the checkout brand set; any other
     * non-blank brand is passed through unchanged.
     */
    const val STC_PAY_BRAND = "STCPAY";

    /**
     * Receives the outcome of each flow; showError has a string-resource form and a plain-text
     * form used for server and fixed messages, and launchCheckout calls showFullBanner(null)
     * before anything else.
     */
    interface TopupListener {
        fun showError(@StringRes messageId: Int)
        fun showError(message: String)
        fun showFullBanner(message: String?)
        fun showMessage(@StringRes messageId: Int)
        fun showWarning(@StringRes messageId: Int)
    }

    /**
     * launchCheckout appends "://result" to this scheme and passes the result to n0.
     */
    const val CHECKOUT_SCHEME = "com.saptco.android.afch.hyperpay.scheme";
    private val topupMode = AppSettings.getInstance().topupCode

    /**
     * Opens top-up without a chosen tag: mode 3 passes tag id 0, mode 4 uses the first virtual
     * card, and mode 7 offers every virtual and transport card. Modes 0 and 5, and any value not
     * listed, do nothing.
     */
    fun openTopupScreen(parent: Fragment, listener: TopupListener?) {
        when (topupMode) {
            1 -> showAccountTopup(parent.childFragmentManager);
            2 -> showBasicTopup(parent.childFragmentManager);
            3 -> showTopupForCard(parent, listener, 0L);
            4 -> showTopupForTransportCard(parent, listener, NfcTagRepository.getVirtualCards()[0].id);
            6 -> showTopupTextDialog(parent);
            7 -> {
                val tagList = NfcTagRepository.getVirtualCards()
                // Virtual cards come first in the id array and transport cards follow, so
                // DialogChooseCard receives them in that order.
                tagList.addAll(NfcTagRepository.getTransportCards())
                val array = LongArray(tagList.size)
                for (i in tagList.indices) {
                    array[i] = tagList[i].id
                }
                DialogChooseCard.createDialog(parent.childFragmentManager, 0, array, parent.getString(R.string.menu_topup), null)
            }
            8 -> TopupDialog.newInstance(parent.childFragmentManager)
        }
    }

    /**
     * Opens top-up for a known tag; modes 0, 4 and 5 store tag.id before showing an amount dialog,
     * and mode 6 or any value not listed does nothing.
     */
    fun openTopupForTag(parent: Fragment, listener: TopupListener?, tag: NfcTag) {
        when (topupMode) {
            0 -> showVirtualCardDialog(parent, tag);
            1 -> showAccountTopup(parent.childFragmentManager);
            2 -> CardTopupDialog.show(parent.childFragmentManager);
            3 -> showTopupForCard(parent, listener, tag.id);
            4 -> showTopupForTransportCard(parent, listener, tag.id);
            5 -> showTransportCardDialog(parent, tag)
            7 -> TopupMethodDialog.show(parent.childFragmentManager, tag.id)
            8 -> TopupDialog.newInstance(parent.childFragmentManager, tag.id)
        }
    }

    /**
     * Opens the amount input dialog with a starting value of 0.0 and a hint built from the
     * price-info code of the app config.
     */
    private fun showVirtualCardDialog(parent: Fragment, tag: NfcTag) {
        // The tag id is stored under KEY_TOPUP_TAG_ID before the dialog opens because startTopupWithAmount,
        // startTopupCheck and topUpAmount read their target tag from there rather than taking it
        // as a parameter.
        SecureSettings.setLong(BilletApp.KEY_TOPUP_TAG_ID, tag.id)
        DialogInputNumber.newInstance(
            parent.childFragmentManager,
            5,
            parent.getString(R.string.tag_topup_title),
            parent.getString(
                R.string.tag_topup_hint,
                EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).getConfig().getPriceInfo().code
            ),
            parent.getString(R.string.tag_topup_button),
            0.0,
            true,
        )
    }

    /**
     * Works like showVirtualCardDialog, including storing the tag id first, but passes 8 instead
     * of 5 as the dialog's first number.
     */
    private fun showTransportCardDialog(parent: Fragment, tag: NfcTag) {
        SecureSettings.setLong(BilletApp.KEY_TOPUP_TAG_ID, tag.id)
        DialogInputNumber.newInstance(
            parent.childFragmentManager,
            8,
            parent.getString(R.string.tag_topup_title),
            parent.getString(
                R.string.tag_topup_hint,
                EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).getConfig().getPriceInfo().code
            ),
            parent.getString(R.string.tag_topup_button),
            0.0,
            true,
        )
    }

    /**
     * Returns early on a detached fragment because requireContext would throw there; a null result
     * from readAssetText is shown as an empty help text.
     */
    private fun showTopupTextDialog(parent: Fragment) {
        if (parent.context == null) {
            return
        }
        val text = BilletUtils.readAssetText(parent.requireContext(), "topup_text.html")
        HelpDialog.show(parent.childFragmentManager, parent.getString(R.string.topup_info_title), text ?: "", false)
    }

    /**
     * Shows details for the first stored account only; with no accounts nothing opens and the
     * caller gets no message.
     */
    private fun showAccountTopup(fm: FragmentManager) {
        val accounts: List<Account> = AccountRepository.getAll()
        if (accounts.isEmpty()) {
            return
        }
        FragmentAccounts.showAccountDetails(accounts[0].id, fm);
    }

    private fun showBasicTopup(fm: FragmentManager) {
        CardTopupDialog.show(fm);
    }

    /**
     * Modes 1, 3 and 6 always allow top-up, modes 2 and 4 need at least one virtual card, and
     * modes 7 and 8 need at least one virtual or transport card. Mode 0, mode 5 and any other
     * value return false. Example: mode 4 with zero virtual cards returns false.
     */
    fun canTopUp(): Boolean {
        if (1 == topupMode) {
            return true;
        }
        if (2 == topupMode && NfcTagRepository.countVirtualCards() > 0) {
            return true;
        }
        if (3 == topupMode) {
            return true;
        }
        if (4 == topupMode && NfcTagRepository.countVirtualCards() > 0) {
            return true;
        }
        if (6 == topupMode) {
            return true;
        }
        if (topupMode == MODE_SEVEN) {
            return !NfcTagRepository.getVirtualCards().isEmpty() || !NfcTagRepository.getTransportCards().isEmpty()
        }
        if (topupMode == MODE_EIGHT) {
            return !NfcTagRepository.getVirtualCards().isEmpty() || !NfcTagRepository.getTransportCards().isEmpty()
        }
        return false;
    }

    /**
     * Checks the tag against the rule for the current mode. Example: in mode 4 a virtual card with
     * accountId 0 is refused, while mode 3 accepts any tag. Mode 6 is not listed, so it returns
     * false for every tag.
     */
    fun isTagTopupAllowed(tag: NfcTag): Boolean {
        return (0 == topupMode && (tag.isTransportCard || tag.isVirtualCard) && tag.accountId > 0) ||
                (1 == topupMode && tag.isVirtualCard) ||
                (2 == topupMode && tag.isVirtualCard) ||
                (topupMode == 3) ||
                (4 == topupMode && tag.isVirtualCard && tag.accountId > 0) ||
                (5 == topupMode && tag.accountId > 0) ||
                (topupMode == MODE_SEVEN && (tag.isTransportCard || tag.isVirtualCard)) ||
                (topupMode == MODE_EIGHT && (tag.isTransportCard || tag.isVirtualCard))
    }

    /**
     * launchCheckout uses this set when no brand was chosen.
     */
    fun getSupportedCardBrands(): Set<String>{
        return setOf("VISA", "MASTER", "MADA")
    }

    /**
     * Returns null when canTopUp is false, tagId is below 1, or the tag or its account is missing.
     * With amountPayFromEmpty at 0.0, only a balance of exactly 0.0 yields the empty-balance text.
     * With a positive minimum of 10.0 and a balance of 4.5, it yields the low-balance text showing
     * the balance and 10.0 formatted in the account's currency. A negative minimum, or a negative
     * balance with a 0.0 minimum, gives null.
     */
    fun getInsufficientBalanceMessage(config: PaymentConfig, context: Context, tagId: Long): String? {
        if (!canTopUp() || tagId < 1) {
            return null
        }
        val tag = NfcTagRepository.findById(tagId) ?: return null
        val account = tag.account ?: return null
        val minBalance = config.amountPayFromEmpty
        if (minBalance == 0.0 && account.balance == 0.0) {
            return context.getString(R.string.payment_balance_is_empty)
        }
        if (minBalance > 0.0 && account.balance < minBalance) {
            val minAmount = FormatHelper.formatCurrency(CurrencyUnit.ofCode(account.currency), minBalance)
            return context.getString(R.string.payment_low_balance, account.formattedBalance, minAmount)
        }
        return null
    }

    /**
     * Runs from a delayed post, so it first checks that the activity is at least CREATED; any
     * exception from finishActivity is caught and ignored.
     */
    private fun finishCheckoutActivity(parent: ActivitySplash) {
        try {
            if (parent.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                parent.finishActivity(242);
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the amount after getPriceInfo().toCents, together with the session store query and the
     * tag id last stored under KEY_TOPUP_TAG_ID; onVoidResult reports the reply.
     */
    fun startTopupWithAmount(parent: Fragment, listener: TopupListener, amount: Double) {
        ApiClient.getInstance().checkPayment3ds(
            EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).getConfig().getPriceInfo().toCents(amount),
            EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).getSessionStore().query,
            SecureSettings.getLong(BilletApp.KEY_TOPUP_TAG_ID),
            ApiClient.ResultCallback<Void> { r, exc -> onVoidResult(parent, listener, r, exc) }
        )
    }

    /**
     * The reply is dropped once the fragment is detached; otherwise an exception becomes its
     * display message, and success shows topup_msg_info_accepted.
     */
    private fun onVoidResult(parent: Fragment, listener: TopupListener, r: Void?, exc: RequestException?) {
        if (parent.context == null) {
            return
        }
        if (exc != null) {
            listener.showError(exc.getDisplayMessage(parent.requireContext()))
        } else {
            listener.showMessage(R.string.topup_msg_info_accepted)
        }
    }

    /**
     * Needs at least one bank card or virtual card; otherwise it warns when a listener is given
     * and stops. The third argument is the inverse of isDisablePaymentSystemSelectHyperPay.
     */
    private fun showTopupForCard(parent: Fragment, listener: TopupListener?, tagId: Long) {
        if (NfcTagRepository.countBankCards() == 0L && NfcTagRepository.countVirtualCards() == 0L) {
            if (listener != null) {
                listener.showWarning(R.string.menu_topup_msg_no_supported_tag)
            }
            return
        }
        SumHyperPayDialog.show(
            parent.childFragmentManager,
            tagId,
            !AppSettings.getInstance().isDisablePaymentSystemSelectHyperPay,
        )
    }

    /**
     * Stores tagId before opening the amount dialog so that the later amount call targets this
     * card.
     */
    private fun showTopupForTransportCard(parent: Fragment, listener: TopupListener?, tagId: Long) {
        if (NfcTagRepository.countVirtualCards() == 0L && listener != null) {
            listener.showWarning(R.string.menu_topup_msg_no_supported_tag)
        } else {
            SecureSettings.setLong(BilletApp.KEY_TOPUP_TAG_ID, tagId)
            DialogInputNumber.newInstance(
                parent.childFragmentManager,
                6,
                parent.getString(R.string.tag_topup_title),
                parent.getString(
                    R.string.tag_topup_hint,
                    EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).getConfig().getPriceInfo().code
                ),
                parent.getString(R.string.tag_topup_button),
                0.0,
                true,
            )
        }
    }

    /**
     * Reads the tag id stored by the amount dialog and sends the toCents amount as a Double;
     * onTrainTicketResult handles the returned form.
     */
    fun startTopupCheck(parent: Fragment, listener: TopupListener, amount: Double) {
        ApiClient.getInstance().topupVictoria(
            SecureSettings.getLong(BilletApp.KEY_TOPUP_TAG_ID),
            EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).getConfig().getPriceInfo().toCents(amount).toDouble(),
            ApiClient.ResultCallback<PaymentForm> { r, exc -> onTrainTicketResult(listener, parent, r, exc) })
    }

    /**
     * An exception and a null form both lead to the generic msg_error_int text; a form is shown in
     * PaymentWebFragment, tagged with that class's simple name.
     */
    private fun onTrainTicketResult(listener: TopupListener, parent: Fragment, r: PaymentForm?, exc: RequestException?) {
        if (parent.context == null) {
            return
        }
        if (exc != null || r == null) {
            listener.showError(parent.getString(R.string.msg_error_int));
        } else {
            PaymentWebFragment.newInstance(r).show(parent.childFragmentManager, PaymentWebFragment::class.java.simpleName)
        }
    }

    /**
     * Callback for startTopup: it checks the server reply, builds the checkout settings and starts
     * the checkout on the activity.
     */
    private fun launchCheckout(listener: TopupListener, parent: ActivitySplash, brand: String?, r: PaymentForm?, exc: RequestException?) {
        listener.showFullBanner(null)
        if (exc != null) {
            listener.showError(parent.getString(R.string.msg_error_server, exc.errorText))
            return
        }
        // A missing checkout id or a blank order number stops the flow before checkout, because
        // the order number is stored under KEY_PAYMENT_ORDER_NUMBER at the end.
        if (r == null || !r.hasCheckoutId() || r.orderNumber.isNullOrBlank()) {
            listener.showError(parent.getString(R.string.msg_error_int))
            return
        }
        // LinkedHashSet keeps insertion order. Example: a blank brand gives VISA, MASTER, MADA;
        // "STCPAY" gives only STC_PAY; "MADA" gives only MADA.
        val paymentBrands: MutableSet<String> = LinkedHashSet()
        if (brand.isNullOrBlank()) {
            paymentBrands.addAll(getSupportedCardBrands())
        } else {
            if (STC_PAY_BRAND == brand) {
                paymentBrands.add("STC_PAY")
            } else {
                paymentBrands.add(brand)
            }
        }
        // KEY_PAYMENT_PROVIDER_MODE must hold an exact constant name of Connect.ProviderMode, since valueOf throws
        // IllegalArgumentException on any other text. A blank value falls back to LIVE.
        val mode = if (SecureSettings.getString(BilletApp.KEY_PAYMENT_PROVIDER_MODE).isNotBlank()) {
            Connect.ProviderMode.valueOf(SecureSettings.getString(BilletApp.KEY_PAYMENT_PROVIDER_MODE))
        } else {
            Connect.ProviderMode.LIVE
        }

        OppPaymentProvider(parent, mode).c0 { parent }
        // The checkout uses the form's checkout id, the brand set above and the same provider mode
        // as the provider.
        val checkoutSettings = CheckoutSettings(r.checkoutId, paymentBrands, mode)
        checkoutSettings.r0(true)
        checkoutSettings.s0(true)
        checkoutSettings.N(CheckoutBrandDetectionType.BINLIST)

        // The locale string depends on the title_html_lang resource: "ar" selects ar_AR, and any
        // other value selects en_US.
        if ("ar" == parent.getString(R.string.title_html_lang)) {
            checkoutSettings.d0("ar_AR")
        } else {
            checkoutSettings.d0("en_US")
        }
        checkoutSettings.n0("$CHECKOUT_SCHEME://result")
        parent.startCheckout(checkoutSettings)

        // Закрыть окно оплаты через заданное количество секунд
        val timeLimit = AppSettings.getInstance().payment3dsSeconds
        // With no configured limit, no close is scheduled; a limit of 300 seconds schedules
        // finishCheckoutActivity after 300000 ms.
        if (timeLimit != null) {
            BilletUtils.postDelayedOnMain({ finishCheckoutActivity(parent) }, timeLimit * 1000L)
        }

        // The order number is saved only after the checkout has started; the check above ensures
        // it is not blank.
        SecureSettings.setString(BilletApp.KEY_PAYMENT_ORDER_NUMBER, r.orderNumber)
    }

    /**
     * Returns early on a detached fragment; any non-null return from openInCustomTab is treated as
     * a failure and reported as a missing browser.
     */
    fun openUrl(parent: Fragment, listener: TopupListener, url: String) {
        if (parent.context == null) {
            return
        }
        if (DrawableUtils.openInCustomTab(
                parent.requireContext(),
                EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).getConfig(),
                url
            ) != null
        ) {
            listener.showError(R.string.menu_topup_msg_browser_not_found);
        }
    }

    /**
     * Picks the account to charge. With tagId 0 it uses all accounts. Otherwise it uses the tag's
     * own account when the tag exists, has accountId above 0 and that account is found. Failing
     * that, it falls back to all accounts. Example: a tag with accountId 0 falls back to all
     * accounts. Only the first account's id is sent, a blank brand is sent as null, and
     * launchCheckout receives the reply.
     */
    fun startTopup(parent: ActivitySplash, brand: String?, amount: Long, tagId: Long, listener: TopupListener) {
        val callback = ApiClient.ResultCallback<PaymentForm> { r, exc -> launchCheckout(listener, parent, brand, r, exc) }
        val accounts: MutableList<Account?> = ArrayList()
        if (tagId == 0L) {
            accounts.addAll(AccountRepository.getAll())
        } else {
            val tag = NfcTagRepository.findById(tagId)
            if (tag != null && tag.accountId > 0) {
                AccountRepository.findById(tag.accountId)?.let { accounts.add(it) }
            }
            // Иначе считаем, что к этой карте не привязано счёта
            if (accounts.isEmpty()) {
                accounts.addAll(AccountRepository.getAll())
            }
        }
        if (accounts.isEmpty()) {
            listener.showError("No accounts in system, cannot top-up")
        } else {
            ApiClient.getInstance().checkHyperPay(
                if (brand.isNullOrBlank()) null else brand,
                amount, accounts[0]!!.id,
                tagId,
                callback)
        }
    }

    /**
     * Three outcomes: an exception shows its display message, a null form shows msg_error_no_data,
     * and any form shows topup_msg_balance_accepted.
     */
    private fun onTrainBalanceResult(parent: Fragment, listener: TopupListener, r: PaymentForm?, exc: RequestException?) {
        if (parent.context == null) {
            return
        }
        if (exc != null) {
            listener.showError(exc.getDisplayMessage(parent.requireContext()))
        } else if (r == null) {
            listener.showError(parent.getString(R.string.msg_error_no_data))
        } else {
            listener.showMessage(R.string.topup_msg_balance_accepted)
        }
    }

    /**
     * Unlike startTopupWithAmount, the amount is not passed through toCents but only rounded by
     * Math.round, so 12.5 becomes 13. The stored tag id and session query go with it, and
     * onTrainBalanceResult reports the reply.
     */
    fun topUpAmount(parent: Fragment, listener: TopupListener, amount: Double) {
        ApiClient.getInstance().checkMpesa3ds(
            Math.round(amount),
            EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint::class.java).getSessionStore().query,
            SecureSettings.getLong(BilletApp.KEY_TOPUP_TAG_ID),
            ApiClient.ResultCallback<PaymentForm> { r, exc -> onTrainBalanceResult(parent, listener, r, exc) }
        )
    }
}
