/*
 * Lists the saved accounts and carries the chosen one through city selection to the host screen.
 * The list adapter reads credsRepo.items on every call, so each removal or addition writes a new
 * list back and then notifies the adapter. Tapping a row stores it in selected and opens
 * DialogCities. That dialog can ask getLookupParams for the account's host and reports its choice
 * to onCitySelected, which hands login, password, host and places to the AppView listener.
 * selected is saved as a three-string array so the choice survives recreation.
 */
package com.garratro.billet.commonlib.authentication

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.data.AppSettings
import app.data.CountryAndCity
import app.data.Host
import app.data.HostRepo
import app.data.SearchHistory
import app.data.UserPreferences
import app.selection.AppView
import appeal.AppealPrefs
import com.garratro.billet.commonlib.control.HeaderEntrance
import com.garratro.billet.commonlib.databinding.AccountItemBinding
import com.garratro.billet.commonlib.databinding.AccountListBinding
import com.garratro.billet.commonlib.utils.Triplet2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Extended log-in: the saved accounts (login, password, host), a new one added through
 * [NamePasswordAccountDialog], then the country and city through [DialogCities].
 */
@AndroidEntryPoint
class FragmentChooseAccount : HiltChooseAccountFragment(), NamePasswordAccountDialog.AccountListener,
    DialogCities.FromDialogCities, DialogUrl.SettingsListener {

    /**
     * Its items list is the account list itself; nothing else caches it in this fragment.
     */
    @Inject
    lateinit var credsRepo: SearchHistory

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var messageBus: AppealPrefs

    @Inject
    lateinit var config: AppSettings

    /**
     * Resolves a stored host address to a known Host, both for the row label and for the city
     * lookup.
     */
    @Inject
    lateinit var repoHosts: HostRepo

    private lateinit var binding: AccountListBinding
    private lateinit var listener: AppView

    /** The account whose country and city are being chosen. */
    private var selected: Triplet2? = null

    private val adapter = AccountAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is taken from the attach context first, then from the activity; if neither
        // implements AppView, attaching throws.
        listener = when {
            context is AppView -> context
            activity is AppView -> activity as AppView
            else -> throw RuntimeException(FragmentChooseAccount::class.java.simpleName + " can be attached only to " + AppView::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilds the account from the array written in onSaveInstanceState, in the same first,
        // second, third order.
        savedInstanceState?.getStringArray(KEY_SELECTED)?.let { selected = Triplet2(it[0], it[1], it[2]) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AccountListBinding.inflate(inflater)

        // Back leaves extended log-in; three long presses on the title and three on the logo open
        // the debug switches.
        val header = HeaderEntrance(binding.entranceHeader.root, "Choose account") {
            listener.fromFragmentExtendedLoginDisable()
        }
        // The settings dialog goes on the child manager, so it belongs to this fragment.
        header.setCompletionCallback { DialogUrl.showDialog(childFragmentManager) }

        binding.accountList.adapter = adapter
        // The list shows emptyText whenever credsRepo.items is empty.
        binding.accountList.emptyView = binding.emptyText
        binding.nextButton.setOnClickListener { NamePasswordAccountDialog.show(childFragmentManager) }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved when no account is selected, so selected stays null after recreation.
        selected?.let { outState.putStringArray(KEY_SELECTED, arrayOf(it.first, it.second, it.third)) }
    }

    private fun onAccountClicked(account: Triplet2) {
        selected = account
        DialogCities.show(childFragmentManager)
    }

    private fun onAccountRemoved(account: Triplet2) {
        // Every entry equal to the account is dropped; the notify is needed because the adapter
        // reads the repository directly.
        credsRepo.items = credsRepo.items.filter { it != account }
        adapter.notifyDataSetChanged()
    }

    /**
     * A new account that logged in is kept at the top of the list and goes on to the city choice.
     */
    override fun onAccountSubmitted(pair: Triplet2, token: String) {
        // Moves the account to the front without duplicating it: with items [A, B, C], submitting
        // B gives [B, A, C], and a new D gives [D, A, B, C].
        credsRepo.items = listOf(pair) + credsRepo.items.filter { it != pair }
        adapter.notifyDataSetChanged()
        // Selecting it here opens the city dialog straight away.
        onAccountClicked(pair)
    }

    override fun getLookupParams(): Host? {
        // With no account selected there is no host to look up, so null is returned.
        val account = selected ?: return null
        return repoHosts.findByAddress(account.third)
    }

    override fun onCitySelected(country: CountryAndCity, city: CountryAndCity) {
        // A city choice arriving with no selected account is ignored.
        val account = selected ?: return
        listener.fromFragmentExtendedLoginReady(account.first, account.second, account.third, country, city)
    }

    override fun onDialogClosed(changed: Boolean) {
        // Only a true result shows a message.
        if (changed) listener.showMessage("Settings changed")
    }

    private inner class AccountAdapter : BaseAdapter() {

        override fun getCount(): Int = credsRepo.items.size

        override fun getItem(position: Int): Triplet2 = credsRepo.items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = AccountItemBinding.inflate(layoutInflater, parent, false)
            val account = getItem(position)
            item.nameText.text = account.first
            // The host's name when it is a known host, otherwise its address.
            item.hostText.text = repoHosts.findByAddress(account.third)?.hostName ?: account.third
            // The type is guessed from the login: "a@b" is shown as E-mail, and a login without
            // '@' as Phone.
            item.typeText.text = if (account.first.contains('@')) "E-mail" else "Phone"
            // The separator is hidden on the last row; with three accounts, position 2 hides it.
            item.separator.visibility = if (position == count - 1) View.GONE else View.VISIBLE
            item.rowLayout.setOnClickListener { onAccountClicked(account) }
            // This row control removes the account instead of selecting it.
            item.clickTarget.setOnClickListener { onAccountRemoved(account) }
            return item.root
        }
    }

    companion object {

        private const val KEY_SELECTED = "KEY_SELECTED"

        fun newInstance(): FragmentChooseAccount {
            return FragmentChooseAccount()
        }
    }
}
