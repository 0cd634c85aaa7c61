/*
 * Fragment that shows three onboarding pages in a pager and turns their callbacks into navigation.
 * onCreateView builds the page views once, gives each this fragment as its listener and hands them
 * to PagesAdapter, which wraps each page in its own frame. Next and skip only move the pager.
 * Login and register go to the view model together with the host AppView, and back goes to the
 * host. The back button's visibility comes from the showBack argument that newInstance sets.
 */
package com.garratro.billet.commonlib.onboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.data.AppSettings
import app.selection.AppView
import app.selection.ViewProvider
import com.garratro.billet.commonlib.databinding.OnboardBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Onboarding in place of the number screen: two introduction pages, then sign in or sign up.
 */
@AndroidEntryPoint
class OnboardFragment : HiltOnboardFragmentBase(), OnboardPage3View.OnboardListener {

    @Inject
    lateinit var config: AppSettings

    private lateinit var binding: OnboardBinding
    private lateinit var listener: AppView
    private val viewModel: FragmentOnboardViewModel by viewModels()

    /**
     * Read from the arguments in onCreate, before onCreateView uses it. It is false when there are
     * no arguments or no flag was given.
     */
    private var showBack = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when {
            context is AppView -> context
            activity is AppView -> activity as AppView
            else -> throw RuntimeException(OnboardFragment::class.java.simpleName + " can be attached only to " + AppView::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showBack = arguments?.getBoolean(ARG_SHOW_BACK) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        val pages = listOf(
            OnboardPage1View.create(inflater, this),
            OnboardPage2View.create(inflater, this),
            OnboardPage3View.create(inflater, this)
        )
        binding.viewPager.adapter = PagesAdapter(pages)

        // INVISIBLE keeps the button's layout space when it is hidden.
        binding.btnBack.visibility = if (showBack) View.VISIBLE else View.INVISIBLE
        binding.btnBack.setOnClickListener { onBack() }

        // Host without protocol, followed by the app version
        val serverShort = config.baseUrl.replace("https://", "").replace("http://", "")
        binding.textHost.text = serverShort + " / " + listener.appVersion

        return binding.root
    }

    override fun onNext() {
        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
    }

    override fun onSkip() {
        // PAGE_COUNT - 1 is 2, the index of the third page, so skip jumps straight to the last
        // page.
        binding.viewPager.currentItem = PAGE_COUNT - 1
    }

    override fun onLogin() {
        viewModel.loginAction(listener)
    }

    override fun onRegister() {
        viewModel.registerAction(listener)
    }

    override fun onBack() {
        listener.fromFragmentNumberCommonBack()
    }

    private class PagesAdapter(private val pages: List<ViewProvider>) : RecyclerView.Adapter<PagesAdapter.PageHolder>() {

        class PageHolder(view: FrameLayout) : RecyclerView.ViewHolder(view)

        override fun getItemCount(): Int = pages.size

        /**
         * Each position is its own view type, so onCreateViewHolder receives the page index as
         * viewType and never reuses a holder for another page.
         */
        override fun getItemViewType(position: Int): Int = position

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            // Each page view is made once; a holder frame carries it with the pager's own layout
            // params.
            val frame = FrameLayout(parent.context)
            frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val page = pages[viewType].getView()
            (page.parent as? ViewGroup)?.removeView(page)
            frame.addView(page, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            return PageHolder(frame)
        }

        /**
         * Nothing to bind, because the page content is fixed when the holder is created.
         */
        override fun onBindViewHolder(holder: PageHolder, position: Int) {
        }
    }

    companion object {

        private const val ARG_SHOW_BACK = "ARG_SHOW_BACK"
        /**
         * Has to match the number of pages built in onCreateView.
         */
        private const val PAGE_COUNT = 3

        fun newInstance(showBack: Boolean): OnboardFragment {
            return OnboardFragment().apply {
                // Kept in the arguments bundle, which the fragment manager restores when the
                // fragment is recreated.
                arguments = Bundle().apply { putBoolean(ARG_SHOW_BACK, showBack) }
            }
        }
    }
}
