/*
 * Shows a full-screen, searchable selection list as a dialog fragment and reports the outcome to a
 * host implementing DialogListener. show packs the id, title, multi-select flag and an opaque
 * transit bundle into arguments. onCreate unpacks them, onAttach finds the listener, and
 * onViewStateRestored pulls the full and preselected lists from it and builds the adapter. Search
 * text is debounced by SearchWatcher and then filters the master entity list into the adapter. In
 * single mode a tap confirms at once; in multi mode taps toggle membership in selected, and the OK
 * button asks the listener for a blocking message before confirming.
 */
package com.garratro.billet.commonlib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garratro.billet.commonlib.BuildConfig
import com.garratro.billet.commonlib.R
import com.garratro.billet.commonlib.databinding.DialogSearchListBinding
import com.garratro.billet.commonlib.databinding.SelectionItemBinding
import app.data.UserPreferences
import app.selection.ListItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DialogDirectory(): Hilt_DialogDirectory() {

    /**
     * Implemented by the hosting activity or parent fragment; every callback gets back the
     * dialogId and transit bundle given to show, so one host can serve several dialogs.
     */
    interface DialogListener {
        /**
         * Called when the dialog is dismissed.
         */
        fun onDismissed(dialogId: Int, args: Bundle?) {}

        /**
         * Return list of selectable entities.
         */
        fun getEntities(dialogId: Int, args: Bundle?): List<ListItem> = emptyList()

        /**
         * Return entities which are already selected.
         */
        fun getSelectedEntities(dialogId: Int, args: Bundle?): List<ListItem>

        /**
         * Returns a message to show instead of confirming, or null to confirm the selection.
         */
        fun buildSummary(
            dialogId: Int,
            args: Bundle?,
            entities: List<ListItem>
        ): String?

        /**
         * Called when user selected an entities from list.
         */
        fun onSelectionConfirmed(
            dialogId: Int, args: Bundle?,
            entities: List<ListItem>
        )
    }

    companion object {
        const val KEY_DIALOG_ID = "ARG_DIALOG_ID"
        const val KEY_TITLE = "ARG_TITLE"
        const val KEY_MULTIPLY = "ARG_MULTIPLY"
        const val KEY_TRANSIT = "ARG_TRANSIT"
        /**
         * Used as both the countdown length and the tick interval, so only the timer's finish
         * matters.
         */
        private const val DEBOUNCE_MS = 500L

        fun show(
            fm: FragmentManager,
            dialogId: Int,
            title: String,
            multiply: Boolean,
            transit: Bundle?
        ) {
            // When either alternative flavor flag is set, a DialogDirectoryAjman is created
            // instead with the same arguments.
            val dialog = if(!BuildConfig.IS_FIRST_ALT_FLAVOR && !BuildConfig.IS_SECOND_ALT_FLAVOR) DialogDirectory() else DialogDirectoryAjman()
            val args = Bundle()
            args.putInt(KEY_DIALOG_ID, dialogId)
            args.putString(KEY_TITLE, title)
            args.putBoolean(KEY_MULTIPLY, multiply)
            args.putBundle(KEY_TRANSIT, transit)
            dialog.arguments = args
            // The tag is this class's simple name even when the alternative class is shown.
            dialog.show(fm, DialogDirectory::class.simpleName)
        }
    }

    /**
     * Assigned in onAttach, before any callback that uses it can run.
     */
    private lateinit var listener: DialogListener
    private lateinit var binding: DialogSearchListBinding
    private lateinit var adapter: EntityAdapter

    @Inject lateinit var settings: UserPreferences

    // Arguments:
    private var dialogId: Int = 0
    private var title: String = ""
    private var multiply = false
    private var transit: Bundle? = null

    /**
     * Checked in onDismiss; the shown code never clears it, so every dismissal, including one
     * after confirming, reports onDismissed.
     */
    private var notifyOnDismiss = true

    // State:
    private val selected = LinkedHashSet<ListItem>()
    /**
     * Every holder the adapter creates is appended here and never removed.
     */
    private val holders = ArrayList<EntityHolder>()
    /**
     * Unfiltered master list; the adapter keeps its own copy, so filtering never shrinks this one.
     */
    private val entities = ArrayList<ListItem>()
    /**
     * Last applied query, with blank input stored as empty; compared in filterEntities to skip
     * redundant refreshes.
     */
    private var filter = ""

    private inner class EntityAdapter(
        itemsInitial: List<ListItem>
    ) : RecyclerView.Adapter<EntityHolder>() {

        /**
         * A copy, so clearing it in replaceItems leaves the caller's list (entities) intact.
         */
        private val items = ArrayList(itemsInitial)

        /**
         * Each new holder is also registered in holders.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EntityHolder(
            SelectionItemBinding
                .inflate(layoutInflater, parent, false)
        ).also(holders::add)

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: EntityHolder, position: Int) {
            holder.bind(items[position])
        }

        @SuppressLint("NotifyDataSetChanged")
        fun replaceItems(itemsNew: List<ListItem>) {
            items.clear()
            items.addAll(itemsNew)
            // A full refresh, since a filtered list can differ from the previous one in any way.
            notifyDataSetChanged()
        }
    }

    private inner class EntityHolder(
        val binding: SelectionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        var entity: ListItem? = null

        init {
            // Runs once per holder, not per bind, so the not-selected icon for the current mode is
            // shown once and bind only toggles the selected icon.
            binding.rootContainer.background = DrawableUtils.createRippleDrawable(requireContext(), 0)
            binding.rootContainer.setOnClickListener(this::onItemClick)
            if(multiply) {
                binding.notSelectedMultiplyIcon.visibility = View.VISIBLE
                binding.notSelectedMultiplyIcon.alpha = 1F
            } else {
                binding.notSelectedSingleIcon.visibility = View.VISIBLE
                binding.notSelectedSingleIcon.alpha = 1F
            }
        }

        fun bind(entity: ListItem) {
            this.entity = entity
            // Holders are recycled, so the previous item's view must be removed before the new one
            // is added.
            binding.itemContainer.removeAllViews()
            binding.itemContainer.addView(entity.createView(requireContext(), settings.language))
            // Both the shown and hidden cases are set explicitly because a recycled holder may
            // still show the previous item's selected state.
            if(selected.contains(entity) && multiply) {
                binding.selectedMultiplyIcon.visibility = View.VISIBLE
                binding.selectedMultiplyIcon.alpha = 1F
            } else if(selected.contains(entity) && !multiply) {
                binding.selectedSingleIcon.visibility = View.VISIBLE
                binding.selectedSingleIcon.alpha = 1F
            } else {
                if(multiply) {
                    binding.selectedMultiplyIcon.visibility = View.INVISIBLE
                    binding.selectedMultiplyIcon.alpha = 0F
                } else {
                    binding.selectedSingleIcon.visibility = View.INVISIBLE
                    binding.selectedSingleIcon.alpha = 0F
                }
            }
        }

        private fun onItemClick(view: View) {
            // Copied to a local for the null check; entity is null only before the first bind.
            val entity = entity
            if(entity != null) {
                toggleItem(binding, entity)
            }
        }

    }

    /**
     * Called by [EntityHolder] when list item was clicked.
     */
    private fun toggleItem(
        item: SelectionItemBinding,
        entity: ListItem
    ) {
        // In single mode a tap confirms just that entity without touching selected, bypassing the
        // OK button; the dismissal also reaches onDismiss, which reports onDismissed while
        // notifyOnDismiss is true.
        if(!multiply) {
            dismiss()
            listener.onSelectionConfirmed(dialogId, transit, listOf(entity))
            return
        }
        // Multi mode toggles membership: tapping A, B, A leaves selected = {B}; because selected
        // is a LinkedHashSet, re-adding a removed item puts it at the end of the confirmed list.
        if(selected.contains(entity)) {
            if(multiply) {
                setVisibilityAnimated(item.selectedMultiplyIcon, View.INVISIBLE)
            } else {
                setVisibilityAnimated(item.selectedSingleIcon, View.INVISIBLE)
            }

            selected.remove(entity)
        } else {
            if(multiply) {
                setVisibilityAnimated(item.selectedMultiplyIcon, View.VISIBLE)
                selected.add(entity)

            } else {
                for(_holder in holders) {
                    for(_entity in selected) {
                        if(_holder.entity == _entity) {
                            setVisibilityAnimated(_holder.binding.selectedSingleIcon, View.INVISIBLE)
                        }
                    }
                }
                selected.clear()
                setVisibilityAnimated(item.selectedSingleIcon, View.VISIBLE)
                selected.add(entity)

            }
        }
    }

    private inner class SearchWatcher(
        private val onFinish: (String) -> Unit
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // Each edit cancels the pending timer and starts a new one, so typing "a" then "b"
            // within 500 ms yields a single filter call with "ab", 500 ms after the "b".
            timer?.cancel()
            timer = object : CountDownTimer(DEBOUNCE_MS, DEBOUNCE_MS) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    editable?.toString()?.let(onFinish)
                }
            }.start()
            // Shown on every edit and hidden only by filterEntities when the timer finishes.
            setVisibilityAnimated(binding.progressBar, View.VISIBLE)
        }

        /**
         * One timer per watcher; initialised before any text event, since it is set when the
         * watcher is constructed.
         */
        private var timer: CountDownTimer? = null

    }

    private fun filterEntities(filter: String) {
        // Blank input such as "   " becomes "", so it compares equal to an empty previous filter
        // and causes no refresh.
        val filterUpdate = if(filter.isBlank()) "" else filter
        // Returning early still hides the progress bar the watcher showed.
        if(filterUpdate == this.filter) {
            setVisibilityAnimated(binding.progressBar, View.INVISIBLE)
            return
        }
        this.filter = filterUpdate

        if(filterUpdate == "") {
            adapter.replaceItems(entities)
        } else {
            // Always filters the full list, so shortening a query from "abc" to "ab" brings back
            // items the longer query hid.
            val newEntities = entities.filter { it.matchesQuery(filterUpdate) }
            adapter.replaceItems(newEntities)
        }
        setVisibilityAnimated(binding.progressBar, View.INVISIBLE)
    }

    /**
     * The listener is taken from the context first, then from parentFragment; any other host fails at attach
     * time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is DialogListener) {
            listener = context
        } else {
            val parent = parentFragment
            if(parent is DialogListener) {
                listener = parent
            } else throw RuntimeException(
                "${DialogDirectory::class.qualifiedName} can be attached only to " +
                        "${DialogListener::class.qualifiedName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, hence here in onCreate.
        setStyle(
            /* style = */ STYLE_NO_TITLE,
            /* theme = */ R.style.BilletTheme_Dialog_Fullscreen
        )
        // Without arguments the defaults stay: id 0, empty title, single mode, no transit.
        val args = arguments
        if(args != null) {
            dialogId = args.getInt(KEY_DIALOG_ID)
            title = args.getString(KEY_TITLE) ?: ""
            multiply = args.getBoolean(KEY_MULTIPLY)
            transit = args.getBundle(KEY_TRANSIT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Later code (the search watcher, filterEntities, onViewStateRestored) relies on binding
        // being set here.
        binding = DialogSearchListBinding.inflate(inflater)
        binding.header.setText(title)
        binding.header.setOnCLoseListener(this::onCloseClick)
        binding.searchInput.editText.addTextChangedListener(
            SearchWatcher(this::filterEntities)
        )
        binding.buttonCancel.setOnClickListener(this::onDismissClick)
        binding.buttonOk.setOnClickListener(this::onConfirmClick)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if(notifyOnDismiss) {
            listener.onDismissed(dialogId, transit)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // selected is passed in insertion order, preselected items first, and an empty selection
        // as an empty list; a non-null summary shows in the message bar and keeps the dialog open.
        val summary = listener.buildSummary(dialogId, transit, selected.toList())
        if(summary != null){
            binding.messageBar.setText(summary)
        } else {
            dismiss()
            listener.onSelectionConfirmed(dialogId, transit, selected.toList())
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after onCreateView, so binding exists; selected is seeded here with the listener's
        // preselected entities, which bind then marks.
        entities.addAll(listener.getEntities(dialogId, transit))
        selected.addAll(listener.getSelectedEntities(dialogId, transit))
        adapter = EntityAdapter(entities)
        binding.recyclerList.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        binding.recyclerList.adapter = adapter
    }

}
