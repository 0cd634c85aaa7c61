/*
 * Shows a dialog in which the user picks a card (NFC tag), possibly an account, and, for unlimited
 * fares, a start date for buying the given fare, then passes the choice to its host. The fare and
 * a preselected tag id travel in the fragment arguments, which onCreate reads before onCreateView
 * builds the lists from them. onAttach resolves the host, either the activity or the parent
 * fragment, as the listener. onConfirm runs the checks in order and writes any failure to
 * errorText while the dialog stays open. Only when every check passes does it dismiss the dialog
 * and call onPurchaseRequested.
 */
package com.garratro.billet.clientv2.subscriptions

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatDialogFragment
import app.storage.AccountRepository
import app.storage.NfcTagRepository
import app.storage.PurchaseHelper
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.databinding.DialogFormBinding2
import com.garratro.billet.commonlib.BilletApp
import com.garratro.billet.commonlib.data.dto.Account
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.dd.domain.fares.Fare
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.DateUtils
import java.util.Calendar
import java.util.Date

/**
 * Dialog to display purchase subscriptionn options.
 */
class DialogPurchaseFareOptions : AppCompatDialogFragment() {

    // region Binding
    private lateinit var binding: DialogFormBinding2

    // endregion
    interface FromDialogPurchaseFareOptions {
        /**
         * When false, onCreateView hides the account list.
         */
        val isTagListVisible: Boolean

        /**
         * NFC tag has been selected and confirmed by user.
         *
         * @param fare Chosen fare
         * @param id NFC tag's id
         */

        fun onPurchaseRequested(fare: Fare, id: Long, accountId: Long)
        /**
         * Called only by buildConflictMessage in strict purchase mode; a non-null result blocks
         * the purchase and its name and dates are shown in the error.
         */
        fun findPurchasedSubscription(fare: Fare, date: Date): PurchasedSubscription?
    }

    // region Fields
    private lateinit var listener: FromDialogPurchaseFareOptions
    private lateinit var fare: Fare
    /**
     * Stays 0 unless the arguments supply an id; it preselects a card only when it matches one of
     * fare.tagIds.
     */
    private var tagId: Long = 0

    companion object {
        private const val FARE_KEY = "ARG_FARE"
        private const val TAG_ID_KEY = "ARG_TAG_ID"

        /**
         * Both values go into the arguments Bundle, so Android restores them when it recreates the
         * fragment and onCreate can read them again.
         */
        fun newInstance(fare: Fare, tagId: Long): DialogPurchaseFareOptions {
            val args = Bundle().apply {
                putParcelable(FARE_KEY, fare)
                putLong(TAG_ID_KEY, tagId)
            }

            return DialogPurchaseFareOptions().apply {
                arguments = args
            }
        }
    }
    // endregion

