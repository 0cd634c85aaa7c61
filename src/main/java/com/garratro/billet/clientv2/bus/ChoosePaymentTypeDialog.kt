/*
 * Shows a dialog where the user picks one of two payment options by tapping one of two layouts;
 * the tap highlights that layout, updates the hint and enables the card spinner only for the
 * transport card. The companion show() passes the total as an argument, and onCreateView puts it
 * in statusText. On confirming, the listener found in onAttach is first asked for a label for the
 * chosen tag. A non-null label is shown in the message bar and keeps the dialog open; otherwise
 * the dialog closes and the listener gets onPaymentTypeSelected, with a null tag for 3-D Secure.
 */
package com.garratro.billet.clientv2.bus

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogInputBinding
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils

/**
 * Lets the user pick 3-D Secure or a transport card. The host must implement Listener: either the
 * context or getParentFragment().
 */
class ChoosePaymentTypeDialog : AppCompatDialogFragment() {

    /**
     * Set in onAttach, which runs before the view exists. Any click handler reading it earlier
     * would throw, because it is lateinit.
     */
    private lateinit var listener: Listener
    /**
     * Assigned in onCreateView. Every click handler reads it, so the handlers work only once the
     * view has been created.
     */
    private lateinit var binding: DialogInputBinding
    /**
     * Stays null until one of the two layouts is tapped. onNextClicked uses null to show an error
     * instead of closing.
     */
    private var selectedType: PaymentType? = null

    private fun onThreeDsClicked(v: View) {
        // Highlights the tapped view with the accent colour at alpha 80. The next line clears the
        // other layout, so only one choice looks selected at a time.
        v.setBackgroundColor(
            BilletUtils.withAlpha(
                AppSettings.getInstance().accentColor,
                80
            )
        )
        binding.rightLayout.setBackgroundColor(Color.TRANSPARENT)
        selectedType = PaymentType.THREE_DS
        binding.hintText.setText(R.string.dialog_payment_three_ds)
        // The spinner is disabled here because its item is not read for 3-D Secure: onNextClicked
        // passes a null tag in that case.
        binding.nfcTagSpinner.isEnabled = false
    }

    /**
     * Mirrors onThreeDsClicked: it highlights this view, clears the left layout and enables the
     * spinner so a card can be picked.
     */
    private fun onTransportCardClicked(v: View) {
        v.setBackgroundColor(
            BilletUtils.withAlpha(
                AppSettings.getInstance().accentColor,
                80
            )
        )
        binding.leftLayout.setBackgroundColor(Color.TRANSPARENT)
        selectedType = PaymentType.TRANSPORT_CARD
        binding.hintText.setText(R.string.dialog_payment_nfc_card)
        binding.nfcTagSpinner.isEnabled = true
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClicked(v: View) {
        dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNextClicked(v: View) {
        if (selectedType == null) {
            binding.messageBar.setText(R.string.dialog_payment_type_not_selected)
        } else {
            // The tag stays null for THREE_DS, so getPaymentLabel is not called and the listener
            // receives null.
            var tag: NfcTag? = null
            if (selectedType == PaymentType.TRANSPORT_CARD) {
                tag = binding.nfcTagSpinner.item
                // A non-null label is shown as a message, and the return keeps the dialog open so
                // the user can pick again. Only a null label lets the selection go through.
                val label = listener.getPaymentLabel(tag)
                if (label != null) {
                    binding.messageBar.setText(label)
                    return
                }
            }
            dismiss()
            listener.onPaymentTypeSelected(tag)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked first. If neither it nor getParentFragment() implements Listener, attaching
        // fails with a RuntimeException.
        listener = if (context is Listener) {
            context
        } else {
            if (getParentFragment() !is Listener) {
                throw RuntimeException(
                    ChoosePaymentTypeDialog::class.java.simpleName + " can be attached only to "
                            + Listener::class.simpleName + " implementation."
                )
            }
            getParentFragment() as Listener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies a title-less style with the theme given here before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_NoAnimation_DialogCurvedCorners)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogInputBinding.inflate(inflater)
        // If getArguments() is null, statusText gets null.
        binding.statusText.text = getArguments()?.getString(TOTAL_ARG_KEY)
        binding.leftLayout.setOnClickListener { onThreeDsClicked(it) }
        binding.rightLayout.setOnClickListener { onTransportCardClicked(it) }
        // The spinner is refilled from ReviewTicketsBus each time the view is created. It starts
        // disabled until the transport card layout is tapped.
        binding.nfcTagSpinner.setItems(ReviewTicketsBus.getVirtualAndRealCards())
        binding.nfcTagSpinner.isEnabled = false
        binding.acceptButton.setOnClickListener { onCancelClicked(it) }
        binding.cancelButton.setOnClickListener { onNextClicked(it) }
        return binding.root
    }

    interface Listener {
        fun getPaymentLabel(paymentNfcTag: NfcTag?): String?
        fun onPaymentTypeSelected(paymentNfcTag: NfcTag?)
    }

    private enum class PaymentType {
        THREE_DS,
        TRANSPORT_CARD,
    }

    companion object {

        /**
         * The same key is used to write the total in show() and to read it in onCreateView.
         */
        private const val TOTAL_ARG_KEY = "ARG_TOTAL"

        /**
         * Stores totalSum under TOTAL_ARG_KEY and shows the dialog using the class's qualified
         * name as the fragment tag.
         */
        fun show(fm: FragmentManager, totalSum: String) {
            val dialog = ChoosePaymentTypeDialog()
            val arg = Bundle()
            arg.putString(TOTAL_ARG_KEY, totalSum)
            dialog.setArguments(arg)
            dialog.show(fm, ChoosePaymentTypeDialog::class.qualifiedName)
        }
    }
}
