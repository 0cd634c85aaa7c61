/*
 * Lists news items from NewsViewModel in a RecyclerView, with the segmented control setting the
 * category filter and pull-to-refresh asking for a remote reload. Taps are only handed to the view
 * model as a selection, and the selectedItem observer opens the dialog and clears the value. The
 * fragment also implements DialogDisplayNews.FromDialogDisplayNews, so its getItemById and
 * onItemLoaded answer from the loaded list and feed back into the view model. Errors go to the
 * ListenerFragmentMain that is resolved in onAttach, so that lookup has to succeed before any view
 * exists.
 */
package com.garratro.billet.clientv2.masaar.news

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.UserPreferences
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.databinding.SegmentedListBinding
import com.garratro.billet.clientv2.news.DialogDisplayNews
import com.garratro.billet.clientv2.news.NewsCategory
import com.garratro.billet.clientv2.news.NewsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import model.NewsItem

/**
 * News and alerts of the Masaar variant. The segmented control filters the list by category; a
 * tap opens the item in NewsDialogFragment, which marks it read.
 */
@AndroidEntryPoint
class FragmentNewsMasaar : HiltSupportFragment(), NewsAdapter.OnNewsClickListener,
    DialogDisplayNews.FromDialogDisplayNews {

    /**
     * Hilt injects this during onAttach. It must be set before onCreateView, because it is handed
     * to NewsAdapter there.
     */
    @Inject
    lateinit var settings: UserPreferences

    /**
     * The same NewsViewModel class that FragmentNews uses, with its own instance scoped to this
     * fragment.
     */
    private val viewModel: NewsViewModel by viewModels()

    private lateinit var binding: SegmentedListBinding

    /**
     * Set in onAttach and used only to report errors from the message observer.
     */
    private lateinit var mListener: ListenerFragmentMain

    /**
     * A new adapter is made with every view, so it never outlives the binding that holds it.
     */
    private lateinit var adapter: NewsAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment; with neither, attaching throws.
        mListener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException(
                "${FragmentNewsMasaar::class.simpleName} can be attached only to ${ListenerFragmentMain::class.simpleName} implementation."
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SegmentedListBinding.inflate(inflater)
        // This fragment is passed as the click listener, so taps come back through onNewsClick.
        adapter = NewsAdapter(inflater, this, settings)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        // The spinner is not stopped here. The loading observer turns it off when loading is no
        // longer true.
        binding.refreshLayout.setOnRefreshListener { viewModel.reloadRemote() }
        // The first option lists news, the second alerts.
        binding.segmentedControl.setOnCheckedChangeListener { _, checkedId ->
            viewModel.setFilter(
                when (checkedId) {
                    binding.optionOne.id -> NewsCategory.NEWS
                    binding.optionTwo.id -> NewsCategory.ALERT
                    else -> NewsCategory.NONE
                }
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.newsItems.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            // A null list and an empty list both show the empty text. Any other list hides it.
            binding.emptyText.visibility = if (items.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // A null value is treated as not loading, which stops the refresh spinner.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.refreshLayout.isRefreshing = loading == true
        }
        viewModel.message.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // Cleared before it is reported, so a recreated view does not show the same error
                // again.
                viewModel.message.value = null
                mListener.showError(error.getMessage(requireContext()))
            }
        }
        // A selected item is opened once; the value is cleared so a new view does not open it again.
        viewModel.selectedItem.observe(viewLifecycleOwner) { item ->
            if (item != null) {
                viewModel.selectedItem.value = null
                NewsDialogFragment.show(childFragmentManager, item)
            }
        }
    }

    override fun onNewsClick(newsItem: NewsItem) {
        // Only hands the tap to the view model. The dialog is opened from the selectedItem
        // observer and not from here.
        viewModel.selectItem(newsItem)
    }

    override fun getItemById(id: Long): NewsItem? {
        // Linear search of the list currently held in LiveData. Returns null when nothing is
        // loaded or when no item has that id.
        return viewModel.newsItems.value?.find { it.id == id }
    }

    override fun onItemLoaded(item: NewsItem) {
        // Forwards the dialog's report that an item was shown, so the view model can update that
        // item.
        viewModel.itemOpened(item)
    }

    companion object {
        /**
         * Needs no arguments. All state comes from the view model and from injection.
         */
        fun newInstance(): FragmentNewsMasaar {
            return FragmentNewsMasaar()
        }
    }
}
