/*
 * Bottom sheet that hosts a ContentDisplayQrPayment fragment and passes its outcome back to
 * whoever opened it. show packs a tag ID, a dialog ID and an optional bundle into the arguments,
 * onCreate reads them back, and onCreateView places the content fragment for that tag ID into the
 * sheet's frame. The host is found in onAttach. It is told of success through onCloseRequested,
 * and of closing through onDismiss, which passes the dialog ID and bundle back.
 */
package com.garratro.billet.clientv2.tiles

import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.MessageDialogBinding3
import com.garratro.billet.clientv2.qr.ContentDisplayQrPayment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Диалог сканирования NFC метки для инициации оплаты по QR.
 */
class DialogShowQrPayment : BottomSheetDialogFragment(), ContentDisplayQrPayment.Listener {
    /**
     * Contract the host activity or parent fragment has to implement; onDialogDismissed has an
     * empty default, so only getCallback and onPaymentCompleted must be written.
     */
    interface FromDialogShowQrPayment {
        fun getCallback(): ListenerFragmentMain

        /**
         * Диалог был закрыт.
         */
        fun onDialogDismissed(dialogId: Int, data: Bundle?) {}

        /**
         * Платеж был успехно завершен.
         */
        fun onPaymentCompleted()
    }

    private var tagId: Long = 0

    /**
     * ID диалога
     */
    private var dialogId: Int = 0

    /**
     * Дополнительные данные, переданные вместе с ID диалога (можно null)
     */
    private var transitData: Bundle? = null
    private lateinit var binding: MessageDialogBinding3
    private lateinit var mListener: FromDialogShowQrPayment

    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, so if both implement the interface
        // the activity is used; if neither does, attaching fails with a RuntimeException.
        if (context is FromDialogShowQrPayment) {
            mListener = context
        } else if (parentFragment is FromDialogShowQrPayment) {
            mListener = parentFragment as FromDialogShowQrPayment
        } else {
            throw RuntimeException(
                DialogShowQrPayment::class.simpleName
                        + " can be attached only to " + FromDialogShowQrPayment::class.simpleName + " implementation."
            )
        }
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.ThemeOverlay_Payment_DialogShowQr
        )
        val arguments: Bundle? = this.arguments
        // Without arguments the fields keep their defaults: tag 0, dialog ID 0 and no bundle.
        if (arguments != null) {
            tagId = arguments.getLong(TAG_ID_KEY)
            dialogId = arguments.getInt(DIALOG_ID_KEY)
            transitData = arguments.getBundle(TRANSIT_DATA_KEY)
        }
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MessageDialogBinding3.inflate(inflater, container, false)
        // The content goes through the child fragment manager so its lifecycle follows this
        // dialog; replace keeps a single content fragment in the frame.
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(
            binding.frame.getId(),
            ContentDisplayQrPayment.Companion.newInstance(tagId, inBottomDialog = true)
        )
        transaction.commit()
        return binding.getRoot()
    }

    @Override
    override fun onCloseRequested() {
        // Only the host is notified; nothing in this method dismisses the sheet.
        mListener.onPaymentCompleted()
    }

    @Override
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on any dismissal, whether by cancel or by the host, and hands back the ID and
        // bundle read from the arguments.
        mListener.onDialogDismissed(dialogId, transitData)
    }

    /**
     * Показ ошибки.
     */
    @Override
    override fun showError(error: String) {
        // Requires onCreateView to have run first, since binding is assigned there.
        binding.messageBar.setText(error)
    }

    companion object {
        /**
         * Показ диалога для сканирования NFC метки для инициации оплаты по QR.
         *
         * @param fm FragmentManager
         * @param tagId ID платежной NFC метки или 0 если необходимо в момент NFC чтения
         */
        fun show(fm: FragmentManager, tagId: Long = 0) {
            val d = DialogShowQrPayment()
            val args = Bundle()
            args.putLong(TAG_ID_KEY, tagId)
            // A freshly built instance has dialogId 0 and transitData null, so these two arguments
            // carry those defaults; show takes no other values for them.
            args.putInt(DIALOG_ID_KEY, d.dialogId)
            args.putBundle(TRANSIT_DATA_KEY, d.transitData)
            d.arguments = args // Arguments should be set before the dialog is shown
            d.show(fm, DialogShowQrPayment::class.qualifiedName)
        }

        /**
         * ID платежной NFC метки
         */
        private const val TAG_ID_KEY: String = "ARG_TAG_ID"

        /**
         * ID диалога
         */
        private const val DIALOG_ID_KEY: String = "ARG_DIALOG_ID"

        /**
         * Дополнительные данные, переданные вместе с ID диалога
         */
        private const val TRANSIT_DATA_KEY: String = "ARG_TRANSIT_DATA"
    }
}
