/*
 * Shows a full-screen dialog that collects a top-up amount and card details, checks them field by
 * field, and pays in two 3-D Secure steps. onConfirmClick validates and calls submitTopup, which
 * sends registerPayment3ds; its callback handle3DsRegister sends complete3ds with the returned id,
 * and handle3DsComplete dismisses the dialog and tells the listener. The host activity or parent
 * fragment must implement DialogListener, which onAttach resolves before any view exists. The
 * binding is created in onCreateView, and both network callbacks return early once the fragment
 * has no activity, so they never touch views after detachment.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentManager
import com.garratro.billet.clientv2.databinding.CardTopupFormBinding
import com.garratro.billet.commonlib.data.Response3DsComplete
import com.garratro.billet.commonlib.data.Response3DsRegister
import com.garratro.billet.commonlib.data.dto.UserProfile
import com.garratro.billet.commonlib.model.settings.AppSettings
import com.garratro.billet.commonlib.transport.retrofit.ApiClient
import com.garratro.billet.commonlib.transport.retrofit.RequestException
import com.garratro.billet.commonlib.utils.BilletUtils
import com.garratro.billet.commonlib.utils.FormatHelper
import dagger.hilt.android.AndroidEntryPoint
import app.data.AppSettings as AppConfig
import app.data.SearchHistory
import app.storage.NfcTagRepository
import javax.inject.Inject

@AndroidEntryPoint
class CardTopupDialog : Hilt_CardTopupDialog() {
	
	/**
	 * Assigned in onCreateView; every handler reads it, so none of them may run before the view is
	 * created.
	 */
	private lateinit var binding: CardTopupFormBinding
	
	/**
	 * Its query string is sent to both payment calls with a leading "+" and also fills empty first
	 * or last names on the profile.
	 */
	@Inject
	lateinit var credRepo: SearchHistory
	
	@Inject
	lateinit var config: AppConfig
	
	/**
	 * One shared instance is set on the confirm button in onCreateView.
	 */
	private val clickListener = View.OnClickListener { v -> onConfirmClick(v) }
	
	/**
	 * Takes already validated input; the amount is in whole units and cardExpiry is four digits,
	 * month then year.
	 */
	private fun submitTopup(topupIntAmount: Int, cardPan: String, cardExpiry: String, cardCvc: String, cardHolder: String) {
		val topupAmount: Long = config.getPriceInfo().toCents(topupIntAmount.toDouble())
		// Reorders MMYY to YYMM, e.g. "0526" becomes "2605".
		val cardExpiryYYMM = cardExpiry.substring(2, 4) + cardExpiry.substring(0, 2)
		val profile = UserProfile.getCurrent()
		// Writes into the object returned by UserProfile.getCurrent(), so the filled names stay on
		// that profile after this call.
		if (TextUtils.isEmpty(profile.firstName)) {
			profile.firstName = credRepo.query
		}
		if (TextUtils.isEmpty(profile.lastName)) {
			profile.lastName = credRepo.query
		}
		val list = NfcTagRepository.getVirtualCards()
		// With no virtual cards the id sent is 0.
		val tagId = list.firstOrNull()?.id ?: 0
		// Built before the register callback because that callback captures it and hands it to
		// complete3ds.
		val complete = ApiClient.ResultCallback<Response3DsComplete> { r, e -> handle3DsComplete(r, e) }
		val register = ApiClient.ResultCallback<Response3DsRegister> { r, e -> handle3DsRegister(topupAmount, cardPan, cardHolder, cardExpiryYYMM, cardCvc, profile, tagId, complete, r, e) }
		// The progress state remains until a callback re-enables the button or the dialog is
		// dismissed.
		binding.confirmButton.showProgress()
		ApiClient.getInstance().registerPayment3ds("" + topupAmount, config.getPriceInfo().code,
			cardPan, cardHolder, cardExpiryYYMM, cardCvc, "+" + credRepo.query,
			profile.firstName, profile.lastName, "" + tagId, register)
	}
	
	/**
	 * Last step of the payment. A canceled request leaves the error text unchanged but still
	 * re-enables the button so the user can retry; a null response with no error counts as an
	 * unknown error.
	 */
	private fun handle3DsComplete(response: Response3DsComplete?, error: RequestException?) {
		if (activity == null) {
			return
		}
		if (error != null) {
			if (!error.isCanceled()) {
				binding.errorText.setText(error.getDisplayMessage(requireContext()))
			}
			binding.confirmButton.setEnabled(true)
			return
		}
		if (response == null) {
			binding.errorText.setText(R.string.common_text_unknownError)
			binding.confirmButton.setEnabled(true)
			return
		}
		// On success the listener gets onTopupSuccess here and onCardTopupDismissed from onDismiss.
		dismiss()
		listener.onTopupSuccess()
	}
	
	/**
	 * Receives the same amount, card, name and tag values as the first request because complete3ds
	 * resends them together with the registration id; tagId arrives as the Int from submitTopup
	 * and is sent as a string.
	 */
	private fun handle3DsRegister(topupAmount: Long,
								  cardPan: String,
								  cardHolder: String,
								  cardExpiryYYMM: String,
								  cardCvc: String,
								  profile: UserProfile,
								  tagId: Comparable<*>,
								  complete: ApiClient.ResultCallback<Response3DsComplete>,
								  response: Response3DsRegister?,
								  error: RequestException?) {
		if (activity == null) {
			return
		}
		if (error != null) {
			if (!error.isCanceled()) {
				binding.errorText.setText(error.getDisplayMessage(requireContext()))
			}
			binding.confirmButton.setEnabled(true)
			return
		}
		// A missing data block, missing attributes, or an empty id all fall through to the
		// unknown-error message below.
		if (response != null && response.data != null) {
			val attrs = response.data.attributes
			if (attrs != null && !TextUtils.isEmpty(attrs.id)) {
				ApiClient.getInstance().complete3ds(response.data.attributes.id, "" + topupAmount, config.getPriceInfo().code, cardPan, cardHolder, cardExpiryYYMM, cardCvc, "+" + credRepo.query, profile.firstName, profile.lastName, "" + tagId, complete)
				return
			}
		}
		binding.errorText.setText(R.string.common_text_unknownError)
		binding.confirmButton.setEnabled(true)
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure, which sets the error text and
	 * usually focuses and colors the failing field. For example, amount "abc" shows the
	 * invalid-amount message and no card field is checked.
	 */
	private fun onConfirmClick(view: View?) {
		//validate topup
		val topupAmount: Int
		try {
			topupAmount = binding.amountInput.getText().toInt()
		} catch (e: NumberFormatException) {
			binding.errorText.setText(R.string.payment_text_invAmount)
			binding.amountInput.requestEditFocus()
			binding.amountInput.applyErrorColors()
			return
		}
		
		//validate max topup amount
		if (topupAmount > AppSettings.getInstance().getMaxTopupAmount()) {
			val strAmount = FormatHelper.formatCurrency(config.getPriceInfo(), AppSettings.getInstance().getMaxTopupAmount().toDouble())
			val msg = getString(R.string.common_text_maxAmountMsg, strAmount)
			binding.errorText.showText(msg) { fillMaxAmount() }
			return
		}
		
		//validate pan & expiry
		if (binding.panInput.getText().length < 16 || !BilletUtils.isValidCardNumber(binding.panInput.getText())) {
			binding.errorText.setText(R.string.payment_text_invPAN)
			binding.panInput.requestEditFocus()
			binding.panInput.applyErrorColors()
			return
		}
		if (!BilletUtils.isValidCardNumber(binding.panInput.getText())) {
			binding.errorText.setText(R.string.payment_text_invCard)
			binding.panInput.requestEditFocus()
			binding.panInput.applyErrorColors()
			return
		}
		// The two substring checks below read characters 0 to 3, so at least four are required
		// here.
		if (binding.expiryInput.getText().length < 4) {
			binding.errorText.setText(R.string.payment_text_invExpiry)
			binding.expiryInput.requestEditFocus()
			binding.expiryInput.applyErrorColors()
			return
		}
		try {
			// Month must be 01 to 12; a non-numeric or out-of-range value is rethrown as
			// NumberFormatException to share one error path, e.g. "1326" fails here.
			val monthStr = binding.expiryInput.getText().substring(0, 2)
			val monthInt = monthStr.toInt()
			if (monthInt < 1 || monthInt > 12) {
				throw NumberFormatException()
			}
		} catch (e: NumberFormatException) {
			binding.errorText.setText(R.string.payment_text_invExpiry)
			binding.expiryInput.requestEditFocus()
			binding.expiryInput.applyErrorColors()
			return
		}
		try {
			val yearStr = binding.expiryInput.getText().substring(2, 4)
			val yearInt = yearStr.toInt()
			// Only two-digit years 22 through 30 pass, e.g. "0531" is rejected.
			if (yearInt < 22 || yearInt > 30) {
				throw NumberFormatException()
			}
		} catch (e: NumberFormatException) {
			binding.errorText.setText(R.string.payment_text_invExpiry)
			binding.expiryInput.requestEditFocus()
			binding.expiryInput.applyErrorColors()
			return
		}
		
		//validate cvc
		if (binding.cvcInput.getText().length < 3) {
			binding.errorText.setText(R.string.payment_text_invCVC)
			binding.cvcInput.requestEditFocus()
			binding.cvcInput.applyErrorColors()
			return
		}
		
		//validate cardholder name
		if (binding.holderInput.getText().length < 4) {
			binding.errorText.setText(R.string.payment_text_invPan2)
			binding.holderInput.requestEditFocus()
			binding.holderInput.applyErrorColors()
			return
		}
		
		//submit topup request
		submitTopup(topupAmount, binding.panInput.getText(), binding.expiryInput.getText(), binding.cvcInput.getText(), binding.holderInput.getText())
	}
	
	/**
	 * Set in onAttach from the activity or parent fragment; used on success and on every
	 * dismissal.
	 */
	private lateinit var listener: DialogListener
	
	/**
	 * Fills the amount field with the same limit that onConfirmClick checks against.
	 */
	private fun fillMaxAmount() {
		binding.amountInput.setNumbers("" + AppSettings.getInstance().getMaxTopupAmount())
	}
	
	/**
	 * IME "next" on the amount field: a non-numeric, zero or negative value colors the field and
	 * keeps focus; otherwise focus moves to the card number.
	 */
	private fun validateAmount() {
		try {
			val amount = binding.amountInput.getText().toInt()
			if (amount <= 0) {
				throw NumberFormatException("")
			}
		} catch (ignored: NumberFormatException) {
			binding.amountInput.applyErrorColors()
			return
		}
		binding.amountInput.clearFocus()
		binding.panInput.requestEditFocus()
	}
	
	/**
	 * IME "next" on the card number applies the same length and BilletUtils test as onConfirmClick
	 * before moving to expiry.
	 */
	private fun onPanFinished() {
		if (binding.panInput.getText().length < 16 || !BilletUtils.isValidCardNumber(binding.panInput.getText())) {
			binding.panInput.applyErrorColors()
			return
		}
		binding.panInput.clearFocus()
		binding.expiryInput.requestEditFocus()
	}
	
	/**
	 * Called by the masked input's text-entered listener; moves to expiry without any check.
	 */
	private fun onPanEntered(entered: String?) {
		binding.panInput.clearFocus()
		binding.expiryInput.requestEditFocus()
	}
	
	/**
	 * Needs four characters before focus moves to the CVC field.
	 */
	private fun onExpiryFinished() {
		if (binding.expiryInput.getText().length < 4) {
			binding.expiryInput.applyErrorColors()
			return
		}
		binding.expiryInput.clearFocus()
		binding.cvcInput.requestEditFocus()
	}
	
	private fun onExpiryEntered(entered: String?) {
		binding.expiryInput.clearFocus()
		binding.cvcInput.requestEditFocus()
	}
	
	/**
	 * Needs three characters before focus moves to the cardholder field.
	 */
	private fun onCvcFinished() {
		if (binding.cvcInput.getText().length < 3) {
			binding.cvcInput.applyErrorColors()
			return
		}
		binding.cvcInput.clearFocus()
		binding.holderInput.requestEditFocus()
	}
	
	private fun onCvcEntered(entered: String?) {
		binding.cvcInput.clearFocus()
		binding.holderInput.requestEditFocus()
	}
	
	/**
	 * Accepts three or more characters, then hides the keyboard; no request is sent from here.
	 */
	private fun onHolderFinished() {
		if (binding.holderInput.getText().length < 3) {
			binding.holderInput.applyErrorColors()
			return
		}
		binding.holderInput.clearFocus()
		BilletUtils.hideKeyboard(binding.holderInput)
	}
	
	/**
	 * Dismissing also runs onDismiss, so the listener gets onCardTopupDismissed.
	 */
	private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View?) {
		dismiss()
	}
	
	/**
	 * The activity is checked first, then the parent fragment; if neither implements
	 * DialogListener, attachment fails with a RuntimeException.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		listener = if (context is DialogListener) {
			context
		} else {
			val pListener = parentFragment
			if (pListener !is DialogListener) {
				throw java.lang.RuntimeException(CardTopupDialog::class.java.simpleName + " can be attached only to " + DialogListener::class.java.simpleName + " implementation.")
			} else {
				pListener
			}
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// DialogFragment reads the style when it builds its dialog, so it is set here rather than
		// after the view is created.
		setStyle(STYLE_NO_TITLE, R.style.FullscreenDialogTransparent)
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = CardTopupFormBinding.inflate(layoutInflater)
		binding.amountInput.setLabel(getString(R.string.topup_text_amount, config.getPriceInfo().code))
		binding.amountInput.setEditorAction(EditorInfo.IME_ACTION_NEXT) { validateAmount() }
		
		// The card mask and its placeholder, the first character of the configured mask string,
		// come from AppSettings.
		binding.panInput.setMask(AppSettings.getInstance().getCardNumberFormat(), AppSettings.getInstance().getCardMaskChar()[0])
		binding.panInput.setEditorAction(EditorInfo.IME_ACTION_NEXT) { onPanFinished() }
		binding.panInput.setTextEnteredListener { t -> onPanEntered(t) }
		
		// Four placeholders give the four digits that onConfirmClick splits into month and year.
		binding.expiryInput.setMask("## / ##", '#')
		binding.expiryInput.setEditorAction(EditorInfo.IME_ACTION_NEXT) { onExpiryFinished() }
		binding.expiryInput.setTextEnteredListener { t -> onExpiryEntered(t) }
		
		binding.cvcInput.setMask("###", '#')
		binding.cvcInput.setEditorAction(EditorInfo.IME_ACTION_NEXT) { onCvcFinished() }
		binding.cvcInput.setTextEnteredListener { t -> onCvcEntered(t) }
		
		binding.holderInput.setEditorAction(EditorInfo.IME_ACTION_NEXT) { onHolderFinished() }
		
		binding.cancelButton.setOnClickListener { v -> onCancelClick(v) }
		binding.confirmButton.setOnClickListener(clickListener)
		
		return binding.getRoot()
	}
	
	/**
	 * Runs on every dismissal, whether by cancel, after a successful payment, or when the dialog
	 * is dismissed some other way.
	 */
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		listener.onCardTopupDismissed()
	}
	
	companion object {
		private const val EXPIRY_LENGTH = 4
		private const val PAN_LENGTH = 16
		private const val CVC_MIN_LENGTH = 3
		private const val CVC_LENGTH = CVC_MIN_LENGTH
		/**
		 * Adds a new instance with the class's simple name as the fragment tag.
		 */
		fun show(fm: FragmentManager) {
			CardTopupDialog().show(fm, CardTopupDialog::class.simpleName)
		}
	}
	
	/**
	 * Implemented by the host activity or parent fragment, as onAttach requires.
	 */
	interface DialogListener {
		fun onCardTopupDismissed()
		fun onTopupSuccess()
	}
	
	
}
