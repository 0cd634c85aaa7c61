/*
 * Shows a driver's trips in a pager, with the summed account balance as a subtitle and a floating
 * button that opens a withdraw/transfer menu. Accounts are requested through the host listener
 * shortly after the view is built. Each load replaces the shared account repository, recomputes
 * totalAmount and writes it into the subtitle; the withdraw dialog later reads that total as its
 * maximum. The pager adapter calls back in for trips, accounts and page switches, and loadTrips
 * reports the open debit count to the host.
 */
package com.garratro.billet.clientv2.driver

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.core.util.Predicate
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.data.AppSettings
import events.EventsRepository
import app.storage.AccountRepository
import appeal.NetworkResult
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.databinding.PagerFabBinding
import com.garratro.billet.clientv2.trips.DialogEventDetails
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.transport.retrofit.ApiResult
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DriverYemenFragment: HiltFragmentDriverYemenBase(),
	TripsAdapter.TripsAdapterListener,
	WithdrawFragment.WithdrawHost,
	DialogEventDetails.FromDialogEventDetails {

	companion object {
		fun newInstance() = DriverYemenFragment().apply {
			arguments = Bundle()
		}
	}

	private lateinit var mListener: ListenerFragmentMain
	private var balanceView: TextView? = null
	@Inject
	lateinit var config: AppSettings
	@Inject
	lateinit var repoEvents: EventsRepository

	private var viewPager: ViewPager2? = null
	private var totalAmount: Double = 0.0

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// The activity is checked before the parent fragment; if neither implements the listener,
		// attaching fails with a RuntimeException.
		mListener = when {
			context is ListenerFragmentMain -> context
			parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
			else -> throw RuntimeException("${DriverYemenFragment::class.java.simpleName} can be attached" +
				" only to ${ListenerFragmentMain::class.java.simpleName} implementation.")
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
	                          savedInstanceState: Bundle?): View {

		val binding = PagerFabBinding.inflate(inflater)
		balanceView = binding.subtitleView

		viewPager = binding.pager
		viewPager!!.adapter = TripsAdapter(this, inflater)

		binding.nextButton.setOnClickListener(::onActionButtonClick)
		binding.floatingButton.setOnClickListener(::onMenuButtonClick)

		// Defers the first account request by 300 ms on the main thread. balanceView is already
		// set by then, so updateTotal can write to it.
		BilletUtils.postDelayedOnMain(Runnable(::loadAccountsDelayed), 300L)

		return binding.root
	}

	private fun onActionButtonClick(view: View) {
		mListener.onActionRequested()
	}

	private fun onMenuButtonClick(view: View) {
		showActionMenu(view)
	}

	private fun loadAccountsDelayed() {
		loadAccounts()
	}

	private fun loadAccounts() {
		val consumer: Consumer<ApiResult<List<Account>>> = Consumer(::onAccountsLoaded)
		mListener.requestData(null, true, null, consumer)
	}

	/**
	 * Results arriving after detach, or already marked handled, are dropped without touching the
	 * total.
	 */
	private fun onAccountsLoaded(result: ApiResult<List<Account>>) {
		if (context == null || result.handled) return

		updateTotal(result.requireData())
	}

	/**
	 * Serves the adapter's or dialog's account request. If data is null or the fragment is
	 * detached, next is never called and the total stays as it was.
	 */
	private fun deliverAccounts(next: Consumer<List<Account>>, result: ApiResult<List<Account>>) {
		if (context != null && result.data != null) {
			next.accept(result.requireData())
			updateTotal(result.requireData())
		}
	}

	/**
	 * The repository is replaced before summing, so other readers see the same list the subtitle
	 * reflects. For example, balances 12.5 and 7.5 give 20.0; an empty list gives 0.0.
	 */
	private fun updateTotal(list: List<Account>) {
		AccountRepository.replaceAll(list)

		totalAmount = list.stream().mapToDouble { obj -> obj.balance }.sum()

		balanceView!!.text = FormatHelper.formatCurrency(config.getPriceInfo(), totalAmount)
	}

	private fun showActionMenu(view: View) {
		// The view tag stores the time of the last accepted click in ms, and a null tag counts as
		// 0. A click at 1000 followed by one at 2000 gives elapsed 1000, so the second is ignored;
		// rejected clicks do not move the tag.
		val lastClick = if (view.tag == null) 0L else view.tag as Long
		val currentTime = Date().time
		val elapsed = currentTime - lastClick
		if (elapsed < 1500) return // too fast

		view.tag = currentTime

		val firstTitle = getString(R.string.withdrawal_payment)
		val secondTitle = getString(R.string.transfer_title)

		val popup = PopupMenu(context, view)
		popup.menu.add(0, 1, 1, firstTitle)
		popup.menu.add(0, 2, 1, secondTitle)
		// The ids 1 and 2 must match those passed to menu.add above.
		popup.setOnMenuItemClickListener { menuItem -> onMenuItemSelected(1, 2, menuItem) }
		popup.show()
	}

	private fun onMenuItemSelected(firstId: Int, secondId: Int, menuItem: MenuItem): Boolean {
		when {
			// The second entry opens WithdrawFragment as a child dialog, which calls back through
			// getMaxAmount, loadAccounts and onTransferSuccess. Returning true consumes every
			// click, including unmatched ids.
			menuItem.itemId == firstId  -> mListener.openItem(ItemType.WITHDRAW_YEMEN, false)
			menuItem.itemId == secondId ->
				WithdrawFragment.newInstance().show(childFragmentManager, WithdrawFragment::class.java.canonicalName)
		}
		return true
	}

	override fun loadTrips(next: Consumer<List<EventEntry>>) {
		// Both requests run concurrently in the view lifecycle scope and stop when the view is
		// destroyed. Failed results are ignored, so next is not called.
		viewLifecycleOwner.lifecycleScope.launch {
			val result = repoEvents.getEvents(null, null, null, 100, null)
			if (result is NetworkResult.SuccessResult) {
				next.accept(result.payload)
			}
		}

		viewLifecycleOwner.lifecycleScope.launch {
			// Only the size of this filtered result is used, as the badge count for the withdraw
			// item.
			val result = repoEvents.getEvents(
				EventEntry.EventStatus.OPEN.apiCode,
				listOf(EventEntry.EventAction.DEBIT.apiCode),
				null,
				100,
				Predicate(::isDebitEntry)
			)
			if (result is NetworkResult.SuccessResult) {
				mListener.updateCount(ItemType.WITHDRAW_YEMEN, result.payload.size)
			}
		}
	}

	private fun isDebitEntry(entry: EventEntry) = entry.actionType == 6

	override fun openEvent(event: EventEntry) {
		DialogEventDetails.show(childFragmentManager, event.id, false)
	}

	override fun onShowEvent(id: Long) {
		// nothing to do here
	}

	/**
	 * From the right page this moves to the left one; from any other position it moves to the
	 * right, with animation.
	 */
	override fun onItemButtonClicked(position: Int) {
		if (position == TripsAdapter.VIEW_TYPE_RIGHT)
			viewPager!!.setCurrentItem(TripsAdapter.VIEW_TYPE_LEFT, true)
		else
			viewPager!!.setCurrentItem(TripsAdapter.VIEW_TYPE_RIGHT, true)
	}

	override fun onTransferSuccess() {
		mListener.showMessageSticky(R.string.transfer_made_successfully)
	}

	/**
	 * Holds 0.0 until the first account load completes.
	 */
	override fun getMaxAmount(): Double = totalAmount

	override fun loadAccounts(next: Consumer<List<Account>>) {
		val consumer: Consumer<ApiResult<List<Account>>> = Consumer { deliverAccounts(next, it) }
		mListener.requestData(null, true, null, consumer)
	}

	override fun onDetailsDismissed(id: Long) {
		super<DialogEventDetails.FromDialogEventDetails>.onDetailsDismissed(id)
	}

	override fun onEventAction(id: Long, showMerchant: Boolean) {
		DialogEventDetails.show(childFragmentManager, id, showMerchant)
	}
}
