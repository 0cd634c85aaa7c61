/*
 * Shows a bottom sheet where the user picks one of three payment sources (a saved card, a new card
 * or a system account) and confirms with a pay button. newInstance packs a tag id and banner text
 * into arguments, which onCreate reads back. onCreateView binds the views, and onViewCreated fills
 * the spinners, sets the masks and wires the listeners. Checking a radio button swaps which input
 * panel is visible. Pressing pay validates the new-card fields only when that option is checked,
 * then starts registration, whose delayed callback dismisses the sheet and hands the stored tag id
 * to the listener found in onAttach.
 */
package com.garratro.billet.clientv2.events;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;

import java.util.Calendar;

import app.storage.NfcTagRepository;

import com.garratro.billet.clientv2.control.SpinnerAccount;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.clientv2.databinding.SheetCardPaymentBinding;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.data.Response3DsRegister;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.transport.retrofit.RequestException;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CardPaymentSheet extends BottomSheetDialogFragment {

	/**
	 * The host activity or parent fragment must implement this callback. It receives the tag id
	 * the sheet was created with, not a value produced by registration.
	 */
	public interface CardRegisterListener {

		void onCardRegistered(double tagId);
	}
	private CardPaymentSheet.CardRegisterListener listener;

	private MessageBar messageBar;
	private TextView titleView;
	private CommonButtonLight payButton;
	private RadioButton radioSavedCard;
	private RadioButton radioNewCard;
	private RadioButton radioAccount;

	private SpinnerAccount accountSpinner;
	private SpinnerNfcTag savedCardSpinner;
	private LinearLayout cardLayout;
	private CommonMaskedNumber cardNumberField;
	private CommonMaskedNumber expiryField;
	private CommonMaskedNumber cvvField;
	private CommonText confirmCodeField;

	/**
	 * Passed to setVisibilityAnimated for panels being hidden; the value is View.INVISIBLE, so
	 * hidden panels still take up their layout space.
	 */
	private static final int INVISIBLE_VISIBILITY = 4;

	/**
	 * CARD_NUMBER_LENGTH matches the sixteen '#' slots of the card mask set in onViewCreated, and
	 * CVV_LENGTH matches the three slots of the CVV mask.
	 */
	private static final int CARD_NUMBER_LENGTH = 16;
	private static final int CVV_LENGTH = 3;
	/**
	 * Minimum length of the confirmation code, checked only in onConfirmCodeComplete.
	 */
	private static final int NAME_LENGTH = 3;

	private static final String ARG_TAG_ID = "argTagId";
	private static final String ARG_BANNER = "argBanner";

	/**
	 * Read from the arguments in onCreate; with no arguments they stay at 0.0 and null.
	 */
	private double tagId;
	private String banner;

	/**
	 * Both overloads do nothing until onCreateView has bound messageBar.
	 */
	private void showError(String message) {
		if (messageBar != null)
			messageBar.setText(message);
	}

	private void showError(@StringRes int resid) {
		if (messageBar != null) {
			messageBar.setText(resid);
		}
	}

	private final View.OnClickListener onPayClickListener = view -> onPayClicked(view);

	private final CompoundButton.OnCheckedChangeListener onPaymentTypeChangedListener = (checkbox, checked) -> onPaymentTypeChanged(checkbox, checked);

	/**
	 * Puts the button into its loading state and schedules the callback on the main thread two
	 * seconds later. payButton is re-enabled only if that callback runs while the sheet is still
	 * started.
	 */
	private void startCardRegistration() {
		ApiClient.ResultCallback<Response3DsRegister> registrationCallback;
		registrationCallback = (acsData, error) -> onRegisterCallback(acsData, error);
		payButton.showLoading();
		// No request is sent: the callback is invoked with empty data after a delay
		BilletUtils.postDelayedOnMain(() -> invokeCallback(registrationCallback), 2000L);
	}

	/**
	 * Fires the callback with null data and a null error. onRegisterCallback reads neither
	 * argument, so this always takes its success path.
	 */
	private static void invokeCallback(ApiClient.ResultCallback callback)
	{
		callback.onResult(null, null);
	}

	/**
	 * Dropped when the sheet is below STARTED or getContext() is null. A sheet stopped during the 2-second
	 * delay therefore never reports. dismiss() runs before the listener is told.
	 */
	private void onRegisterCallback(Response3DsRegister acsData, RequestException error) {
		if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
				|| getContext() == null) return;

		payButton.setEnabled(true);
		dismiss();
		listener.onCardRegistered(tagId);
	}

	/**
	 * Only the new-card option is validated, field by field in screen order. The first failing
	 * field gets the message, focus and error colours, and the click stops there. The saved-card
	 * and account options go straight to startCardRegistration without checking their spinners.
	 */
	private void onPayClicked(View view) {
		if (radioNewCard.isChecked()) {
			// A text shorter than 16 characters and a number that isValidCardNumber refuses share
			// one message.
			if (cardNumberField.getText().length() < CARD_NUMBER_LENGTH || !BilletUtils.isValidCardNumber(cardNumberField.getText())) {
				showError(2131951668);
				cardNumberField.requestEditFocus();
				cardNumberField.applyErrorColors();
				return;
			}
			if (!BilletUtils.isValidCardNumber(cardNumberField.getText())) {
				showError(2131952463);
				cardNumberField.requestEditFocus();
				cardNumberField.applyErrorColors();
				return;
			}

			try {
				// At least four characters are needed so that both two-character substrings below
				// exist; substring would otherwise throw an exception that this catch does not
				// handle.
				if (expiryField.getText().length() < 4) {
					showError(2131952462);
					expiryField.requestEditFocus();
					expiryField.applyErrorColors();
					return;
				}
				// The first two characters are the month. A non-numeric pair, or a value outside 1
				// to 12 such as "13", goes to the same catch block as a parse failure.
				int value = Integer.parseInt(expiryField.getText().substring(0, 2));
				if (value < 1 || value > 12) {
					throw new NumberFormatException();
				}
			} catch (NumberFormatException e) {
				showError(2131952462);
				expiryField.requestEditFocus();
				expiryField.applyErrorColors();
				return;
			}
			try {
				// Characters 3–4 are a two-digit year; a month and year already past are rejected.
				// Out-of-range values reuse the parse-failure path.
				int value = Integer.parseInt(expiryField.getText().substring(2, 4));
				Calendar now = Calendar.getInstance();
				// Years are compared as two digits. Calendar months start at 0, hence the +1
				// below. With YEAR % 100 at 30 and MONTH + 1 at 4, "0330" is rejected while "0430"
				// and "0131" pass.
				int year = now.get(Calendar.YEAR) % 100;
				if (value < year || (value == year
						&& Integer.parseInt(expiryField.getText().substring(0, 2)) < now.get(Calendar.MONTH) + 1)) {
					throw new NumberFormatException();
				}
			} catch (NumberFormatException e) {
				showError(2131952462);
				expiryField.requestEditFocus();
				expiryField.applyErrorColors();
				return;
			}

			if (cvvField.getText().length() < CVV_LENGTH) {
				showError(2131951665);
				cvvField.requestEditFocus();
				cvvField.applyErrorColors();
				return;
			}

			// The pay check requires four characters here, while the editor action in
			// onConfirmCodeComplete accepts three.
			if (confirmCodeField.getText().length() < 4) {
				showError(2131951666);
				confirmCodeField.requestEditFocus();
				confirmCodeField.applyErrorColors();
				return;
			}
		}
		// Reached for every option once the new-card checks, if any, have passed.
		startCardRegistration();
	}

	/**
	 * Calls for a button being unchecked are ignored, so each switch is handled once, by the
	 * button that became checked. Each branch shows one of the three panels and hides the other
	 * two.
	 */
	private void onPaymentTypeChanged(CompoundButton button, boolean checked) {
		if (!checked)
			return;

		if (button.getId() == radioSavedCard.getId()) {
			BilletUtils.setVisibilityAnimated(accountSpinner, INVISIBLE_VISIBILITY);
			BilletUtils.setVisibilityAnimated(cardLayout, INVISIBLE_VISIBILITY);
			BilletUtils.setVisibilityAnimated(savedCardSpinner, View.VISIBLE);
		} else if (button.getId() == radioNewCard.getId()) {
			BilletUtils.setVisibilityAnimated(accountSpinner, INVISIBLE_VISIBILITY);
			BilletUtils.setVisibilityAnimated(cardLayout, View.VISIBLE);
			BilletUtils.setVisibilityAnimated(savedCardSpinner, INVISIBLE_VISIBILITY);
		} else if (button.getId() == radioAccount.getId()) {
			BilletUtils.setVisibilityAnimated(accountSpinner, View.VISIBLE);
			BilletUtils.setVisibilityAnimated(cardLayout, INVISIBLE_VISIBILITY);
			BilletUtils.setVisibilityAnimated(savedCardSpinner, INVISIBLE_VISIBILITY);
		}
	}

	/**
	 * Runs from the card field's editor action. An invalid number only recolours the field, with
	 * no message, and a valid one moves focus to the expiry field.
	 */
	private void onCardNumberComplete() {
		if (cardNumberField.getText().length() < CARD_NUMBER_LENGTH || !BilletUtils.isValidCardNumber(cardNumberField.getText())) {
			cardNumberField.applyErrorColors();
			return;
		}
		cardNumberField.clearFocus();
		expiryField.requestEditFocus();
	}

	/**
	 * The text-entered callbacks advance focus without validating, unlike the matching
	 * editor-action handlers, so bad input there is caught only by onPayClicked.
	 */
	private void onCardNumberEntered(String text) {
		cardNumberField.clearFocus();
		expiryField.requestEditFocus();
	}

	/**
	 * Checks only the length; the month and year ranges are checked only in onPayClicked.
	 */
	private void onExpiryComplete() {
		if (expiryField.getText().length() < 4) {
			expiryField.applyErrorColors();
			return;
		}
		expiryField.clearFocus();
		cvvField.requestEditFocus();
	}

	private void onExpiryEntered(String text) {
		expiryField.clearFocus();
		cvvField.requestEditFocus();
	}

	private void onCvvComplete() {
		if (cvvField.getText().length() < CVV_LENGTH) {
			cvvField.applyErrorColors();
			return;
		}
		cvvField.clearFocus();
		confirmCodeField.requestEditFocus();
	}

	private void onCvvEntered(String text) {
		cvvField.clearFocus();
		confirmCodeField.requestEditFocus();
	}

	/**
	 * The last field in the chain hides the keyboard instead of moving focus on.
	 */
	private void onConfirmCodeComplete() {
		if (confirmCodeField.getText().length() < NAME_LENGTH) {

			confirmCodeField.applyErrorColors();
			return;
		}
		confirmCodeField.clearFocus();
		BilletUtils.hideKeyboard(confirmCodeField);
	}

	/**
	 * The values travel in the argument Bundle, which the fragment framework restores when the
	 * fragment is re-created; plain fields would be lost.
	 */
	public static CardPaymentSheet newInstance(double tagId, String banner) {
		Bundle args = new Bundle();
		args.putDouble(ARG_TAG_ID, tagId);
		args.putString(ARG_BANNER, banner);
		CardPaymentSheet fragment = new CardPaymentSheet();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Same rule as the passenger dialog: the host context or getParentFragment() must implement the listener,
	 * otherwise attach throws.
	 */
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);

		if (context instanceof CardRegisterListener) {
			listener = (CardRegisterListener) context;
		} else if (getParentFragment() instanceof CardRegisterListener) {
			listener = (CardRegisterListener) getParentFragment();
		} else {
			throw new RuntimeException(getClass().getSimpleName() + " can be attached only to "
				+ CardRegisterListener.class.getSimpleName() + " implementation.");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 2132017524);

		if (getArguments() != null) {
			tagId = getArguments().getDouble(ARG_TAG_ID);
			banner = getArguments().getString(ARG_BANNER);
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The binding object is not kept. Only the views this sheet uses are copied into fields.
		SheetCardPaymentBinding binder = SheetCardPaymentBinding.inflate(inflater);
		messageBar = binder.messageBar;
		titleView = binder.accentText;
		payButton = binder.confirmButton;
		// radioAccount is firstRadio and radioSavedCard is thirdRadio. onPaymentTypeChanged tells
		// the buttons apart by view id, so swapping these assignments swaps which panel each
		// button shows.
		radioSavedCard = binder.thirdRadio;
		radioNewCard = binder.secondRadio;
		radioAccount = binder.firstRadio;
		accountSpinner = binder.accountSpinner;
		savedCardSpinner = binder.nfcTagSpinner;
		cardLayout = binder.secondPanel;
		cardNumberField = binder.thirdNumber;
		expiryField = binder.secondNumber;
		cvvField = binder.firstNumber;
		confirmCodeField = binder.commentText;

		return binder.getRoot();
	}


	@Override
	public void onDetach() {
		super.onDetach();

		listener = null;
	}

	@NonNull
	@Override
	public String toString() {
		return getClass().getSimpleName();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// banner is null when the sheet was created without arguments.
		titleView.setText(banner);
		payButton.setOnClickListener(onPayClickListener);
		radioSavedCard.setOnCheckedChangeListener(onPaymentTypeChangedListener);
		radioNewCard.setOnCheckedChangeListener(onPaymentTypeChangedListener);
		radioAccount.setOnCheckedChangeListener(onPaymentTypeChangedListener);
		// The account list is read from the local database on the main thread each time the view
		// is created.
		accountSpinner.setItems(BilletApp.getDatabase().boxFor(Account.class).getAll());
		accountSpinner.setLabel("Choose system account to pay from");
		savedCardSpinner.setItems(NfcTagRepository.getSortedDisplayableTags());
		savedCardSpinner.setLabel("Choose stored card to pay");
		cardNumberField.setMask("#### #### #### ####", '#');
		// Each masked field gets two hooks: the editor action validates before advancing, and the
		// text-entered listener advances without checks. The chain runs card number, expiry, CVV,
		// then confirmation code.
		cardNumberField.setEditorAction(5, () -> onCardNumberComplete());
		cardNumberField.setTextEnteredListener(view1 -> onCardNumberEntered(view1));
		expiryField.setMask("## / ##", '#');
		expiryField.setEditorAction(5, () -> {
			onExpiryComplete();
		});
		expiryField.setTextEnteredListener(view12 -> onExpiryEntered(view12));
		cvvField.setMask("###", '#');
		cvvField.setEditorAction(5, () -> {
			onCvvComplete();
		});
		cvvField.setTextEnteredListener(view13 -> onCvvEntered(view13));
		confirmCodeField.setEditorAction(5, () -> onConfirmCodeComplete());
	}

}
