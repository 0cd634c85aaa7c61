/*
 * Collects an amount and a quantity, asks the user to confirm, then sends them through
 * ApiClient.payQrMpesa together with the query from the injected SearchHistory and the coordinates
 * given to newInstance. A tap on the pay button runs onPayClicked, whose checks gate a
 * confirmation dialog. Confirming calls submitPayment, and the callback onPayResult then either
 * shows a message in the MessageBar and keeps the dialog open, or dismisses it. The host activity
 * or parent fragment must implement OnDismissListener, and onDismiss passes it the cancelled flag.
 * The second button closes the dialog and is hidden while a request runs.
 */
package com.garratro.billet.clientv2.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.data.SearchHistory;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.data.dtotrain.PaymentForm;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.transport.retrofit.RequestException;
import com.garratro.billet.commonlib.utils.BilletUtils;

/**
 * Bottom-sheet dialog that reads an amount and a quantity, asks for confirmation, then calls
 * payQrMpesa. It reports not cancelled only after a non-null result with no error.
 */
@dagger.hilt.android.AndroidEntryPoint
public class DialogPayCodeMpesa extends HiltBottomSheetFragment {
	/**
	 * Set in onAttach and cleared in onDetach. onDismiss checks it for null before calling it.
	 */
	private OnDismissListener dismissListener;
	private MessageBar messageBar;
	private CommonText amountText;
	private CommonText countText;
	private CommonButtonLight confirmButton;
	private CommonButtonLightAccent acceptButton;
	/**
	 * Starts true, so any dismissal other than the one in onPayResult's success branch reports a
	 * cancel. This includes the second button and the cancels that setCancelable(true) allows.
	 */
	private boolean cancelled = true;
	/**
	 * Both coordinates stay 0.0 when no arguments were set. Bundle.getDouble also returns 0.0 for
	 * a missing key.
	 */
	private double latitude;
	private double longitude;
	private static final String ARG_LAT = "argLat";
	private static final String ARG_LNG = "argLng";
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// The attaching context is checked first, then the getParentFragment() result. If neither implements
		// OnDismissListener, attaching throws.
		if (context instanceof OnDismissListener) {
			dismissListener = (OnDismissListener) context;
		} else if (getParentFragment() instanceof OnDismissListener) {
			dismissListener = (OnDismissListener) getParentFragment();
		} else {
			throw new RuntimeException(getClass().getSimpleName() + " can be attached only to " +  OnDismissListener.class.getSimpleName() + " implementation.");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		setStyle(1, R.style.CommonDialogBottomMargin);
		if (getArguments() != null) {
			latitude = getArguments().getDouble(ARG_LAT);
			longitude = getArguments().getDouble(ARG_LNG);
		}
	}

