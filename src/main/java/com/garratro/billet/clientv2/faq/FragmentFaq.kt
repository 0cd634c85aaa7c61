/*
 * Shows a list of question-and-answer entries that arrive as a JSON blob from the binary
 * repository. onAttach resolves the host listener, onCreateView builds the header and the
 * RecyclerView with its FaqAdapter, and onActivityCreated then starts the load. loadFaq fetches
 * the blob by the configured id, and parseFaq decodes it into items for the current language,
 * sorted by id. The items go to the adapter, all collapsed. Every failure goes through showError,
 * which passes the message to the listener.
 */
package com.garratro.billet.clientv2.faq

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.AppSettings
import app.data.UserPreferences
import appeal.NetworkResult
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.FragmentContainerBinding3
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.getColor
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import java.lang.reflect.Type
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import binary.BinaryRepository

/**
 * Раздел ответов на вопросы (F&Q).
 */
@AndroidEntryPoint
class FragmentFaq : BaseHiltFragment() {


    /** Фабрика для создания экземпляра фрагмента F&Q. */
    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun newInstance(): FragmentFaq {
            return FragmentFaq().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Assigned in onCreateView, so binding and adapter exist only after the view is created.
     */
    private lateinit var binding: FragmentContainerBinding3
    private lateinit var adapter: FaqAdapter

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var repoBinary: BinaryRepository

    /**
     * Set in onAttach, which runs before onCreateView needs it for the header.
     */
    private lateinit var mListener: ListenerFragmentMain

    /** Загружает и отображает список F&Q. */
    private fun loadFaq(): Job {
        // Runs in the view lifecycle scope, so the load is cancelled when the fragment's view is
        // destroyed.
        return viewLifecycleOwner.lifecycleScope.launch {
            val binaryId = config.faqBinaryIdValue
            if (binaryId == null) {
                showError(getString(R.string.error_service_data_missing))
                return@launch
            }

            // A null result ends the load without any error message.
            val result = repoBinary.getBinaryItem(binaryId) ?: return@launch
            when (result) {
                is NetworkResult.ErrorResult -> {
                    val err = result.localize(requireContext())
                    showError(err)
                }
                is NetworkResult.SuccessResult -> {
                    // Exceptions from Gson parsing or item conversion are shown as errors, with a
                    // generic message when the exception has none.
                    try {
                        parseFaq(result.payload.bytes)
                    } catch (e: Exception) {
                        showError(e.message ?: getString(R.string.error_service_data_missing))
                    }
                }
            }
        }
    }

    /**
     * Отобразить список FAQ элементов.
     */
    private fun showFaqItems(items: List<FaqItem>) {
        // An empty list counts as missing data, for example when toFaqItem rejected every entry.
        if (items.isEmpty()) {
            showError(getString(R.string.error_service_data_missing))
            return
        }

        hideProgress()
        // Every entry starts collapsed, and the holder reads this flag to choose its initial
        // layout.
        val listItems = items.map { FaqListItem(it, collapsed = true) }
        adapter.setItems(listItems)
    }

    /**
     * Разобрать JSON-массив FAQ, преобразовать пункты с учётом языка из настроек
     * и отсортировать их по идентификатору.
     */
    private fun parseFaq(bytes: ByteArray) {
        val json = String(bytes, Charsets.UTF_8)
        // A blank payload is reported as an error and is never parsed.
        if (json.isBlank()) {
            showError(getString(R.string.error_service_data_missing))
            return
        }

        // The TypeToken subclass keeps the generic element type, so Gson builds FaqDto objects for
        // the list.
        val dtoType: Type = object : TypeToken<ArrayList<FaqDto>>() {}.type
        val dtos: List<FaqDto> = Gson().fromJson(json, dtoType)

        // Entries for which toFaqItem returns null are dropped, and the rest are ordered by
        // ascending id, so ids 3, 1, 2 become 1, 2, 3.
        val faqItems = dtos.mapNotNull { it.toFaqItem(settings.language) }
            .sortedBy { it.id }

        showFaqItems(faqItems)
    }

    /**
     * Отобразить ошибку загрузки в UI.
     */
    private fun showError(message: String) {
        hideProgress()
        mListener.showError(message)
    }

    private fun showProgress() {
        binding.content.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.content.visibility = View.INVISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity is tried first, then the parent fragment, and any other host makes
        // attachment fail with a RuntimeException.
        mListener = if (context is ListenerFragmentMain) {
            context
        } else {
            parentFragment as? ListenerFragmentMain
                ?: throw RuntimeException("${FragmentFaq::class.simpleName} can be attached only to ${ListenerFragmentMain::class.simpleName} implementation.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContainerBinding3.inflate(inflater)
        HeaderView(binding.header, getString(R.string.title_fragment_faq), mListener)

        binding.content.background = DrawableUtils.createRoundedDrawable(getColor(requireContext(), R.color.bg_main), 12f)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // The this@FragmentFaq qualifier is needed because inside apply, `adapter` refers to
            // the RecyclerView's own property.
            adapter = FaqAdapter(layoutInflater).also { this@FragmentFaq.adapter = it }
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Loading starts only once the view exists, because the results need binding and the
        // adapter.
        showProgress()
        loadFaq()
    }
}
