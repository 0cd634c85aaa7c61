/*
 * Shows a searchable list of ListItem rows in a dialog and returns the user's choice of one or
 * several of them to a host that implements DialogDirectory.DialogListener. show() packs the id,
 * title, mode and a transit Bundle into the arguments, and onCreate reads them back. onAttach
 * finds the listener, and onActivityCreated asks it for the full list and the preselected items.
 * Typing is debounced before filterItems swaps what the adapter shows. Row taps change
 * selectedItems. OK asks the listener to validate before it dismisses and reports the choice. The
 * id and the transit Bundle go back unchanged with every listener call.
 */
package com.garratro.billet.commonlib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.UserPreferences
import app.selection.ListItem
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.databinding.SearchDialogBinding
import com.garratro.billet.commonlib.databinding.SelectionItemBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DialogDirectoryAjman : Hilt_DialogDirectoryAjman() {

    @Inject
    lateinit var settings: UserPreferences

    private lateinit var binding: SearchDialogBinding

    private var dialogId = 0
    private var transitBundle: Bundle? = null

    private var title: String = ""
    private var multiple: Boolean = false
    private var notifyOnDismiss: Boolean = true

    /**
     * Holds the current choice; bind() reads it to draw each row's checkmark, and OK reports a
     * copy of it.
     */
    private val selectedItems = mutableSetOf<ListItem>()

    /**
     * Gains an entry for every holder the adapter creates and is never pruned.
     */
    private val holders = mutableListOf<ItemViewHolder>()
    private lateinit var adapter: ItemAdapter
    private val items = mutableListOf<ListItem>()
    private var query: String = ""
    /**
     * Assigned in onAttach; every later listener call relies on it.
     */
    private lateinit var mListener: DialogDirectory.DialogListener

    private fun filterItems(text: String) {
        // Whitespace-only input counts as no query, so "   " shows the full list, but " ab" and
        // "ab" stay different queries.
        val newQuery = text.ifBlank { "" }
        // An unchanged query skips the rebuild but still hides the spinner that afterTextChanged
        // showed.
        if (newQuery == query) {
            BilletUtils.setVisibilityAnimated(binding.progress, View.INVISIBLE)
            return
        }
        query = newQuery
        val queryIsEmpty = query == ""
        if (queryIsEmpty) {
            // replaceItems copies into the adapter's own list, so the full list in items stays
            // whole for later queries.
            adapter.replaceItems(items)
        } else {
            adapter.replaceItems(items.filter { it.matchesQuery(query) })
        }
        BilletUtils.setVisibilityAnimated(binding.progress, View.INVISIBLE)
    }

    /**
     * Nothing in this class sets notifyOnDismiss to false, so the listener's onDismissed also runs
     * when a selection is confirmed here.
     */
    private fun toggleSelection(itemBinding: SelectionItemBinding, entity: ListItem) {
        // Single choice: the tapped item is returned right away
        if (!multiple) {
            dismiss()
            mListener.onSelectionConfirmed(dialogId, transitBundle, listOf(entity))
            return
        }
        // Tapping a selected row hides its checkmark and drops it from the set; tapping an
        // unselected one shows the checkmark and adds it.
        if (selectedItems.contains(entity)) {

            if (multiple) {
                BilletUtils.setVisibilityAnimated(itemBinding.selectedMultiplyIcon, View.INVISIBLE)
            } else {
                BilletUtils.setVisibilityAnimated(itemBinding.selectedSingleIcon, View.INVISIBLE)
            }
            selectedItems.remove(entity)

        } else {

            if (multiple) {
                BilletUtils.setVisibilityAnimated(itemBinding.selectedMultiplyIcon, View.VISIBLE)
                selectedItems.add(entity)
            } else {
                holders.forEach { holder ->
                    selectedItems.forEach { selected ->
                        if (holder.entity == selected) {
                            BilletUtils.setVisibilityAnimated(
                                holder.binding.selectedSingleIcon, View.INVISIBLE
                            )
                        }
                    }
                }
                selectedItems.clear()
                BilletUtils.setVisibilityAnimated(itemBinding.selectedSingleIcon, View.VISIBLE)
                selectedItems.add(entity)
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The activity is checked before the parent fragment; with neither one a listener,
        // attaching fails at once.
        if (context is DialogDirectory.DialogListener) {
            mListener = context
        } else if (parentFragment is DialogDirectory.DialogListener) {
            mListener = parentFragment as DialogDirectory.DialogListener
        } else {
            throw RuntimeException(
                DialogDirectoryAjman::class.simpleName + " can be attached only to " + DialogDirectory.DialogListener::class.simpleName + " implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_App_TicketsDialog)
        // The keys must match those written in show(); missing arguments leave dialogId 0 and
        // multiple false, which means single choice.
        arguments?.let {
            dialogId = it.getInt("ARG_DIALOG_ID")
            title = it.getString("ARG_TITLE") ?: ""
            multiple = it.getBoolean("ARG_MULTIPLY")
            transitBundle = it.getBundle("ARG_TRANSIT")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SearchDialogBinding.inflate(inflater)
        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // Filtering runs only from the debounced callback, not on each keystroke.
        binding.editSearch.editText.addTextChangedListener(SearchWatcher { text -> filterItems(text) })

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.btnOk.setOnClickListener {
            // A non-null result from buildSummary is shown as an error and keeps the dialog open;
            // only a null result lets it close and report.
            val error = mListener.buildSummary(dialogId, transitBundle, selectedItems.toList())
            if (error != null) {
                binding.commonMsgError.setText(error)
                return@setOnClickListener
            }
            dismiss()
            // toList() hands the listener a snapshot, so later changes to selectedItems do not
            // reach it.
            mListener.onSelectionConfirmed(dialogId, transitBundle, selectedItems.toList())
        }

        binding.root.background = DrawableUtils.createStrokedDrawable(
            requireContext(), Color.TRANSPARENT,
            BilletUtils.getColorValue(requireContext(), R.color.secondary_font),
            0, 50
        )
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs however the dialog closes: cancel, OK, single-choice tap or a tap outside.
        if (notifyOnDismiss) {
            mListener.onDismissed(dialogId, transitBundle)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so binding already exists when the adapter is attached.
        items.addAll(mListener.getEntities(dialogId, transitBundle))
        // Preselected items go into selectedItems before any row is bound, so the first bind
        // already shows their checkmarks.
        selectedItems.addAll(mListener.getSelectedEntities(dialogId, transitBundle))

        adapter = ItemAdapter(items)
        binding.list.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        )
        binding.list.adapter = adapter

    }

    /**
     * Keeps its own copy of the rows on show, apart from the outer full list, so filtering only
     * replaces what is displayed.
     */
    private inner class ItemAdapter(itemsInitial: List<ListItem>) :
        RecyclerView.Adapter<ItemViewHolder>() {

        private val items: MutableList<ListItem> = mutableListOf()

        init {
            items.addAll(itemsInitial)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind(this.items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val itemBinding = SelectionItemBinding.inflate(
                layoutInflater, parent, false
            )

            val holder = ItemViewHolder(itemBinding)
            // Records each holder so the dialog can reach every row's views outside of binding.
            holders.add(holder)
            return holder
        }

        @SuppressLint("NotifyDataSetChanged")
        fun replaceItems(itemsNew: List<ListItem>) {
            items.clear()
            items.addAll(itemsNew)
            // Filtering can change the whole row set, so the list is redrawn in full instead of by
            // position.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return this.items.size
        }

    }

    private inner class ItemViewHolder(val binding: SelectionItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind; a click before then does nothing.
         */
        var entity: ListItem? = null

        init {
            binding.rootContainer.background = DrawableUtils.createRippleDrawable(requireContext(), Color.TRANSPARENT)
            binding.rootContainer.setOnClickListener {
                entity?.let { item ->
                    this@DialogDirectoryAjman.toggleSelection(binding, item)
                }
            }

            // The empty marker for the current mode is always visible; the selected icon is shown
            // or hidden over it.
            if (multiple) {
                binding.notSelectedMultiplyIcon.visibility = View.VISIBLE
                binding.notSelectedMultiplyIcon.alpha = 1f
            } else {
                binding.notSelectedSingleIcon.visibility = View.VISIBLE
                binding.notSelectedSingleIcon.alpha = 1f
            }

        }

        fun bind(entity: ListItem) {
            this.entity = entity
            // Holders are recycled, so the previous item's view is removed before the new one is
            // inflated with the user's language.
            binding.itemContainer.removeAllViews()
            binding.itemContainer.addView(entity.createView(requireContext(), settings.language))

            // Visibility and alpha are both set directly, without animation, so a recycled holder
            // does not keep the previous item's checkmark.
            if (selectedItems.contains(entity) && multiple) {
                binding.selectedMultiplyIcon.visibility = View.VISIBLE
                binding.selectedMultiplyIcon.alpha = 1f
            } else if (selectedItems.contains(entity) && !multiple) {
                binding.selectedSingleIcon.visibility = View.VISIBLE
                binding.selectedSingleIcon.alpha = 1f
            } else {
                if (multiple) {
                    binding.selectedMultiplyIcon.visibility = View.INVISIBLE
                    binding.selectedMultiplyIcon.alpha = 0f
                } else {
                    binding.selectedSingleIcon.visibility = View.INVISIBLE
                    binding.selectedSingleIcon.alpha = 0f
                }

            }


        }

    }

    companion object DialogLauncher {

        /**
         * Used as both the countdown length and the tick interval, so the timer fires once, after
         * 500 ms.
         */
        private const val debounceDelayMs: Long = 500L

        fun show(
            fm: FragmentManager,
            dialogId: Int,
            title: String,
            multiple: Boolean,
            transitBundle: Bundle?,
        ) {
            // The fragment manager shows a new instance each call, tagged with the class's
            // qualified name.
            DialogDirectoryAjman().apply {
                arguments = Bundle().apply {
                    putInt("ARG_DIALOG_ID", dialogId)
                    putString("ARG_TITLE", title)
                    putBoolean("ARG_MULTIPLY", multiple)
                    putBundle("ARG_TRANSIT", transitBundle)
                }
                show(fm, DialogDirectoryAjman::class.qualifiedName)
            }
        }

    }

    // Passes the search text on only after typing has paused for the debounce delay
    private inner class SearchWatcher(private val onFinish: (String) -> Unit) : TextWatcher {

        private var timer: CountDownTimer? = null

        override fun beforeTextChanged(
            sequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            sequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }

        /**
         * Each edit cancels the pending timer and starts a new one. If "a" is typed at 0 ms and
         * "ab" at 300 ms, the first timer is dropped and filtering runs once, at 800 ms, with
         * "ab". The spinner shows on every edit and is hidden by filterItems.
         */
        override fun afterTextChanged(editable: Editable?) {
            timer?.cancel()
            timer = SearchDebounceTimer(editable)
            timer?.start()
            BilletUtils.setVisibilityAnimated(binding.progress, View.VISIBLE)
        }

        private inner class SearchDebounceTimer(private val editable: Editable?) :
            CountDownTimer(debounceDelayMs, debounceDelayMs) {

            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                // The Editable is read only when the timer ends, so the filter gets the field's
                // text as it is at that moment.
                editable?.let {
                    val text = it.toString()
                    onFinish.invoke(text)
                }

            }

        }

    }


}
