/*
 * Bottom-sheet dialog that lists the stored EventEntry records whose ids arrive in its arguments,
 * and lets the user open one in a nested DialogEventDetails. newInstance packs the ids and an
 * actions flag into the arguments, and onCreate unpacks them. onCreateView loads the matching
 * entries from the ObjectBox store and hands them to an EventListAdapter, with this dialog as the
 * click listener. A tap opens DialogEventDetails in the child fragment manager, and an id sent
 * back through onShowEvent is passed on to the EventSelectionListener found in onAttach.
 */
package com.garratro.billet.clientv2.trips

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.HeaderListBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.EventEntryEntityInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EventListDialog : BottomSheetDialogFragment(), DialogEventDetails.FromDialogEventDetails,
    EventListAdapter.EventClickListener {

    /**
     * Stays empty until onCreate reads the arguments; onCreateView queries with whatever this
     * holds at that point.
     */
    private var eventIds: LongArray = longArrayOf()
    private lateinit var mListener: EventSelectionListener
    private var showActions = false


    override fun onShowEvent(eventId: Long) {
        mListener.onEventIdSelected(eventId)
    }

    /**
     * Looks for the listener first on the host context, then on the parent fragment. If neither
     * implements EventSelectionListener, attaching fails with a RuntimeException, so mListener is
     * set before any callback can use it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EventSelectionListener) {
            mListener = context
        } else {
            if (parentFragment is EventSelectionListener) {
                mListener = parentFragment as EventSelectionListener
            } else {
                throw RuntimeException(
                    EventListDialog::class.java.simpleName
                            + " can be attached only to "
                            + EventSelectionListener::class.java.simpleName
                            + " implementation."
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(STYLE_NO_TITLE, R.style.App_BottomSheetDialogThemeEvents)
        // Arguments are read only while the fragment has a host; a missing id array falls back to
        // an empty one, and a missing flag reads as false.
        host?.run {
            eventIds = requireArguments().getLongArray(ARG_EVENT_IDS) ?: longArrayOf()
            showActions = requireArguments().getBoolean(ARG_SHOW_ACTIONS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = HeaderListBinding.inflate(inflater)
        binding.list.isNestedScrollingEnabled = true

        // Selects every entry whose id is in eventIds with an ObjectBox in-query, run
        // synchronously while the view is created.
        val events = BilletApp.getBoxStore().boxFor(EventEntry::class.java)
            .query()
            .`in`(EventEntryEntityInfo.idProperty, eventIds)
            .build()
            .find()

        binding.list.adapter = EventListAdapter(requireContext(), this, events)
        return binding.root
    }

    override fun onEventClick(event: EventEntry) {
        // Shown through childFragmentManager, so the details dialog is nested under this sheet;
        // the actions flag here is the one taken from the arguments.
        DialogEventDetails.show(childFragmentManager, event.id, showActions)
    }

    /**
     * Unlike onEventClick, this path takes the actions flag from the caller rather than from the
     * arguments.
     */
    override fun onEventAction(eventId: Long, showActions: Boolean) {
        DialogEventDetails.show(childFragmentManager, eventId, showActions)
    }

    interface EventSelectionListener {
        fun onEventIdSelected(eventId: Long)
    }

    companion object {

        private const val ARG_EVENT_IDS = "argEventIds"
        private const val ARG_SHOW_ACTIONS = "argShowActions"

        @JvmStatic
        fun newInstance(
            eventIds: List<Long>,
            showActions: Boolean
        ): EventListDialog {
            val eventListDialog = EventListDialog()
            val args = Bundle()
            // Copies the boxed list into a primitive LongArray element by element, because that is
            // the array form putLongArray stores; for example, [5, 9] becomes longArrayOf(5, 9).
            val ls = LongArray(eventIds.size)
            for (i in eventIds.indices) {
                ls[i] = eventIds[i]
            }
            args.putLongArray(ARG_EVENT_IDS, ls)
            args.putBoolean(ARG_SHOW_ACTIONS, showActions)
            eventListDialog.arguments = args
            return eventListDialog
        }
    }
}