	@NonNull
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_pay_code_mpesa, container, false);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared here, so a dismissal after onDetach() notifies nobody.
		dismissListener = null;
	}

	@Override
	public void onDismiss(@NonNull DialogInterface dialog) {
		super.onDismiss(dialog);
		if (dismissListener != null)
			dismissListener.onDismissed(cancelled);
	}

	@NonNull
	@Override
	public String toString() {
		return getClass().getSimpleName();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are looked up only here, so showError(String) also checks messageBar for null in
		// case it runs before the view exists.
		messageBar = view.findViewById(R.id.messageBar);
		amountText = view.findViewById(R.id.etPayAmount);
		amountText.setLabelTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		amountText.setEditTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
		countText = view.findViewById(R.id.etQuantity);
		countText.setLabelTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		countText.setEditTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
		confirmButton = view.findViewById(R.id.btnPay);
		confirmButton.setOnClickListener(this::onPayClicked);
		acceptButton = view.findViewById(R.id.btnRetry);
		acceptButton.setOnClickListener(this::onRetryClicked);
	}

	/**
	 * DialogPayCodeMpesa_MembersInjector assigns this field directly, so it is package-visible
	 * rather than private. onPayClicked reads its query as the document number.
	 */
	@javax.inject.Inject
	SearchHistory credsRepo;

	/**
	 * Both overloads do nothing once getContext() returns null, so a late result cannot reach resources.
	 */
	private void showError(@StringRes int stringRes) {
		Context context = getContext();
		if (context != null)
			showError(getString(stringRes));
	}

	private void showError(String message) {
		Context context = getContext();
		if (context != null && messageBar != null)
			messageBar.setText(message);
	}

	private void onPayClicked(View v) {
		// An empty amount stops here. The text is never parsed, so any non-empty value goes to the
		// request exactly as typed.
		if (TextUtils.isEmpty(amountText.getText())) {
			showError(R.string.enter_amount);
			amountText.clear();
			return;
		}
		final int count;
		try {
			// Empty, non-numeric or out-of-int-range text such as "3000000000" throws and is
			// rejected. Text such as "0" or "-2" parses and goes on.
			count = Integer.parseInt(countText.getText());
		} catch (NumberFormatException e) {
			showError(R.string.enter_quantity);
			countText.clear();
			return;
		}
		ApiClient.ResultCallback<PaymentForm> callback = this::onPayResult;
		// The count and documentNumber are fixed at tap time, so the confirmation text and the
		// request use the same values. The amount, by contrast, is read from the field again in
		// submitPayment.
		String documentNumber = credsRepo.getQuery();
		// submitPayment is reached only through the lambda passed here, so nothing is sent until
		// BilletUtils runs it.
		BilletUtils.showConfirmDialogWithCancel(getContext(),
				getString(R.string.are_you_sure),
				getString(R.string.alert_will_make_payment, "" + count,
						BilletUtils.normalizePhoneWithContext(amountText.getContext(), documentNumber), amountText.getText()),
				getString(R.string.pay), R.drawable.warn_bage, () -> submitPayment(count, documentNumber, callback), null);
	}

	private void submitPayment(int count, String documentNumber, ApiClient.ResultCallback<PaymentForm> callback) {
		// The second button is hidden while the request runs, so that button cannot dismiss the
		// dialog before onPayResult shows it again.
		confirmButton.showLoading();
		BilletUtils.setVisibilityAnimated(acceptButton, View.INVISIBLE);
		ApiClient.getInstance().payQrMpesa(count, amountText.getText(), documentNumber, latitude, longitude, callback);
	}

	private void onRetryClicked(View v) {
		// Leaves cancelled unchanged, so the listener hears true.
		dismiss();
	}

	/**
	 * Coordinates travel in the arguments Bundle, so they survive recreation and are read back in
	 * onCreate.
	 */
	public static DialogPayCodeMpesa newInstance(double lat, double lng) {
		DialogPayCodeMpesa dialog = new DialogPayCodeMpesa();
		Bundle args = new Bundle();
		args.putDouble(ARG_LAT, lat);
		args.putDouble(ARG_LNG, lng);
		dialog.setArguments(args);
		return dialog;
	}

	private void onPayResult(PaymentForm result, RequestException e) {
		// A result that arrives after getContext() turns null is dropped and the views are left as they
		// are.
		if (getContext() == null)
			return;
		// The buttons are restored before branching, so every error case leaves the dialog ready
		// for another tap.
		confirmButton.setEnabled(true);
		BilletUtils.setVisibilityAnimated(acceptButton, View.VISIBLE);
		if (e != null) {
			// One server code has its own string resource. Every other error shows the exception's
			// display message.
			if (e.serverCode == 23)
				showError(R.string.error_duplicate_order);
			else
				showError(e.getDisplayMessage(getContext()));
		} else if (result == null) {
			showError(R.string.server_unavailable);
		} else {
			// This must be cleared before dismiss(), because onDismiss reads cancelled when the
			// dialog closes.
			cancelled = false;
			dismiss();
		}
	}

	public interface OnDismissListener {
		void onDismissed(boolean wasCancelled);
	}
}
