/*
 * Shows a list of service types with an expandable panel above it for the user's current wash
 * request. Each user action goes to a child dialog, to a host section, or to a state change on the
 * stored request. Requests are ServiceFindRequest records looked up by numeric state: 1 is shown
 * as pending and 2 as paid with an executor, and handlers set 3 or 4, save, then call refreshList
 * to redraw the panel. The host found in onAttach supplies the header, messages and section
 * navigation, while binding and adapter exist only after onCreateView. Each delayed post checks
 * context first, so it does nothing once the fragment is detached.
 */
package com.garratro.billet.clientv2.finder.service_list

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.HeaderView
import com.garratro.billet.clientv2.databinding.FabListBinding2
import com.garratro.billet.clientv2.finder.ServicePoint
import com.garratro.billet.clientv2.finder.ServicePointStore
import com.garratro.billet.clientv2.finder.book.ServiceBookFragment
import com.garratro.billet.clientv2.finder.request.DialogWashRequestCreate
import com.garratro.billet.clientv2.finder.request.DialogWashRequestActive
import com.garratro.billet.clientv2.finder.request.DialogWashRequestWait
import com.garratro.billet.clientv2.finder.request.RequestItemView
import com.garratro.billet.clientv2.finder.request.ServiceRequestHolder
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.HelpDialog
import com.garratro.billet.commonlib.data.dto.BalloonHelp
import com.garratro.billet.commonlib.data.dto.ServiceFindRequest
import com.garratro.billet.commonlib.hint.HelpTooltip
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import javax.inject.Inject
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import app.data.UserPreferences

/**
 * Implements the listener interfaces of the dialogs and views it opens, all shown through
 * childFragmentManager, so their callbacks arrive here.
 */
