/*
 * Shows an image given by a content URI in the cropper and hands the crop to the listener found at
 * attach. onCreate reads the URI from the arguments, and onViewCreated decodes it into the
 * cropper. Accept passes the cropper's bitmap and cancel only closes the dialog. Each path that
 * ends the dialog calls dismiss() before it notifies the listener.
 */
package com.garratro.billet.clientv2.tiles

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ButtonBarMessageBinding
import com.garratro.billet.commonlib.data.dto.AuditEvent

/**
 * Shows a picked image in the cropper and gives its crop back to the host. An image that cannot
 * be read is reported as a null result.
 */
class ImageCropDialog : DialogFragment() {

    interface ImageCropListener {
        fun onImageResult(cropped: Bitmap?)
    }

    private lateinit var binding: ButtonBarMessageBinding
    private lateinit var listener: ImageCropListener
    private var imageUri: Uri? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked before the host activity; with neither, attaching throws.
        listener = when {
            parentFragment is ImageCropListener -> parentFragment as ImageCropListener
            context is ImageCropListener -> context
            else -> throw RuntimeException(
                "${ImageCropDialog::class.simpleName} can be attached only to ${ImageCropListener::class.simpleName} implementation."
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentTheme)
        // The untyped getParcelable overload is deprecated on newer Android versions; the
        // suppression covers this one call.
        @Suppress("DEPRECATION")
        imageUri = arguments?.getParcelable(ARG_URI)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonBarMessageBinding.inflate(inflater)
        // Cancel closes the dialog without calling the listener, so the host gets no result at
        // all, not even null.
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.acceptButton.setOnClickListener {
            // The bitmap is taken from the cropper before dismiss(), while the binding still holds
            // the view.
            val cropped = binding.nocropper.croppedBitmap
            dismiss()
            listener.onImageResult(cropped)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bitmap = loadBitmap()
        if (bitmap == null) {
            dismiss()
            listener.onImageResult(null)
        } else {
            binding.nocropper.setImageBitmap(bitmap)
        }
    }

    /**
     * Returns null when there is no URI, when the resolver gives no stream, or when the data does
     * not decode. use() closes the stream in every case.
     */
    private fun loadBitmap(): Bitmap? {
        val uri = imageUri ?: return null
        return try {
            requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            AuditEvent.logException(e)
            null
        }
    }

    companion object {
        private const val ARG_URI = "ARG_URI"

        /**
         * The URI goes into the arguments so it is restored if the dialog is recreated.
         */
        fun start(fm: FragmentManager, uri: Uri) {
            val dialog = ImageCropDialog()
            dialog.arguments = Bundle().apply { putParcelable(ARG_URI, uri) }
            dialog.show(fm, ImageCropDialog::class.simpleName)
        }
    }
}
