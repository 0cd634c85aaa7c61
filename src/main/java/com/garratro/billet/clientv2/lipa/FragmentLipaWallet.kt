/*
 * Drives a single wallet screen with three buttons: create a wallet, refresh the balance and open
 * top-up. Creating a wallet runs a chain of steps, each posted to the main thread: loadFare, then
 * loadAccounts, then createAccount if no account exists, then loadCards, then issueVirtualCard if
 * no card exists, ending in updateViews. The fare and account fields are filled by earlier steps
 * and read by later ones, so the steps must run in that order. Top-up runs from the number
 * dialog's confirm, which fetches a commission quote and shows a confirmation dialog; closing that
 * dialog starts the payment with the stored amount.
 */
package com.garratro.billet.clientv2.lipa

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.data.AppSettings
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.ThreeButtonMessageBinding
import com.garratro.billet.clientv2.transport.TopupUtils
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.ResponseCommissionMpesa
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.dd.data.accounts.AccountDto
import com.garratro.billet.commonlib.dd.domain.fares.Fare
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import dialogs.DialogInputNumber
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.nfc.tag.NfcTagRecord
import app.nfc.tag.NfcTagStore
import appeal.NetworkResult
import app.storage.AccountRepository
import app.storage.NfcTagRepository

@AndroidEntryPoint
class FragmentLipaWallet : HiltFragmentLipaWallet(), DialogInputNumber.FromDialogInputNumber, DialogCancelOk.Callback {
    /**
     * Resolved in onAttach, so it is usable from then until detach.
     */
    private lateinit var mListener: ListenerFragmentMain
    /**
     * Set by loadFare; issueVirtualCard asserts it is non-null, so it must run after a successful
     * loadFare.
     */
    private var fare: Fare? = null
    /**
     * Set by loadAccounts or createAccount and asserted non-null by issueVirtualCard.
     */
    private var account: Account? = null
    /**
     * Whole currency units, truncated from the dialog value in onConfirm and reused when the
     * confirmation dialog closes.
     */
    private var topUpAmount = 0L
    /**
     * Minor units of the quoted commission, stored only for display in the confirmation text.
     */
    private var commissionCents = 0L

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var repoTags: NfcTagStore

    @Inject
    lateinit var repoFares: PurchasedSubscriptionRepository

    private lateinit var binding: ThreeButtonMessageBinding

    override fun toString(): String {
        return FragmentLipaWallet::class.java.simpleName
    }

    /**
     * The host Activity is checked before the parent fragment; if neither implements
     * ListenerFragmentMain, attaching fails with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException(FragmentLipaWallet::class.java.simpleName + " can be attached only to " + ListenerFragmentMain::class.java.simpleName + " implementation.")
        }
        mListener.setMessagesTextSize(2, 20)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ThreeButtonMessageBinding.inflate(inflater)

        HeaderView(binding.includedBlock, getString(R.string.t_lipa_mpesa), mListener)

        binding.buttonFirst.setOnClickListener { onWalletClick(it) }
        binding.buttonSecond.setOnClickListener { refreshBalance() }
        binding.buttonThird.setOnClickListener { onScanClick(it) }

        // The first visibility pass is posted 300 ms later rather than done inline; updateViews
        // returns early if the fragment has lost its context by then.
        BilletUtils.postDelayedOnMain({ updateViews() }, 300L)
        return binding.root
    }

    /**
     * The view's tag stores the time of the last accepted tap. A missing or non-Long tag counts as
     * 0. Example: a tap accepted at 10000 ms blocks a second tap at 11500 ms, because 10000 + 2000
     * > 11500; a tap at 12001 ms is accepted.
     */
    private fun onWalletClick(v: View?) {
        if (v != null) {
            // Ignore repeated taps within two seconds
            val current: Long = (v.tag as? Long) ?: 0L
            if (current + 2000 > Date().time) {
                return
            }
            v.tag = Date().time
        }
        // The same test updateViews uses: if an account and a virtual card already exist locally,
        // only the views are refreshed; otherwise the creation chain starts under a banner.
        if (AccountRepository.getAll().isNotEmpty() && NfcTagRepository.countVirtualCards() > 0) {
            BilletUtils.postDelayedOnMain({ updateViews() }, 100)
        } else {
            mListener.showFullBanner("creating wallet...")
            BilletUtils.runOnMainThread { this.loadFare() }
        }
    }

