/*
 * Shows a wallet screen that adds up the balances of fetched accounts and offers buttons for
 * top-up, card lists, event lists and, when enabled, a new NFC tag dialog. Every fetch, message
 * and navigation call goes through the host ListenerFragmentMain captured in onAttach, so
 * attachment must come before onCreateView or any balance load. Dialog callbacks for amount
 * checks, confirmations, tag saves and received text come back here and are handed to TopupUtils
 * or trigger a balance refresh.
 */
package com.garratro.billet.clientv2.payment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import app.data.AppSettings
import app.selection.TextReceiver
import app.storage.AccountRepository
import com.garratro.billet.clientv2.ActivitySplash
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.FragmentWalletBinding
import com.garratro.billet.clientv2.tags.DialogTagNew
import com.garratro.billet.clientv2.threeds.SumHyperPayDialog
import com.garratro.billet.clientv2.transport.TopupUtils
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings as SettingsProvider
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogInputNumber
import javax.inject.Inject

@AndroidEntryPoint
class FragmentWallet : Hilt_FragmentWallet(), TextReceiver, DialogInputNumber.FromDialogInputNumber,
    SumHyperPayDialog.SumHyperPayListener, DialogTagNew.Listener {
    /**
     * Set only in onAttach and used by nearly every method, so touching it before attachment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mListener: ListenerFragmentMain
    private lateinit var binding: FragmentWalletBinding

    @Inject
    lateinit var config: AppSettings

    /**
     * Tries the host context first, then the parent fragment, and throws at attach time if neither
     * implements ListenerFragmentMain.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ListenerFragmentMain) {
            mListener = context
        } else {
            if (parentFragment is ListenerFragmentMain) {
                mListener = parentFragment as ListenerFragmentMain
            } else {
                throw RuntimeException(
                    FragmentWallet::class.simpleName + " can be attached only to " +
                            ListenerFragmentMain::class.simpleName + " implementation."
                )
            }
        }
    }

    /**
     * Disables the refresh button while the fetch runs, so repeated taps cannot start overlapping
     * requests; the spin repeats forever, so only the cancel in the callback stops it.
     */
    private fun loadBalance() {
        binding.colorButton.isEnabled = false
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.interpolator = AccelerateDecelerateInterpolator()
        rotateAnimation.duration = 1000
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.fillAfter = true
        binding.colorButton.startAnimation(rotateAnimation)

        mListener.fetchAccounts(null, true, null) {
            // A null context means the fragment was detached before the fetch returned, so the
            // binding is left untouched.
            if (context == null) {
                return@fetchAccounts
            }
            binding.colorButton.animation?.cancel()
            binding.colorButton.isEnabled = true
            // The button is re-enabled even on a handled or empty result, but the title keeps its
            // previous text.
            if (it.handled || it.data == null) {
                return@fetchAccounts
            }
            AccountRepository.mergeAll(it.data!!)
            // For example, balances of 150 and 50 give 200, formatted with the configured price
            // info.
            val totalBalance = it.data!!.sumOf { account -> account.balance }
            binding.walletTitle.text = FormatHelper.formatCurrency(config.getPriceInfo(), totalBalance)
        }
    }

    override fun onTagSaved(tag: NfcTag) {
        mListener.showMessage(R.string.success_published)
    }

    /**
     * Returns null when the amount is accepted, otherwise the error text; mode is not consulted.
     * With a maximum of 500, an amount of 0 gives the below-zero message and 600 gives the maximum
     * message.
     */
    override fun validateValue(mode: Int, amount: Double): String? {
        return if (amount <= 0) {
            getString(R.string.cannot_be_less_zero)
        } else if (amount > SettingsProvider.getInstance().maxTopupAmount.toDouble()) {
            getString(com.garratro.billet.commonlib.R.string.maximum_top_up_amount, FormatHelper.formatCurrency(config.getPriceInfo(), SettingsProvider.getInstance().maxTopupAmount.toDouble()))
        } else {
            null
        }
    }

    /**
     * Clears the HyperPay transaction state before starting, and requires the host activity to be
     * ActivitySplash.
     */
    override fun onConfirmed(amount: Long, tokenUrl: String?, accountId: Long) {
        mListener.showFullBanner(getString(R.string.prepare_to_payment))
        mListener.resetHyperPayTransactionState()
        val activity = activity as ActivitySplash
        TopupUtils.startTopup(activity, tokenUrl, amount, accountId, mListener)
    }

    override fun onTextReady(text: String?) {
        mListener.showMessage(R.string.your_data_send)
        loadBalance()
    }

    /**
     * The mode chooses the top-up path; modes other than 5 to 8 do nothing. Mode 7 converts the
     * amount to cents and charges the account id stored under KEY_TOPUP_TAG_ID.
     */
    override fun onConfirm(mode: Int, amount: Double) {
        when (mode) {
            5 -> TopupUtils.startTopupWithAmount(this, mListener, amount)

            6 -> TopupUtils.startTopupCheck(this, mListener, amount)

            7 -> {
                val activity = activity as ActivitySplash
                TopupUtils.startTopup(
                    activity,
                    null,
                    config.getPriceInfo().toCents(amount),
                    SecureSettings.getLong(BilletApp.KEY_TOPUP_TAG_ID),
                    mListener
                )
            }

            8 -> TopupUtils.topUpAmount(this, mListener, amount)
        }
    }

    /**
     * Shows an error that stays on screen and blocks adding transport cards through the host.
     */
    override fun onAttemptsExhausted() {
        mListener.showErrorSticky(R.string.serial_not_active)
        mListener.blockAddTransportCards()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWalletBinding.inflate(inflater)
        // The header receives mListener, so it depends on onAttach having already run.
        HeaderView(binding.toolbar, getString(R.string.wallet_title), mListener)

        binding.view.background = DrawableUtils.createDpStrokedDrawable(
            config.accentColor,
            config.primaryColor,
            2f,
            12f
        )

        binding.colorButton.setColor(Color.WHITE)
        binding.colorButton.setOnClickListener {
            loadBalance()
        }
        binding.button1.setOnClickListener {
            // When canTopUp returns false, the tap is silently ignored.
            if (TopupUtils.canTopUp()) {
                TopupUtils.openTopupScreen(this, mListener)
            }
        }
        binding.button2.setOnClickListener {
            mListener.openItems(ItemType.CARDS_ALL, false)
        }
        binding.button3.setOnClickListener {
            mListener.openItems(ItemType.EVENTS, false)
        }
        // When NFC tags are disabled, the fourth button is removed from layout entirely rather
        // than left without a handler.
        if (BilletApp.NFC_TAGS_ENABLED) {
            binding.fourthButton.setOnClickListener {
                DialogTagNew.tryShow(mListener, this)
            }
        } else {
            binding.fourthButton.visibility = View.GONE
        }
        // The balance is reloaded each time the view is created, not only on first display.
        loadBalance()
        return binding.root
    }

    companion object {
        fun newInstance(): FragmentWallet {
            return FragmentWallet()
        }

    }
}
