/*
 * A fragment that shows one image from the binary repository in a zoomable view, with a back
 * button, a title and an optional legend icon taken from assets. newInstance packs the image
 * parameter, title, scale type and legend asset name into the arguments, and onCreate reads them
 * back. onAttach must find a ListenerFragmentMain first, because the back button and error
 * reporting go through it. onCreateView builds the binding and sets the scale type. Then
 * onActivityCreated starts loadImage, which turns the parameter into a numeric id, fetches the
 * bytes, decodes them to a bitmap and displays it.
 */
package com.garratro.billet.clientv2.profileedit

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.data.AppSettings as AppConfig
import app.data.UserPreferences
import binary.BinaryData
import binary.BinaryRepository
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.databinding.ImageViewerBinding
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import appeal.NetworkResult

@AndroidEntryPoint
class ImageViewerFragment : HiltImageFragmentBase() {
    companion object {

        private const val ParamKey = "ARG_PARAM"
        private const val TitleKey = "ARG_TITLE"
        private const val ScaleTypeKey = "ARG_SCALE_TYPE"
        private const val LegendAssetKey = "ARG_LEGEND_ASSET"

        /**
         * A null scaleType is stored as 0, which onCreateView reads as "not set" and replaces with
         * center crop.
         */
        fun newInstance(parameter: String, title: String, scaleType: Int? = null, legendAsset: String? = null): ImageViewerFragment {
            val fragment = ImageViewerFragment()
            val args = Bundle()
            args.putString(ParamKey, parameter)
            args.putString(TitleKey, title)
            args.putInt(ScaleTypeKey, scaleType ?: 0)
            args.putString(LegendAssetKey, legendAsset)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var repoBinary: BinaryRepository


    // Инстанс активити или родительского фрагмента (получаем в onAttach)
    private lateinit var listener: ListenerFragmentMain
    private lateinit var param: String
    private var title: String = ""
    // 0 означает, что тип масштабирования не задан
    private var scaleType: Int = 0
    private var legendAsset: String? = null

    private lateinit var binding: ImageViewerBinding


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked before the parent fragment; if neither implements the
        // interface, attaching fails at once, so listener is always set once onAttach returns.
        if (context is ListenerFragmentMain) {
            listener = context
        } else if (parentFragment is ListenerFragmentMain) {
            listener = parentFragment as ListenerFragmentMain
        }
        else
            throw RuntimeException(ImageViewerFragment::class.java.simpleName + " can be attached only to " + ListenerFragmentMain::class.java.simpleName + " implementation.")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        param = arguments?.getString(ParamKey) ?: ""
        title = arguments?.getString(TitleKey) ?: ""
        scaleType = arguments?.getInt(ScaleTypeKey) ?: 0
        legendAsset = arguments?.getString(LegendAssetKey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ImageViewerBinding.inflate(inflater)
        binding.backButton.setOnClickListener { listener.onCloseRequested(true) }
        binding.backButton.setColor(AppSettings.getInstance().textColor)
        binding.titleText.text = title

        // For example, newInstance(p, t) stores 0, so this branch is skipped and the view uses
        // SCALE_TYPE_CENTER_CROP.
        if (scaleType != 0) {
            binding.imageView.setMinimumScaleType(scaleType)
        } else {
            binding.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loading starts only after onCreateView, so binding is already initialized when the
        // coroutine touches it.
        loadImage()
    }

    /**
     * The coroutine runs in the view lifecycle scope, so it is cancelled when the fragment's view
     * is destroyed.
     */
    private fun loadImage() = viewLifecycleOwner.lifecycleScope.launch {
        // The parameter is looked up for the current language and must parse as a Long; for
        // example, a value of "abc" gives null, and the coroutine ends without showing anything.
        val value = AppSettings.getInstance().getParam(param, settings.language) ?: return@launch
        val id = value.toLongOrNull() ?: return@launch

        // Any NetworkResult other than error or success falls into the else branch and is ignored.
        when (val result = repoBinary.getBinaryItem(id) ?: return@launch) {
            is NetworkResult.ErrorResult -> {
                listener.showError(result.localize(requireContext()))
            }
            is NetworkResult.SuccessResult -> {
                try {
                    // A payload that is not BinaryData throws here, and the catch below reports
                    // the exception message through the listener.
                    val data = (result.payload as BinaryData).bytes
                    val bmp = BitmapFactory.decodeByteArray(data, 0, data.size)
                    binding.imageView.setImage(ImageSource.bitmap(bmp))

                    // A null or blank asset name skips the legend; if the asset bitmap comes back
                    // null, the icon keeps its current visibility.
                    val legend = legendAsset?.takeIf { it.isNotBlank() }
                    if (legend != null) {
                        ImageUtils.loadAssetBitmap(requireContext(), legend)?.let {
                            binding.icon.setImageBitmap(it)
                            binding.icon.isVisible = true
                        }
                    }
                } catch (e: Exception) {
                    listener.showError(e.message ?: "Error getting image file")
                }
            }
            else -> Unit
        }
        // This runs after the error or success branch has been handled, hiding binding.layout with
        // an animation.
        BilletUtils.setVisibilityAnimated(binding.layout, View.INVISIBLE)
    }
}
