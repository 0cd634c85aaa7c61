/*
 * Shows a list of accounts in a RecyclerView and passes each row's actions on to an
 * AccountsListener. The adapter keeps its own list: setAccounts replaces it wholesale, while
 * updateAccount patches the fields of a matching entry in place, and both redraw every row. Each
 * holder is given the adapter itself as its action listener. The adapter then relays those calls
 * to mListener, sometimes under another name: a transfer becomes onAccountCopy and a tap becomes
 * onHolderAttached.
 */
package com.garratro.billet.clientv2.accounts

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.clientv2.databinding.ShadowedFrameBinding2
import com.garratro.billet.commonlib.data.dto.Account

class AccountsAdapter(private val inflater: LayoutInflater, private val mListener: AccountsListener, private val editable: Boolean) : RecyclerView.Adapter<HolderAccount>(), AccountViewHolder.AccountActionListener {

    override fun onBindViewHolder(holder: HolderAccount, position: Int) {
        holder.bind(accounts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderAccount {
        return HolderAccount(ShadowedFrameBinding2.inflate(inflater, parent, false), this, editable)
    }

    /**
     * Filled by copying from the list given to setAccounts, so later changes to the caller's list
     * do not reach the adapter until setAccounts is called again.
     */
    private val accounts: MutableList<Account> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setAccounts(accounts: List<Account>) {
        this.accounts.clear()
        this.accounts.addAll(accounts)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAccount(account: Account) {
        // indexOf matches by equals, so an account equal to no entry is silently ignored, and
        // nothing is redrawn.
        val idx = accounts.indexOf(account)
        if (idx==-1) return
        // Fields are copied onto the stored instance instead of swapping in the new object, so the
        // list keeps holding the same Account reference.
        val acc = accounts[idx]
        acc.name=account.name
        acc.isValid=account.isValid
        acc.currency=account.currency
        acc.isCurrent = account.isCurrent
        acc.balance=account.balance
        notifyDataSetChanged()
    }


    override fun onViewDetails(account: Account) {
        mListener.onAccountSelected(account)
    }

    override fun onAccountTapped(holderAccount: AccountViewHolder) {
        mListener.onHolderAttached(holderAccount)
    }

    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onTransfer(sourceAccount: Account) {
        mListener.onAccountCopy(sourceAccount)
    }

    override fun onDelete(account: Account) {
        mListener.onAccountDelete(account)
    }

    override fun onEdit(account: Account) {
        mListener.onAccountEdit(account)
    }

    interface AccountsListener {
        /**
         * Each method has an empty default body, so an implementer overrides only the events it
         * cares about.
         */
        fun onHolderAttached(holderAccount: AccountViewHolder) {}
        fun onAccountDelete(account: Account) {}
        fun onAccountEdit(account: Account) {}
        fun onAccountCopy(sourceAccount: Account) {}
        fun onAccountSelected(account: Account) {}

    }


}
