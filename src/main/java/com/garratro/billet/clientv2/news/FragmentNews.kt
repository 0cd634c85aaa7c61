/*
 * Shows news items from NewsViewModel in a ListView with an empty view and a header bar.
 * Pull-to-refresh asks for a remote reload, and the loading LiveData drives the spinner. A tap
 * becomes a selection in the view model, and its observer opens DialogDisplayNews with just the
 * item's id and then clears the value. As DialogDisplayNews.FromDialogDisplayNews, the fragment
 * answers id lookups from the loaded list and reports opened items back to the view model. Errors
 * go to the ListenerFragmentMain resolved in onAttach.
 */
package com.garratro.billet.clientv2.news

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.data.AppSettings
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.ListRefreshBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import model.NewsItem

/**
 * News list. Unread items stand out; a tap opens the article in DialogDisplayNews, which marks it
 * read once it is shown. Pulling the list reloads it from the server.
 */
@AndroidEntryPoint
class FragmentNews : HiltBaseFragmentCompat(), AdapterNews.NewsClickListener,
    DialogDisplayNews.FromDialogDisplayNews {

    /**
     * Hilt injects this during onAttach, before onCreateView hands it to AdapterNews.
     */
    @Inject
    lateinit var config: AppSettings

    private val viewModel: NewsViewModel by viewModels()

    private lateinit var binding: ListRefreshBinding

    /**
     * Resolved in onAttach. It has to be ready by onCreateView, where the header receives it, and
     * later reports errors.
     */
    private lateinit var mListener: ListenerFragmentMain

    private lateinit var adapter: AdapterNews

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment; with neither, attaching throws.
        mListener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException(
                "${FragmentNews::class.simpleName} can be attached only to ${ListenerFragmentMain::class.simpleName} implementation."
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListRefreshBinding.inflate(inflater)
        // The HeaderView object is not kept. It is built for its effect on the included toolbar.
        HeaderView(binding.toolbarInclude, getString(R.string.news_list), mListener)
        adapter = AdapterNews(requireContext(), this, inflater, config)
        binding.listView.adapter = adapter
        // The ListView shows emptyText by itself whenever the adapter has no items.
        binding.listView.emptyView = binding.emptyText
        binding.refreshLayout.setOnRefreshListener { viewModel.reloadRemote() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.newsItems.observe(viewLifecycleOwner) { items ->
            if (items != null) {
                adapter.replaceItems(items)
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.refreshLayout.isRefreshing = loading == true
        }
        viewModel.message.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // Cleared before it is reported, so a recreated view does not show it again.
                viewModel.message.value = null
                mListener.showError(error.getMessage(requireContext()))
            }
        }
        // A selected item is opened once; the value is cleared so a new view does not open it again.
        viewModel.selectedItem.observe(viewLifecycleOwner) { item ->
            if (item != null) {
                viewModel.selectedItem.value = null
                // Only the id is passed. The item is looked up through getItemById, which returns
                // null if the list no longer holds it.
                DialogDisplayNews.show(childFragmentManager, item.id)
            }
        }
    }

    override fun onNewsClick(item: NewsItem) {
        // Only records the selection. The dialog is opened from the selectedItem observer.
        viewModel.selectItem(item)
    }

    override fun getItemById(id: Long): NewsItem? {
        // Linear search of the currently loaded list. Returns null when nothing is loaded or when
        // no item has that id.
        return viewModel.newsItems.value?.find { it.id == id }
    }

    override fun onItemLoaded(item: NewsItem) {
        // Passes the dialog's report on to the view model, which updates that item.
        viewModel.itemOpened(item)
    }

    companion object {
        /**
         * Takes no arguments. Everything the fragment shows comes from the view model and the
         * injected settings.
         */
        fun newInstance(): FragmentNews {
            return FragmentNews()
        }
    }
}
