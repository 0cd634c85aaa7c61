/*
 * Shows the external balance as a single account row and refreshes it from the listener's
 * loadExternalBalance. The row is first built from listener.getBalance() in the configured price
 * currency. About 300 ms later a fetch without spinner replaces it with the loaded currency and
 * balance. Pull-to-refresh repeats the fetch with the spinner shown. The floating button stays
 * hidden until a load succeeds, and both it and the account action open the top-up screen.
 * LoadingView calls only drive the header badge.
 */
package com.garratro.billet.clientv2.extbalance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.ListFabBinding
import com.garratro.billet.clientv2.fab.FabActionListener
import com.garratro.billet.clientv2.fab.FabVisibilityController
import com.garratro.billet.clientv2.transport.TopupUtils
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.HelpDialog
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.transport.retrofit.ResponseExternalBalance
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.selection.LoadingView
import app.data.AppSettings as AppConfig

@AndroidEntryPoint
class ExtBalanceFragment : BaseHiltFragment(), LoadingView, FabActionListener,
    AccountListAdapter.AccountActionListener, HelpDialog.HelpDialogListener {

    private lateinit var binding: ListFabBinding
    /**
     * The adapter, FAB controller and header are set in onCreateView, and the later non-null
     * assertions depend on that.
     */
    private var balanceAdapter: AccountListAdapter? = null
    private var fabController: FabVisibilityController? = null
    private var headerController: HeaderView? = null

    private lateinit var listener: ListenerFragmentMain

    @Inject
    lateinit var config: AppConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host Activity is checked before the parent fragment, and any other host makes
        // attaching throw.
        this.listener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException("${ExtBalanceFragment::class.java.simpleName} can be attached only to ${ListenerFragmentMain::class.java.simpleName} implementation.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListFabBinding.inflate(inflater)
        headerController = HeaderView(
            binding.toolbar, getString(R.string.title_external_balance), listener
        )
        binding.refreshLayout.setOnRefreshListener { fetchBalances(true) }
        binding.refreshLayout.setColorSchemeColors(
            AppSettings.getInstance().textColor, AppSettings.getInstance().accentColor
        )
        val context = this.context
        balanceAdapter = AccountListAdapter(context, this, ArrayList())
        // Until the first fetch returns, the row shows the local balance in the configured
        // currency.
        this.balanceAdapter!!.updateAccounts(
            listOf(
                createAccount(
                    config.getPriceInfo().code, listener.getBalance()
                )
            )
        )
        binding.list.setAdapter(balanceAdapter)

        fabController = FabVisibilityController.createSecondary(binding.fab, this)
        // The FAB starts hidden and is revealed only in onBalancesLoaded after a successful
        // response.
        fabController!!.setVisibleAnimated(false, false)

        // The first fetch is delayed 300 ms and shows no spinner; only the refresh gesture passes
        // true.
        binding.list.postDelayed({ fetchBalances(false) }, 300)

        // The full banner is requested 250 ms after view creation, with a null argument.
        BilletUtils.postDelayedOnMain({ listener.showFullBanner(null) }, 250)
        return binding.root
    }

    override fun onSecondaryClick() {
        onAccountAction()
    }

    override fun onAccountAction() {
        TopupUtils.openTopupScreen(this, listener)
    }

    override fun onRequestDismiss() {}

    private fun createAccount(
        currencyCode: String,
        balance: Long
    ): Account {
        val currencyUnit = CurrencyUnit.ofCode(currencyCode)
        val account = Account()
        // The account name is the KEY_FINPAY_NUMBER value, normalized as a phone number. The same value is
        // sent to loadExternalBalance.
        account.name =
            BilletUtils.normalizePhoneWithContext(requireContext(), SecureSettings.getString(BilletApp.KEY_FINPAY_NUMBER))
        account.currency = currencyCode
        // The Long balance is converted by the CurrencyUnit looked up from the same code stored on
        // the account.
        account.balance = currencyUnit.centsToAmount(balance)
        return account
    }

    private fun fetchBalances(showSpinner: Boolean) {
        val cbLoaded = Consumer { response: ApiResult<ResponseExternalBalance> ->
            onBalancesLoaded(response)
        }
        if (showSpinner) binding.refreshLayout.isRefreshing = true
        // The same stored KEY_FINPAY_NUMBER value that names the account row is the one requested
        // here.
        listener.loadExternalBalance(SecureSettings.getString(BilletApp.KEY_FINPAY_NUMBER), null, true, cbLoaded)
    }

    private fun onBalancesLoaded(response: ApiResult<*>) {
        // A null context means the fragment is no longer attached when the result arrives, so
        // nothing is updated; this also keeps requireContext from throwing.
        if (context == null) return
        // The spinner is stopped before the error check, so a failed refresh does not leave it
        // spinning.
        binding.refreshLayout.isRefreshing = false
        if (response.error != null) {
            // Errors flagged as handled are not passed to listener.showError again; either way,
            // the current row is kept.
            if (!response.handled) {
                listener.showError(response.error!!.getDisplayMessage(
                    requireContext()))
            }
            return
        }
        // On success the single row is replaced with the response's currency and balance, which
        // assumes data is a ResponseExternalBalance.
        this.balanceAdapter!!.updateAccounts(
            listOf(
                createAccount((response.data as ResponseExternalBalance).currency,
                (response.data as ResponseExternalBalance).balance)
            )
        )
        fabController!!.setVisibleAnimated(true, true)
    }

    /**
     * Loading state only toggles the header badge container, and it does nothing if the header is
     * not created yet.
     */
    override fun setLoading(b: Boolean) {
        headerController?.setBadgeContainerVisible(b)
    }

    override fun setCount(count: Int) {
        headerController?.updateBadge(count)
    }

    companion object {
        fun create(): ExtBalanceFragment {
            val fragment = ExtBalanceFragment()

            val bundle = Bundle()
            fragment.arguments = bundle

            return fragment
        }
    }
}
