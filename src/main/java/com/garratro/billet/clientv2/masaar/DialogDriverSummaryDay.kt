/*
 * Shows a full-screen, untitled dialog whose body takes the configured primary color and whose
 * footer shows one day's shift summary. The host activity or parent fragment must implement the
 * listener interface, or attaching fails. That listener is notified once the host activity is
 * created. Callers open the dialog through the companion show method. Setting the header text or
 * calling showSummaries works only after onCreateView has set the binding.
 */
package com.garratro.billet.clientv2.masaar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.data.AppSettings
import app.shift.DriverShiftsContainer
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogHeaderBinding
import com.garratro.billet.clientv2.databinding.ItemTicketStatusBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DialogDriverSummaryDay : DialogDriverSummaryDayHiltFragment() {
	@Inject lateinit var config: AppSettings
	interface DialogDriverSummaryDayListener {
		/**
		 * The empty default body means implementers need not override it.
		 */
		fun onSummaryDialogClosed(dialog: DialogDriverSummaryDay) {}
	}

	private lateinit var listener: DialogDriverSummaryDayListener
	private lateinit var binding: DialogHeaderBinding

	var inputText: String
		get() = binding.header.getText()
		set(value) {
			binding.header.setText(value)
		}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The host activity is checked before the parent fragment; if neither implements the
		// listener, attaching throws a RuntimeException.
		when {
			context is DialogDriverSummaryDayListener -> this.listener = context
			parentFragment is DialogDriverSummaryDayListener -> this.listener = parentFragment as DialogDriverSummaryDayListener
			else -> throw RuntimeException(DialogDriverSummaryDay::class.qualifiedName + " can be attached only to " + DialogDriverSummaryDayListener::class.qualifiedName + " implementation.")
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_TITLE, R.style.FullscreenDialogFragment)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DialogHeaderBinding.inflate(inflater)
		// Close and confirm both just dismiss the dialog.
		binding.header.setOnCLoseListener {onCloseClicked(it)}
		binding.shadowButton.setOnClickListener { onConfirmClicked(it) }
		binding.bodyLayout.setBackgroundColor(config.primaryColor)
		return binding.root
	}
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		listener.onSummaryDialogClosed(this)
	}
	private fun onCloseClicked(view: View) {
		dismiss()
	}
	private fun onConfirmClicked(view: View) {
		dismiss()
	}

	/**
	 * Clears the footer and inflates a single item into it. Only the first element is bound, so an
	 * empty list throws IndexOutOfBoundsException.
	 */
	fun showSummaries(data: List<DriverShiftsContainer.DayShifts>) {
		binding.footerLayout.removeAllViews()
		val childBinding = ItemTicketStatusBinding.inflate(layoutInflater, binding.footerLayout, true)
		ShiftDayViewHolder(childBinding, layoutInflater).bind(data[0])
	}
	companion object {
		private const val KEY_ENABLE_SWIPE = "ARG_ENABLE_SWIPE"
		private const val KEY_ENABLE_SORT = "ARG_ENABLE_SORT"
		fun show(
			fm: FragmentManager,
			enableSwipe: Boolean,
			enableSort: Boolean
		) {
			val dialog = DialogDriverSummaryDay()
			// These flags are stored in the arguments, so they survive recreation; nothing in this
			// class reads them back.
			dialog.arguments = Bundle().apply {
				putBoolean(KEY_ENABLE_SORT, enableSort)
				putBoolean(KEY_ENABLE_SWIPE, enableSwipe)
			}
			dialog.show(fm, DialogDriverSummaryDay::class.simpleName)
		}
	}
}
