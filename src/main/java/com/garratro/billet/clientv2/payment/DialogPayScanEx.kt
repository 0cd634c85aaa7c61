/*
 * Runs a camera scan inside a full-screen dialog and turns a decoded ticket code into a payment
 * confirmation. When the view state is restored, the camera starts (after a permission request if
 * needed), the view model's selection is reset, and observers tie its LiveData to the message bar,
 * the fare and tag spinners, the banners and the confirmation dialog. Each camera frame goes
 * through analyzeImage to the barcode processor. A code that TicketLink can parse stops the
 * processor and is handed to the view model. The confirmation dialog reports back through
 * fromDialogCancelOkClosed with the fare and tag ids, and a resulting event goes to the listener
 * resolved in onAttach before the dialog dismisses itself.
 */
package com.garratro.billet.clientv2.payment

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.ScannerViewBinding
import com.garratro.billet.clientv2.model.vision.BarcodeScanProcessor
import com.garratro.billet.clientv2.model.vision.BarcodeScanProcessor.BarcodeListener
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.dd.domain.fares.Fare
import com.garratro.billet.commonlib.utils.BilletUtils
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings
import app.ticket.TicketLink
import dialogs.DialogCancelOk
import java.util.concurrent.ExecutionException
import javax.inject.Inject

/**
 * Full-screen scanner dialog: reads a ticket code from camera frames, then lets the user pick a
 * fare and tag and confirm payment. The host activity or parent fragment must implement
 * EventListener.
 */
@AndroidEntryPoint
class DialogPayScanEx : HiltFragment(), DialogCancelOk.Callback, BarcodeListener {

	companion object {

		/**
		 * Passed to DialogCancelOk and matched again in fromDialogCancelOkClosed to recognise the
		 * payment confirmation.
		 */
		private const val REQUEST_CODE = 1

		fun show(fm: FragmentManager) {
			DialogPayScanEx().show(fm, DialogPayScanEx::class.simpleName)
		}
	}

	private lateinit var binding: ScannerViewBinding
	/**
	 * Resolved in onAttach; each event emitted by the view model is forwarded here.
	 */
	private lateinit var mListener: EventListener
	private val viewModel: ViewmodelDialogPay by viewModels()
	/**
	 * Set by bindCamera and cleared by the first analyzed frame, so the overlay's source size is
	 * set once per camera binding.
	 */
	private var sizeOverlayPending = false

	@Inject
	lateinit var config: AppSettings

	/**
	 * Null until the camera provider resolves in bindCamera; stopped once a parsable code arrives.
	 */
	private var barcodeAnalyzer: BarcodeScanProcessor? = null

