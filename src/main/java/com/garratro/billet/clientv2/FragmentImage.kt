/*
 * Shows a zoomable image fetched by binary id, with an optional legend thumbnail and a header.
 * newInstance packs the arguments, onCreate unpacks them, and onCreateView uses them to build the
 * header, the legend and the minimum scale type. onViewStateRestored then starts the fetch in the
 * view's lifecycle scope. A successful result is decoded into the scale view and the body layout
 * fades in; an error goes to the host listener and the body is hidden.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import appeal.NetworkResult
import app.data.AppSettings
import binary.BinaryData
import binary.BinaryRepository
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.SubsamplingImageBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FragmentImage : Hilt_FragmentImage() {
    private lateinit var binding: SubsamplingImageBinding
    /**
     * These lateinit fields are set only in onCreate from the arguments, which newInstance always
     * supplies.
     */
    private lateinit var title: String
    private lateinit var binaryId: String

    private var legendFile: String? = null
    /**
     * Zero for scaleType and legendResource means not supplied, because newInstance stores 0 for a
     * null value and getInt returns 0 for a missing key.
     */
    private var scaleType: Int = 0
    private var legendResource: Int = 0

    @Inject
    lateinit var config: AppSettings

    @Inject
    lateinit var repoBinary: BinaryRepository

    /**
     * Host callback resolved in onAttach and used by the header and for error reporting.
     */
    private lateinit var mListener: ListenerFragmentMain

    /**
     * Loads the legend from an app asset; a null bitmap hides the thumbnail rather than leaving an
     * empty view. The context check skips the work once the fragment is detached.
     */
    private fun loadLegendImage(assetName: String) {
        context ?: return
        val bitmap = ImageUtils.loadAssetBitmap(requireContext(), assetName)
        if (bitmap != null) {
            binding.thumbImage.setImageBitmap(bitmap)
            binding.thumbImage.visibility = View.VISIBLE
        } else {
            binding.thumbImage.visibility = View.GONE
        }
    }

    /**
     * Reports the message to the host and animates the body to INVISIBLE, so it keeps its layout
     * space while hidden.
     */
    private fun showError(text: String) {
        context ?: return
        mListener.showError(text)
        BilletUtils.setVisibilityAnimated(binding.bodyLayout, View.INVISIBLE)
    }

    /**
     * Returns early when the fragment is detached or its view is gone, since the fetch can finish
     * after either.
     */
    private fun showImage(bytes: ByteArray?) {
        context ?: return
        view ?: return
        try {
            // Any exception from decoding, including the non-null assertion on a null byte array,
            // is caught below and shown as an error, with a default string when the exception has
            // no message.
            binding.scaleImageView.setImage(ImageSource.bitmap(ImageUtils.decodeScaled(bytes!!, 10000)))
            // The container is shown after a successful decode, and showError hides it.
            BilletUtils.setVisibilityAnimated(binding.bodyLayout, View.VISIBLE)
        } catch (e: Exception) {
            showError(e.message ?: getString(R.string.label_error_message_default))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment, so a listener activity wins when
        // both qualify; with neither, attaching fails with an exception.
        mListener = if (context is ListenerFragmentMain) {
            context
        } else if (parentFragment is ListenerFragmentMain) {
            parentFragment as ListenerFragmentMain
        } else {
            throw RuntimeException("${FragmentImage::class.java.simpleName} can be attached only to ${ListenerFragmentMain::class.java.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(TITLE_KEY) ?: ""
            binaryId = it.getString(BINARY_ID_KEY) ?: ""
            legendFile = it.getString(LEGEND_FILE_KEY)
            scaleType = it.getInt(SCALE_TYPE_KEY)
            legendResource = it.getInt(LEGEND_RESOURCE_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        binding = SubsamplingImageBinding.inflate(inflater)
        HeaderView(binding.includedLayout, title, mListener)

        // A legend resource takes precedence over a legend asset file
        when {
            legendResource != 0 -> {
                binding.thumbImage.setImageResource(legendResource)
            }
            !legendFile.isNullOrBlank() -> {
                loadLegendImage(legendFile!!)
            }
            else -> {
                binding.thumbImage.visibility = View.GONE
            }
        }

        // A zero scale type means none was passed, so center crop is used.
        if (scaleType != 0) {
            binding.scaleImageView.setMinimumScaleType(scaleType)
        } else {
            binding.scaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
        }

        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The view lifecycle scope cancels this fetch when the view is destroyed. A binaryId that
        // does not parse as a Long, such as an empty string, is shown as the default error.
        viewLifecycleOwner.lifecycleScope.launch {
            val binaryId = binaryId.toLongOrNull() ?: run {
                showError(getString(R.string.label_error_message_default))
                return@launch
            }
            // A null outcome ends the coroutine with nothing shown and no error; result types
            // other than error and success are ignored too.
            val outcome = repoBinary.getBinaryItem(binaryId) ?: return@launch
            when (outcome) {
                is NetworkResult.ErrorResult -> showError(outcome.localize(requireContext()))
                is NetworkResult.SuccessResult -> showImage((outcome.payload as BinaryData).bytes)
                else -> {}
            }
        }
    }

    companion object {
        private const val TITLE_KEY = "ARG_TITLE"
        private const val BINARY_ID_KEY = "ARG_BINARY_ID"
        private const val LEGEND_FILE_KEY = "ARG_LEGEND_FILE"
        private const val SCALE_TYPE_KEY = "ARG_SCALE_TYPE"
        private const val LEGEND_RESOURCE_KEY = "ARG_LEGEND_RESOURCE"

        /**
         * Null scaleType and legendResource are stored as 0, which the fragment reads as not set.
         */
        fun newInstance(title: String, binaryId: String, legendFile: String? = null, scaleType: Int? = null, legendResource: Int? = null): FragmentImage {
            return FragmentImage().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(BINARY_ID_KEY, binaryId)
                    putString(LEGEND_FILE_KEY, legendFile)
                    putInt(SCALE_TYPE_KEY, scaleType ?: 0)
                    putInt(LEGEND_RESOURCE_KEY, legendResource ?: 0)
                }
            }
        }
    }
}
