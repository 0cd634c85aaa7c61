/*
 * Collects a top-up amount and a payment option in a dialog, then hands the result to whichever
 * host implements SumHyperPayListener. The show helper stores the tag id and the system flag as
 * arguments, which onCreate reads back. onCreateView fills the form with the last saved amount,
 * while the confirm handler validates the amount, the limit and the selection before saving the
 * amount and calling onConfirmed. The two payment toggles clear each other whenever either one
 * changes. When the system flag is off, the brand spinner is hidden and a card choice yields a
 * null brand.
 */
package com.garratro.billet.clientv2.threeds

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import app.data.AppSettings as AppConfig
import app.data.UserPreferences
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.RadioSpinnerFormBinding
import com.garratro.billet.clientv2.transport.TopupUtils
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class SumHyperPayDialog : HiltThreedsDialogFragment() {

    companion object {
        private const val ARG_TAG_ID = "argTagId"
        private const val ARG_USE_SYSTEM = "arg_use_system"
        /**
         * The simple class name is used as the fragment tag, so callers can look the dialog up by
         * it.
         */
        fun show(fm: FragmentManager, tagId: Long, useSystem: Boolean) {
            val f = SumHyperPayDialog()
            val args = Bundle()
            args.putLong(ARG_TAG_ID, tagId)
            args.putBoolean(ARG_USE_SYSTEM, useSystem)
            f.arguments = args
            f.show(fm, SumHyperPayDialog::class.simpleName)
        }
    }

    private var tagId: Long = 0L
    private var useSystem:Boolean = false
    @Inject
    lateinit var settings: UserPreferences
    @Inject
    lateinit var config: AppConfig

    interface SumHyperPayListener {
        fun onConfirmed(amount:Long, paymentType:String?, tagId:Long)
        fun onSumDialogDismissed() {}
    }
    private lateinit var listener:SumHyperPayListener
    private lateinit var binding: RadioSpinnerFormBinding

    /**
     * Checks run in order and the first failure leaves the dialog open with a message: text that
     * does not parse, or an amount below one cent, shows invalid_topup; going over the limit shows
     * max_amount_exceeded; having no option selected shows payment_type_hint; choosing a card with
     * the system flag on and a blank brand shows choose_display.
     */
    private val confirmClickListener = View.OnClickListener {
        val amount:Long
        try {
            amount = config.getPriceInfo().toCents(binding.shtrihcode.text.toString().toDouble())
            if (amount < 1) {
                throw IllegalArgumentException()
            }
        } catch (e:Exception) {
            binding.shtrihcode.clearFocus()
            binding.messageBar.setText(R.string.invalid_topup)
            return@OnClickListener
        }
        if (config.getPriceInfo().centsToAmount(amount) > AppSettings.getInstance().maxTopupAmount) {
            val msg = getString(
                R.string.max_amount_exceeded,
                FormatHelper.formatAmountWithCurrency(
                    AppSettings.getInstance().maxTopupAmount.toDouble(),
                    config.getPriceInfo().fractionDigits,
                    config.getPriceInfo().code
                )
            )
            // Runs refreshAmount after the message is shown, which puts the maximum allowed amount
            // into the field.
            binding.messageBar.showText(msg) { refreshAmount() }
            return@OnClickListener
        }

        if(!binding.scanShtrihcode.isChecked && !binding.radioEmply.isChecked) {
            binding.messageBar.setText(R.string.payment_type_hint)
            return@OnClickListener
        }

        if(binding.radioEmply.isChecked && useSystem) {
            if(TextUtils.isEmpty(binding.spinner2.getItem())) {
                binding.messageBar.setText(R.string.choose_display)
                return@OnClickListener
            }
        }

        // The STC option always sends the literal brand "STCPAY". A card choice sends the
        // spinner's item when the system flag is on, and null otherwise.
        val paymentBrand: String? = if (binding.scanShtrihcode.isChecked) {
            "STCPAY"
        } else if (useSystem) {
            binding.spinner2.getItem()
        } else {
            null
        }

        // The amount is saved before dismissing, so the next opening of the dialog starts from it
        // through loadLastAmount.
        settings.saveLastAmount(amount)
        dismiss()

        listener.onConfirmed(amount, paymentBrand, tagId)
    }

    private fun refreshAmount() {
        showAmount(config.getPriceInfo().toCents(AppSettings.getInstance().maxTopupAmount.toDouble()))
    }

    // Unchecks the option without firing its listener, then re-attaches it
    private fun updateStcPayToggle() {
        binding.scanShtrihcode.setOnCheckedChangeListener(null)
        binding.scanShtrihcode.isChecked = false
        binding.scanShtrihcode.setOnCheckedChangeListener { b, isChecked -> onStcPayChecked(b, isChecked) }
    }

    /**
     * The checked state is ignored: both checking and unchecking this option clear the card
     * option.
     */
    private fun onStcPayChecked(button: CompoundButton, isChecked: Boolean) {
        updateCardToggle()
    }

    /**
     * Removes the listener before clearing the card option, so the change does not call back into
     * updateStcPayToggle. Without that step, each toggle would reset the other in an endless loop.
     */
    private fun updateCardToggle() {
        binding.radioEmply.setOnCheckedChangeListener(null)
        binding.radioEmply.isChecked = false
        binding.radioEmply.setOnCheckedChangeListener { b, isChecked -> onCardChecked(b, isChecked) }
    }

    private fun onCardChecked(button: CompoundButton, isChecked: Boolean) {
        updateStcPayToggle()
    }

    private fun onCancelClick(view: View?) {
        dismiss();
    }

    private fun showAmount( amount: Long) {
        val formatted = String.format(
            Locale.US,
            "%." + config.getPriceInfo().fractionDigits + "f",
            config.getPriceInfo().centsToAmount(amount)
        )
        binding.shtrihcode.setText(formatted)
    }

    /**
     * The listener is lateinit and onDismiss uses it, so it must be assigned here, before any
     * dismissal.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is preferred, then the parent fragment. If neither implements the interface,
        // attaching fails.
        listener = if (context is SumHyperPayListener) {
            context
        } else if (parentFragment !is SumHyperPayListener) {
            throw RuntimeException(
                SumHyperPayDialog::class.java.simpleName + " can be attached only to " +
                        SumHyperPayListener::class.java.simpleName + " implementation."
            )
        } else {
            parentFragment as SumHyperPayDialog.SumHyperPayListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BasicDarkDialog)
        val args = arguments
        if (args != null) {
            tagId = args.getLong(ARG_TAG_ID)
            // Missing arguments leave the defaults in place: tag id 0 and the system flag off.
            useSystem = args.getBoolean(ARG_USE_SYSTEM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RadioSpinnerFormBinding.inflate(inflater)
        showAmount( settings.loadLastAmount())
        binding.tripTxtEmply.setText(config.getPriceInfo().code)
        val brands : MutableList<String> = ArrayList(TopupUtils.getSupportedCardBrands())
        // The blank first entry stands for "no brand chosen", and the confirm handler rejects it
        // when the system flag is on.
        brands.add(0, "")

        binding.spinner2.setItems(brands)
        if(!useSystem) {
            binding.spinner2.visibility = View.GONE
        }

        // From here to the end of the method, `settings` refers to the shared AppSettings
        // instance, not to the injected UserPreferences field.
        val settings = AppSettings.getInstance()

        // When STC Pay is disabled, its radio button, its panel and the choice text are all
        // hidden, so only the card option can be selected.
        if(!settings.isEnableHyperPayStcPay) {
            binding.scanShtrihcode.visibility = View.GONE
            binding.panelFirstRadioButton.visibility = View.GONE
            binding.txtChooseEmply.visibility = View.GONE
        }

        // These first listeners are swapped out for the onStcPayChecked and onCardChecked versions
        // as soon as either update function runs. Both sets behave the same way.
        binding.scanShtrihcode.setOnCheckedChangeListener { button, isChecked -> updateCardToggle() }
        binding.radioEmply.setOnCheckedChangeListener { button, isChecked -> updateStcPayToggle() }


        binding.cancelButton.setOnClickListener(confirmClickListener)
        binding.buttonOK.setOnClickListener { view: View? -> onCancelClick(view) }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Notifies the host on every dismissal, whether it comes from confirming, cancelling or
        // closing the dialog another way.
        listener.onSumDialogDismissed()
    }
}
