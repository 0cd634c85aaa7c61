/*
 * Shows the user's total balance and a list of debit events fetched from EventsRepository, and
 * lets the user start a withdrawal from a floating-button menu. Every load goes through
 * reloadData, which runs in the view's lifecycle scope, stores the fetched events in the local box
 * store and passes them to WithdrawalAdapter. It runs once shortly after the view is built, on a
 * swipe, on a switch toggle and after a successful withdrawal. The FAB menu and event taps open
 * WithdrawDialog or DialogEventDetails as child fragments. mListener is set in onAttach and is
 * needed by onCreateView, so attach must come first.
 */
package com.garratro.billet.clientv2.driver

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.util.Predicate
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.ListFabBinding2
import com.garratro.billet.clientv2.trips.DialogEventDetails
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import app.data.AppSettings as AppConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import appeal.NetworkResult
import events.EventsRepository
import app.storage.AccountRepository

@AndroidEntryPoint
class FragmentWithdrawYemen: BaseHiltFragment(), WithdrawalAdapter.ItemClickListener, WithdrawDialog.WithdrawCallback, DialogEventDetails.FromDialogEventDetails {

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var repoEvents: EventsRepository

    private lateinit var mListener: ListenerFragmentMain
    private lateinit var mAdapterEvents: WithdrawalAdapter
    private lateinit var binding: ListFabBinding2

    /**
     * True while the FAB popup is showing, so repeated taps cannot stack several popups.
     */
    private var menuOpen = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefers the hosting activity, then the parent fragment. Any other host fails at attach
        // time rather than later.
        mListener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException("${FragmentWithdrawYemen::class.simpleName} can be attached only to ${ListenerFragmentMain::class.simpleName} implementation.")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListFabBinding2.inflate(inflater)
        HeaderView(binding.includedBinding, getString(R.string.title_withdraw), mListener)
        binding.labeledText.setTextColor(AppSettings.getInstance().textColor)
        binding.labeledText.setLabelColor(AppSettings.getInstance().textColor)
        // Shows the stored balance straight away, before any network load has finished.
        showBalance(AccountRepository.getTotalBalance())
        binding.switchView.setOnCheckedChangeListener { _, _ -> BilletUtils.runOnMainThread { reloadData(false) } }
        // Passes true because the swipe layout already shows its own spinner.
        binding.swipeRefresh.setOnRefreshListener { reloadData(true) }
        binding.swipeRefresh.setColorSchemeColors(AppSettings.getInstance().textColor,
            AppSettings.getInstance().accentColor)

        mAdapterEvents = WithdrawalAdapter(requireContext(), layoutInflater, this, arrayListOf())
        binding.listView.adapter = mAdapterEvents
        binding.listView.emptyView = binding.titleText
        binding.fab.imageTintList = ColorStateList.valueOf(Color.WHITE)
        binding.fab.setOnClickListener(fabClickListener)
        // Delays the first load by 300 ms. The null check skips it if the view was destroyed in
        // the meantime.
        BilletUtils.postDelayedOnMain({ if (view != null) reloadData(false) }, 300)
        return binding.root
    }

    private fun reloadData(silent: Boolean) {
        // The spinner is switched off below on both success and failure, but only while the
        // fragment still has a context.
        if(!silent) binding.swipeRefresh.isRefreshing = true

        // Only open events unless the switch asks for all of them
        val status = if(binding.switchView.isChecked) null else "OPEN"
        // Asks the repository only for DEBIT actions. The predicate then further keeps only
        // entries whose actionType is 6.
        val action = arrayListOf(EventEntry.EventAction.DEBIT.apiCode)
        val filter = Predicate<EventEntry> { it.actionType == 6 }

        viewLifecycleOwner.lifecycleScope.launch {
            val result = repoEvents.getEvents(status, action, null,
                pageSize = 100,
                predicate = filter
            )
            if (result !is NetworkResult.SuccessResult && context != null) binding.swipeRefresh.isRefreshing = false
            if (result is NetworkResult.SuccessResult) {
                val events = result.payload
                // A detached fragment drops the result without touching the views or the box
                // store.
                if(context == null) return@launch
                binding.swipeRefresh.isRefreshing = false
                // Stores the fetched events in the local box store before showing them in the
                // list.
                BilletApp.getBoxStore().boxFor(EventEntry::class.java).put(events)
                mAdapterEvents.setItems(events)
                showBalance(AccountRepository.getTotalBalance())
                // Reports the count only when the list is limited to open events, so the badge
                // never counts closed ones.
                if (!binding.switchView.isChecked) {
                    mListener.setItemCount(ItemType.WITHDRAW_YEMEN, events.size)
                }
            }
        }
    }

    private fun showBalance(balance: Double) {
        binding.labeledText.setText(FormatHelper.formatCurrency(config.getPriceInfo(), balance))
    }

    /**
     * Read fresh on each call, so it reflects the balance after the latest reload.
     */
    override fun getMaxAmount(): Double = AccountRepository.getTotalBalance()

    override fun onShowEvent(id: Long) {}

    private val fabClickListener = View.OnClickListener {
        if(menuOpen) return@OnClickListener

        //Show available options
        val popup = PopupMenu(requireContext(), binding.fab)

        // Each item uses the type's code both as its id and as its order, so the menu keeps this
        // order and a click can be mapped back through fromCode.
        WithdrawDialog.WithdrawType.E_WALLET.run { popup.menu.add(0, code, code, labelRes) }
        WithdrawDialog.WithdrawType.BANK_ACCOUNT.run { popup.menu.add(0, code, code, labelRes) }
        WithdrawDialog.WithdrawType.AGENT.run { popup.menu.add(0, code, code, labelRes) }

        popup.setOnMenuItemClickListener { item ->
            val methodHelper = WithdrawDialog.WithdrawType.E_WALLET.fromCode(item.itemId)
            WithdrawDialog.create(methodHelper)
                .show(childFragmentManager, WithdrawDialog::class.java.canonicalName)
            return@setOnMenuItemClickListener true
        }
        // Clears the guard however the popup closes, whether by a pick or by a dismissal.
        popup.setOnDismissListener {
            menuOpen = false
        }
        menuOpen = true
        popup.show()
    }

    /**
     * Opens details with actions hidden, while onEventAction lets the caller choose.
     */
    override fun onEventSelected(event: EventEntry) {
        DialogEventDetails.show(childFragmentManager, event.id, false)
    }

    /**
     * Reloads with the spinner on, so the list and the balance reflect the new withdrawal.
     */
    override fun onWithdrawSuccess() {
        mListener.showMessageSticky(R.string.message_withdraw)
        reloadData(false)
    }

    override fun onDetailsDismissed(id: Long) {
        super.onDetailsDismissed(id)
    }

    override fun onEventAction(id: Long, showActions: Boolean) {
        DialogEventDetails.show(childFragmentManager, id, showActions)
    }

    companion object {
        /**
         * Attaches an empty arguments bundle so the fragment always has one when the system
         * recreates it.
         */
        fun newInstance(): FragmentWithdrawYemen = FragmentWithdrawYemen().apply {
            arguments = Bundle()
        }
    }
}
