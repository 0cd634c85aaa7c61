/*
 * Hosts a fullscreen dialog that walks the user through building a wash request, showing one step
 * view at a time inside binding.contentFrame. Each step view reports back through the listener
 * interfaces this class implements, and each callback picks the next view and a TransitionType.
 * transitionTo then runs a zoom or slide animation that adds the new view underneath, fades out
 * currentContent and finally makes the new view current. The request is saved through
 * ServiceFindRequest.save at several steps, and a DialogCancelOk child dialog confirms it before
 * its state moves from 0 to 1.
 */
package com.garratro.billet.clientv2.finder.request

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garratro.billet.commonlib.BilletApp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.data.AppSettings
import app.selection.ViewProvider
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.FabBarBinding
import com.garratro.billet.commonlib.HelpDialog
import lecho.lib.hellocharts.view.AbstractChartView
import com.garratro.billet.commonlib.data.dto.ServiceFindRequest
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dialogs.DialogCancelOk
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class DialogWashRequestCreate : HiltDialogWashRequestCreate(),
    CarNumberView.Listener,
    RequestFormView.Listener,
    BookingIntervalView.Listener,
    ActionButtonView.Listener,
    DialogCancelOk.Callback,
    HelpDialog.HelpDialogListener {

    companion object {
        /**
         * Request code given to the confirmation DialogCancelOk so that fromDialogCancelOkClosed
         * can recognise that dialog's result.
         */
        private const val DIALOG_REQUEST_CODE = 1
        /**
         * Shows a new instance with an empty argument bundle, tagged with the class's simple name
         * in the given FragmentManager.
         */
        @JvmStatic
        fun launch(fm: FragmentManager) {
            val fragment = DialogWashRequestCreate()
            val args = Bundle()
            fragment.setArguments(args)
            fragment.show(fm, DialogWashRequestCreate::class.simpleName)
        }
    }

    /**
     * Chooses the animation in transitionTo: ZOOM_IN and ZOOM_OUT scale the views, while NEXT and
     * BACK slide them horizontally in opposite directions.
     */
    enum class TransitionType {
        ZOOM_IN,
        ZOOM_OUT,
        BACK,
        NEXT
    }

    /**
     * Implemented by the host context or the parent fragment; it is told once the user leaves the
     * thank-you screen.
     */
    interface FromDialogWashRequestCreate {
        fun onRequestSubmitted()
    }

    private lateinit var binding: FabBarBinding
    private lateinit var mListener: FromDialogWashRequestCreate

    /**
     * The view currently shown in contentFrame; it is null until the first transition, which just
     * stores the new view without animating anything out.
     */
    private var currentContent: ViewProvider? = null

    @Inject
    lateinit var config: AppSettings

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is checked before the parent fragment, and attaching fails with an
        // exception if neither implements the interface, so mListener is always set once attached.
        mListener = if (context is FromDialogWashRequestCreate) {
            context
        } else if (parentFragment is FromDialogWashRequestCreate) {
            parentFragment as FromDialogWashRequestCreate
        } else {
            throw RuntimeException(DialogWashRequestCreate::class.java.simpleName + " can be attached only to " + ListenerFragmentMain::class.java.simpleName + " implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FabBarBinding.inflate(inflater)
        binding.leftButton.setOnClickListener(this::onCloseClick)
        binding.rightButton.setOnClickListener(this::onHelpClick)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first step appears one second after the view is created; showFormIfAttached checks
        // context because the dialog may already be detached by then.
        BilletUtils.postDelayed(1_000L) { showFormIfAttached() }
    }

    fun onViewDestroyed() {

    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onHelpClick(view: View) {
        showHelp()
    }

    private fun showFormIfAttached() {
        if (context != null) {
            transitionTo(createFormView(), TransitionType.ZOOM_IN)
        }
    }

    private fun showDefaultRequestIfAttached() {
        if (context != null) {
            showWashRequest(null)
        }
    }

    private fun createFormView(): ViewProvider {
        return CarNumberView.create(layoutInflater, this)
    }

    private fun transitionTo(content: ViewProvider, type: TransitionType) {
        if (type == TransitionType.ZOOM_IN || type == TransitionType.ZOOM_OUT) {
            zoomContentIn(content, type == TransitionType.ZOOM_IN)
        } else {
            slideContentIn(content, type == TransitionType.NEXT)
        }
    }

    private fun slideContentIn(content: ViewProvider, forward: Boolean) {
        // The incoming view starts faded, at 90% scale and one full root width off screen: with a
        // 1080 px root it starts at +1080 going forward (from the right) and at -1080 going back.
        content.view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        content.view.alpha = 0.1F
        content.view.scaleX = 0.9F
        content.view.scaleY = 0.9F
        content.view.translationX = (if (forward) 1F else -1F) * binding.root.width
        // A view that already has a parent cannot be added again, so it is removed first; adding
        // at index 0 draws it beneath the outgoing view.
        if (binding.contentFrame.indexOfChild(content.view) > -1) {
            binding.contentFrame.removeView(content.view)
        }
        binding.contentFrame.addView(content.view, 0)

        // Over 300 ms the new view reaches full opacity, scale and position; a chart view replays
        // its data animation when this starts, and the extra children are trimmed when it ends.
        content.view.animate()
            .alpha(1F)
            .scaleX(1F)
            .scaleY(1F)
            .translationX(0F)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(300L)
            .withStartAction { refreshChartSlide(content) }
            .withEndAction { removeStaleViewsSlide() }
            .start()

        // The outgoing view fades and slides the opposite way, and currentContent switches only
        // when it finishes; with no current view, the new one becomes current at once.
        currentContent?.apply {
            view.animate()
                .alpha(0F)
                .scaleX(0.9F)
                .scaleY(0.9F)
                .translationX((if (forward) -1 else 1).toFloat() * binding.root.width)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(300L)
                .withEndAction { replaceContentSlide(content) }
                .start()
        } ?: let {
            currentContent = content
        }
    }

    private fun refreshChartSlide(content: ViewProvider) {
        if (content.view is AbstractChartView) {
            (content.view as AbstractChartView).startDataAnimation()
        }
    }

    private fun removeStaleViewsSlide() {
        // Keeps only the child at index 0, which is the view added last: with three children,
        // index 1 is removed twice; with a single child, the count is zero and nothing happens.
        repeat(binding.contentFrame.childCount - 1) {
            binding.contentFrame.removeViewAt(1)
        }
    }

    private fun replaceContentSlide(content: ViewProvider) {
        // The outgoing view may already have been removed by the trimming step, so it is removed
        // only if it is still in the frame.
        if (binding.contentFrame.indexOfChild(currentContent!!.view) > -1) {
            binding.contentFrame.removeView(currentContent!!.view)
        }
        currentContent = content
    }

    private fun zoomContentIn(content: ViewProvider, zoomIn: Boolean) {
        content.view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        content.view.alpha = 0.1F
        // Zooming in starts the new view at 30% while the old one grows to 150%; zooming out
        // reverses both values, so the two directions look like stepping forward and back.
        content.view.scaleX = (if (zoomIn) 0.3F else 1.5F)
        content.view.scaleY = (if (zoomIn) 0.3F else 1.5F)
        if (binding.contentFrame.indexOfChild(content.view) > -1) {
            binding.contentFrame.removeView(content.view)
        }
        binding.contentFrame.addView(content.view, 0)

        content.view.animate()
            .alpha(1F)
            .scaleX(1F)
            .scaleY(1F)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(300L)
            .withStartAction { refreshChartZoom(content) }
            .withEndAction { removeStaleViewsZoom() }
            .start()

        // Same hand-over as in the slide: the old view fades out and currentContent changes when
        // it finishes, or at once if there was no current view.
        currentContent?.apply {
            view.animate()
                .alpha(0F)
                .scaleX((if (zoomIn) 1.5F else 0.3F))
                .scaleY((if (zoomIn) 1.5F else 0.3F))
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(300L)
                .withEndAction { replaceContentZoom(content) }
                .start()
        } ?: let {
            currentContent = content
        }
    }

    private fun refreshChartZoom(content: ViewProvider) {
        if (content.view is AbstractChartView) {
            (content.view as AbstractChartView).startDataAnimation()
        }
    }

    private fun removeStaleViewsZoom() {
        // Same trimming as removeStaleViewsSlide: only the child at index 0 is kept.
        repeat(binding.contentFrame.childCount - 1) {
            binding.contentFrame.removeViewAt(1)
        }
    }

    private fun replaceContentZoom(content: ViewProvider) {
        // Same conditional removal and hand-over as replaceContentSlide.
        if (binding.contentFrame.indexOfChild(currentContent!!.view) > -1) {
            binding.contentFrame.removeView(currentContent!!.view)
        }
        currentContent = content
    }

    override fun onRequestSelected(request: ServiceFindRequest) {
        showWashRequest(request)
    }

    override fun onBookNow(request: ServiceFindRequest) {
        // Returns to the request form, sliding in from the left.
        transitionTo(RequestFormView.create(layoutInflater, this, request), TransitionType.BACK)
    }

    override fun onFindRequest(request: ServiceFindRequest) {
        // Moves forward to the booking interval view, sliding in from the right.
        transitionTo(BookingIntervalView.create(layoutInflater, this, request), TransitionType.NEXT)
    }

    override fun onConfirmRequest(request: ServiceFindRequest) {
        // Saves the request and zooms back out to the car number view.
        ServiceFindRequest.save(request)
        transitionTo(createFormView(), TransitionType.ZOOM_OUT)
    }

    override fun onBookInterval(request: ServiceFindRequest) {
        // After saving, builds the confirmation text with one added line for each selected wash
        // area (exterior, interior, trunk, engine), then the price formatted with
        // config.getPriceInfo(); for example, exterior plus engine adds exactly two area lines.
        ServiceFindRequest.save(request)
        val title = "Подтвердите отправку запроса мойкам\n\nЧто мыть:".let {
            if (request.carExterior) {
                it + "\nснаружи"
            } else {
                it
            }
        }.let {
            if (request.carInterior) {
                it + "\nсалон"
            } else {
                it
            }
        }.let {
            if (request.carTrunk) {
                it + "\nчистка багажника"
            } else {
                it
            }
        }.let {
            if (request.carEngine) {
                it + "\nдвигатель"
            } else {
                it
            }
        }.let {
            it + "\n\nЦена: "
        } + FormatHelper.formatCurrency(config.getPriceInfo(), request.price)
        val m = DialogCancelOk.newInstance(DIALOG_REQUEST_CODE, "Почти готово", title, "ПОДТВЕРДИТЬ", true, true, null)
        // The confirmation is shown as a child dialog, and its outcome returns through
        // fromDialogCancelOkClosed.
        m.show(childFragmentManager, DialogCancelOk::class.simpleName)
    }

    override fun fromDialogCancelOkClosed(requestCode: Int, dialogOpen: Boolean, bigText: Boolean, data: Bundle?) {
        // Acts only for this dialog's request code and only when bigText is true; it moves the
        // first request in state 0 to state 1, and does nothing if no such request exists.
        if (requestCode == DIALOG_REQUEST_CODE && bigText) {
            val request = ServiceFindRequest.findFirstByState(0) ?: return
            request.state = 1
            request.addComment("Запрос создан")
            ServiceFindRequest.save(request)
            // The thank-you view is shown 300 ms after the request is saved.
            BilletUtils.postDelayed(300L) { showThankYou() }
        }
    }

    override fun fromDialogCancelOkViewCreated(requestCode: Int, dialog: DialogFragment) {
        if (dialog is DialogCancelOk) {
            // Sets the confirmation dialog's text size to 16 as soon as its view exists.
            dialog.applyTextSize(16)
        }
    }

    override fun onCreateRequest() {
        // Views may only be touched on the main thread, so the work is posted there and the
        // attached check runs when it executes.
        BilletUtils.runOnMainThread { showDefaultRequestIfAttached() }
    }

    private fun showWashRequest(request: ServiceFindRequest?) {
        // With a null request, drafts are deleted and a new request is saved with the stored car
        // number and both interior and exterior selected; a non-null request is shown unchanged.
        var r = request
        r ?: let {
            ServiceFindRequest.deleteDrafts()
            r = ServiceFindRequest()
            r!!.carNumber = SecureSettings.getString(BilletApp.KEY_CAR_NUMBER)
            r!!.carInterior = true
            r!!.carExterior = true
            ServiceFindRequest.save(r!!)
        }
        transitionTo(RequestFormView.create(layoutInflater, this, r!!), TransitionType.ZOOM_IN)
    }

    override fun showMessage(text: String) {
        binding.messageBar.setText(text)
    }

    private fun showThankYou() {
        transitionTo(ActionButtonView.create(layoutInflater, this), TransitionType.ZOOM_IN)
    }

    override fun onActionClick() {
        // The dialog is dismissed before the host is notified.
        dismiss()
        mListener.onRequestSubmitted()
    }

    private fun showHelp() {
        // The finder hint is marked as shown even when the help asset is missing or empty; in that
        // case only a notice appears in the message bar.
        SecureSettings.setBoolean(BilletApp.KEY_FINDER_HINT_SHOWN, true)
        val text = BilletUtils.readAssetText(requireContext(), "help/long/car_wash_request_create.html")
        if (TextUtils.isEmpty(text)) {
            binding.messageBar.setText("Help file not found or empty.")
        } else {
            val title = getString(R.string.fab_car_wash_request)
            HelpDialog.show(childFragmentManager, title, text!!)
        }
    }
}
