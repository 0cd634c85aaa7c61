/*
 * Lets the user pick one account from a list of ids and reports either the choice or a cancel to
 * the host. show packs the dialog id, ids, title and an extra Bundle into arguments, and onCreate
 * unpacks them. onCreateView looks each id up in AccountRepository and adds one row per account
 * found; tapping a row selects and highlights it. Confirming passes the chosen account, with the
 * same dialog id and bundle, to onAccountChosen. Any other dismissal ends in onCancelled, and the
 * cancelNotify flag keeps the two paths apart.
 */
package com.garratro.billet.clientv2.accounts

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogWithFooterBinding
import com.garratro.billet.clientv2.databinding.ShadowedFrameBinding2
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.utils.DrawableUtils
import app.storage.AccountRepository

class DialogChooseAccount : DialogFragment(), AccountViewHolder.AccountActionListener {

    /**
     * dialogId and transitData come back unchanged, so one host can tell several choosers apart
     * and carry its own context through the pick.
     */
    interface FromDialogChooseAccount {

        fun onAccountChosen(dialogId: Int, account: Account, transitData: Bundle? = null)

        fun onCancelled() {
        }
    }

    // components
    private lateinit var mListener: FromDialogChooseAccount

    private lateinit var accountIds: LongArray
    private lateinit var title: String
    private var dialogId = 0
    private var transitData: Bundle? = null

    private lateinit var binding: DialogWithFooterBinding

    /**
     * Stays null until a row is tapped; confirm relies on that to refuse an empty choice.
     */
    private var selectedAccount: Account? = null
    /**
     * Only holders whose account was found are stored here, so highlighting loops over exactly the
     * rows that were added to the layout.
     */
    private val accountViews = mutableListOf<HolderAccount>()

    /**
     * Cleared only by confirm, so onDismiss reports a cancel for the cancel button and for any
     * other way the dialog closes.
     */
    private var cancelNotify = true

    // methods
    private fun confirm() {
        val account = selectedAccount
        // The confirm button stays disabled until a tap, but this check still guards the callback
        // and shows a prompt in the message bar instead.
        if (account != null) {
            // Cleared before dismiss so the onDismiss that follows does not also report a cancel.
            cancelNotify = false
            dismiss()
            mListener.onAccountChosen(dialogId, account, transitData)
        } else {
            binding.messageBar.setText(R.string.accounts_dialog_message_select)
        }
    }

    // event handlers
    override fun onAccountTapped(holderAccount: AccountViewHolder) {
        selectedAccount = holderAccount.account
        // Enabled on the first tap and never disabled again, since a selection can only be
        // replaced, not cleared.
        binding.secondaryButton.isEnabled = true

        // Accounts are compared by equality with the selection: matching rows get a themed
        // background and all others have theirs removed.
        for (holder in accountViews) {
            if (holder.account != selectedAccount) {
                holder.accountView.background = null
            } else {
                holder.accountView.background =
                    DrawableUtils.createThemedDrawable(requireContext())
            }
        }
    }

    /**
     * The edit, transfer, delete and details callbacks do nothing in this dialog.
     */
    override fun onEdit(account: Account) {

    }

    override fun onTransfer(sourceAccount: Account) {

    }

    override fun onDelete(account: Account) {

    }

    override fun onViewDetails(account: Account) {

    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    private fun onConfirmClicked(v: View) {
        confirm()
    }

    // lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is FromDialogChooseAccount) {
            context
        } else if (parentFragment is FromDialogChooseAccount) {
            parentFragment as FromDialogChooseAccount
        } else {
            throw RuntimeException(
                "${DialogChooseAccount::class.qualifiedName} can be attached only to ${FromDialogChooseAccount::class.qualifiedName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog_UnitTest)
        arguments?.let {
            dialogId = it.getInt(ARG_DIALOG_ID)
            // A missing id array gives an empty list and a missing title an empty string, so the
            // dialog still opens, with no rows.
            accountIds = it.getLongArray(ARG_ACCOUNT_IDS) ?: LongArray(0)
            title = it.getString(ARG_TITLE).orEmpty()
            transitData = it.getBundle(ARG_TRANSIT_DATA)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogWithFooterBinding.inflate(inflater).apply {
            header.setText(title)
            for (accountId in accountIds) {
                val accountBinding = ShadowedFrameBinding2.inflate(layoutInflater, contentLayout, false)
                val holderAccount = HolderAccount(accountBinding,
                    this@DialogChooseAccount,
                    actionsEnabled = false,
                    detailsEnabled = true)
                // Ids not found in the repository are skipped: their holder is built but never
                // stored or added to the layout.
                val account = AccountRepository.findById(accountId)
                if (account != null) {
                    holderAccount.bind(account)
                    accountViews.add(holderAccount)
                    contentLayout.addView(holderAccount.accountView)
                }
            }
            primaryButton.setOnClickListener { onCancelClicked(it) }
            secondaryButton.isEnabled = false
            secondaryButton.setOnClickListener { onConfirmClicked(it) }
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal, including the cancel button, so that path needs no separate
        // notification.
        if (cancelNotify) {
            mListener.onCancelled()
        }
    }

    companion object {
        private const val ARG_DIALOG_ID = "ARG_DIALOG_ID"
        private const val ARG_ACCOUNT_IDS = "ARG_ACCOUNT_IDS"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_TRANSIT_DATA = "ARG_TRANSIT_DATA"

        @JvmStatic
        fun show (fm: FragmentManager,
                  dialogId: Int,
                  accountIds: LongArray,
                  title: String,
                  transitData:  Bundle? = null)
        {
            val dialog = DialogChooseAccount()

            val args = Bundle()
            args.putInt(ARG_DIALOG_ID, dialogId)
            args.putLongArray(ARG_ACCOUNT_IDS, accountIds)
            args.putString(ARG_TITLE, title)
            args.putBundle(ARG_TRANSIT_DATA, transitData)
            dialog.arguments = args

            dialog.show(fm, DialogChooseAccount::class.simpleName)
        }
    }
}
