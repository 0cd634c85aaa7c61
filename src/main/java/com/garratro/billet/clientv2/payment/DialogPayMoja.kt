/*
 * A full-screen dialog that takes a card PAN (typed, or prefilled from a stored NFC tag), expiry,
 * CVV, a code and a ticket count, and shows a running total. Pressing the pay button checks the
 * PAN and the count, locks tickets through ApiClient, then either authorizes a card payment or
 * confirms the tickets without a card, depending on paySwitch. Each async callback first checks
 * that the fragment still has a context and restores the buttons. It then shows an error in
 * messageBar, or dismisses and reports to the FromDialogPayMoja listener resolved in onAttach.
 * trip and fareKind come from newInstance arguments read in onCreate and are dereferenced with !!,
 * so both must be supplied before the view is built.
 */
package com.garratro.billet.clientv2.payment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialogFragment
import com.garratro.billet.clientv2.R
import com.garratro.billet.clientv2.control.LabeledTextView
import com.garratro.billet.clientv2.control.SpinnerNfcTag
import com.garratro.billet.clientv2.databinding.NfcTagFormBinding
import com.garratro.billet.commonlib.control.LabeledSpinner
import com.garratro.billet.commonlib.control.MessageBar
import com.garratro.billet.commonlib.control.SwitchAccent
import com.garratro.billet.commonlib.data.dto.NfcTag
import com.garratro.billet.commonlib.data.dtotrain.LockTicketRequestMoja
import com.garratro.billet.commonlib.data.dtotrain.LockedTicketResultMoja
import com.garratro.billet.commonlib.data.dtotrain.PayTicketRequestMojaDebug
import com.garratro.billet.commonlib.data.dtotrain.PaymentRequestMoja
import com.garratro.billet.commonlib.data.dtotrain.PaymentResultMoja
import com.garratro.billet.commonlib.data.dtotrain.SearchResultMoja
import com.garratro.billet.commonlib.data.dtotrain.TicketsConfirmResponseMoja
import com.garratro.billet.commonlib.model.CurrencyUnit
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import app.storage.NfcTagRepository

class DialogPayMoja : AppCompatDialogFragment() {
    /**
     * Assigned in onCreateView; the watcher, the focus handlers and the result callbacks all read
     * it, so none of them may run before the view exists.
     */
    private lateinit var binding: NfcTagFormBinding

    private var messageBar: MessageBar? = null
    private var amountView: LabeledTextView? = null

    private var trip: SearchResultMoja? = null
    private var fareKind: String? = null
    private var paySwitch: SwitchAccent? = null

    /**
     * Set in onAttach and dereferenced with !! once a payment path succeeds.
     */
    private var listener: FromDialogPayMoja? = null

