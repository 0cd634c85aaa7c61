/*
 * Lists the current user's driver shifts for the next two weeks in a pull-to-refresh list under a
 * titled header. A load starts when the host activity is created and again on each swipe. Each
 * load queries the injected shifts API in the view's lifecycle scope. It then passes payloads to
 * the adapter and errors to the host listener. The host must implement ListenerFragmentMain, which
 * also serves the header.
 */
package com.garratro.billet.clientv2.masaar

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.shift.DriverShiftActual
import app.shift.PaymentApi
import appeal.NetworkResult
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.RecyclerRefreshBinding
import com.garratro.billet.clientv2.databinding.ShadowedFrameBinding3
import com.garratro.billet.commonlib.data.dto.UserProfile
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FragmentDriverShifts : FragmentDriverShiftsHiltFragment() {

	@Inject lateinit var repoShifts: PaymentApi
	private lateinit var binding: RecyclerRefreshBinding
	private lateinit var listener: ListenerFragmentMain
	override fun onAttach(context: Context) {
		super.onAttach(context)
		when {
			context is ListenerFragmentMain -> this.listener = context
			parentFragment is ListenerFragmentMain -> this.listener = parentFragment as ListenerFragmentMain
			else -> throw RuntimeException(FragmentDriverShifts::class.qualifiedName + " can be attached only to " + ListenerFragmentMain::class.qualifiedName + " implementation.")
		}
	}
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = RecyclerRefreshBinding.inflate(inflater)
		HeaderView(binding.includedBinding, getString(R.string.work_schedule), listener)
		binding.swipeRefresh.setOnRefreshListener { onRefresh() }
		binding.recyclerView.adapter = adapter
		return binding.root
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		loadShifts()
	}

	/**
	 * Runs in the view lifecycle scope, so a pending request is cancelled when the view is
	 * destroyed.
	 */
	private fun loadShifts(): Job = viewLifecycleOwner.lifecycleScope.launch {
		// A swipe already shows the spinner, so this only turns it on for loads started in code.
		if (!binding.swipeRefresh.isRefreshing) {
			binding.swipeRefresh.isRefreshing = true
		}
		val userId = UserProfile.getCurrent().id
		val startDate = Date()
		// Two weeks ahead of now
		val endDate = Date(Date().time + 1209600000)
		val result = repoShifts.getShifts(userId, startDate, endDate)
		// A null result stops the spinner and ends the load without changing the list or showing
		// an error.
		result?: run { binding.swipeRefresh.isRefreshing = false; return@launch }
		if (result is NetworkResult.ErrorResult) listener.showError(result.localize(requireContext()))
		else if (result is NetworkResult.SuccessResult) adapter.setItems(result.payload)
			// Runs after either branch, so the spinner stops on error and on success alike.
			binding.swipeRefresh.isRefreshing = false
	}

	private fun onRefresh() {
		loadShifts()
	}
	/**
	 * Created at construction, so it exists before onCreateView attaches it to the list.
	 */
	private val adapter = AdapterShift()
	/**
	 * It is an inner class so it can use the fragment's layoutInflater. Each setItems call
	 * replaces the whole list and redraws every row.
	 */
	private inner class AdapterShift : RecyclerView.Adapter<ShiftViewHolder>() {
		private val items: MutableList<DriverShiftActual> = mutableListOf()
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShiftViewHolder {
			val binding = ShadowedFrameBinding3.inflate(layoutInflater, parent, false)
			return ShiftViewHolder(binding).apply { binding.shadowedFrame.setShadowSizeDp(4) }
		}
		override fun onBindViewHolder(holder: ShiftViewHolder, position: Int) {
			holder.bind(items[position])
		}
		@SuppressLint("NotifyDataSetChanged")
		fun setItems(items: List<DriverShiftActual>) {
			this.items.clear()
			this.items.addAll(items)
			notifyDataSetChanged()
		}
		override fun getItemCount(): Int = items.size

	}
	/**
	 * Each row hands its shift to the layout through the generated binding's shift variable.
	 */
	private class ShiftViewHolder(val bindingItem: ShadowedFrameBinding3) : RecyclerView.ViewHolder(bindingItem.root) {
		fun bind(shift: DriverShiftActual) {
			bindingItem.shift = shift
		}
	}
	companion object {
		fun newInstance(): FragmentDriverShifts {
			return FragmentDriverShifts()
		}
	}
}
