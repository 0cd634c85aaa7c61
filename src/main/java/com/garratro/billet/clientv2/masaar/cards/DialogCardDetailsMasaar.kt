/*
 * A fullscreen dialog that shows one NFC tag supplied by its host, with a large card, an event
 * list and buttons to edit or delete the tag. The host is the activity or the parent fragment that
 * implements FromDialogCardDetailsMasaar. It is bound in onAttach, supplies the selected tag,
 * route manager and event entries, and is told when a tag is deleted. Child dialogs for editing,
 * event details and delete confirmation call back through the interfaces this class implements.
 * Deletion goes from the delete button to a confirmation dialog, then to fromDialogCancelOkClosed,
 * then to a coroutine that calls repoTags and dismisses after a success banner.
 */
package com.garratro.billet.clientv2.masaar.cards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import appeal.NetworkResult.ErrorResult
import appeal.NetworkResult.SuccessResult
import app.data.UserPreferences
import app.nfc.tag.NfcTagStore
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.BannerStatusBinding2
import com.garratro.billet.clientv2.databinding.ButtonCardBinding
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.clientv2.masaar.activity.EventAdapter
import com.garratro.billet.clientv2.masaar.activity.EventDetailsDialogFragment
import com.garratro.billet.commonlib.control.MessageDialog
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.utils.getColorCompat
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import dialogs.DialogCancelOkAlt
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * <p> Диалог детальной информации карты.
 */
