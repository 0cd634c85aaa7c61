/*
 * Drives a payment dialog in which a transport code or terminal number is entered, the periodic
 * fares for it are fetched, the cards able to pay for the chosen fare are listed, and the payment
 * is sent. codeFoundOrEntered stores the code and number, may load purchased subscriptions, then
 * publishes fares and the tags for the first fare. fareChange recomputes tags for another fare,
 * and checkFareAndTag validates the choice and posts confirmation data. dialogConfirmed pays with
 * the stored code or number, so it and checkFareAndTag report no_number until codeFoundOrEntered
 * has stored one of them.
 */
package com.garratro.billet.clientv2.payment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garratro.billet.clientv2.R
import com.garratro.billet.commonlib.data.dto.EventEntry
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dto.PurchasedSubscription
import com.garratro.billet.commonlib.dd.domain.fares.DummyFare
import com.garratro.billet.commonlib.dd.domain.fares.Fare
import com.garratro.billet.commonlib.dd.domain.fares.PurchasedSubscriptionRepository
import com.garratro.billet.commonlib.utils.UiError
import com.garratro.billet.commonlib.utils.digitsOnly
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import appeal.NetworkResult
import app.nfc.tag.NfcTagLoader
import repository.PaymentRepo
import app.data.AppSettings

@HiltViewModel
class ViewmodelDialogPay @Inject constructor(
    private val config: AppSettings,
    private val repoPayment: PaymentRepo,
    private val repoFares: PurchasedSubscriptionRepository,
    private val repoTagsLocal: NfcTagLoader,
) : ViewModel() {
    val message = MutableLiveData<UiError?>(null)
    val fares = MutableLiveData<List<Fare>?>(null)
    val tags = MutableLiveData<List<NfcTag>?>(null)
    val farePicked = MutableLiveData(false)
    val loading = MutableLiveData(false)
    val fareLoading = MutableLiveData(false)
    val events = MutableLiveData<EventEntry?>(null)
    val confirmation = MutableLiveData<DialogConfirmData?>(null)
    /**
     * Purchased subscriptions, fetched at most while empty and only when
     * isScanQrDisableCheckBalanceSubscription is set; getTagsForFare lets a tag whose id matches a
     * subscription's tagId through without a balance check.
     */
    private val subscriptions = mutableListOf<PurchasedSubscription>()

    /**
     * Name of the placeholder DummyFare; any fare with this name counts as no fare chosen, both
     * here and in checkFareAndTag.
     */
    private var selectFareName = "Choose fare to pay"

    private var code: String? = null
    private var number: String? = null
    /**
     * A null or placeholder fare gives an empty list. Otherwise local tags are kept only if they
     * are transport or virtual cards, then filtered by settings: all kept, kept when subscribed or
     * funded, or kept only when the account has enough balance for the fare price and currency. A
     * tag with no account fails the balance test.
     */
    private suspend fun getTagsForFare(fare: Fare?) = when {
        fare == null || fare.name == selectFareName -> emptyList()
        else -> repoTagsLocal.loadAllTags()?.filter { it.isTransportCard || it.isVirtualCard }
            ?.let {
                when {
                    config.isScanQrDisableCheckBalanceAll -> it
                    config.isScanQrDisableCheckBalanceSubscription -> it.filter { tag ->
                        subscriptions.firstOrNull { sub -> sub.tagId == tag.id } != null ||
                                tag.account?.hasSufficientBalance(
                                    fare.priceValue,
                                    fare.currency.code
                                ) == true
                    }

                    else -> it.filter { tag ->
                        tag.account?.hasSufficientBalance(
                            fare.priceValue,
                            fare.currency.code
                        ) == true
                    }
                }
            }
            ?: emptyList()
    }

    init {
        resetSelection("Choose fare to pay")
    }

    fun codeFoundOrEntered(code: String? = null, number: String? = null, fareId: Long? = null) =
        viewModelScope.launch {
            this@ViewmodelDialogPay.code = code
            this@ViewmodelDialogPay.number = number
            val cleanCode = code.digitsOnly()
            // Passes with a non-blank cleaned code, or with a number plus a positive fareId;
            // number "7" with fareId null gives 0 and posts no_number. This return happens before
            // loading is set, so loading stays untouched.
            if (cleanCode.isBlank() && (number.isNullOrBlank() || (fareId ?: 0L) <= 0L)) {
                message.value = UiError(messageId = R.string.no_number)
                return@launch
            }
            loading.value = true
            // A subscription error is posted but the fare lookup still runs; a null result is
            // ignored.
            if (subscriptions.isEmpty() && config.isScanQrDisableCheckBalanceSubscription) {
                when (val m = repoFares.getSubscriptions(listOf(config.longSetting))) {
                    is NetworkResult.ErrorResult -> {
                        message.value = m.toErrorInfo()
                    }

                    is NetworkResult.SuccessResult -> {
                        subscriptions.clear()
                        subscriptions.addAll(m.payload)
                    }

                    null -> {}
                }
            }
            when (val m =
                repoFares.getFaresForRoute(number, cleanCode, listOf(config.longSetting))) {
                null -> {}

                is NetworkResult.ErrorResult ->
                    message.value = if (m.code == 4) UiError(messageId = R.string.no_aboniment, messageIdArg = cleanCode)
                    else m.toErrorInfo()

                is NetworkResult.SuccessResult ->
                    m.payload.filter { it.isPeriodic }.toMutableList().also { list ->
                        // when a fare id is given, only that fare is kept
                        with(fareId) {
                            // Keeps only the fare with the given id, so fares 3 and 5 with fareId
                            // 5 leave just fare 5.
                            if (this != null) list.removeIf { f -> f.id != this }
                        }
                    }.also { list ->
                        if (list.isEmpty())
                            // Uses the raw code, or the number when code is null, not the cleaned
                            // code.
                            message.value = UiError(
                                messageId = R.string.no_aboniment,
                                messageIdArg = code ?: number
                            )
                        else {
                            // With two or more fares the placeholder goes first, so getTagsForFare
                            // returns an empty list until the user picks a real fare; a single
                            // fare gets its tags at once.
                            if (list.size > 1)
                                list.add(0, DummyFare(selectFareName))
                            fareLoading.value = true
                            tags.value = getTagsForFare(list.first())
                            fareLoading.value = false
                            farePicked.value = true
                            fares.value = list
                        }
                    }
            }
            // Reached on every branch after the checks, including errors and null results.
            loading.value = false
        }

    /**
     * Pays with the code and number stored by codeFoundOrEntered, not with values passed in.
     */
    fun dialogConfirmed(tagId: Long, fareId: Long) = viewModelScope.launch {
        val code = code.digitsOnly()
        val number = number ?: ""
        if (code.isBlank() && number.isBlank()) {
            message.value = UiError(messageId = R.string.no_number)
            return@launch
        }
        loading.value = true
        // A non-empty cleaned code selects payment by transport code; otherwise the number is sent
        // as a terminal id. A null result leaves events and message unchanged.
        when (code.isNotEmpty()) {
            true -> repoPayment.payByTransportCode(tagId, fareId, code, 0.0, 0.0)
            false -> repoPayment.payByTerminalId(tagId, fareId, number, 0.0, 0.0)
        }?.also { result ->
            when (result) {
                is NetworkResult.ErrorResult -> {
                    // Error code 23 maps to payment_failed_postpaid; other errors keep their own
                    // info.
                    if (result.code == 23)
                        message.value = UiError(messageId = R.string.payment_failed_postpaid)
                    else
                        message.value = result.toErrorInfo()
                }

                is NetworkResult.SuccessResult -> events.value = result.payload
            }
        }
        loading.value = false
    }

    /**
     * Clears the fare list, tags, message and flags, but keeps the stored code, number,
     * subscriptions, events and confirmation.
     */
    fun resetSelection(selectFareName: String) {
        this.selectFareName = selectFareName
        message.value = null
        fares.value = null
        tags.value = null
        farePicked.value = false
        loading.value = false
    }

    fun fareChange(fare: Fare?) = viewModelScope.launch {
        // Replaces the tag list; null or the placeholder gives an empty list.
        tags.value = getTagsForFare(fare)
    }

    /**
     * Checks run in order (number, fare, card) and only the first failure is posted; a null
     * context returns silently. On success the confirmation carries the fare and tag ids that
     * dialogConfirmed expects.
     */
    fun checkFareAndTag(context: Context?, fare: Fare?, tag: NfcTag?) {
        context ?: return
        if (code.digitsOnly().isBlank() && number.isNullOrBlank()) {
            message.value = UiError(messageId = R.string.no_number)
            return
        }
        if (fare == null || fare.name == selectFareName) {
            message.value = UiError(messageId = R.string.fare_not_selected)
            return
        }
        if (tag == null) {
            message.value = UiError(messageId = R.string.no_card)
            return
        }
        confirmation.value =
            DialogConfirmData(context.getString(R.string.dialog_pay_pnr_message, fare.formatPrice(), tag.name), fare.id, tag.id)
    }
}