    /**
     * Fetches fares for the configured setting and keeps only round-trip fares; the first one
     * becomes the fare. A null result hides the banner and stops. ErrorResult shows the localized
     * message. Any other result type falls through without further action.
     */
    private fun loadFare() {
        val lifecycleOwner: LifecycleOwner = viewLifecycleOwner
        val itemConsumer: Consumer<List<Fare>> = Consumer<List<Fare>> { fares ->
            if (context == null) {
                hideBanner()
                return@Consumer
            }
            if (fares.isEmpty()) {
                mListener.showError(R.string.err_create_wallet)
                hideBanner()
            } else {
                this@FragmentLipaWallet.fare = fares[0]
                BilletUtils.runOnMainThread { this@FragmentLipaWallet.loadAccounts() }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            val networkResult = repoFares.getFaresForRoute(
                null, null, listOf(config.longSetting)
            ) ?: run { hideBanner(); return@launch }

            when (networkResult) {
                is NetworkResult.ErrorResult -> {
                    mListener.showError(networkResult.localize(requireContext()))
                    hideBanner()
                }
                is NetworkResult.SuccessResult<List<Fare>> -> {
                    BilletUtils.runOnMainThread {
                        if (context != null) {
                            itemConsumer.accept(
                                networkResult.payload.filter { fare -> fare.isRoundTrip() }
                            )
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * A handled result, or a lost context, ends the chain with the banner hidden. A non-empty list
     * is saved to the box store and its first entry is used. An empty list leads to createAccount.
     * The data!! assertions assume an unhandled result always carries data.
     */
    private fun loadAccounts() {
        val accountsConsumer: Consumer<ApiResult<List<Account>>> = Consumer<ApiResult<List<Account>>> { result ->
            if (context == null || result.handled) {
                hideBanner()
                return@Consumer
            }

            if (result.data!!.isNotEmpty()) {
                BilletApp.getBoxStore().boxFor(Account::class.java).put(result.data!!)
                this@FragmentLipaWallet.account = result.data!![0]
                BilletUtils.runOnMainThread { this@FragmentLipaWallet.loadCards() }
            } else {
                BilletUtils.runOnMainThread { this@FragmentLipaWallet.createAccount() }
            }
        }

        mListener.requestAccounts(null, false, null, accountsConsumer)
    }

    /**
     * A null result hides the banner and returns. An empty tag list posts issueVirtualCard;
     * otherwise the local tags are replaced with the server's list and the views are refreshed.
     */
    private fun loadCards(): Job {
        val lifecycleOwner: LifecycleOwner = viewLifecycleOwner
        return lifecycleOwner.lifecycleScope.launch {
            val networkResult = repoTags.getAllTags() ?: run { hideBanner(); return@launch }

            when (networkResult) {
                is NetworkResult.ErrorResult -> mListener.showError(networkResult.localize(requireContext()))

                is NetworkResult.SuccessResult<List<NfcTag>> -> {
                    if (networkResult.payload.isEmpty()) {
                        BilletUtils.runOnMainThread { this@FragmentLipaWallet.issueVirtualCard() }
                    } else {
                        NfcTagRepository.replaceAllAsync(networkResult.payload)

                        BilletUtils.runOnMainThread { this@FragmentLipaWallet.updateViews() }
                    }
                }
                else -> Unit
            }
            // This runs after both the error branch and the success branch.
            hideBanner()
        }
    }

    /**
     * Requests accounts with a progress banner text. A result with null data is ignored. Otherwise
     * the accounts are merged into the local repository and the footer shows the total balance
     * across all stored accounts.
     */
    private fun refreshBalance() {
        val accountsConsumer: Consumer<ApiResult<List<Account>>> = Consumer<ApiResult<List<Account>>> { result ->
            val accounts: List<Account>? = result.data
            if (accounts != null) {
                AccountRepository.mergeAll(accounts)

                binding.footerText.text = FormatHelper.formatCurrency(config.getPriceInfo(), AccountRepository.getTotalBalance())
            }
        }

        mListener.requestAccounts(
            "refreshing balance...", true, null, accountsConsumer
        )
    }

    /**
     * Needs fare and account from earlier steps; the same account is passed in both account
     * positions. The callback hides the banner first. If the returned record cannot be converted,
     * nothing is saved but the views are still refreshed.
     */
    private fun issueVirtualCard() {
        if (context == null) {
            hideBanner()
            return
        }
        val fareTxCallback: ApiClient.ResultCallback<NfcTagRecord> = ApiClient.ResultCallback { tag: NfcTagRecord?, error: RequestException? ->
            hideBanner()
            if (context == null) {
                return@ResultCallback
            }

            if (tag != null && error == null) {
                val result = NfcTag.fromTagRaw(tag)
                if (result != null) {
                    NfcTagRepository.save(result)
                }
                BilletUtils.runOnMainThread { this@FragmentLipaWallet.updateViews() }
            } else if (error != null) {
                mListener.showError(error.getDisplayMessage(requireContext()))
            } else {
                mListener.showError(R.string.err_unknown)
            }
        }
        ApiClient.getInstance()
            .addVirtualCard("My Virtual Card", this.fare!!, this.account!!, this.account!!, fareTxCallback)
    }

    /**
     * Builds a local account in the configured currency, marked current, with zero balance. On
     * success the server's version replaces the field and is saved. The early return skips
     * hideBanner because loadCards takes over the banner.
     */
    private fun createAccount() {
        if (context == null) {
            hideBanner()
            return
        }

        val account = Account()
        account.setCurrency(config.getPriceInfo().code)
        account.isCurrent = true
        account.name = "My Wallet"
        account.balance = 0.0
        ApiClient.getInstance()
            .createAccount(account, ApiClient.ResultCallback<AccountDto> { accountDto: AccountDto?, error: RequestException? ->
                if (context == null) {
                    hideBanner()
                    return@ResultCallback
                }
                if (accountDto != null && error == null) {
                    this@FragmentLipaWallet.account = accountDto.toAccount()
                    val accountBox = BilletApp.getBoxStore().boxFor(Account::class.java)
                    accountBox.put(this@FragmentLipaWallet.account!!)
                    BilletUtils.runOnMainThread { this@FragmentLipaWallet.loadCards() }
                    return@ResultCallback
                } else if (error != null) {
                    mListener.showError("Create Account error:\n" + error.getDisplayMessage(requireContext()))
                } else {
                    mListener.showError(R.string.err_unknown)
                }
                hideBanner()
            })
    }

    /**
     * Uses the same two-second tap guard as onWalletClick before opening the top-up screen.
     */
    private fun onScanClick(v: View?) {
        if (v != null) {
            // Ignore repeated taps within two seconds
            val current: Long = (v.tag as? Long) ?: 0L
            if (current + 2000 > Date().time) {
                return
            }
            v.tag = Date().time
        }

        TopupUtils.openTopupScreen(this, mListener)
    }

    /**
     * The wallet is ready when at least one account and one virtual card are stored. Ready shows
     * the title, balance footer, top-up and refresh buttons, and hides the subtitle and create
     * button; not ready does the reverse. The footer text is only written in the ready state.
     */
    private fun updateViews() {
        if (context == null) {
            return
        }
        hideBanner()

        val accounts = AccountRepository.getAll()
        if (accounts.isNotEmpty() && NfcTagRepository.countVirtualCards() > 0) {
            BilletUtils.setVisibilityAnimated(
                binding.titleText, View.VISIBLE
            )
            BilletUtils.setVisibilityAnimated(
                binding.footerText, View.VISIBLE
            )
            BilletUtils.setVisibilityAnimated(
                binding.buttonThird, View.VISIBLE
            )
            BilletUtils.setVisibilityAnimated(
                binding.buttonSecond, View.VISIBLE
            )
            BilletUtils.setVisibilityAnimated(
                binding.subtitleText, View.INVISIBLE
            )
            BilletUtils.setVisibilityAnimated(
                binding.buttonFirst, View.INVISIBLE
            )

            binding.footerText.text = FormatHelper.formatCurrency(config.getPriceInfo(), AccountRepository.getTotalBalance())
        } else {
            BilletUtils.setVisibilityAnimated(
                binding.titleText, View.INVISIBLE
            )
            BilletUtils.setVisibilityAnimated(
                binding.footerText, View.INVISIBLE
            )
            BilletUtils.setVisibilityAnimated(
                binding.buttonThird, View.INVISIBLE
            )
            BilletUtils.setVisibilityAnimated(
                binding.buttonSecond, View.INVISIBLE
            )
            BilletUtils.setVisibilityAnimated(
                binding.subtitleText, View.VISIBLE
            )
            BilletUtils.setVisibilityAnimated(
                binding.buttonFirst, View.VISIBLE
            )
        }
    }

    /**
     * Passing null to showFullBanner clears the banner.
     */
    private fun hideBanner() {
        mListener.showFullBanner(null)
    }

    /**
     * Accepts 1 up to the maximum from the commonlib AppSettings singleton, not the injected
     * config. Example: with a maximum of 70000, 0.5 and 70001 return the error text, while 500
     * returns null, meaning valid.
     */
    override fun validateValue(dialogTag: Int, value: Double): String? {
        return if (value < 1 || value > com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().maxTopupAmount) {
            getString(R.string.err_topup_amount)
        } else null
    }

    override fun onCancel(dialogTag: Int) {
        // The qualified super call picks the FromDialogInputNumber implementation of onCancel.
        super<DialogInputNumber.FromDialogInputNumber>.onCancel(dialogTag)
    }

    /**
     * The value is truncated, so 150.75 becomes 150. The amount is converted to minor units and
     * sent for a commission quote. An error, or a reply without a charge, re-enables the top-up
     * and refresh buttons. A charge opens the confirmation dialog showing the amount and the
     * commission.
     */
    override fun onConfirm(dialogTag: Int, value: Double) {
        topUpAmount = value.toLong()
        val callback: ApiClient.ResultCallback<ResponseCommissionMpesa> = ApiClient.ResultCallback { t, e ->
            if (context == null) {
                return@ResultCallback
            }
            if (e != null) {
                mListener.showError(e.getDisplayMessage(requireContext()))
                binding.buttonThird.isEnabled = true
                binding.buttonSecond.isEnabled = true
                return@ResultCallback
            } else if (t != null && t.getChargeCents() != null) {
                // The charge arrives in minor units and is converted back with centsToAmount only
                // for display.
                commissionCents = t.getChargeCents()!!
                DialogCancelOk.newInstance(
                    0,
                    "Confirm Top-up",
                    ("""
                            Top-up Amount: ${FormatHelper.formatAmountWithCurrency(topUpAmount.toDouble(), 0, config.getPriceInfo().code)}
                            
                            Commission: 
                            """.trimIndent()
                            + FormatHelper.formatAmountWithCurrency(config.getPriceInfo().centsToAmount(commissionCents), 0, config.getPriceInfo().code))
                            + "\n\nContinue?", "Top-up", true, true, null
                ).show(childFragmentManager, DialogCancelOk::class.java.canonicalName)
            } else {
                mListener.showError(R.string.err_unknown)
                binding.buttonThird.isEnabled = true
                binding.buttonSecond.isEnabled = true
            }
        }
        // toCents converts the whole-unit amount into the minor units the request expects.
        ApiClient.getInstance().chargeMpesaAmount(
            config.getPriceInfo().toCents(topUpAmount.toDouble()), callback
        )
    }

    /**
     * Only hideByApi decides whether to proceed; the top-up amount is converted from topUpAmount
     * again rather than from the dialog's data.
     */
    override fun fromDialogCancelOkClosed(tag: Int, ok: Boolean, hideByApi: Boolean, data: Bundle?) {
        if (!hideByApi) return

        TopupUtils.topUpAmount(this, mListener, config.getPriceInfo().toCents(topUpAmount.toDouble()).toDouble())
    }

    /**
     * Every DialogCancelOk opened here gets text size 20.
     */
    override fun fromDialogCancelOkViewCreated(tag: Int, dialog: DialogFragment) {
        if (dialog is DialogCancelOk) {
            dialog.applyTextSize(20)
        }
    }

    companion object {
        /**
         * The arguments bundle is empty but is set, so arguments is never null for fragments
         * created this way.
         */
        fun newInstance(): FragmentLipaWallet {
            val fragment = FragmentLipaWallet()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