    /**
     * Called after a successful path: isCash is false with the payment description for the card
     * path, and true with a null status for the cardless path.
     */
    interface FromDialogPayMoja {
        fun onPaymentFinished(isCash: Boolean, status: String?)
    }
    /**
     * Keeps the count field digits-only and drives the total. When the text differs from its
     * digits, the cleaned value is rendered and written back. ignoreChange then absorbs the change
     * event caused by that write-back so it is not processed twice. Example: "2a" renders the
     * total for "2" and the field becomes "2" with the cursor at its end; "ab" has no digits and
     * becomes "1".
     */
    private val countWatcher: TextWatcher = object : TextWatcher {
        private var ignoreChange = false
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            if (ignoreChange) {
                ignoreChange = false
                return
            }
            val cleaned = BilletUtils.getNumbers(s.toString())
            if (s.toString() != cleaned) {
                val newValue = if (TextUtils.isEmpty(cleaned)) "1" else cleaned
                ignoreChange = true
                // The total is rendered from the cleaned value before the write-back, so the
                // amount never reflects the rejected characters.
                onCountChanged(newValue)
                binding.textField.text = newValue
                binding.textField.editText.setSelection(newValue.length)
            } else {
                onCountChanged(cleaned)
            }
        }
    }
    private val tagListener = LabeledSpinner.SelectListener<NfcTag> { tag ->
        if (tag == null) return@SelectListener
        // Id 0 is the placeholder entry added in onCreateView, so choosing it empties the PAN field instead
        // of masking an alias.
        if (tag.id == 0L) {
            binding.numberField2.text = ""
        } else {
            binding.numberField2.setNumbers(tag.alias) // замаскируем
        }
    }

    /**
     * IME Next on the PAN field: below panLength (16) characters it only marks the field as an
     * error and focus stays put; otherwise focus jumps to the count field.
     */
    private fun onPanComplete() {
        if (binding.numberField2.text.length < panLength) {
            binding.numberField2.applyErrorColors()
        } else {
            binding.numberField2.clearFocus()
            binding.textField.requestEditFocus()
        }
    }

    /**
     * Text-entered callback for the PAN: moves to the count field with no length check, unlike
     * onPanComplete.
     */
    private fun onPanEntered(text: String) {
        binding.numberField2.clearFocus()
        binding.textField.requestEditFocus()
    }
    /**
     * Expiry needs at least 4 characters before focus moves on to the CVV field (numberField).
     */
    private fun onExpiryComplete() {
        if (binding.numberField1.text.length < 4) {
            binding.numberField1.applyErrorColors()
        } else {
            binding.numberField1.clearFocus()
            binding.numberField.requestEditFocus()
        }
    }

    private fun onExpiryEntered(text: String) {
        binding.numberField1.clearFocus()
        binding.numberField.requestEditFocus()
    }

    /**
     * CVV shorter than minCvvLength (3) is flagged; otherwise focus moves to the code field
     * (textField1).
     */
    private fun onCvvComplete() {
        if (binding.numberField.text.length < minCvvLength) {
            binding.numberField.applyErrorColors()
        } else {
            binding.numberField.clearFocus()
            binding.textField1.requestEditFocus()
        }
    }

    private fun onCvvEntered(text: String) {
        binding.numberField.clearFocus()
        binding.textField1.requestEditFocus()
    }

    /**
     * The code field is last in the focus chain, so a valid value only drops focus.
     */
    private fun onCodeComplete() {
        if (binding.textField1.text.length < minCodeLength) {
            binding.textField1.applyErrorColors()
        } else {
            binding.textField1.clearFocus()
        }
    }

    /**
     * IME Next on the count field; with a non-empty count it also hides the soft keyboard.
     */
    private fun onCountComplete() {
        val s = binding.textField.text
        if (s.isEmpty()) {
            binding.textField1.applyErrorColors()
        } else {
            binding.textField1.clearFocus()
            BilletUtils.hideKeyboard(binding.textField)
        }
    }

    /**
     * Both overloads go through the nullable messageBar, so calling them before onCreateView has
     * no effect.
     */
    public fun showError(msg: String?) { this@DialogPayMoja.messageBar?.setText(msg) }

    public fun showError(@StringRes resId: Int) { this@DialogPayMoja.messageBar?.setText(resId) }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    /**
     * Checks run in order and stop at the first failure: PAN length, then a PAN starting with '1',
     * then a count that parses as a positive Int. Example: "0" parses, but the < 1 check throws,
     * and "99999999999" overflows toInt. Both land in the catch and only mark the count field.
     */
    private fun onLockClick(v: View) {
        // The click can still arrive after the view has been torn down; binding must not be
        // touched then.
        if (view == null) return

        if (binding.numberField2.text.length < panLength) {
            // покажем ошибку в контроле
            binding.numberField2.applyErrorColors()
            return
        }
        if (binding.numberField2.text[0] != '1') {
            // покажем ошибку в контроле
            binding.numberField2.applyErrorColors()
            // не забудем обозначить проблему
            showError("Invalid MOJA Card Pan, please check")
            return
        }
        val countText = binding.textField.text
        if (countText.isEmpty()) {
            binding.textField.applyErrorColors()
            return
        }
        var count = 1
        try {
            count = countText.toInt()
            if (count < 1) {
                throw NumberFormatException("")
            }
        } catch (ex: NumberFormatException) {
            binding.textField.applyErrorColors()
            return
        }

        // The cancel button is hidden and the pay button shows loading while the lock request
        // runs; every failure and result path below undoes this.
        BilletUtils.setVisibility(binding.acceptButton, View.INVISIBLE)
        binding.lightButton.showLoading()

        val callback = ApiClient.ResultCallback<List<LockedTicketResultMoja>> { res, err -> onLockResult(res, err) }
        val client = ApiClient.getInstance()
        // These !! will throw if the dialog was created without trip or fareKind arguments.
        val lockRequest = LockTicketRequestMoja(trip!!, fareKind!!, count)
        client.lockTickets(lockRequest, callback)
    }
    /**
     * Lock callback: returns silently once detached. On failure it re-enables the form. On success
     * the loading state is kept, and the flow chains into the card or cardless request chosen by
     * paySwitch at this moment.
     */
    private fun onLockResult(res: List<LockedTicketResultMoja>?, err: RequestException?) {
        if (context == null) return

        if (err != null || res == null) {
            showError(R.string.error_dont_accept_question)
            BilletUtils.setVisibility(binding.acceptButton, View.VISIBLE)
            binding.lightButton.isEnabled = true
            binding.lightButton.hideLoading()
            return
        }

        if (paySwitch!!.isChecked) {
            payByCard(binding.numberField2.text, res)
        } else {
            payWithoutCard(res)
        }
    }
    /**
     * Total = count × trip.startingPrice, formatted with the currency's fraction digits. Example:
     * "3" with startingPrice 500 formats 1500. The local named trip shadows the field, hence the
     * qualified this@DialogPayMoja. Text that Integer.parseInt rejects, including empty or
     * too-large values, blanks the amount.
     */
    private fun renderTotal(countTxt: String) {
        try {
            val trip: Int = Integer.parseInt(countTxt)
            val total = trip * this@DialogPayMoja.trip!!.startingPrice
            // A missing currency falls back to an empty code before lookup.
            val unit = CurrencyUnit.ofCode(this@DialogPayMoja.trip!!.currency ?: "")
            amountView!!.setText(FormatHelper.formatAmountWithCurrency(total.toDouble(), unit.fractionDigits, unit.code))
        } catch (ex: NumberFormatException) {
            amountView!!.setText("")
        }
    }
    private fun onCountChanged(countText: String) {
        renderTotal(countText)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is tried first, then parentFragment. Anything else throws, which is what the later
        // listener!! calls rely on.
        listener = when {
            context is FromDialogPayMoja -> { context }
            parentFragment is FromDialogPayMoja -> { (parentFragment as FromDialogPayMoja) }
            else -> {
                throw RuntimeException("${DialogPayMoja::class.java.simpleName} can be attached only to ${FromDialogPayMoja::class.java.simpleName} implementation.")
            }
        }
    }
    /**
     * On Android 13 and later, the typed getParcelable is used; on older versions the untyped
     * value is cast with as?, so a parcelable of another type yields null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            trip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable(Keys.argTrip, SearchResultMoja::class.java)
            else
                it.getParcelable<Parcelable>(Keys.argTrip) as? SearchResultMoja

            fareKind = it.getString(Keys.argFareKind)
        }

        // 1 - dialog style without title
        setStyle(1, R.style.AppTheme_MaterialTheme_Dialog_FullScreen)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = NfcTagFormBinding.inflate(layoutInflater)

        val root = binding.root

        messageBar = root.findViewById(R.id.message_bar)

        amountView = root.findViewById(R.id.fieldAmount)

        binding.numberField2.setLabel(R.string.field_moja_pan)
        // The card mask comes from AppSettings, and the first character of cardMaskChar is the
        // placeholder.
        binding.numberField2.setMask(AppSettings.getInstance().cardNumberFormat, AppSettings.getInstance().cardMaskChar[0])
        binding.numberField2.setEditorAction(EditorInfo.IME_ACTION_NEXT) { onPanComplete() }
        binding.numberField2.setTextEnteredListener { text -> onPanEntered(text) }

        binding.numberField1.setLabel(R.string.field_card_expiry)
        binding.numberField1.setMask("## / ##", '#')
        binding.numberField1.setEditorAction(EditorInfo.IME_ACTION_NEXT) { onExpiryComplete() }
        binding.numberField1.setTextEnteredListener { text -> onExpiryEntered(text) }

        binding.numberField.setMask("###", '#')
        binding.numberField.setEditorAction(EditorInfo.IME_ACTION_NEXT) { onCvvComplete() }
        binding.numberField.setTextEnteredListener { text -> onCvvEntered(text) }

        binding.textField1.setEditorAction(EditorInfo.IME_ACTION_NEXT) { onCodeComplete() }

        binding.textField.setEditorAction(EditorInfo.IME_ACTION_NEXT) { onCountComplete() }

        // The watcher is attached before the initial "1" is written, so that write renders the
        // first total. amountView must already be assigned by then.
        binding.textField.editText.addTextChangedListener(countWatcher)
        binding.textField.text = "1"

        paySwitch = root.findViewById(R.id.paySwitch)

        // acceptButton is wired to cancel and simply dismisses.
        binding.acceptButton.setOnClickListener { v ->  onCancelClick(v) }

        binding.lightButton.setOnClickListener(payClickListener)

        val selector = root.findViewById<SpinnerNfcTag>(R.id.nfcTagSpinner)
        // Placeholder entry with id 0; tagListener treats that id as "clear the PAN field".
        val newTag = NfcTag()
        newTag.id = 0L
        newTag.accountId = 0L
        newTag.name = getString(2131953245)
        val items = NfcTagRepository.getSortedDisplayableTags()

        // Each stored tag's display name gets its alias appended in groups of 4, e.g. "Home" with
        // "1234567812345678" becomes "Home   1234 5678 1234 5678". accountId is set to 0 on the
        // same objects.
        for (tag in items) {
            val chunks = BilletUtils.chunk(tag.alias, 4) // разобьём на группы по 4 цифры
            val plastic = StringBuilder()
            for (s in chunks) {
                plastic.append(if (plastic.isNotEmpty()) " " else "").append(s)
            }
            tag.name = "${tag.name}   ${plastic}"
            tag.accountId = 0
        }
        items.add(0, newTag)
        selector.setItems(items)

        // Only the placeholder means there are no stored tags: the spinner is hidden and no select
        // listener is attached.
        if (items.size == 1) {
            selector.visibility = View.GONE
        } else {
            selector.setOnSelectListener(tagListener)
        }

        return root
    }

    /**
     * Property initializers run at construction, so this is ready even though it is declared below
     * onCreateView.
     */
    private val payClickListener = View.OnClickListener { v -> onLockClick(v) }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the PAN text and the digits-only count under the Keys save-state keys.
        outState.putString(Keys.keyPan, binding.numberField2.text)
        outState.putString(Keys.keyCount, BilletUtils.getNumbers(binding.textField.text))
    }

    /**
     * Authorizes the card payment with the entered PAN, the lock results, the fixed value 1 and
     * the fixed currency code "XOF".
     */
    private fun payByCard(pan: String, lockResult: List<LockedTicketResultMoja>) {
        val callback = ApiClient.ResultCallback<PaymentResultMoja> { result, err -> onPaymentResult(result, err) }
        val client = ApiClient.getInstance()

        val paymentRequest = PaymentRequestMoja.create(
            pan,
            1,
            "XOF",
            lockResult
        )

        client.authorizePayment(paymentRequest, callback)
    }

    /**
     * Card payment callback: the form is re-enabled first in every attached case. A request error,
     * a null result or an empty description all count as failure, so the form stays open for
     * another try.
     */
    private fun onPaymentResult(result: PaymentResultMoja?, ex: RequestException?) {
        if (context == null) return

        BilletUtils.setVisibility(binding.acceptButton, View.VISIBLE)
        binding.lightButton.isEnabled = true
        binding.lightButton.hideLoading()

        if (ex != null || result == null || TextUtils.isEmpty(result.getDescription())) {
            // ничего, кроме месаджа об ошибке не покажем...
            // ну и кнопочкой разблокируем форму для еще попыток
            showError(R.string.error_dont_accept_question)
            return
        }
        // dismissAllowingStateLoss avoids the state-loss exception if the callback arrives after
        // the state has been saved. The listener is still held after dismissal and is notified
        // next.
        dismissAllowingStateLoss()
        listener!!.onPaymentFinished(false, result.getDescription())
    }

    /**
     * Cardless path: sends the lock results as a PayTicketRequestMojaDebug to buyExternalTickets.
     */
    private fun payWithoutCard(lockResult: List<LockedTicketResultMoja>) {
        val callback = ApiClient.ResultCallback<List<TicketsConfirmResponseMoja>> { result, err -> onPayResult(result, err) }
        val client = ApiClient.getInstance()

        val request = PayTicketRequestMojaDebug(lockResult)
        client.buyExternalTickets(request, callback)
    }

    /**
     * Any non-null result list, even an empty one, counts as success here and reports isCash =
     * true.
     */
    private fun onPayResult(result: List<TicketsConfirmResponseMoja?>?, ex: RequestException?) {
        if (context == null) return
        BilletUtils.setVisibility(binding.acceptButton, View.VISIBLE)
        binding.lightButton.isEnabled = true
        binding.lightButton.hideLoading()
        if (ex != null || result == null) {
            showError(R.string.error_dont_accept_question)
            return
        }
        dismissAllowingStateLoss()
        listener!!.onPaymentFinished(true, null)
    }

    companion object {
        /**
         * Minimum lengths used by the focus handlers; panLength is also enforced by onLockClick.
         */
        private val minCodeLength = 3
        private val panLength = 16
        private val minCvvLength = 3
        /**
         * Packs the arguments under Keys. onCreate reads back only argTrip and argFareKind.
         */
        fun newInstance(trip: SearchResultMoja?, total: Double, count: Int, fareKind: String?): DialogPayMoja {
            val arg = Bundle()
            arg.run {
                putParcelable(Keys.argTrip, trip)
                putDouble(Keys.argTotal, total)
                putInt(Keys.argCount, count)
                putString(Keys.argFareKind, fareKind)
            }
            val dialog = DialogPayMoja()
            dialog.setArguments(arg)
            return dialog
        }
    }

    /**
     * Bundle keys: arg* for fragment arguments, key* for saved instance state.
     */
    private object Keys {
        const val keyPan: String = "keyPan"
        const val keyCount: String = "keyCount"
        const val argTrip: String = "argTrip"
        const val argTotal: String = "argTotal"
        const val argCount: String = "argCount"
        const val argFareKind: String = "argFareKind"
    }
}
