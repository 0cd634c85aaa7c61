/*
 * Shows a dialog that offers two ways to pay a sum: from the user's account, or with MPesa with a
 * commission added. newInstance puts the title, sum and commission into the arguments bundle, and
 * onCreate reads them back. onCreateView formats both amounts through the injected AppSettings
 * price info and preselects the account option. The host is captured in onAttach; it is the
 * Activity, or else the parent fragment, that implements FromDialogChoosePayment. On confirm the
 * host receives the chosen option, and it gets a dismissal callback each time the dialog closes.
 */
package com.garratro.billet.clientv2.lipa

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.data.AppSettings
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogFooterBinding
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DialogChoosePayment : HiltDialogChoosePayment() {

    companion object {
        private const val SUM_KEY = "ARG_SUM"
        private const val COMMISSION_KEY = "ARG_COMMISSION"
        private const val TITLE_KEY = "ARG_TITLE"

        /**
         * Values travel in the arguments bundle rather than in constructor parameters, so they
         * survive when the system recreates the fragment through its no-argument constructor.
         */
        @JvmStatic fun newInstance(title: String?, sum: Long, commission: Long): DialogChoosePayment {
            val args = Bundle()
            args.putLong(SUM_KEY, sum)
            args.putLong(COMMISSION_KEY, commission)
            args.putString(TITLE_KEY, title)
            val dialog = DialogChoosePayment()
            dialog.setArguments(args)
            return dialog
        }
    }

    /**
     * The host implements this. onDialogDismissed fires on every dismissal, and its flag is false
     * only after the user pressed confirm.
     */
    interface FromDialogChoosePayment {
        fun onPayWithMpesa()
        fun onPayFromAccount()
        fun onDialogDismissed(resultPending: Boolean)
    }

    private lateinit var mListener: FromDialogChoosePayment
    private var sum: Long = 0
    private var commission: Long = 0
    private var title: String? = null
    // Stays true unless the user confirmed a payment option
    private var resultPending = true
    @Inject
    lateinit var config: AppSettings

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The Activity is checked before the parent fragment, so an implementing Activity wins
        // even inside a fragment that also implements the interface. If neither implements it,
        // attaching fails with the exception below.
        if (context is FromDialogChoosePayment) {
            mListener = context
        } else if (parentFragment is FromDialogChoosePayment) {
            mListener = parentFragment as FromDialogChoosePayment
        } else {
            throw RuntimeException(DialogChoosePayment::class.java.simpleName + " can be attached only to " + FromDialogChoosePayment::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments, sum and commission stay 0 and title stays null, so both options would
        // show zero amounts.
        arguments?.let {
            sum = it.getLong(SUM_KEY)
            commission = it.getLong(COMMISSION_KEY)
            title = it.getString(TITLE_KEY)
        }

        setStyle(STYLE_NO_TITLE, R.style.ThemeDialog)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = DialogFooterBinding.inflate(inflater)

        binding.title.text = title
        binding.button.setOnClickListener(View.OnClickListener { view -> onCancelClick(view) })

        binding.radioOne.text = ("Pay " + FormatHelper.formatCurrency(config.getPriceInfo(), config.getPriceInfo().centsToAmount(sum)) + " from My Account")
        binding.radioOne.isChecked = true
        // The MPesa option shows the total and the commission separately. For example, sum 1000
        // and commission 50 display the converted amount of 1050, including the converted amount
        // of 50.
        binding.radioTwo.text = ("Pay " + FormatHelper.formatCurrency(config.getPriceInfo(), config.getPriceInfo().centsToAmount(sum + commission)) + " with MPesa (including " + FormatHelper.formatCurrency(config.getPriceInfo(), config.getPriceInfo().centsToAmount(commission)) + " commission)")

        binding.buttonTwo.setOnClickListener(View.OnClickListener { view -> onConfirmClick(binding, view) })

        return binding.root
    }

    /**
     * This runs for cancel, confirm and any other way the dialog closes, so the host always learns
     * whether a choice was made.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener.onDialogDismissed(resultPending)
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    private fun onConfirmClick(binding: DialogFooterBinding, view: View?) {
        // This is cleared before dismiss so the onDismiss callback reports that a choice was made.
        // The host's pay callback is invoked only after dismiss has been requested.
        resultPending = false
        dismiss()

        if (binding.radioOne.isChecked) {
            mListener.onPayFromAccount()
        } else {
            mListener.onPayWithMpesa()
        }
    }

}
