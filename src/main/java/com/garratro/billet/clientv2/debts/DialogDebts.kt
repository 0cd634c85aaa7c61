/*
 * Displays a full-screen list of debt events and relays the actions taken on them. onAttach first
 * finds a host implementing FromDialogDebts and throws if it finds none. onCreateView builds the
 * list with an empty adapter and then posts the first load 400 ms later. reloadDebts fetches
 * events from EventsRepository, stores them in EventRepository and replaces the adapter. The
 * adapter's row callbacks either open DialogEventDetails as a child dialog or, for payment, add
 * the event's panHash to the whitelist and drop the row once that call succeeds. Dismissal and
 * chosen event ids are forwarded to the host.
 */
package com.garratro.billet.clientv2.debts

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogListBinding3
import com.garratro.billet.clientv2.trips.DialogEventDetails
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.utils.BilletUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import appeal.NetworkResult
import events.EventsRepository
import app.data.AppSettings
import app.storage.EventRepository

@AndroidEntryPoint
class DialogDebts : HiltDialogDebtsBase(), DialogEventDetails.FromDialogEventDetails,
    DebtsAdapter.DebtsListener {

    companion object {
        private const val ARG_TAG_ID = "argTagId"

        /**
         * Passes no arguments and uses the class's qualified name as the fragment tag.
         */
        fun show(fm: FragmentManager) {
            DialogDebts().show(fm, DialogDebts::class.qualifiedName)
        }

        /**
         * tagId is stored only when it is positive; null, zero or a negative value leaves the
         * bundle empty.
         */
        fun newInstance(tagId: Long?): DialogDebts {
            val args = Bundle()
            if (tagId != null && tagId > 0) {
                args.putLong(ARG_TAG_ID, tagId)
            }
            val fragment = DialogDebts()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var repoEvents: EventsRepository

    @Inject
    lateinit var config: AppSettings
    /**
     * Assigned in onAttach, so onDismiss and onEventIdChosen must not run before attachment.
     */
    private lateinit var mListener: FromDialogDebts
    private lateinit var binding: DialogListBinding3
    /**
     * Replaced on every successful reload; onEventPaid dereferences it with !!.
     */
    private var adapter: DebtsAdapter? = null

    interface FromDialogDebts {
        fun onTagSelected(eId: Long)

        fun onDismissed() {}
    }

    /**
     * With soft true the spinner is not switched on, because pull-to-refresh already shows it. The
     * coroutine runs in the view lifecycle scope and is cancelled when the view is destroyed.
     */
    private fun reloadDebts(soft: Boolean): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            if (!soft) {
                binding.refreshLayout.isRefreshing = true
            }
            // Because emptyText is the list's empty view, this hint shows only while the list has
            // no rows.
            binding.emptyText.setText(R.string.loading_hint)
            // A null response ends the coroutine at this point, before the refresh indicator is
            // reset.
            val response = repoEvents.getEvents(null, null, null, 50, null) ?: return@launch
            when (response) {
                is NetworkResult.SuccessResult -> {
                    val items = response.payload
                    // Events are stored before they are shown.
                    EventRepository.saveAll(items)
                    if (items.isEmpty()) {
                        binding.emptyText.setText(R.string.hint_debts_list_empty)
                    }
                    // A fresh adapter replaces the old one, so rows removed locally after payment
                    // are gone and the list reflects the new payload.
                    adapter = DebtsAdapter(binding.list.context, this@DialogDebts, items)
                    binding.list.adapter = adapter
                }

                is NetworkResult.ErrorResult -> {
                    // On error the previous adapter and its rows stay in place.
                    binding.messageBar.setText(response.localize(requireContext()))
                }

                else -> {}
            }
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, so an activity that implements the
        // interface wins.
        mListener = if (context is FromDialogDebts) {
            context
        } else if (parentFragment is FromDialogDebts) {
            parentFragment as FromDialogDebts
        } else {
            throw RuntimeException(DialogDebts::class.simpleName + " can be attached only to " + FromDialogDebts::class.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppCompat_Dialog_FullScreenListUpside)
    }

    override fun onEventPaid(entryDebt: EventEntry) {
        BilletUtils.setVisibilityAnimated(binding.hintText, View.VISIBLE)
        // The callback can arrive after the dialog is closed, so it returns early when the
        // fragment has no context or no view, before it touches binding.
        ApiClient.getInstance().addTagToWhitelist(entryDebt.panHash) { _, throwable ->
            if (context == null) {
                return@addTagToWhitelist
            }

            if (view == null) {
                return@addTagToWhitelist
            }

            BilletUtils.setVisibilityAnimated(binding.hintText, View.INVISIBLE)
            if (throwable != null) {
                binding.messageBar.setText(R.string.error_debt_pay)
            } else {
                binding.errorBar.setText(R.string.error_debt_removed)
                // Only the paid row is removed locally, with no reload.
                adapter!!.removeEvent(entryDebt)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogListBinding3.inflate(inflater)
        // Pull-to-refresh passes soft true, since the spinner is already showing.
        binding.refreshLayout.setOnRefreshListener { reloadDebts(true) }
        binding.refreshLayout.setColorSchemeColors(config.primaryColor, config.accentColor)
        adapter = DebtsAdapter(inflater.context, this, ArrayList())
        binding.list.divider = ColorDrawable(Color.GRAY)
        binding.list.dividerHeight = 1
        binding.list.adapter = adapter
        binding.list.emptyView = binding.emptyText
        binding.button.setOnClickListener { dismiss() }
        // The view check skips the load if the dialog was closed within the 400 ms delay.
        BilletUtils.postDelayedOnMain({ if (view != null) reloadDebts(false) }, 400)
        return binding.root
    }

    override fun onEventOpened(entryDebt: EventEntry) {
        DialogEventDetails.show(childFragmentManager, entryDebt.id, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener.onDismissed()
    }

    override fun onDetailsDismissed(eId: Long) {
        super.onDetailsDismissed(eId)
    }

    override fun onEventAction(eId: Long, action: Boolean) {
        DialogEventDetails.show(childFragmentManager, eId, action)
    }

    override fun onEventIdChosen(eId: Long) {
        mListener.onTagSelected(eId)
    }

    override fun onShowEvent(eId: Long) {
        // Handled exactly like choosing an event id, which forwards it to the host.
        onEventIdChosen(eId)
    }
}