    // region onAttach
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment. Throwing here means the lateinit
        // listener is always set before the later callbacks use it.
        listener = if (context is FromDialogPurchaseFareOptions) {
            context
        } else if (parentFragment is FromDialogPurchaseFareOptions) {
            parentFragment as FromDialogPurchaseFareOptions
        } else {
            throw RuntimeException(
                "${DialogPurchaseFareOptions::class.java.simpleName} can be attached only to ${FromDialogPurchaseFareOptions::class.java.simpleName} implementation."
            )
        }
    }
    // endregion

    // region onCreate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.DarkBlueDialog)

        arguments?.let {
            // On API 33 and later the typed getParcelable is used, and on older versions the
            // deprecated one with a safe cast. A missing fare or one of the wrong type becomes
            // null and raises IllegalArgumentException.
            fare = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(FARE_KEY, Fare::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(FARE_KEY) as? Fare
            } ?: throw IllegalArgumentException("Fare parameter is null.")
            // getLong returns 0 when the key is absent.
            tagId = requireArguments().getLong(TAG_ID_KEY)
        }
    }

    // endregion

    // region onCreateView

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = DialogFormBinding2.inflate(inflater)

        // In strict purchase mode only bank-card tags are offered; otherwise every tag of the fare
        // is listed.
        val tags = NfcTagRepository.getTagsByIds(fare.tagIds)
        val filteredTags = mutableListOf<NfcTag>().apply {

            for (tag in tags) {
                val acceptTag = if (BilletApp.strictPurchaseMode) {
                    tag.isBankCard
                } else {
                    true
                }
                if (acceptTag) {
                    add(tag)
                }
            }
        }
        binding.lvCard.setItems(filteredTags)
        // Scans fare.tagIds for the preselected id. For example, with tagIds [5, 7] and tagId 7 it
        // stops at 7, loads that tag from the repository and selects it if found. An id that is
        // not in the list selects nothing.
        tagId.let { tagId ->
            loop@
            for (id in fare.tagIds) {
                if (tagId == id) {
                    val tag = NfcTagRepository.findById(id)

                    tag?.let {
                        binding.lvCard.selectItem(tag)
                    }
                    break@loop
                }
            }
        }
        binding.lvAccount.setItems(AccountRepository.getAccountsForFare(fare))
        if (!listener.isTagListVisible) {
            binding.lvAccount.visibility = View.GONE
        }

        binding.valueDate.setOnClickListener(dateClickListener)

        // Defaults to today, normalised by DateUtils.withDayBound the same way onConfirm and
        // onDateSet normalise the dates they compare against.
        binding.valueDate.value = DateUtils.withDayBound(Date(), true)

        // Only unlimited fares show the date row, and only they use the chosen date in onConfirm.
        if (fare.isUnlimited) {
            binding.valueDate.visibility = View.VISIBLE
            binding.errorMessage2.visibility = View.VISIBLE
        }
        binding.buttonAccept.setOnClickListener { dismiss() }
        binding.buttonCancel.setOnClickListener(confirmClickListener)

        return binding.root
    }

    // endregion

    // region onConfirm
    /**
     * User made his choice. [listener] will be notified via
     * [FromDialogPurchaseFareOptions.onPurchaseRequested].
     *
     */
    private val confirmClickListener = View.OnClickListener(::onConfirm)
    private fun onConfirm(v: View) {

        if (AppSettings.getInstance().ticketStoreMode == 0) {
            dismiss()
        }

        // Without a selected card the error is shown and the dialog stays open.
        val selectedTag = binding.lvCard.item
        selectedTag ?: run {

            binding.errorText.setText(R.string.purchase_wallet_not_selected)

            return
        }

        val activePurchases = PurchaseHelper.getSubscriptions(selectedTag)
        // Finds the first subscription of the selected card whose start date is on the same day as
        // the fare's start date. A null start date on either side never matches.
        val span = activePurchases.firstOrNull { purchase ->
            purchase.startDate?.let { start ->
                fare.startDate?.let{ end ->
                    DateUtils.comparePeriods(start, end, DateUtils.Period.DAY) == 0
                }
            } == true
        }
        // A match blocks the purchase only when sameDayPurchaseCheck is on.
        if (span != null && BilletApp.sameDayPurchaseCheck) {
            binding.errorText.setText(getString(R.string.purchase_fare_the_same_day_exists_template, fare.name))
            return
        }

        //Если абоненский юникет, обрезается время до наступления дня, отменяется покупка на прошедшее время
        //а также запрещается покупка на уже купленый абонемент в тот же день
        if (fare.isUnlimited) {
            val currentDate = DateUtils.withDayBound(Date(), true)
            // Both sides are day-bounded, so any date before today is rejected and today itself
            // passes.
            if (binding.valueDate.requireValue().time < currentDate.time) {
                binding.errorText.setText(R.string.wrong_dates)
                return
            }

            val conflictMessage = buildConflictMessage(fare, binding.valueDate.requireValue())
            if (conflictMessage != null) {
                binding.errorText.setText(conflictMessage)
                return
            }

            // Writes the chosen date into the fare object, which is then passed to
            // onPurchaseRequested.
            fare.setStartDate(binding.valueDate.requireValue())
        }

        // In store mode 1 an account must be chosen; other modes continue without one.
        if (AppSettings.getInstance().ticketStoreMode == 1) {
            val tag: Account? = binding.lvAccount.item
            tag ?: run {

                binding.errorText.setText(R.string.purchase_account_not_selected)

                return
            }
        }

        dismiss()

        // Sends 0 when no account is selected.
        val accountId = binding.lvAccount.item?.id ?: 0L
        // The card is non-null here, because onConfirm returned earlier when none was selected.
        listener.onPurchaseRequested(fare, binding.lvCard.item!!.id, accountId)
    }

    // endregion

    // region buildConflictMessage
    private fun buildConflictMessage(fare: Fare, toDate: Date): String? {
        // Outside strict mode no conflict check is made.
        if (!BilletApp.strictPurchaseMode) {return null}

        val sub = listener.findPurchasedSubscription(fare, toDate)

        // Null when the listener finds no subscription, so onConfirm goes on.
        return sub?.run {
            getString(R.string.subscription_busy_format, nameLocal, formattedStartDate,
                formattedExpiryDate)
        }
    }
    // endregion

    // region onDateClick
    private val dateClickListener = View.OnClickListener(::onDateClick)
    private fun onDateClick(v: View) {
        // No picker is shown when the fragment has no activity.
        activity?.let {

            // Opens the picker on the current value and sends the picked day to onDateSet.
            BilletUtils.showDatePicker(it, binding.valueDate.value) { picker, year, month, day ->
                onDateSet(picker, year, month, day)
            }
        }
    }
    // endregion

    // region onDateSet
    private fun onDateSet(picker: DatePicker, year: Int, month: Int, day: Int) {

        // The fields are set on the current Calendar time, so the time of day is kept until
        // withDayBound normalises it. The month is the zero-based value that DatePicker supplies.
        val c = Calendar.getInstance()
        c.set(Calendar.YEAR, year)
        c.set(Calendar.MONTH, month)
        c.set(Calendar.DAY_OF_MONTH, day)

        //Текущий день
        val currentDate = DateUtils.withDayBound(Date(), true)

        //Выбранный день
        val selectedDate = DateUtils.withDayBound(c.time, true)

        //Запврет на выбор дат в прошедшем времени
        if (selectedDate.time < currentDate.time) {
            // A past date only shows the error, and the earlier value stays in valueDate.
            binding.errorText.setText(R.string.wrong_dates)
        } else {
            // An accepted date replaces the value and clears any earlier error.
            binding.valueDate.value = selectedDate
            binding.errorText.collapse(null)
        }
    }
}
