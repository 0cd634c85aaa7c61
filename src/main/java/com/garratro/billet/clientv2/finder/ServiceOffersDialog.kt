package com.garratro.billet.clientv2.finder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogListBinding5
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.SortMenu
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Comparator

/**
 * A bottom sheet dialog that lists service offers.
 * The host (activity or parent fragment) must implement {@link OffersListener}.
 */
class ServiceOffersDialog : BottomSheetDialogFragment(), AdapterServiceOffers.OfferListener, SortMenu.OnSortChangedListener<ServicePoint> {

    companion object {
        private const val OFFER_ID_KEY = "ARG_OFFER_ID"
        private const val TRANSIT_KEY = "ARG_TRANSIT"
        private const val ALLOW_ACCEPT_KEY = "ARG_ALLOW_ACCEPT"
        private const val OVERRIDE_PRICE_KEY = "ARG_OVERRIDE_PRICE"
        private const val SHOW_MAP_KEY = "ARG_SHOW_MAP"

        // a non-zero offerId opens the dialog with that single point only
        @JvmStatic
        fun newInstance(
            offerId: Long = 0L, allowAccept: Boolean = true, overridePrice: Double = 0.0,
            showMap: Boolean = true, transitArgs: Bundle? = null
        ): ServiceOffersDialog {

            // Every option goes into a Bundle under the keys above, and onCreate reads them back by the
            // same keys.
            return ServiceOffersDialog().also { dialog ->
                dialog.setArguments(Bundle().apply {
                    putLong(OFFER_ID_KEY, offerId)
                    putBoolean(ALLOW_ACCEPT_KEY, allowAccept)
                    putDouble(OVERRIDE_PRICE_KEY, overridePrice)
                    putBoolean(SHOW_MAP_KEY, showMap)
                    putBundle(TRANSIT_KEY, transitArgs)
                })
            }
        }

        fun show(
            fm: FragmentManager, offerId: Long = 0L, allowAccept: Boolean = true, overridePrice: Double = 0.0,
            showMap: Boolean = true, transitArgs: Bundle? = null
        ) {
            newInstance(offerId, allowAccept, overridePrice, showMap, transitArgs).show(fm, ServiceOffersDialog::class.simpleName)
        }
    }

    interface OffersListener {
        /**
         * Occurs when a user selects an offer in a list
         * @param offer {@link ServicePoint} that was chosen
         */
        fun onPointSelected(offer: ServicePoint)

        /**
         * Occurs if user press map button on specific offer
         * @param offer {@link ServicePoint} that was chosen
         */
        fun onPointMapRequested(offer: ServicePoint)

        /**
         * Occurs if user press accept button on specific offer
         * @param offer {@link ServicePoint} that was chosen
         */
        fun onPointAccepted(offer: ServicePoint)
    }

    private var offerId = 0L
    private var allowAccept = true
    private var overridePrice = 0.0
    private var showMap = true
    private var transitArgs: Bundle? = null

    private var listener: OffersListener? = null
    private var adapter: AdapterServiceOffers? = null
    private var binding: DialogListBinding5? = null

    private var sortSheet: SortMenu<ServicePoint>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is taken from the context first, then from getParentFragment(). A host implementing
        // neither makes attaching throw.
        if (context is OffersListener) {
            listener = context
        } else if (getParentFragment() is OffersListener) {
            listener = getParentFragment() as OffersListener
        } else {
            throw RuntimeException("${ServiceOffersDialog::class.java.simpleName} can be attached only " +
                    "to ${OffersListener::class.java.simpleName} implementation.")
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // These fallbacks equal the newInstance defaults, so a missing Bundle behaves like a call
        // with no arguments.
        offerId = getArguments()?.getLong(OFFER_ID_KEY) ?: 0L
        allowAccept = getArguments()?.getBoolean(ALLOW_ACCEPT_KEY) ?: true
        overridePrice = getArguments()?.getDouble(OVERRIDE_PRICE_KEY) ?: 0.0
        showMap = getArguments()?.getBoolean(SHOW_MAP_KEY) ?: true
        transitArgs = getArguments()?.getBundle(TRANSIT_KEY)
        setCancelable(true)
        setStyle(STYLE_NO_TITLE, R.style.FullDarkSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, superVal: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DialogListBinding5.inflate(inflater)
        binding!!.also { b ->

            b.titleView.text = "Предложения"
            sortSheet = SortMenu(
                mListener = this,
                menuAnchor = b.closeDialogBtn,
                reversedIconId = R.drawable.ic_button_sort_any,
                normalIconId = R.drawable.ic_button_sort
            )
            sortSheet!!.apply {

                // The distance sorter is added first. onSortChanged hides the dot only for sortId
                // 0 when not reversed, so this is the unmarked order.
                addSorter("По расстоянию", ServicePointStore.distanceComparator())
                addReversibleSorter("По рейтингу", ServicePointStore.ratingComparator())

                // The price sorter is offered only when no positive overridePrice was passed.
                if (overridePrice <= 0.0)
                    addSorter("По цене", ServicePointStore.priceComparator())
            }

            // In single-offer mode the sort button gets no click handler and the list container is
            // hidden.
            if (offerId == 0L)
                b.closeDialogBtn.setOnClickListener { sortSheet!!.show() }
            else
                b.dialogList.visibility = View.GONE

            b.viewById.divider = null
            adapter = AdapterServiceOffers(
                context = requireContext(), offerListener = this, inflater = layoutInflater,
                overridePrice = overridePrice, showMap = showMap, allowAccept = allowAccept
            )
            b.viewById.adapter = adapter
            // This must come after adapter and sortSheet are assigned, because populateOffers
            // dereferences both with !!.
            populateOffers()
        }

        return binding!!.root
    }

    override fun onDetach() {
        super.onDetach()
        // Callbacks arriving after this find a null listener and are dropped by the safe calls
        // below.
        listener = null
    }

    override fun onOfferAttached(point: ServicePoint) {
        listener?.onPointSelected(point)
    }

    /**
     * dismiss() runs before the host hears of the accepted offer.
     */
    override fun onOfferDetached(point: ServicePoint) {
        dismiss()
        listener?.onPointAccepted(point)
    }

    /**
     * A recycled-offer event is forwarded to the host as a map request, after dismiss().
     */
    override fun onOfferRecycled(point: ServicePoint) {
        dismiss()
        listener?.onPointMapRequested(point)
    }

    override fun onSortChanged(
        comparator: Comparator<ServicePoint>,
        sortId: Int,
        isReversed: Boolean
    ) {

        binding!!.closeDialogBtn.setDotVisible(sortId != 0 || isReversed)
        BilletUtils.runOnMainThread(Runnable { populateOffers() })
    }

    private fun populateOffers() {

        // With offerId 0 the whole store is shown in the current sort order. Otherwise only the
        // point with that id is shown.
        if (offerId == 0L) {

            val points = ServicePointStore.getInstance().points
            // sortedWith returns a new list, so the store's own order is never changed.
            adapter!!.setItems(points.sortedWith(sortSheet!!.getCurrentComparator()))
        } else {

            // An unknown id matches nothing, and the adapter keeps whatever items it had.
            ServicePointStore.getInstance().findById(offerId)?.also { offer ->
                adapter!!.setItems(listOf(offer))
            }
        }
    }
}
