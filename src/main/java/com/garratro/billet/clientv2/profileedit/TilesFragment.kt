/*
 * Shows a home screen with a two-row, horizontally scrolling grid of menu tiles, a welcome
 * subtitle, QR payment content placed in a container, and three header buttons. A tile click turns
 * the tile's name into an ItemType, then either opens a child dialog or passes the item to the
 * host listener that onAttach resolves. The canOpen flag limits how often dialogs open: each
 * opening sets it to false, and it becomes true again after two seconds or when a dialog callback
 * reports attach, detach or dismiss. Once the view state is restored, a fare advertisement dialog
 * may appear, but only if its config strings and image load successfully. Most other callbacks
 * from child dialogs are passed on to the host listener.
 */
package com.garratro.billet.clientv2.profileedit

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import com.garratro.billet.clientv2.databinding.ColorPickerListBinding
import com.garratro.billet.clientv2.maps.DialogMapStd
import com.garratro.billet.clientv2.maps.DialogTripPlan
import com.garratro.billet.clientv2.qr.ContentDisplayQrPayment
import com.garratro.billet.clientv2.subscriptions.SubscriptionsDialogFragment as DialogSubscriptions
import com.garratro.billet.clientv2.tiles.TileList
import com.garratro.billet.commonlib.ActivityBase
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.MenuTile
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.language.LanguageDialog
import com.garratro.billet.commonlib.model.ItemType
import com.garratro.billet.commonlib.model.SecureSettings
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.dpToPxInt
import com.garratro.billet.commonlib.utils.getColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import appeal.NetworkResult
import app.data.AppSettings as AppConfig
import app.data.UserPreferences
import binary.BinaryRepository
import app.user.UserRepository

/**
 * The callback interfaces are those of the dialogs and embedded content this fragment shows; most
 * overrides below either reset canOpen or forward the call to mListener.
 */