	/**
	 * Registered as a field initializer, so the launcher exists before the fragment is created, as
	 * the Activity Result API requires.
	 */
	private val permissionLauncher = registerForActivityResult(
		ActivityResultContracts.RequestPermission()
	) { granted ->
		onPermissionResult(granted)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The host context is checked before the parent fragment, so an implementing activity
		// takes precedence; with neither, attaching fails with a RuntimeException.
		mListener = when {
			context is EventListener -> context
			parentFragment is EventListener -> parentFragment as EventListener
			else -> throw RuntimeException(
				"${DialogPayScanEx::class.qualifiedName} can be attached only to " +
						"${EventListener::class.qualifiedName} implementation."
			)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = ScannerViewBinding.inflate(inflater).also {
			it.closeButton.setOnClickListener(::onCloseClicked)
			// Replaced by fareSelectListener when a fare list arrives; both send the chosen fare
			// to viewModel.fareChange.
			it.fareSpinner.setOnSelectListener { f -> onFareSelected(f) }
		}
		return binding.root
	}

	override fun fromDialogCancelOkClosed(
		requestCode: Int,
		dismissed: Boolean,
		confirmed: Boolean,
		bundle: Bundle?
	) {
		when (requestCode) {
			REQUEST_CODE -> {
				//confirmation dialog callback
				if (confirmed && bundle != null) {
					// getLong returns 0 for a missing key, so the check below drops absent or
					// non-positive ids instead of forwarding them.
					val fareId = bundle.getLong("fareId")
					val tagId = bundle.getLong("tagId")
					if (tagId >= 1 && fareId >= 1) {
						viewModel.dialogConfirmed(tagId, fareId)
					}
				}
			}
		}
	}

	override fun onBarcodeDetected(rawValue: String) {
		// On a null parse the processor keeps running, so a later frame can still yield a valid
		// code; only the message bar changes.
		val parsed = TicketLink.parse(rawValue)
		if (parsed == null) {
			binding.messageBar.setText(R.string.dialog_pay_cannot_interpret_qr)
			return
		}
		// Stops the processor and clears drawn boxes before the text, label and amount go to the
		// view model.
		barcodeAnalyzer?.stop()
		binding.graphicOverlay.clear()
		viewModel.codeFoundOrEntered(parsed.text, parsed.label, parsed.amount)
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)

		// If the permission is already granted, the camera starts at once; otherwise the answer
		// arrives in onPermissionResult.
		if (
			PermissionChecker.checkSelfPermission(
				BilletApp.getContext(),
				Manifest.permission.CAMERA
			) == PermissionChecker.PERMISSION_GRANTED
		) {
			startCamera()
		}
		else {
			permissionLauncher.launch(Manifest.permission.CAMERA)
		}

		viewModel.resetSelection(getString(R.string.dialog_pay_loading_fares))

		viewModel.message.observe(
			viewLifecycleOwner,
		) { m ->
			m?.run {
				binding.messageBar.setText(getMessage(requireContext()))
				// Clearing the value after showing it makes each message one-shot, so a re-created
				// view does not display it again.
				viewModel.message.value = null
			}
		}

		viewModel.fares.observe(
			viewLifecycleOwner,
		) { list ->
			list?.run {
				// The listener is detached while items are replaced, so filling the spinner does
				// not report a selection to the view model.
				binding.fareSpinner.setOnSelectListener(null)
				binding.fareSpinner.setItems(this)
				binding.fareSpinner.setOnSelectListener(fareSelectListener)
			}
		}

		viewModel.tags.observe(
			viewLifecycleOwner,
		) { list ->
			list?.run {
				// The current tag is read before setItems and reselected afterwards, so a
				// refreshed list tries to keep the user's choice.
				binding.nfcTagSpinner.getItem().let { item ->
					binding.nfcTagSpinner.setItems(this)
					if (item != null) {
						binding.nfcTagSpinner.selectItem(item)
					}
				}

				if (isEmpty()) {
					binding.statusText.setText(R.string.status_label_no_tags)
				}
				else {
					binding.statusText.text = null
				}
			}
		}

		viewModel.farePicked.observe(
			viewLifecycleOwner,
		) { enabled ->
			enabled?.run {
				// True enables both spinners and the action button. False disables them and leaves
				// the earlier click handler attached to the disabled button. Null changes nothing.
				binding.nfcTagSpinner.isEnabled = this
				binding.fareSpinner.isEnabled = this
				binding.actionButton.isEnabled = this
				if (this) {
					binding.actionButton.setOnClickListener {
						// Reads the spinner selections at click time, not when the button was
						// enabled.
						viewModel.checkFareAndTag(
							context,
							binding.fareSpinner.getItem(),
							binding.nfcTagSpinner.getItem()
						)
					}
				}
			}
		}

		viewModel.loading.observe(
			viewLifecycleOwner,
		) { show ->

			if (show == true) {
				binding.waitBanner.show()
			}
			else if (show == false) {
				binding.waitBanner.hide()
			}
		}

		viewModel.fareLoading.observe(
			viewLifecycleOwner,
		) { show ->
			if (show == true) {
				BilletUtils.setVisibilityAnimated(binding.placeholderView, View.VISIBLE)
			}
			else if (show == false) {
				// INVISIBLE rather than GONE keeps the placeholder's layout space.
				BilletUtils.setVisibilityAnimated(binding.placeholderView, View.INVISIBLE)
			}
		}

		viewModel.events.observe(
			viewLifecycleOwner
		) { ev ->
			ev?.let {
				// The listener gets the event first. The success banner then dismisses the dialog
				// through its callback, and clearing the value delivers the event only once.
				mListener.onEvent(it)
				binding.successBanner.show(viewLifecycleOwner.lifecycleScope) {
					dismiss()
				}
				viewModel.events.value = null
			}
		}

		viewModel.confirmation.observe(
			viewLifecycleOwner
		) { confirm ->
			confirm?.let {
				val b = Bundle().apply {
					// These keys must match the ones read in fromDialogCancelOkClosed, where the
					// bundle comes back.
					putLong("fareId", it.fareId)
					putLong("tagId", it.tagId)
				}

				DialogCancelOk.show(
					childFragmentManager,
					REQUEST_CODE,
					getString(R.string.title_dialog_confirmation),
					it.msg,
					getString(R.string.button_pay),
					true,
					true,
					b
				)
				// Cleared so that re-observing after a view re-creation does not reopen the
				// confirmation.
				viewModel.confirmation.value = null
			}
		}
	}

	private fun onPermissionResult(granted: Boolean) {
		if (granted) {
			startCamera()
		}
		else {
			// On denial the camera is never bound; only the message is shown.
			binding.messageBar.setText(R.string.dialog_scan_no_permission)
		}
	}

