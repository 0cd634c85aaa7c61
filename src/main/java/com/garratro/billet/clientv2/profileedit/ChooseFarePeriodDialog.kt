/*
 * Shows a full-screen dialog with three fare-period cards: day (cardTwo), week (cardThree) and
 * month (cardOne). Each card opens DialogPurchaseFare as a child dialog, passing that period's
 * type, count and activation flag from config. The choice comes back through onSubscriptionPicked.
 * That method stamps and stores the purchase, saves a SubscriptionStub, clears a stored
 * preference, dismisses the dialog and reports to the host. The host activity or parent fragment
 * must implement Listener, or attaching fails. A header image is loaded in a coroutine once view
 * state is restored.
 */
package com.garratro.billet.clientv2.profileedit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.databinding.ShadowCardBinding
import com.garratro.billet.clientv2.subscriptions.DialogPurchaseFare
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.data.dto.SubscriptionStub
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.DrawableUtils
import com.garratro.billet.commonlib.utils.ImageUtils
import com.garratro.billet.commonlib.BilletApp
import app.storage.PurchaseHelper
import binary.BinaryRepository
import app.data.AppSettings as AppConfig
import app.data.UserPreferences
import appeal.NetworkResult
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChooseFarePeriodDialog : DialogChooseFarePeriodSaHiltBase(), DialogPurchaseFare.FromDialogPurchaseFare {

	@Inject
	lateinit var settings: UserPreferences

	@Inject
	lateinit var config: AppConfig

	@Inject
	lateinit var repoBinary: BinaryRepository

	private lateinit var binding: ShadowCardBinding
	private lateinit var title: String

	private lateinit var listener: Listener

	/**
	 * Resolves the host callback by checking the attaching context first and the parent fragment
	 * second. Any other host throws, so the dialog cannot run without a Listener.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		listener = when {
			context is Listener -> context
			parentFragment is Listener -> parentFragment as Listener
			else -> throw RuntimeException(
				"${ChooseFarePeriodDialog::class.simpleName} can be attached only to ${Listener::class.simpleName} implementation."
			)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(DialogFragment.STYLE_NO_TITLE, 2132017532)
		title = getString(2131951718)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// binding is lateinit and is only assigned here; the click handlers and the image
		// coroutine read it, so they rely on this view having been created.
		binding = ShadowCardBinding.inflate(inflater, container, false)

		binding.root.background = DrawableUtils.createGradientDrawable(
			ResourcesCompat.getColor(resources, 2131099762, null),
			AppSettings.getInstance().textColor,
			GradientDrawable.Orientation.LEFT_RIGHT
		)

		binding.contentLayout.background = DrawableUtils.createRoundedDrawable(
			ResourcesCompat.getColor(resources, 2131099762, null),
			24f,
			leftBottom = false,
			rightBottom = false
		)

		binding.frameLayout.background = DrawableUtils.createRoundedDrawable(
			ResourcesCompat.getColor(resources, 2131099762, null),
			32f
		)

		binding.backButton.setColor(AppSettings.getInstance().textColor)
		binding.backButton.setOnClickListener { dismiss() }
		binding.cardTwo.setBackgroundColor(Color.parseColor("#D4D5D5"))
		// A null count from config is turned into 0 before it reaches DialogPurchaseFare; the
		// period type may still be null.
		binding.cardTwo.setOnClickListener {
			openSubscriptionDialog(
				config.fareFilterDayPeriodType,
				config.fareFilterDayPeriodCountValue ?: 0,
				config.isFareFilterDayUseActivated
			)
		}
		binding.cardTwo.setShadowSizeDp(6)
		binding.cardThree.setBackgroundColor(Color.parseColor("#B6ECD5"))
		binding.cardThree.setOnClickListener {
			openSubscriptionDialog(
				config.fareFilterWeekPeriodType,
				config.fareFilterWeekPeriodCountValue ?: 0,
				config.isFareFilterWeekUseActivated
			)
		}
		binding.cardThree.setShadowSizeDp(6)
		binding.cardOne.setBackgroundColor(Color.parseColor("#A4CDEA"))
		binding.cardOne.setOnClickListener {
			openSubscriptionDialog(
				config.fareFilterMonthPeriodType,
				config.fareFilterMonthPeriodCountValue ?: 0,
				config.isFareFilterMonthUseActivated
			)
		}
		binding.cardOne.setShadowSizeDp(6)

		return binding.root
	}

	/**
	 * Always returns false whatever the dialog's state.
	 */
	override fun canDismiss(): Boolean {
		return false
	}

	/**
	 * The host is notified every time the view is destroyed, which includes the dismiss() call
	 * made after a purchase.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		listener.onDialogDismissed()
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		// The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
		// destroyed and does not outlive binding.
		viewLifecycleOwner.lifecycleScope.launch {
			val idStr = config.localizedString("fareAdFareImageId", true)
			// A missing or non-numeric localized string gives null here rather than throwing.
			var imageId: Long? = idStr?.toLongOrNull()

			val fareIdStr = config.localizedString("fareImageId", true)
			val fareImageId: Long? = fareIdStr?.toLongOrNull()

			// The ad image is used only when enabled and present, otherwise the fare image
			if (!config.isFareAdShow || imageId == null) {
				// For example, with isFareAdShow true and ad id "42", image 42 is used. With ad id
				// "abc" or the flag off, fareImageId is used, and it may also be null.
				imageId = fareImageId
			}

			imageId?.also {
				// A null response or a non-success result leaves the current icon untouched.
				repoBinary.getBinaryItem(it)?.also { response ->
					if (response is NetworkResult.SuccessResult) {
						try {
							val bmp: Bitmap = ImageUtils.decodeScaled(
								response.payload.bytes, 800
							)
							binding.iconView.setImageBitmap(bmp)
						} catch (e: Exception) {
							// Decode failures are only logged, and the dialog keeps whatever image
							// it had.
							BilletUtils.logError(e)
						}

					}
				}
			}
		}
	}

	/**
	 * The purchase dialog lives in childFragmentManager. This class implements
	 * DialogPurchaseFare.FromDialogPurchaseFare, whose onSubscriptionPicked receives the choice.
	 */
	private fun openSubscriptionDialog(type: DateUtils.Period?, value: Int, useAct: Boolean) {
		DialogPurchaseFare.show(
			childFragmentManager,
			period = type,
			periodCount = value,
			useActivation = useAct
		)
	}

	interface Listener {
		/**
		 * The empty default lets hosts implement only onPurchaseResult.
		 */
		fun onDialogDismissed() {}
		fun onPurchaseResult(purchaseSucceed: PurchasedSubscription?)
	}

	/**
	 * A null subscription skips the date stamp and PurchaseHelper store. The preference removal,
	 * dismiss and listener call still run, and null is passed on.
	 */
	override fun onSubscriptionPicked(subscription: PurchasedSubscription?) {
		subscription?.also {
			it.purchaseDate = Date()
			PurchaseHelper.store(it)
		}

		val stub = SubscriptionStub.fromPurchased(subscription)
		// The stub is saved only when fromPurchased yields a non-null value.
		if (stub != null) {
			BilletApp.getBoxStore().boxFor(SubscriptionStub::class.java).put(stub)
		}
		// Removes the preference entry only if loadStoredValue returns something.
		config.loadStoredValue()?.also { value -> settings.remove(value) }
		dismiss()

		// The result is reported after dismiss(). The listener field set in onAttach is still used
		// at this point.
		listener.onPurchaseResult(subscription)
	}

	companion object {

		fun show(fm: FragmentManager) {
			ChooseFarePeriodDialog().show(fm, ChooseFarePeriodDialog::class.qualifiedName)
		}
	}

}