@AndroidEntryPoint
class DialogCardDetailsMasaar :
    DialogCardDetailsHiltBase(),
    EventAdapter.OnEventClickListener,
    HolderCardLargeMasaar.LargeCardListener,
    DialogEditCardMasaar.FromDialogEditCardMasaar,
    EventDetailsDialogFragment.DialogListener,
    DialogCancelOk.Callback {

    /**
     * Last event clicked in the list, kept so the event details child dialog can read it through
     * the event property.
     */
    private var eventEntry: EventEntry? = null
    private lateinit var binding: BannerStatusBinding2
    /**
     * Assigned in onAttach; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mListener: FromDialogCardDetailsMasaar

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var repoTags: NfcTagStore

    interface FromDialogCardDetailsMasaar {
        fun getSelectedTag(): NfcTag?
        fun getMapModel(): RouteManager?
        fun onTagDeleted(tag: NfcTag)
        fun getEventEntries(id: Long): List<EventEntry>
    }

    private fun handleCloseClick(view: View) {
        dismiss()
    }

    /**
     * The title and both buttons are always bound, but the list adapter and the large card are
     * built only when the host returns a route manager; with null the list has no adapter and the
     * content frame keeps whatever it held.
     */
    private fun bindTag(tag: NfcTag) {
        binding.titleText.text = tag.name
        binding.secondaryButton.setOnClickListener { info ->
            onInfoClick(info)
        }
        binding.primaryButton.setOnClickListener { delete ->
            onDeleteClick(delete)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val map = mListener.getMapModel()
        if (map != null) {
            binding.recyclerView.adapter = EventAdapter(
                layoutInflater,
                this, map,
                settings
            )
            // Clearing first keeps repeated binds, such as from onTagSaved, from stacking several
            // cards in the frame.
            binding.contentFrame.removeAllViews()
            val itemBinding = ButtonCardBinding.inflate(layoutInflater, binding.contentFrame, true)
            val holder = HolderCardLargeMasaar(itemBinding, this, false)
            holder.bindCard(tag)
        }
    }

    /**
     * Rebinding with the saved tag refreshes the title and card after the edit dialog reports a
     * save.
     */
    override fun onTagSaved(tag: NfcTag) {
        bindTag(tag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, so if both implement the interface
        // the activity is used; if neither does, attaching fails at once with an exception.
        when {
            (context is FromDialogCardDetailsMasaar) -> {
                mListener = context
            }
            (parentFragment is FromDialogCardDetailsMasaar) -> {
                mListener = parentFragment as FromDialogCardDetailsMasaar
            }
            else -> {
                throw RuntimeException(
                    "${DialogCardDetailsMasaar::class.qualifiedName} can be attached only to " +
                            "${FromDialogCardDetailsMasaar::class.qualifiedName} implementation."
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        setStyle(
            /* style = */ DialogFragment.STYLE_NO_TITLE,
            /* theme = */ R.style.FullscreenDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BannerStatusBinding2.inflate(inflater)
        binding.colorButton.setOnClickListener { view ->
            handleCloseClick(view)
        }
        binding.colorButton.setColor(
            requireContext().getColorCompat(R.color.bpc_blue_dark)
        )
        return binding.root
    }

    /**
     * Read from the host on every access, so it follows the host's current route manager rather
     * than a cached one.
     */
    override val routeManager: RouteManager?
        get() = mListener.getMapModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binding happens here because the view already exists; if the host has no selected tag,
        // the layout stays unbound apart from the close button.
        mListener.getSelectedTag()?.let { bindTag(it) }
    }

    override fun onEventClick(item: EventEntry) {
        // Stored before the details dialog is shown so that its read of event returns this item.
        eventEntry = item
        EventDetailsDialogFragment.show(childFragmentManager)
    }

    override fun onCardClick(item: NfcTag) {
        /* do nothing */
    }

    override fun onCardLongClick(item: NfcTag) {
        /* do nothing */
    }

    private fun onInfoClick(info: View) {
        DialogEditCardMasaar.show(childFragmentManager)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onDeleteClick(delete: View) {
        val title = getString(R.string.general_deletion)
        val text = getString(R.string.confirm_tag_delete)
        val button = getString(R.string.button_delete)
        // The request code lets fromDialogCancelOkClosed match the answer; no argument is passed
        // because the tag is read again from the host when the deletion is confirmed.
        DialogCancelOkAlt.show(
            fm = childFragmentManager,
            id = DELETE_REQUEST_CODE,
            title = title,
            message = text,
            label = button,
            dismissable = true,
            cancelable = true,
            arg = null
        )
    }

    private fun showError(error: String) {
        val dialogTitle = getString(R.string.error)
        MessageDialog.show(
            /* fm = */ childFragmentManager,
            /* id = */ 0,
            /* title = */ dialogTitle,
            /* content = */ error,
        )
    }

    /**
     * Runs in the view lifecycle scope, so it is cancelled if the view is destroyed during the
     * call. On an error the message is shown and the progress banner is hidden. On success the
     * host is notified first, then the success banner is shown with 2000 as its duration, and its
     * callback dismisses the dialog.
     */
    private fun deleteTag(tag: NfcTag) =
        viewLifecycleOwner.lifecycleScope.launch {
            // show progress
            binding.bannerWait.show()

            when (val result = repoTags.containsTag(tag.id)) {
                is ErrorResult -> {
                    // show error
                    showError(result.localize(requireContext()))
                    // hide progress
                    binding.bannerWait.hide()
                }
                is SuccessResult<*> -> {
                    // hide progress
                    binding.bannerWait.hide()
                    // notify listener
                    mListener.onTagDeleted(tag)
                    // show banner
                    binding.bannerSuccess.show(viewLifecycleOwner.lifecycleScope, 2000) {
                        // dispose dialog
                        dismiss()
                    }
                }
                else -> {
                    // ignore
                }
            }
        }

    companion object {

        fun show(fm: FragmentManager) {
            DialogCardDetailsMasaar().show(fm, DialogCardDetailsMasaar::class.simpleName)
        }

        /**
         * The only request code this dialog issues; answers carrying other codes fall through the
         * when and are ignored.
         */
        private const val DELETE_REQUEST_CODE = 1
    }

    // DialogCancelOk.Callback
    override fun fromDialogCancelOkClosed(
        requestCode: Int,
        cancelled: Boolean,
        confirmed: Boolean,
        payload: Bundle?
    ) {
        // Only a confirmed answer is acted on.
        if (confirmed) {
            when (requestCode) {
                DELETE_REQUEST_CODE -> {
                    // If the host no longer has a selected tag at confirmation time, nothing is
                    // deleted.
                    mListener.getSelectedTag()?.let { tag ->
                        deleteTag(tag)
                    }
                }
            }
        }
    }

    override val event: EventEntry?
        get() = eventEntry

    /**
     * Returns the host's current selection each time instead of a stored copy.
     */
    override fun getPendingTag(): NfcTag? {
        return mListener.getSelectedTag()
    }
}