@AndroidEntryPoint
class TilesFragment : Hilt_TilesFragment(),
                      MenuTileAdapter.OnTileClickListener,
                      DialogMapTrack.FromDialogMapTrack,
                      DialogTripPlan.FromDialogTripPlan,
                      DialogMapStd.FromDialogMapStd,
                      DialogSubscriptions.FromDialogSubscriptions,
                      ContentDisplayQrPayment.Listener,
                      LanguageDialog.LanguageDialogListener,
                      DialogFareAdSa.FromDialogFareAdSa,
                      ChooseFarePeriodDialog.Listener {

    companion object {
        fun newInstance(): TilesFragment = TilesFragment()
    }

    /**
     * Built in onViewCreated, so it is not available while onCreateView runs.
     */
    private lateinit var mAdapter: MenuTileAdapter
    private lateinit var binding: ColorPickerListBinding
    /**
     * Hilt injects these four fields during super.onAttach, so they can be used from onAttach
     * onward.
     */
    @Inject lateinit var settings: UserPreferences
    @Inject lateinit var config: AppConfig
    @Inject lateinit var repoBinary: BinaryRepository
    @Inject lateinit var repoUser: UserRepository
    // Blocks opening another dialog until the 2-second delay after the previous one has passed
    private var canOpen = true
    /**
     * Assigned in onAttach; every forwarding callback and the delayed banner in onCreateView
     * depend on it.
     */
    private lateinit var mListener: ListenerFragmentMain

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ColorPickerListBinding.inflate(layoutInflater)

        // Runs before onViewCreated builds the adapter from a new TileList.
        MenuTileAdapter.loadTiles(requireContext())
        // The full banner is requested through the host 250 ms after the view is created, with a
        // null argument.
        BilletUtils.postDelayedOnMain({
            mListener.showFullBanner(null)
        }, 250)

        // This generic greeting stays in place unless loadUserProfile later finds a non-blank
        // first name.
        binding.subtitle.setText(getString(R.string.tile_welcome))

        binding.divider.background = DrawableUtils.createGradientDrawable(getColor(requireContext(), R.color.light_blue),
                                                                          getColor(requireContext(), R.color.main),
                                                                          GradientDrawable.Orientation.TOP_BOTTOM
        )

        // Each header button passes false as the flag; the second opens the news list, the first
        // opens the language dialog, and the third opens saved searches.
        binding.secondColorButton.setOnClickListener {
            mListener.onItemSelected(ItemType.NEWS_LIST, false)
        }
        binding.firstColorButton.setOnClickListener {
            LanguageDialog.show(childFragmentManager)
        }
        binding.thirdColorButton.setOnClickListener {
            mListener.onItemSelected(ItemType.SAVED_SEARCHES, false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With HORIZONTAL orientation, the span count of 2 gives two rows and the grid scrolls
        // sideways.
        val layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.HORIZONTAL, false)
        val textColor = AppSettings.getInstance().textColor
        // Each tile is as wide as the stored screen width minus 20 dp, divided by 3. For example,
        // 1080 px minus 60 px (20 dp at density 3) is 1020, so each tile is 340 px.
        val card = SecureSettings.getInt(BilletApp.KEY_SCREEN_WIDTH)
        mAdapter = MenuTileAdapter(
            this,
            TileList(),
            textColor,
            (card - 20.dpToPxInt()) / 3
        )

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.setHasFixedSize(true)

        // replace swaps out any fragment already in the container, such as one restored by the
        // child fragment manager, so only one payment content sits there.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            binding.container.id,
            ContentDisplayQrPayment.newInstance(inBottomDialog = true)
        )
        transaction.commit()

        loadUserProfile()
    }

    /**
     * Runs in the view lifecycle scope, so the coroutine is cancelled when the view is destroyed
     * and does not touch binding after that.
     */
    private fun loadUserProfile() = viewLifecycleOwner.lifecycleScope.launch {
        val r = repoUser.getUserProfileOld()
        // On any non-success result, nothing is saved and the subtitle keeps the generic greeting.
        if (r is NetworkResult.SuccessResult) {
            UserProfile.save(r.payload)
            // The payload is saved first, and the name is then read back through
            // UserProfile.getCurrent().
            val name = UserProfile.getCurrent().firstName
            if (! name.isNullOrBlank()) {
                binding.subtitle.setText(getString(R.string.screen_welcome, name))
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Показываем рекламу только если она включена в настройках,
        // ещё не показана пользователю этой версии,
        // и версия рекламы отличается от последней показанной
        if (config.isFareAdShow &&
            !settings.isFareAdShown &&
            config.fareAdVersion != null &&
            config.fareAdVersion != settings.lastFareAdVersion) {
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // All four strings are required; if any is missing, or the image id does not
                    // parse as a Long, the coroutine ends and no dialog is shown.
                    val title = config.localizedString("fareAdTitle", true) ?: return@launch
                    val text = config.localizedString("fareAdText", true) ?: return@launch
                    val imageId = config.localizedString("fareAdImageId", true)
                        ?.toLongOrNull() ?: return@launch
                    val buttonText = config.localizedString("fareAdButtonText", true) ?: return@launch

                    // The image is fetched only to confirm it loads; the dialog receives the id,
                    // not the bytes.
                    val result = repoBinary.getBinaryItem(imageId)
                    if (result !is NetworkResult.SuccessResult) return@launch

                    // If the view is destroyed during this one-second wait, the scope is cancelled
                    // and the dialog never appears.
                    delay(1000L)
                    DialogFareAdSa.show(childFragmentManager, title, text, buttonText, imageId)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onItemSelected(item: ItemType, flag: Boolean) {
        //NOP
    }

    /**
     * A holder with no tile is ignored.
     */
    override fun onTileClick(tileHolder: MenuTileAdapter.TileViewHolder) {
        tileHolder.tile?.let {
            handleTileClick(it)
        }
    }

    private fun handleTileClick(tile: MenuTile) {
        // A null action returns at once; only NAVIGATE does anything.
        when (tile.tileAction ?: return) {
            MenuTile.TileAction.NAVIGATE -> {
                // name1 must match an ItemType constant exactly. For example, "TRIP_PLAN" gives
                // ItemType.TRIP_PLAN, while an unknown name makes valueOf throw, which becomes
                // null, so nothing opens.
                val item = try {
                    ItemType.valueOf(tile.name1)
                } catch (ex: Exception) {
                    null
                }
                item?.let {
                    openItem(it)
                }
            }
            else ->
                return
        }
    }

    /**
     * The four dialog items and POI_SA go through the canOpen gate. For example, two taps on
     * TRIP_PLAN within two seconds show only one dialog, unless a callback resets the flag sooner.
     */
    private fun openItem(item: ItemType) {
        when (item) {
            ItemType.TRIP_PLAN -> {
                if (canOpen) {
                    canOpen = false
                    DialogTripPlan.show(childFragmentManager)
                    BilletUtils.postDelayed(2000) {
                        // If the fragment has been detached by the time the delay ends, the flag
                        // is left as it is.
                        if (context != null) {
                            canOpen = true
                        }
                    }
                }
            }
            ItemType.ROUTES_MAP_TRACK -> {
                if (canOpen) {
                    canOpen = false
                    DialogMapTrack.show(childFragmentManager)
                    BilletUtils.postDelayed(2000) {
                        if (context != null) {
                            canOpen = true
                        }
                    }
                }
            }
            ItemType.STORE_FARE -> {
                if (canOpen) {
                    canOpen = false
                    DialogSubscriptions.showDialog(childFragmentManager)
                    BilletUtils.postDelayed(2000) {
                        if (context != null) {
                            canOpen = true
                        }
                    }
                }
            }
            ItemType.MAPS_STD -> {
                if (canOpen) {
                    canOpen = false
                    DialogMapStd.show(childFragmentManager)
                    BilletUtils.postDelayed(2000) {
                        if (context != null) {
                            canOpen = true
                        }
                    }
                }
            }
            ItemType.POI_SA -> {
                if (canOpen) {
                    canOpen = false
                    // No dialog opens here; the timer starts before the item is handed to the
                    // host.
                    BilletUtils.postDelayed(2000) {
                        if (context != null) {
                            canOpen = true
                        }
                    }
                    mListener.onItemSelected(ItemType.POI_SA, false)
                }
            }
            // These items skip the gate and are forwarded every time.
            ItemType.PRICES_AND_TIMES,
            ItemType.PATH_MAP_IMAGE -> {
                mListener.onItemSelected(item, false)
            }
            else -> return
        }
    }

    override fun isItemEnabled(item: ItemType): Boolean = mListener.isItemEnabled(item)

    /**
     * Resets the gate as soon as the trip plan attaches, instead of waiting for the two-second
     * timer.
     */
    override fun onTripPlanAttached(dialogTripPlan: DialogTripPlan) {
        canOpen = true
    }

    /**
     * Closing the embedded payment content switches the host to the all-cards item.
     */
    override fun onCloseRequested() {
        mListener.onItemSelected(ItemType.CARDS_ALL, false)
    }

    override fun onContentAttached(content: ContentDisplayQrPayment) {
        super<ContentDisplayQrPayment.Listener>.onContentAttached(content)
    }

    /**
     * The locale code is saved before the restart so the recreated activity can use it; the host
     * activity must be an ActivityBase, or the cast throws.
     */
    override fun onLanguageSelected(name: String, code: String) {
        settings.setLocaleCode(code)
        val act = activity
        act?.let { (it as ActivityBase).restartActivity(it) }
    }

    override fun onTrackDismissed() {
        // Reopening the trip plan goes through the same gate, so it opens only if canOpen is
        // currently true.
        openItem(ItemType.TRIP_PLAN)
    }

    override fun onTrackDetached() {
        canOpen = true
    }

    override fun onTimeSelected(seconds: Long) {
        mListener.onTimeSelected(seconds)
    }

    override fun onDismissRequested() {
        canOpen = true
    }

    override fun showError(error: String) {
        mListener.showError(error)
    }

    override fun showWarning(warning: String) {
        mListener.showWarning(warning)
    }

    /**
     * The message is shown for any result, including a null subscription.
     */
    override fun onPurchaseResult(subscription: PurchasedSubscription?) {
        mListener.showMessage(R.string.purchase_done)
    }

    override fun checkConditionsAndShowInAppReview(totalRides: Int) {
        mListener.checkConditionsAndShowInAppReview(totalRides)
    }

    override fun onAdAccepted() {
        // Accepting the fare ad moves on to choosing a fare period.
        ChooseFarePeriodDialog.show(childFragmentManager)
    }

    override fun onDialogDismissed() {
        super<ChooseFarePeriodDialog.Listener>.onDialogDismissed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment; if neither implements the listener,
        // attaching fails with a RuntimeException.
        mListener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else ->
                throw RuntimeException("${TilesFragment::class.java.simpleName} can be attached only to ${ListenerFragmentMain::class.simpleName} implementation.")
        }
    }
}