	private val fareSelectListener = LabeledSpinner.SelectListener<Fare> { onFareChanged(it) }

	private fun onFareChanged(item: Fare?) {
		viewModel.fareChange(item)
	}

	private fun onCloseClicked(v: View) {
		dismiss()
	}

	private fun onFareSelected(fare: Fare?) {
		viewModel.fareChange(fare)
	}

	private fun startCamera() {
		// Returns silently when the fragment is detached.
		if (context == null) return
		val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
		val runnable = Runnable { bindCamera(cameraProviderFuture) }
		if (context != null) {
			// bindCamera runs on the main thread once the provider future completes.
			cameraProviderFuture.addListener(runnable, ContextCompat.getMainExecutor(requireContext()
			))
		}
		else {
			binding.messageBar.setText(R.string.error_camera_failed_load)
		}
	}

	private fun bindCamera(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {

		val cameraProvider: ProcessCameraProvider = try {
			// The listener runs after the future completes, so get() returns or throws without
			// waiting. On failure the camera stays unbound and an error message is shown.
			cameraProviderFuture.get()
		} catch (ex: ExecutionException) {
			AuditEvent.logException(ex)
			BilletUtils.logError(ex)
			binding.messageBar.setText(R.string.error_camera_failed_load)
			return
		} catch (ex: InterruptedException) {
			AuditEvent.logException(ex)
			BilletUtils.logError(ex)
			binding.messageBar.setText(R.string.error_camera_failed_load)
			return
		}

		// Passes the configured prefix list and scanner type together with a pattern. The pattern
		// is two or more letters, digits, underscores, dots, commas, hyphens or spaces, then a
		// semicolon and digits.
		val ss = config.qrPrefixList
		val s = getString(R.string.def_val_md10_scanner_type)
		barcodeAnalyzer = BarcodeScanProcessor(
			this, "[\\dA-Za-z_.,\\- ]{2,};\\d+", ss, s, 500L
		)

		// Requests 720x1280, falling back to the closest higher size and then a lower one;
		// KEEP_ONLY_LATEST drops frames that arrive while one is being analyzed.
		val imageAnalysis = ImageAnalysis.Builder()
			.setResolutionSelector(
				ResolutionSelector.Builder()
					.setResolutionStrategy(ResolutionStrategy(Size(720, 1280), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER))
					.build()
			)
			.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
			.build()
		sizeOverlayPending = true
		// The analyzer runs on the main executor, so it can touch binding.graphicOverlay and
		// sizeOverlayPending without synchronization.
		imageAnalysis.setAnalyzer(
			ContextCompat.getMainExecutor(requireContext())
		) { imageProxy ->
			analyzeImage(imageProxy)
		}
		val preview = Preview.Builder()
			.setResolutionSelector(
				ResolutionSelector.Builder()
					.setResolutionStrategy(ResolutionStrategy(Size(720, 1280), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER)
					).build()
			)
			.build()
		preview.setSurfaceProvider(binding.previewView.surfaceProvider)
		val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
		try {
			// unbindAll clears earlier bindings, so binding again does not stack use cases. The
			// binding follows this fragment's lifecycle.
			cameraProvider.unbindAll()
			cameraProvider.bindToLifecycle(
				this, cameraSelector!!, preview, imageAnalysis
			)
		} catch (ex: Exception) {
			AuditEvent.logException(ex)
			BilletUtils.logError(ex)
			binding.messageBar.setText(R.string.error_camera_failed_load)
		}
	}

	private fun analyzeImage(imageProxy: ImageProxy) {

		if (sizeOverlayPending) {
			val rotationDegrees = imageProxy.imageInfo.rotationDegrees
			// At 90 or 270 degrees, width and height are swapped: a 1280x720 buffer rotated 90
			// degrees is reported to the overlay as 720 wide by 1280 high.
			if (rotationDegrees == 0 || rotationDegrees == 180) {
				binding.graphicOverlay.setImageSourceInfo(imageProxy.width, imageProxy.height, false)
			}
			else {
				binding.graphicOverlay.setImageSourceInfo(imageProxy.height, imageProxy.width, false)
			}
			sizeOverlayPending = false
		}
		// Exceptions from a frame are logged and swallowed, so one bad frame does not end
		// analysis.
		try {
			barcodeAnalyzer!!.process(
				imageProxy, binding.graphicOverlay
			)
		} catch (ex: Exception) {
			BilletUtils.logTrace("ERROR PROCESSING IMAGEPROXY")
			BilletUtils.logError(ex)
		}
	}
}
