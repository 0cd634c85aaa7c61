/*
 * Shows a full-screen dialog where the user picks a subscription ticket, writes a body text and
 * sets two switches for a subscription monitor tile. The companion's show() packs the ticket list
 * and an optional tile into the fragment arguments. onCreate unpacks them, and onCreateView fills
 * the form from them. onAddClicked checks the form, writes the choices back into the tile and
 * hands it to the listener resolved in onAttach. The two switches are stored as bit flags in id4.
 */
package com.garratro.billet.clientv2.tiles

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogSubscriptionBinding
import com.garratro.billet.commonlib.data.dto.MenuTile
import com.garratro.billet.commonlib.data.dto.SubscriptionStub
import com.garratro.billet.commonlib.utils.DrawableUtils

class AddMonitorDialog : DialogFragment() {

    interface AddMonitorListener {
        fun onMonitorAdded(tile: MenuTile)
    }

    private object Extras {
        const val TICKETS = "ARG_TICKETS"
        const val TILE = "ARG_TILE"
    }

    private val addClickListener = View.OnClickListener { view: View -> onAddClicked(view) }

    private lateinit var binding: DialogSubscriptionBinding
    private lateinit var tile: MenuTile
    private lateinit var mListener: AddMonitorListener
    private lateinit var tickets: List<SubscriptionStub>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is tried first and then the parent fragment. If neither implements
        // AddMonitorListener, attaching throws, so the dialog can only be shown from such a host.
        mListener = context as? AddMonitorListener ?: parentFragment as? AddMonitorListener
            ?: throw RuntimeException(
                "${AddMonitorDialog::class.qualifiedName} can be attached only to " +
                        "${AddMonitorListener::class.qualifiedName} implementation."
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CoreUiTheme_Billet_AppTheme_FullScreenDialog)
        // Arguments must be set, as show() does. Otherwise tickets and tile stay unassigned and
        // onCreateView cannot read them.
        arguments?.run {
            val sdkInt = Build.VERSION.SDK_INT
            // From API 33 the typed getter is used, and older versions use the deprecated one. If
            // the list is missing, tickets becomes an empty list.
            tickets = (if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableArrayList(Extras.TICKETS, SubscriptionStub::class.java)
            } else {
                @Suppress("DEPRECATION") getParcelableArrayList<SubscriptionStub>(Extras.TICKETS)
            }) ?: listOf()
            tile = (if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(Extras.TILE, MenuTile::class.java)
            } else {
                @Suppress("DEPRECATION") getParcelable<Parcelable>(Extras.TILE) as? MenuTile
            }) ?: MenuTile().also {
                it.actionType = "SUBSCRIPTION_MONITOR"
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSubscriptionBinding.inflate(inflater).also {
            it.subscription.setItems(tickets)
            // The ticket whose ticketId equals the tile's id3 (written by fillTile) is
            // preselected. If none matches, nothing is selected.
            tickets.firstOrNull { item -> item.ticketId == tile.id3 }?.run {
                it.subscription.selectItem(this)
            }
            it.bodyText.setText(tile.description)
            // id4 holds the flags: bit 1 is notify and bit 2 is accent. For example, id4 = 3 turns
            // both switches on, and id4 = 2 turns on only accent.
            it.notifySwitch.isChecked = (tile.id4 and 1) > 0
            it.accentSwitch.isChecked = (tile.id4 and 2) > 0
            it.accentButton.setOnClickListener(addClickListener)
            it.primaryButton.setOnClickListener(::onCancelClicked)
        }
        return binding.root
    }

    private fun onAddClicked(view: View) {
        context ?: return
        val subscription = binding.subscription.item
        // With no subscription or an empty body, a message is shown and the dialog stays open.
        if (subscription == null) {
            binding.messageBar.setText(R.string.tile_edit_message_no_subscription)
            return
        }
        if (TextUtils.isEmpty(binding.bodyText.text)) {
            binding.messageBar.setText(R.string.tile_edit_message_empty)
            binding.bodyText.requestFocus()
            binding.bodyText.setKeyboardVisible(true)
            return
        }

        tile.run {
            actionType = "SUBSCRIPTION_MONITOR"
            description = binding.bodyText.text
            fillTile(requireContext(), this, subscription)
            // id4 is reset before the flags are ORed in, so a flag that was switched off is
            // cleared. Notify plus accent gives 3.
            id4 = 0
            if (binding.notifySwitch.isChecked) id4 = id4 or 1
            if (binding.accentSwitch.isChecked) id4 = id4 or 2
        }
        dismiss()
        mListener.onMonitorAdded(tile)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    companion object {
        fun show(
            fm: FragmentManager,
            tickets: List<SubscriptionStub>,
            tile: MenuTile?
        ) {
            val fragment = AddMonitorDialog()
            fragment.arguments = Bundle().apply {
                // The list is copied into an ArrayList because putParcelableArrayList takes an
                // ArrayList.
                putParcelableArrayList(Extras.TICKETS, ArrayList(tickets))
                putParcelable(Extras.TILE, tile)
            }
            fragment.show(fm, AddMonitorDialog::class.simpleName)
        }

        /**
         * Copies the subscription's display data onto the tile. The bitmap is built from
         * percentValue, and id1, id2 and id3 receive the fare, tag and ticket ids.
         */
        fun fillTile(context: Context, tile: MenuTile, stub: SubscriptionStub) = tile.run {
            percentDisplay = stub.percentDisplay
            setBitmap(DrawableUtils.createPercentBitmap(context, stub.percentValue))
            id1 = stub.fareId
            id2 = stub.tagId
            id3 = stub.ticketId
        }
    }
}
