/*
 * Shows a dialog listing the period-based fares fetched from the subscription repository, filtered
 * by optional period and count arguments and ordered by a comparator chosen from app-wide flags.
 * Picking a fare opens either a Moja purchase dialog or, after an optional confirmation step, a
 * purchase options dialog that uses the preferred tag id. The bank-card path packs the fare and
 * tag id into a bundle, and createPaymentRequest later turns that bundle into a purchase request.
 * Child dialogs call back through the implemented interfaces, and the purchase and payment-success
 * callbacks dismiss this dialog and report to the host. The arguments are read in onCreate, before
 * the delayed fare load that starts after the activity is created.
 */
package com.garratro.billet.clientv2.subscriptions

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Predicate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.moja.DialogPurchaseMoja
import com.garratro.billet.clientv2.payment.DialogPayBankCard
import com.garratro.billet.clientv2.databinding.MessageListDialogBinding
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.AuditEvent
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.data.rest.TicketPurchaseRequest
import com.garratro.billet.commonlib.dd.domain.fares.Fare
import com.garratro.billet.commonlib.dd.domain.fares.PeriodFare
import com.garratro.billet.commonlib.dd.domain.fares.PeriodFare2
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import com.garratro.billet.commonlib.utils.isBetween
import com.garratro.billet.clientv2.subscriptions.FareAdapter
import com.garratro.billet.clientv2.subscriptions.PurchaseFareReviewDialog
import com.garratro.billet.clientv2.subscriptions.DialogPurchaseFareOptions
import dagger.hilt.android.AndroidEntryPoint
import dialogs.DialogCancelOk
import kotlinx.coroutines.launch
import appeal.NetworkResult
import app.data.AppSettings as ResourceProvider
import app.data.UserPreferences
import app.storage.NfcTagRepository
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class DialogPurchaseFare : BaseHiltFragment(), FareAdapter.FareSelectListener,
    DialogCancelOk.Callback,
    DialogPurchaseFareOptions.FromDialogPurchaseFareOptions,
    PurchaseFareReviewDialog.SubscriptionReviewListener,
    DialogPayBankCard.FromDialogPayBankCard {
    companion object {
        private const val DEFAULT_PERIOD_VALUE = 1

        private const val ARG_PREFERRED_TAG_ID_KEY = "ARG_PREFERRED_TAG_ID"
        private const val ARG_PERIOD_KEY = "ARG_PERIOD"
        private const val ARG_PERIOD_COUNT_KEY = "ARG_PERIOD_COUNT"
        private const val ARG_USE_ACTIVATION_KEY = "ARG_USE_ACTIVATION"

        /**
         * Sets only the tag id. show adds the filter arguments to the same bundle, and onCreate
         * treats any missing value as no filter.
         */
        fun newInstance(preferredTagId: Long = 0L): DialogPurchaseFare {
            return DialogPurchaseFare().apply {
                arguments = Bundle().apply {
                    putLong(ARG_PREFERRED_TAG_ID_KEY, preferredTagId)
                }
            }
        }

        fun show(
            fm: FragmentManager,
            preferredTagId: Long = 0L,
            period: DateUtils.Period? = null,
            periodCount: Int = 0,
            useActivation: Boolean = false
        ) {
            // arguments?.apply changes and returns the bundle that newInstance made, so the tag id
            // stays next to the filter values. The period is stored by its enum name so that
            // onCreate can restore it with valueOf, and a null period is stored as a null string.
            val dialog: DialogFragment =
                newInstance(preferredTagId).apply {
                    arguments = arguments?.apply {
                        putString(ARG_PERIOD_KEY, period?.name)
                        putInt(ARG_PERIOD_COUNT_KEY, periodCount)
                        putBoolean(ARG_USE_ACTIVATION_KEY, useActivation)
                    }
                }
            dialog.show(fm, DialogPurchaseFare::class.qualifiedName)
        }

        /**
         * Bundle keys shared by onFareSelected(fare, tagId), which writes the fare and tag id, and
         * createPaymentRequest, which reads them back.
         */
        private const val KEY_TRANSIT_FARE_KEY = "KEY_TRANSIT_FARE"
        private const val KEY_TRANSIT_ID_KEY = "KEY_TRANSIT_ID"
    }

    @Inject
    lateinit var settings: UserPreferences

    @Inject
    lateinit var config: ResourceProvider

    @Inject
    lateinit var repoFares: PurchasedSubscriptionRepository

    private lateinit var binding: MessageListDialogBinding
    /**
     * Set in onAttach, and read by isTagListVisible and by the purchase and payment callbacks.
     */
    private lateinit var listener: FromDialogPurchaseFare

    /**
     * These defaults mean no filtering: a null period and a count of 0 let every period-based fare
     * through in loadFares.
     */
    private var preferredTagId: Long = 0
    private var period: DateUtils.Period? = null
    private var periodCount: Int = 0
    private var useActivation: Boolean = false

    private lateinit var adapter: FareAdapter

    /**
     * Orders fares by name.
     */
    private fun compareByName(f1: Fare, f2: Fare): Int =
        f1.name.compareTo(f2.name)

    /**
     * Orders by period granularity first, then by expiryCount but only when both fares are
     * PeriodFare2, then by the span from start to end date when all four dates exist, and finally
     * by name. Each step runs only while the earlier ones tie. For example, two fares of equal
     * granularity spanning 7 and 30 days sort with the 7-day fare first.
     */
    private fun compareByPeriodAndDates(f1: Fare, f2: Fare): Int {
        var result = 0

        val period1 = f1.periodType
        val period2 = f2.periodType

        if (period1 != null && period2 != null) {
            result = period1.compareGranularity(period2)
        }

        if (result == 0 && f1 is PeriodFare2 && f2 is PeriodFare2) {
            result = f1.expiryCount.compareTo(f2.expiryCount)
        }
        val start1 = f1.startDate
        val end1 = f1.endDate
        val start2 = f2.startDate
        val end2 = f2.endDate

        if (result == 0 && start1 != null && end1 != null && start2 != null && end2 != null) {
            val duration1 = end1.time - start1.time
            val duration2 = end2.time - start2.time

            result = duration1.compareTo(duration2)
        }

        if (result == 0 ) {
            result = f1.name.compareTo(f2.name)
        }

        // Normalises the result to -1, 0 or 1.
        return result.compareTo(0)
    }

    private fun compareByStartDate(f1: Fare, f2: Fare): Int {
        val start1 = f1.startDate
        val start2 = f2.startDate

        // If either start date is missing, the pair falls back to name order instead of date
        // order.
        return if (start1 != null && start2 != null) {
            start1.time.compareTo(start2.time)
        } else {
            f1.name.compareTo(f2.name)
        }
    }

    private fun getSortComparator(): Comparator<Fare> {
        // The flags are tested in this order and the first true one picks the comparator. Name
        // order is used when none of them is set.
        return when {
            BilletApp.sortByPeriodAndDates -> {
                Comparator<Fare> { fare1, fare2 ->
                    compareByPeriodAndDates(fare1, fare2)
                }
            }

            BilletApp.sortByStartDate -> {
                Comparator<Fare> { fare1, fare2 ->
                    compareByStartDate(fare1, fare2)
                }
            }

            BilletApp.isCustomFlavor -> {
                Comparator.comparing { fare: Fare -> FareSortKey(fare) }
            }

            else -> {
                Comparator<Fare> { fare1, fare2 ->
                    compareByName(fare1, fare2)
                }
            }
        }
    }

    /**
     * Runs in the view's lifecycle scope, so it needs a created view. The title shows the loading
     * text meanwhile, and because titleText is the list's empty view it stays visible until fares
     * are set.
     */
    private fun loadFares() = viewLifecycleOwner.lifecycleScope.launch {
        binding.titleText.setText(R.string.card_balance_load)

        // In activation mode a PeriodFare2 is matched on its expiry period and expiry count
        // instead of its period and length. For example, with periodCount 3 a fare whose compared
        // count is 3 passes and one with 6 fails, while with periodCount 0 both pass. The period
        // works the same way, with null as the wildcard.
        val filter = Predicate<Fare> { fare ->
            val currentPeriodCount =
                if (useActivation && fare is PeriodFare2) fare.expiryCount else fare.periodLength

            val currentPeriod =
                if (useActivation && fare is PeriodFare2) fare.expiryPeriodType else fare.periodType

            (period == currentPeriod || period == null) && (periodCount == currentPeriodCount || periodCount == 0)
        }

        // Only error and success results are handled; any other result leaves the list unchanged.
        when (val faresLoaded = repoFares.getFaresForRoute(null, null, listOf(config.longSetting))) {
            is NetworkResult.ErrorResult -> {
                binding.topMessageBar.setText(faresLoaded.localize(requireContext()))
            }
            is NetworkResult.SuccessResult -> {
                val fares = faresLoaded.payload
                    .filter { it.isPeriodBased && filter.test(it) }
                    .sortedWith(getSortComparator())
                // A list that is empty after filtering shows a sticky no-tickets message whose
                // action dismisses the dialog.
                if (fares.isEmpty()) {
                    binding.bottomMessageBar.showStickyResource(R.string.message_no_tickets) { dismiss() }
                    binding.titleText.setText(R.string.message_no_tickets)
                } else {
                    adapter.setFares(fares)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Skips the load when the fragment has no context any more, which can happen when the delayed
     * call from onActivityCreated fires late.
     */
    private fun reloadFares() {
        if (null != context)
            loadFares()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Opens the review dialog as a child with the fare, tag and account, so its callbacks come
     * back to this fragment.
     */
    override fun onPurchaseRequested(fare: Fare, tagId: Long, accountId: Long) {
        PurchaseFareReviewDialog.show(
            childFragmentManager,
            fare,
            tagId,
            accountId
        )
    }

    override fun onFareSelected(fare: Fare, tagId: Long) {

        if (fare.startDate == null) // A fare without a start date cannot be paid for.
            return
        val args = Bundle().apply {
            putParcelable(KEY_TRANSIT_FARE_KEY, fare)
            putLong(KEY_TRANSIT_ID_KEY, tagId)
        }

        // The transit confirmation text is left out for the custom flavor, while the payment
        // confirmation always shows the fare name and formatted price. Reading the bank card over
        // NFC is offered unless AppSettings disables it.
        DialogPayBankCard.show(
            childFragmentManager,
            args,
            !AppSettings.getInstance().isDisableBankCardNfcRead,
            getString(R.string.tag_no_tag),
            if (BilletApp.isCustomFlavor) null else getString(
                R.string.dialog_transit_confirm_format,
                fare.name,
                fare.formatPrice()
            ),
            getString(R.string.tag_no_tag),
            getString(R.string.dialog_payment_confirm_format, fare.name, fare.formatPrice())
        )
    }

    /**
     * The tag list is shown exactly when the host reports that it can be dismissed.
     */
    override val isTagListVisible: Boolean
        get() = listener.canDismiss()

    override fun onFareSelected(fare: Fare) {
        // Opens the Moja purchase, a warning dialog, or the purchase options right away
        if (BilletApp.useMojaPurchase) {
            // The Moja dialog always gets the id of the first virtual card from NfcTagRepository,
            // not preferredTagId.
            val dialogPurchaseMoja =
                DialogPurchaseMoja.newInstance(listOf(fare), NfcTagRepository.getVirtualCards()[0].id)
            dialogPurchaseMoja.show(childFragmentManager, DialogPurchaseMoja::class.qualifiedName)
        } else {
            // Both remaining branches carry the fare under the "fare" key with dialog id 1. The
            // custom flavor first asks for confirmation, while the other branch calls
            // fromDialogCancelOkClosed itself with result true and goes straight to the options
            // dialog.
            if (BilletApp.isCustomFlavor) {
                val dialogBundle = Bundle().apply {
                    putParcelable("fare", fare)
                }
                DialogCancelOk.show(
                    childFragmentManager,
                    1,
                    getString(R.string.label_purchase_warning_title),
                    getString(R.string.label_purchase_warning),
                    getString(R.string.confirmation_ok),
                    true, true,
                    dialogBundle
                )
            } else {
                val dialogBundle = Bundle().apply {
                    putParcelable("fare", fare)
                }
                fromDialogCancelOkClosed(
                    1, false, true, dialogBundle)
            }
        }
    }

    //region Fragment API
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is tried first, then the parent fragment. If neither implements
        // FromDialogPurchaseFare, attaching fails with a RuntimeException.
        listener = context as? FromDialogPurchaseFare ?: parentFragment as? FromDialogPurchaseFare
                ?: throw RuntimeException("${DialogPurchaseFare::class.java.simpleName} can be attached only to ${FromDialogPurchaseFare::class.java.simpleName} implementation.")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CleanDialogTheme)

        arguments?.run {
            preferredTagId = getLong(ARG_PREFERRED_TAG_ID_KEY, 0)
            // valueOf throws if the stored name is not a constant of DateUtils.Period. A missing
            // key gives null, which means any period.
            period = getString(ARG_PERIOD_KEY)?.let { DateUtils.Period.valueOf(it) }
            periodCount = getInt(ARG_PERIOD_COUNT_KEY)
            useActivation = getBoolean(ARG_USE_ACTIVATION_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MessageListDialogBinding.inflate(inflater)
        // The adapter reports selections back through this fragment and formats its rows using the
        // user's language setting.
        adapter = FareAdapter(requireContext(), this, layoutInflater, settings.language)
        binding.messageList.adapter = adapter
        binding.messageList.emptyView = binding.titleText

        if (BilletApp.isCustomFlavor) {
            binding.darkText.visibility = View.INVISIBLE
        }

        binding.primaryButton.setOnClickListener { onCloseClick(it) }
        return binding.root
    }

    override fun findPurchasedSubscription(fare: Fare, startDate: Date): PurchasedSubscription? {
        // Only unlimited PeriodFare purchases are checked; any other fare returns null without
        // reading storage.
        if (fare is PeriodFare && fare.isUnlimited) { // Check for duplicates here
            // Loads every stored PurchasedSubscription from the box store and returns the first
            // one whose start-to-expiry range overlaps the desired range.
            val existingSubscriptions =
                BilletApp.getBoxStore().boxFor(PurchasedSubscription::class.java).all
            val desiredPeriod = DateUtils.getPeriodRanges(
                fare.periodType,
                startDate,
                fare.periodLength
            )

            // A match is found when either end of one range falls between the ends of the other.
            // For example, desired days 10 to 40 match existing days 30 to 60 because 40 lies
            // inside the existing range. Subscriptions missing a start or expiry date never match.
            return existingSubscriptions.firstOrNull { existingSubscription ->
                val start = existingSubscription.startDate
                val end = existingSubscription.expiryDate
                if (null != start && null != end) (desiredPeriod.first
                    .isBetween(start, end)
                        || desiredPeriod.second
                    .isBetween(start, end)
                        || start
                    .isBetween(desiredPeriod.first, desiredPeriod.second)
                        || end
                    .isBetween(desiredPeriod.first, desiredPeriod.second))
                else false
            }
        }
        return null
    }

    override fun createPaymentRequest(tag: NfcTag, bundle: Bundle?): TicketPurchaseRequest? {
        if (null == bundle)
            return null
        // API 33 and later use the typed getParcelable, and older versions use the deprecated
        // untyped call. A missing fare or start date yields no request.
        val fare = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getParcelable(
            KEY_TRANSIT_FARE_KEY,
            Fare::class.java
        ) else {
            @Suppress("Deprecation")
            bundle.getParcelable<Fare>(KEY_TRANSIT_FARE_KEY)
        }) ?: return null

        val date = fare.startDate ?: return null

        // Splits tag.code after its fourth character and appends "-15", so "abcd12" becomes
        // "abcd-12-15". A null or too-short code throws; the exception is logged and the method
        // returns null.
        val expiryDate = try {
            "${tag.code!!.substring(0, 4)}-${tag.code!!.substring(4)}-15"
        } catch (ex: Exception) {
            AuditEvent.logException(ex)
            return null
        }

        // The tag id comes from the bundle written in onFareSelected. The alias is sent only when
        // it passes the email check, and null is sent otherwise.
        return TicketPurchaseRequest.create(
            date,
            fare.id,
            tag.cvc,
            tag.cardHolder,
            expiryDate,
            tag.uid,
            "ARBITRARY",
            bundle.getLong(KEY_TRANSIT_ID_KEY),
            if (BilletUtils.isValidEmail(tag.alias)) tag.alias else null
        )
    }

    override fun fromDialogCancelOkClosed(
        id: Int,
        canceled: Boolean,
        result: Boolean,
        data: Bundle?
    ) {
        // Only dialog id 1 is handled. canceled is not consulted: the options dialog opens only
        // when result is true and the bundle holds a fare, and nothing happens otherwise.
        when (id) {
            1 -> {
                if (result) {
                    if (data != null) {
                        val fare = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            data.getParcelable("fare", Fare::class.java)
                        else
                            @Suppress("Deprecation")
                            data.getParcelable<Parcelable>("fare") as? Fare

                        if (fare != null) {
                            val dialog = DialogPurchaseFareOptions.newInstance(fare, preferredTagId)
                            dialog.show(
                                childFragmentManager,
                                DialogPurchaseFareOptions::class.java.canonicalName
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismisses this dialog, then passes the purchased subscription, which may be null, to the
     * host.
     */
    override fun onPurchased(subscription: PurchasedSubscription?) {
        dismiss()
        listener.onSubscriptionPicked(subscription)
    }

    /**
     * A bank-card payment yields no subscription object, so the host receives null.
     */
    override fun onPaymentSuccess(tagInfo: Bundle?) {
        dismiss()
        listener.onSubscriptionPicked(null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The load is posted 300 ms later instead of running at once, and reloadFares checks
        // whether the fragment still has a context by then.
        BilletUtils.postDelayed(300) { reloadFares() }
    }
    //endregion
    //region Nested classes
    interface FromDialogPurchaseFare {
        /**
         * Receives the purchased subscription, or null after a bank-card payment.
         */
        fun onSubscriptionPicked(subscription: PurchasedSubscription?)
        /**
         * Also decides whether the fare adapter shows the tag list.
         */
        fun canDismiss(): Boolean
    }
    //endregion

    // Sort key: the fare's duration
    private object FareSortKey : (Fare) -> Long {
        /**
         * Used by the custom-flavor comparator, so a shorter durationMillis sorts first. Ties keep
         * their loaded order because sortedWith is stable.
         */
        override inline operator fun invoke(fare: Fare) = fare.durationMillis
    }
}