@AndroidEntryPoint
class ServiceListFragment
    : HiltFragmentServiceStart()
    , ServiceTypeAdapter.ServiceTypeListener
    , DialogWashRequestCreate.FromDialogWashRequestCreate
    , DialogWashRequestWait.WashRequestListener
    , DialogWashRequestActive.FromDialogWashRequestActive
    , HelpDialog.HelpDialogListener
    , ServiceListDialog.ServiceSettingsListener
    , RequestItemView.RequestItemListener
    , ServiceRequestHolder.ServiceRequestListener
    , DialogCancelOk.Callback
    , ServiceBookFragment.ServiceFindListener
{

    companion object {
        @JvmStatic
        fun newInstance(): ServiceListFragment {
            val fragment = ServiceListFragment()
            fragment.arguments = Bundle()
            return fragment
        }

        /**
         * These ids let fromDialogCancelOkClosed tell which confirmation was closed, since both
         * dialogs share one callback.
         */
        private const val REFUND_DIALOG_ID = 1
        private const val CANCEL_OFFERS_DIALOG_ID = 2
    }

    // Injected by Hilt and read only for countryCode when picking the help asset region.
    @Inject lateinit var settings: UserPreferences

    // Set in onCreateView; refreshList reaches it through safe calls, so a refresh before the view
    // exists does nothing.
    private var binding: FabListBinding2? = null
    private var headerControl: HeaderView? = null
    private var adapter: ServiceTypeAdapter? = null

    private var host: ListenerFragmentMain? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefer the context itself, then the parent screen; anything else throws, so `host` is
        // non-null from here until onDetach and the `!!` uses below rely on that.
        host = when {
            context is ListenerFragmentMain -> {
                context
            }
            parentFragment is ListenerFragmentMain -> {
                parentFragment as ListenerFragmentMain
            }
            else -> {
                throw RuntimeException(
                    "${ServiceListFragment::class.java.simpleName} can be attached only to " +
                            "${ListenerFragmentMain::class.java.simpleName} implementation."
                )
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FabListBinding2.inflate(inflater)
        this.binding = binding

        // The host!! relies on onAttach running before onCreateView. The gear opens settings with
        // null args, so confirming there never starts request creation.
        headerControl = HeaderView(binding.toolbar, getString(R.string.txt_services), host!!)
        headerControl!!.setLogoButton(R.drawable.ic_settings_gear) {
            ServiceListDialog.show(childFragmentManager, null)
        }

        binding.titleText.setOnClickListener { showHelpPage() }
        BilletUtils.underlineText(binding.titleText)

        adapter = ServiceTypeAdapter(requireContext(), this)
        binding.listView.adapter = adapter
        binding.listView.divider = null

        // After 500 ms the list panel is refreshed, and the tooltip is shown only while
        // BalloonHelp has no record for this class and key. showHelpTooltip saves that record when
        // the tooltip appears, so it shows once.
        BilletUtils.postDelayed(500) {
            if (context == null) {
                return@postDelayed
            }

            refreshList()

            if (BalloonHelp.isAbsent(ServiceListFragment::class.simpleName!!, "help")) {
                showHelpTooltip()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fills the adapter 300 ms after view creation, before the 500 ms refresh posted in
        // onCreateView.
        BilletUtils.postDelayed(300) { selectCarWash() }

        // Overwrites the stored service request id every time the view is created.
        SecureSettings.setString(BilletApp.KEY_SERVICE_REQUEST_ID, "")
    }

    override fun onDetach() {
        super.onDetach()
        // After this, host?.showMessage in onRequestSubmitted is skipped quietly, while the host!!
        // call sites would throw.
        host = null
    }

    override fun fromDialogCancelOkViewCreated(dialogId: Int, dialog: DialogFragment) {
        if (dialog is DialogCancelOk) {
            // Applies to every DialogCancelOk shown here, whatever its id.
            dialog.applyTextSize(16)
        }
    }
    // Unconfirmed closes do nothing. A refund confirmation cancels the first paid request, but
    // only if its executor is still in ServicePointStore. An offers confirmation cancels the first
    // pending one. A missing record returns silently.
    override fun fromDialogCancelOkClosed(dialogId: Int, cancelled: Boolean, confirmed: Boolean, args: Bundle?) {
        if (dialogId == REFUND_DIALOG_ID && confirmed) {
            val r = ServiceFindRequest.findFirstByState(2) ?: return
            val o = ServicePointStore.getInstance().findById(r.executorId) ?: return
            onRequestCancelled(r, o)
        }

        if (dialogId == CANCEL_OFFERS_DIALOG_ID && confirmed) {
            val r = ServiceFindRequest.findFirstByState(1) ?: return
            onRequestCancelled(r)
        }
    }

    // The request argument is ignored, and the close handler looks the request up again by state.
    override fun onServiceInfo(r: ServiceFindRequest) {
        showCancelOffersDialog()
    }

    // This opens the refund confirmation, not an editor, and r is again unused.
    override fun onEditRequest(r: ServiceFindRequest) {
        showRefundDialog()
    }

    // Recording executorId is what lets refreshList find the point and show the paid-request view.
    override fun onOfferAccepted(r: ServiceFindRequest, o: ServicePoint) {
        r.addComment("Мойка оплачена")
        r.state = 2
        r.executorId = o.id
        ServiceFindRequest.save(r)
        refreshList()
    }

    // State 4 is never displayed by refreshList, so the panel collapses unless another request is
    // still in state 1 or 2.
    override fun onRequestCancelled(r: ServiceFindRequest) {
        r.state = 4
        r.addComment("Отменен")
        ServiceFindRequest.save(r)
        refreshList()
    }

    // Same as the one-argument overload, and the point o is not used.
    override fun onRequestCancelled(r: ServiceFindRequest, o: ServicePoint) {
        r.state = 4
        r.addComment("Отменен")
        ServiceFindRequest.save(r)
        refreshList()
    }

    // State 3 also drops out of refreshList, so the completed request leaves the panel.
    override fun onRequestCompleted(r: ServiceFindRequest, o: ServicePoint) {
        r.state = 3
        r.addComment("Завершен")
        ServiceFindRequest.save(r)
        refreshList()
    }

    // The destination is the point offset from the user's stored coordinates. The intent is
    // limited to the Google Maps package, and any launch failure, such as the app being missing,
    // ends in a toast.
    override fun onPointSelected(o: ServicePoint) {
        val from = AppSettings.getInstance().coordinates
        val to = o.applyOffset(from)

        val gUri = Uri.parse("google.navigation:q=${to.latitude},${to.longitude}&mode=d")
        val intent = Intent(Intent.ACTION_VIEW, gUri)
        intent.setPackage("com.google.android.apps.maps")
        try {
            startActivity(intent)
        } catch (ignored: Exception) {
            DrawableUtils.showToast("Приложение навигатора не найдено")
        }
    }

    // Shows the paid request (state 2) or else the pending one (state 1) in the expandable panel
    private fun refreshList() {
        val paidRequest = ServiceFindRequest.findFirstByState(2)
        if (paidRequest == null) {
            val pendingRequest = ServiceFindRequest.findFirstByState(1)
            if (pendingRequest == null) {
                // Collapses before clearing, so the panel closes rather than showing empty.
                binding?.expandableLayout?.collapse()
                binding?.expandableLayout?.removeAllViews()
            } else {
                binding?.expandableLayout?.removeAllViews()
                binding?.expandableLayout?.addView(ServiceRequestHolder(layoutInflater, this, pendingRequest).view)
                binding?.expandableLayout?.expand()
            }
        } else {
            // If the paid request's executor is not in the store, the panel keeps whatever it
            // showed before.
            val point = ServicePointStore.getInstance().findById(paidRequest.executorId) ?: return
            binding?.expandableLayout?.removeAllViews()
            binding?.expandableLayout?.addView(RequestItemView(layoutInflater, this, paidRequest, point).view)
            binding?.expandableLayout?.expand()
        }
    }

    // Region-specific help asset, falling back to the common one
    private fun getHelpText(region: String, name: String): String {
        // For example, region "de" and name "wash.html" tries "help/service_de/wash.html" and then
        // "help/service/wash.html", returning "" if both are empty.
        var assetName = "help/service_$region/$name"
        var text = BilletUtils.readAssetText(requireContext(), assetName)
        if (TextUtils.isEmpty(text)) {
            assetName = "help/service/$name"
            text = BilletUtils.readAssetText(requireContext(), assetName)
        }
        return text ?: ""
    }

    private fun selectCarWash() {
        if (context == null) {
            return
        }
        // The adapter!! holds because this runs from a post made in onViewCreated, after
        // onCreateView set the adapter.
        adapter!!.setItems(ServiceType.WASH_A_CAR.listVisibleSortedById())
    }

    // For washing, the checks run in order: a paid request opens the active dialog, a pending one
    // opens the wait dialog, and a stored car number opens request creation. Without a car number,
    // settings open with NEW_REQUEST set, so onServiceSettingsConfirmed continues to creation.
    // Only one wash request flow can start at a time.
    override fun onServiceSelected(type: ServiceType) {
        when (type) {
            ServiceType.WASH_A_CAR -> {
                val r = ServiceFindRequest.findFirstByState(2)
                if (r != null) {
                    DialogWashRequestActive.show(childFragmentManager, r.id)
                    return
                }

                val pendingRequest = ServiceFindRequest.findFirstByState(1)
                if (pendingRequest != null) {
                    DialogWashRequestWait.newInstance().show(childFragmentManager, DialogWashRequestWait::class.simpleName)
                    return
                }

                val s = SecureSettings.getString(BilletApp.KEY_CAR_NUMBER)
                if (!s.isNullOrEmpty()) {
                    DialogWashRequestCreate.launch(childFragmentManager)
                    return
                }

                val args = Bundle()
                args.putBoolean("NEW_REQUEST", true)
                ServiceListDialog.show(childFragmentManager, args)
            }
            ServiceType.BOOK_CAR_WASH -> {
                ServiceBookFragment.create().show(childFragmentManager, ServiceBookFragment::class.simpleName)
            }
            ServiceType.PURCHASE_CAR_GOODS -> {
                host!!.openSection(ItemType.SHOP, true)
            }
            ServiceType.PURCHASE_CAR_WASH_SUBSCRIPTION -> {
                // Subscriptions only show a message for now.
                host!!.showMessage("ПОКУПКА ПОДПИСОК В РАЗРАБОТКЕ")
            }
            else -> {}
        }
    }

    // A null countryCode gives an empty region, so the first lookup becomes
    // "help/service_/<asset>" before the common fallback.
    override fun onServiceDetails(type: ServiceType) {
        val text = getHelpText(settings.countryCode ?: "", type.assetPath)
        HelpDialog.show(childFragmentManager, getString(type.titleResId), text)
    }

    // The brand, model and number are not used here. Only the NEW_REQUEST flag from the wash flow
    // leads on to request creation.
    override fun onServiceSettingsConfirmed(brand: String, model: String, number: String, args: Bundle?) {
        if (args != null) {
            if (args.getBoolean("NEW_REQUEST")) {
                DialogWashRequestCreate.launch(childFragmentManager)
            }
        }
    }

    override fun onServiceRequested(r: ServiceFindRequest) {
        val dialog = DialogWashRequestWait.newInstance()
        dialog.show(childFragmentManager, DialogWashRequestWait::class.simpleName)
    }

    // The panel refresh is put off by 1.5 s and is skipped if the fragment has since been
    // detached.
    override fun onRequestSubmitted() {
        host?.showMessage("ЗАПРОС СОЗДАН И ОТПРАВЛЕН МОЙКАМ, ЖДИТЕ ПРЕДЛОЖЕНИЙ")
        BilletUtils.postDelayed(1500) {
            if (context != null) {
                refreshList()
            }
        }
    }

    private fun showHelpTooltip() {
        if (context == null) {
            return
        }

        // The binding!! relies on the context check above, as this runs from the 500 ms post after
        // the view was built.
        HelpTooltip.Builder(requireContext())
            .anchorView(binding!!.titleText)
            .text(R.string.msg_tooltip_help)
            .backgroundColor(AppSettings.getInstance().accentColor)
            .textColor(Color.WHITE)
            .width(ViewGroup.LayoutParams.MATCH_PARENT)
            .gravity(Gravity.TOP)
            .margin(BilletUtils.dpToPxInt(requireContext(), 8))
            .dismissOnOutsideTouch(true)
            .showArrow(true)
            .onShowListener { _ ->
                BalloonHelp.saveIfAbsent(ServiceListFragment::class.simpleName!!, "help")
            }
            .build()
            .show()
    }

    private fun showHelpPage() {
        // The hint flag is set before reading, so it is recorded even when the help file turns out
        // empty.
        SecureSettings.setBoolean(BilletApp.KEY_FINDER_HINT_SHOWN, true)
        val body = BilletUtils.readAssetText(requireContext(), "help/long/car_wash_help.html")
        if (TextUtils.isEmpty(body)) {
            host!!.showWarning("Help file not found or empty.")
        } else {
            HelpDialog.show(childFragmentManager, getString(R.string.txt_car_wash), body!!)
        }
    }

    // The refund confirmation, answered through REFUND_DIALOG_ID in fromDialogCancelOkClosed.
    private fun showRefundDialog() {
        DialogCancelOk.newInstance(
            REFUND_DIALOG_ID,
            "Отменить заказ",
            "Dозврат оплаты составит 70%. Вы хотите отменить этот заказ мойку?",
            "ДА, ОТМЕНИТЬ ЗАКАЗ", true, true, null
        ).show(childFragmentManager, DialogCancelOk::class.simpleName)
    }

    // The offers confirmation, which cancels the pending state 1 request when confirmed.
    private fun showCancelOffersDialog() {
        DialogCancelOk.newInstance(
            CANCEL_OFFERS_DIALOG_ID,
            "Отменить заказ",
            "Предложения от моек будут отменены. Вы хотите отменить этот заказ на мойку?",
            "ДА, ОТМЕНИТЬ ЗАКАЗ", true, true, null
        ).show(childFragmentManager, DialogCancelOk::class.simpleName)
    }

}
