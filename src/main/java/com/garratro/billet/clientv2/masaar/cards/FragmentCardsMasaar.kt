package com.garratro.billet.clientv2.masaar.cards

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.AppSettings
import app.data.UserPreferences
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.databinding.MasaarNoDataBinding
import com.garratro.billet.clientv2.maps.model.RouteManager
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The user's cards with the total balance. A card tap opens a top-up, the details button opens
 * the card with its trips, and the large button adds a card.
 */
@AndroidEntryPoint
class FragmentCardsMasaar : FragmentCardsHiltBase(), MasaarCardsAdapter.CardListener,
    DialogCardDetailsMasaar.FromDialogCardDetailsMasaar,
    DialogAddCardTypeMasaar.FromDialogAddCardTypeMasaar,
    DialogNewCardMasaar.FromDialogNewCardMasaar,
    DialogTopupMasaar.FromDialogTopupMasaar {

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    private val viewModel: MasaarCardsViewModel by viewModels()

    private lateinit var binding: MasaarNoDataBinding

    private lateinit var mListener: ListenerFragmentMain

    private var adapter: MasaarCardsAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment; with neither, attaching throws.
        mListener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException(
                "${FragmentCardsMasaar::class.simpleName} can be attached only to ${ListenerFragmentMain::class.simpleName} implementation."
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MasaarNoDataBinding.inflate(inflater)
        // The caption shows the total balance through the data binding.
        binding.cards = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        binding.bannerNoData.setOnClickListener { viewModel.retry() }
        binding.bannerNoData.setVisibleAnimated(false, false)
        binding.buttonLarge.setOnClickListener { DialogAddCardTypeMasaar.show(childFragmentManager) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cards name their routes, so the adapter is made once routes are loaded.
        viewModel.routes.observe(viewLifecycleOwner) { routes ->
            if (routes != null && adapter == null) {
                adapter = MasaarCardsAdapter(layoutInflater, this, routes, settings)
                binding.recyclerView.adapter = adapter
                adapter?.submitList(viewModel.tags.value)
            }
        }
        viewModel.tags.observe(viewLifecycleOwner) { tags ->
            adapter?.submitList(tags)
        }
        viewModel.initialLoad.observe(viewLifecycleOwner) { initial ->
            binding.swipeRefresh.isRefreshing = initial == true
        }
        viewModel.loading.observe(viewLifecycleOwner) { empty ->
            binding.swipeRefresh.isRefreshing = false
            binding.bannerNoData.setVisibleAnimated(empty == true, true)
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                mListener.showError(error.getMessage(requireContext()))
                viewModel.error.value = null
            }
        }
        // A selected card opens its details once; the flag is cleared so a new view does not open
        // it again.
        viewModel.selectedFlag.observe(viewLifecycleOwner) { selected ->
            if (selected == true) {
                viewModel.selectedFlag.value = null
                DialogCardDetailsMasaar.show(childFragmentManager)
            }
        }
    }

    override fun onTagClick(item: NfcTag) {
        viewModel.selectTag(item)
    }

    override fun onTagLongClick(item: NfcTag) {
        viewModel.selectedTag = item
        DialogTopupMasaar.show(childFragmentManager)
    }

    override fun getSelectedTag(): NfcTag? = viewModel.selectedTag

    override fun getMapModel(): RouteManager? = viewModel.routes.value

    override fun onTagDeleted(tag: NfcTag) {
        viewModel.refresh()
    }

    override fun getEventEntries(id: Long): List<EventEntry> {
        return viewModel.events.value?.filter { it.idTagId == id } ?: emptyList()
    }

    override fun onCardTypeSelected(cardType: DialogAddCardTypeMasaar.CardType) {
        DialogNewCardMasaar.show(childFragmentManager, cardType)
    }

    override fun onNfcTagReady(tag: NfcTag) {
        viewModel.refresh()
    }

    override fun onTopupSuccess() {
        viewModel.refresh()
    }

    companion object {
        fun newInstance(): FragmentCardsMasaar {
            return FragmentCardsMasaar()
        }
    }
}
