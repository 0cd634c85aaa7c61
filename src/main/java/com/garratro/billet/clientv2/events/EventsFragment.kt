/*
 * Builds the events tab, a list that mixes items whose ids come from CartFragment.loadItemIds with
 * one ticket row per person of each purchased event read from SecureSettings. The list is shuffled
 * on every view creation and handed to EventItemAdapter. The adapter calls back into this fragment
 * to open a ShopItemFragment dialog or to show a QR dialog for a token. The ListenerFragmentMain
 * found in onAttach supplies the header and the floating button action, so onAttach must succeed
 * before onCreateView.
 */
package com.garratro.billet.clientv2.events

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.FabListBinding
import com.garratro.billet.clientv2.tiles.DialogShowQr
import com.garratro.billet.commonlib.data.common.QrResponse
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.gson.Gson

/**
 * Tab for Events. Must be attached to a ListenerFragmentMain implementation.
 */
class EventsFragment : Fragment(), EventItemAdapter.ItemActionListener, DialogShowQr.FromDialogShowQr,
    ShopItemFragment.AddToCartListener {
    private lateinit var listener: ListenerFragmentMain

    override fun onShopItemSelected(id: Long) {
        ShopItemFragment.newInstance(id, false).show(childFragmentManager, ShopItemFragment::class.java.simpleName)
    }

    override fun addToCart(id: Long) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host Activity is checked before the parent fragment, and any other host makes
        // attaching throw.
        this.listener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException("${EventsFragment::class.simpleName} can be attached only to ${ListenerFragmentMain::class.simpleName} implementation.")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // inflate the View;
        val binding = FabListBinding.inflate(inflater)
        HeaderView(binding.toolbarBinding, getString(R.string.title_events), listener)
        val listView = binding.listView


        // A missing "purchasedIds" value, or JSON that parses to null, gives an empty event list.
        val events = SecureSettings.getString("purchasedIds")?.let { Gson().fromJson<List<DemoEvent>>(it, EventsTypeToken().type) } ?: ArrayList()
        val items: MutableList<Any?> = ArrayList()
        val cartIds = CartFragment.loadItemIds(true)
        for (cartId in cartIds) {
            items.add(CartFragment.findItemById(requireContext(), cartId.toLong()))
        }
        // An event with null persons adds nothing; for example, events with 3 and 1 persons add 4
        // ticket rows.
        events.forEach { event -> event.persons?.forEach { person -> items.add(TicketItem(event, person)) } }
        // Cart items and tickets end up in random order, which changes each time the view is
        // created.
        items.shuffle()
        EventItemAdapter(listView.context, this)
            .apply { updateItems(items) }
            .also { listView.adapter = it }
        // The empty text fades in after 500 ms, and only when there are neither cart items nor
        // tickets.
        if (items.isEmpty()) BilletUtils.postDelayedOnMain({ BilletUtils.setVisibilityAnimated(binding.emptyText, View.VISIBLE) }, 500)

        val fabButton = binding.fabButton
        fabButton.setOnClickListener { listener.openItems(ItemType.UPCOMING_EVENTS, false) }
        // The floating button, which opens upcoming events, appears 300 ms after the view is
        // created.
        BilletUtils.postDelayedOnMain({ BilletUtils.setVisibilityAnimated(fabButton, View.VISIBLE) }, 300)

        return binding.root
    }

    override fun onSignRequested(token: String) {
        // The QR dialog is shown through runOnMainThread, so the fragment transaction runs on the
        // main thread whatever thread the adapter calls from.
        BilletUtils.runOnMainThread {
            DialogShowQr.show(childFragmentManager, QrResponse(token, null))
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun create(): EventsFragment {
            val fragment = EventsFragment()

            val bundle = Bundle()
            fragment.arguments = bundle

            return fragment
        }
    }
}
