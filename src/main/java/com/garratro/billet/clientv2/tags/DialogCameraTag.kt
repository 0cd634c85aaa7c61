/*
 * Full-screen dialog that scans a tag number with the back camera and reports it to its host.
 * After the view is created it waits 300 ms, then requests camera permission. A grant starts
 * CameraX, which binds a preview plus an analyzer that hands each frame to TagNumberScanProcessor
 * on the main thread. A detection vibrates, closes the dialog and passes the raw value to the
 * ScanCallback resolved in onAttach. Camera setup failures are logged and replace the message bar
 * with help text instead of closing the dialog.
 */
package com.garratro.billet.clientv2.tags

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.garratro.billet.clientv2.contract.ScanCallback
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ScanPreviewBinding
import com.garratro.billet.clientv2.model.vision.TagNumberScanProcessor
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.common.util.concurrent.ListenableFuture

class DialogCameraTag : DialogFragment(), TagNumberScanProcessor.TagNumberListener {

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> onCameraPermissionResult(granted) }
    /**
     * Assigned in onAttach, which throws if no host implements ScanCallback.
     */
    private lateinit var mListener: ScanCallback
    private lateinit var binding: ScanPreviewBinding
    /**
     * Set when the analyzer is built and cleared after the first frame has sized the overlay.
     */
    private var needsOverlayUpdate = false
    /**
     * Read from arguments in onCreate (0 when absent) and passed to the scan processor.
     */
    private var format = 0

    /**
     * A denial closes the dialog first, then reports onCameraError to the host.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            startCamera()
        } else {
            dismiss()
            mListener.onCameraError()
        }
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun requestCameraPermission() {
        // Skipped when the fragment is no longer attached by the time the delayed request runs.
        context?.let { cameraPermissionLauncher.launch(Manifest.permission.CAMERA) }
    }

    @OptIn(ExperimentalGetImage::class)
    private fun startCamera() {
        // Returns when detached, since requireContext below would throw.
        context ?: return
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        val cameraProviderRunnable = Runnable { bindCamera(cameraProviderFuture) }
        if (context != null) {
            // bindCamera runs on the main thread once the provider future completes.
            cameraProviderFuture.addListener(cameraProviderRunnable, ContextCompat.getMainExecutor(requireContext()))
        } else {
            binding.messageBar.setText(R.string.scan_qr_help)
        }
    }

    private fun bindCamera(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // get() is called only after the listener fires, so it does not block; a failed future is
        // logged, and the dialog stays open showing help text.
        val cameraProvider: ProcessCameraProvider = try {
            cameraProviderFuture.get()
        } catch (e: Exception) {
            AuditEvent.logException(e)
            BilletUtils.logError(e)
            binding.messageBar.setText(R.string.scan_qr_help)
            return
        }

        val manualButtonText = getString(R.string.ok)
        val manualTitleText = getString(R.string.hintEnterTag)
        // The processor receives the scan format, this dialog as listener, and the strings for
        // manual entry.
        val processor = TagNumberScanProcessor(format, this, manualButtonText, manualTitleText)

        // Build an analyzer
        val targetResolution = Size(1280, 720)
        // KEEP_ONLY_LATEST drops frames while the main-thread analyzer is busy, so frames do not
        // queue up.
        val builder = ImageAnalysis.Builder()
                .setTargetResolution(targetResolution)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        val analysis = builder.build()

        // Request needed dimensions from GraphicOverlay
        needsOverlayUpdate = true

        // Execute the processor(!) on each frame of the preview frame
        analysis.setAnalyzer(ContextCompat.getMainExecutor(requireContext())) { imageProxy ->
            processImageProxy(processor, imageProxy)
        }

        // Build a new camera selector for back camera that will use above analyzer
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        // Preview. This sets up the camera to send the preview frames to the correct
        // UI surface. Here, we're targeting the `PreviewView` surface provider.
        val previewBuilder = Preview.Builder()
                .setTargetResolution(targetResolution)
        // Preview and analysis share the same target resolution, so overlay coordinates match what
        // is displayed.
        val preview = previewBuilder.build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        // Apply declared configs to CameraX using the same lifecycle owner
        try {
            // Unbinding first releases use cases bound earlier; binding to this fragment ties the
            // camera to its lifecycle.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, analysis)
        } catch (e: Exception) {
            AuditEvent.logException(e)
            BilletUtils.logError(e)
            binding.messageBar.setText(R.string.scan_qr_help)
        }
    }

    private fun processImageProxy(processor: TagNumberScanProcessor, imageProxy: ImageProxy) {
        // For example, a 1280×720 frame rotated 90° is reported to the overlay as 720×1280,
        // matching the upright preview; rotations of 0 or 180 keep the original order.
        if (needsOverlayUpdate) {
            val rotation = imageProxy.imageInfo.rotationDegrees
            if (rotation == 0 || rotation == 180) {
                binding.overlay.setImageSourceInfo(imageProxy.width, imageProxy.height, false)
            } else {
                binding.overlay.setImageSourceInfo(imageProxy.height, imageProxy.width, false)
            }
            needsOverlayUpdate = false
        }
        // A processing error is only logged, so one bad frame does not stop analysis of later
        // frames.
        try {
            processor.process(imageProxy, binding.overlay)
        } catch (e: Exception) {
            BilletUtils.logTrace("ERROR PROCESSING IMAGEPROXY")
            BilletUtils.logError(e)
        }
    }

    override fun onTagNumberDetected(rawValue: String) {
        // Ignores a detection that arrives after detachment; otherwise it vibrates for 200 ms,
        // dismisses, then reports the value.
        context ?: return
        BilletUtils.vibrate(requireContext(), 200)
        dismiss()
        mListener.onScanned(rawValue)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host activity takes precedence over a parent fragment when both implement
        // ScanCallback.
        mListener = when {
            context is ScanCallback -> {
                context
            }
            parentFragment is ScanCallback -> {
                parentFragment as ScanCallback
            }
            else -> {
                throw RuntimeException("${this::class.simpleName} can be attached only to ${ScanCallback::class.simpleName} implementation.")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ScanDialog_FullScreen)
        format = arguments?.getInt(ARG_FORMAT) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScanPreviewBinding.inflate(layoutInflater)
        // Cancel only dismisses and sends no callback to the host.
        binding.actionButton.setOnClickListener(this::onCancelClick)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The permission request is delayed by 300 ms; requestCameraPermission checks for a
        // context, since the dialog may be gone by then.
        BilletUtils.postDelayed(300) {
            requestCameraPermission()
        }
    }

    companion object {

        private const val ARG_FORMAT = "argFormat"

        /**
         * The format is stored in the fragment arguments, which are kept when the fragment is
         * recreated, rather than in a constructor parameter.
         */
        fun newInstance(format: Int): DialogCameraTag {
            val bundle = Bundle().apply {
                putInt(ARG_FORMAT, format)
            }
            return DialogCameraTag().apply {
                arguments = bundle
            }
        }
    }
}
