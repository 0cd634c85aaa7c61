/*
 * Shows the details of one event in a dialog whose data comes from the host rather than from
 * arguments. onAttach finds the host's DialogListener, and onCreateView inflates the card and
 * wires its controls. onViewStateRestored, which Android calls after the view exists, then reads
 * the host's event and route manager and fills the texts through bindEvent. Only the close control
 * dismisses the dialog; the other three just show a toast.
 */
package com.garratro.billet.clientv2.masaar.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.databinding.CardDetailsBinding
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import app.data.UserPreferences
import javax.inject.Inject

@AndroidEntryPoint
class EventDetailsDialogFragment : BaseHiltFragmentMasaar() {
    /**
     * Set in onAttach; being lateinit, reading it before then throws.
     */
    private lateinit var mListener: DialogListener

    /**
     * Assigned in onCreateView; bindEvent relies on this, which holds because onViewStateRestored
     * follows onCreateView.
     */
    private lateinit var binding: CardDetailsBinding

    @Inject
    lateinit var settings: UserPreferences

    /**
     * Looks up the first stop by stpId1, using placeholder text when the lookup returns null, and
     * shows sortDate twice: as full date and time after a prefix, and as time alone.
     */
    private fun bindEvent(entry: EventEntry, routeManager: RouteManager) {
        val unit = CurrencyUnit.ofCode(entry.amountCurrency)
        val stpName = routeManager.getStopById(entry.stpId1)?.getLocalizedName(settings.language)
            ?: " (no stop name)"
        binding.headerOrganization.text = "Trip to $stpName"
        binding.headerDate.text = "Pickup at " + FormatHelper.formatDateTime(entry.sortDate)
        binding.headerTime.text = FormatHelper.formatTime(entry.sortDate)
        binding.headerDevice.text = entry.formatAmount()
        binding.headerValidity.text = FormatHelper.formatCurrency(unit, 0.0)
        binding.updateInfo.text = entry.formatAmount()
        binding.updateMessage.text = entry.formatAmount()
        binding.headerNumber.text = entry.idTagName
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private fun onHelpClicked(v: View) {
        DrawableUtils.showToast("Get help")
    }

    private fun onReportClicked(v: View) {
        DrawableUtils.showToast("Report problem")
    }

    private fun onVisitClicked(v: View) {
        DrawableUtils.showToast("Visit transitco")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener comes from getParentFragment() first, then from the context; if neither implements
        // DialogListener this throws, so mListener is set once onAttach returns.
        mListener = when {
            getParentFragment() is DialogListener -> getParentFragment() as DialogListener
            context is DialogListener -> context
            else -> throw RuntimeException(
                "${EventDetailsDialogFragment::class.simpleName} can be attached only to " +
                        "${DialogListener::class.simpleName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog style and theme
        setStyle(1, 2132017532)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardDetailsBinding.inflate(getLayoutInflater())

        binding.run {
            update.setOnClickListener { onCloseClicked(it) }
            updateFab.setOnClickListener { onHelpClicked(it) }
            headerDivider.setOnClickListener { onReportClicked(it) }

            headerDivider.background = DrawableUtils.createRippleDrawable(requireContext())
            headerInfo.setOnClickListener { onVisitClicked(it) }
            headerInfo.background = DrawableUtils.createRippleDrawable(requireContext())
        }
        return binding.root
    }

    // Fills the dialog once the listener has both an event and the route data
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // If the host has no event or no route manager here, nothing is bound and the card keeps
        // its inflated defaults.
        mListener.event?.let { entry ->
            mListener.routeManager?.let { routeManager ->
                bindEvent(entry, routeManager)
            }
        }
    }

    companion object {
        /**
         * Each call creates a fresh instance with no arguments, so the host must expose event and
         * routeManager through DialogListener before the view state is restored.
         */
        fun show(fm: FragmentManager) {
            // The fully qualified class name is passed to show as the tag.
            EventDetailsDialogFragment().show(fm, EventDetailsDialogFragment::class.qualifiedName)
        }
    }

    /**
     * Implemented by the parent fragment or by the activity; its values are read once per
     * view-state restore, not observed.
     */
    interface DialogListener {
        val event: EventEntry?
        val routeManager: RouteManager?
    }
}
