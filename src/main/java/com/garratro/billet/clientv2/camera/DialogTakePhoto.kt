/*
 * Shows a back-camera preview in a dialog and returns one captured photo to its host. show() packs
 * the arguments, onAttach finds the host listener, and onCreate reads the arguments back.
 * onCreateView builds the UI with the shutter disabled, and onActivityCreated either asks for
 * camera permission or starts the camera. The camera's initialization future enables the shutter.
 * A capture is rotated 90 degrees and compressed to JPEG at quality 75, then the dialog closes and
 * onPhotoCaptured receives the result. cameraController, flashOn and mListener are shared across
 * these steps.
 */
package com.garratro.billet.clientv2.camera

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.CameraScanBinding
import com.garratro.billet.commonlib.utils.BilletUtils
import app.data.AppSettings
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import javax.inject.Inject

@AndroidEntryPoint
class DialogTakePhoto : HiltDialogTakePhotoBase() {

    /**
     * The host implements this callback. dialogId and data come back exactly as passed to show(),
     * so the host can tell which request a photo answers.
     */
    interface FromDialogTakePhoto {
        fun onPhotoCaptured(dialogId: Int, bitmap: Bitmap, bytes: ByteArray, data: Bundle?)
    }

    companion object {
        private const val ARG_DIALOG_ID_KEY = "ARG_DIALOG_ID"
        private const val ARG_TITLE_KEY = "ARG_TITLE"
        private const val ARG_TRANSIT_DATA_KEY = "ARG_TRANSIT_DATA"

        @JvmStatic
        fun show(fm: FragmentManager, dialogId: Int, title: String, transitData: Bundle? = null) {
            val args = Bundle()
            args.putInt(ARG_DIALOG_ID_KEY, dialogId)
            args.putString(ARG_TITLE_KEY, title)
            args.putBundle(ARG_TRANSIT_DATA_KEY, transitData)
            val dialog = DialogTakePhoto()
            dialog.arguments = args
            dialog.show(fm, DialogTakePhoto::class.qualifiedName)
        }
    }

    private lateinit var binding: CameraScanBinding
    private lateinit var mListener: FromDialogTakePhoto
    private var flashOn: Boolean = false
    private var cameraController: LifecycleCameraController? = null
    private var dialogId: Int = 0
    private var title: String = ""
    private var transitData: Bundle? = null

    @Inject
    lateinit var config: AppSettings

    /**
     * The hosting context is checked before the parent fragment. If neither implements the
     * callback, the dialog throws at attach time rather than failing later when a photo is taken.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        if (context is FromDialogTakePhoto) {
            mListener = context
        } else if (parentFragment is FromDialogTakePhoto) {
            mListener = parentFragment
        } else {
            throw RuntimeException("${DialogTakePhoto::class.simpleName} can be attached only to ${FromDialogTakePhoto::class.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BilletDialogTheme)

        // If arguments are absent, the fields keep their declared defaults.
        arguments?.let {
            dialogId = it.getInt(ARG_DIALOG_ID_KEY)
            title = it.getString(ARG_TITLE_KEY) ?: ""
            transitData = it.getBundle(ARG_TRANSIT_DATA_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CameraScanBinding.inflate(inflater)
        binding.titleText.text = title
        // An alpha of 128 out of 255 makes the primary color roughly half transparent.
        binding.titleText.setBackgroundColor(BilletUtils.withAlpha(config.primaryColor, 128))
        binding.contentLayout.setBackgroundColor(BilletUtils.withAlpha(config.primaryColor, 128))
        binding.firstButton.setOnClickListener { dismiss() }
        binding.secondButton.setOnClickListener { takePicture() }
        // The shutter stays disabled until the initialization future in startCamera completes
        // without an exception.
        binding.secondButton.isEnabled = false

        binding.buttonFrame.setOnClickListener { toggleFlash() }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without camera permission, the launcher's result arrives in onPermissionResult, which
        // starts the camera only if access was granted.
        if (PermissionChecker.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PermissionChecker.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            startCamera()
        }
    }

    /**
     * The launcher is registered during field initialization because the Activity Result API
     * requires registration before the fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted: Boolean -> onPermissionResult(granted) }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            startCamera()
        } else {
            // After a denial the shutter stays disabled, so only the message changes.
            binding.messageBar.setText(R.string.str_error_camera_permissions)
        }
    }

    private fun startCamera() {
        val controller = LifecycleCameraController(requireContext())
        // Binding to the view lifecycle rather than the fragment's lifecycle releases the camera
        // when the dialog's view is destroyed.
        controller.bindToLifecycle(viewLifecycleOwner)
        controller.setCameraSelector(CameraSelector.DEFAULT_BACK_CAMERA)
        binding.previewView.controller = controller

        // cameraInfo can be null before initialization finishes, so the flash check is repeated
        // once the future completes.
        val cameraInfo = controller.cameraInfo
        if (cameraInfo != null && cameraInfo.hasFlashUnit()) {
            binding.buttonFrame.visibility = View.VISIBLE
        }

        val future = controller.initializationFuture
        // The listener runs on the main executor, so it can update views directly.
        future.addListener({
            try {
                // Throws if the camera could not be initialized
                future.get()
                binding.secondButton.isEnabled = true
                val readyInfo = controller.cameraInfo
                if (readyInfo != null && readyInfo.hasFlashUnit()) {
                    binding.buttonFrame.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                // If initialization fails, the shutter remains disabled and the error text is
                // shown as sticky.
                binding.messageBar.setTextSticky("Camera init error\n${e.message}")
            }
        }, ContextCompat.getMainExecutor(requireContext()))
        // While the controller is null, toggleFlash and takePicture call nothing on the camera.
        cameraController = controller
    }

    private fun toggleFlash() {
        // The torch state is tracked locally, and each click inverts it.
        flashOn = !flashOn
        cameraController?.enableTorch(flashOn)
    }

    private fun takePicture() {
        cameraController?.takePicture(
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    var bmp = image.toBitmap()
                    // The rotation is a fixed 90 degrees, so a 4000x3000 capture becomes
                    // 3000x4000.
                    bmp = rotateBitmap(bmp, 90f)
                    // The proxy is closed once the bitmap exists, which frees its buffer for later
                    // captures.
                    image.close()

                    val outputStream = ByteArrayOutputStream()
                    val quality = 75
                    bmp.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                    val bllt = outputStream.toByteArray()
                    BilletUtils.closeQuietly(outputStream)

                    // The dialog is dismissed before the host is notified. The bitmap passed on is
                    // the rotated one, and the bytes are its JPEG encoding.
                    dismiss()
                    mListener.onPhotoCaptured(dialogId, bmp, bllt, transitData)
                }

                override fun onError(e: ImageCaptureException) {
                    // After an error the dialog stays open and the shutter stays enabled, so the
                    // user can try again.
                    binding.messageBar.setText(e.message)
                }
            })
    }

    /**
     * createBitmap with the matrix returns a new bitmap sized to the rotated bounds. Passing true
     * applies filtering during the transform.
     */
    private fun rotateBitmap(original: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        return Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true)
    }
}
