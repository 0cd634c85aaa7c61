/*
 * Dialog fragment that tops up the account passed to newInstance, using a masked card number and a
 * whole-number sum, and reports success to an OnTopupListener host. onCreate loads the Account
 * from the box store by the id argument. onCreateView wires the inputs and fills an NFC tag
 * spinner that starts with a placeholder entry; picking a tag copies its alias into the number
 * field. Submission validates both fields, finds the first tag linked to the loaded account, locks
 * the dialog and calls ApiClient.topupMoja. The callback either finishes the request or, below
 * STARTED, parks its result in the pending fields for onResume to replay.
 */
package com.garratro.billet.clientv2.moja;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LabeledSpinner;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.data.MojaTopupResponse;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.transport.retrofit.RequestException;
import com.garratro.billet.commonlib.utils.BilletUtils;

import app.di.AppComponentEntryPoint;
import app.data.AppSettings;
import app.storage.NfcTagRepository;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

import java.util.List;

import javax.inject.Inject;

/**
 * Use the {@link MojaTopupFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@AndroidEntryPoint
public class MojaTopupFragment extends HiltAppCompatFragmentBase {

    /**
     * Shortest accepted number text: a 15-character entry is rejected both on submit and by the
     * number field's editor action.
     */
    private static final int MIN_PAN_LENGTH = 16;
    /**
     * Argument key for the account id, written by newInstance and read back in onCreate.
     */
    private static final String ARG_ACCOUNT_ID = "argAccountId";
    /**
     * Saved-state keys for the raw text of the number and sum fields, written in
     * onSaveInstanceState and read in onViewStateRestored.
     */
    private static final String KEY_PAN = "keyPan";
    private static final String KEY_SUM = "keySum";

    /**
     * Injected settings whose price code is sent as the code argument of each top-up request.
     */
    @Inject
    AppSettings config;
    private MessageBar messageBar;
    private CommonMaskedNumber panInput;
    private CommonText sumInput;
    private CommonButtonLightAccent submitButton;
    private CommonButtonLight cancelButton;

    /**
     * Account loaded in onCreate; it stays null when the fragment has no arguments.
     */
    private Account account;
    /**
     * Set when a request result arrives below STARTED; pendingResp and pendingErr then hold that
     * result until onResume passes it back to onTopupResponse.
     */
    private boolean hasPendingTopup;
    private MojaTopupResponse pendingResp;
    private RequestException pendingErr;
    public MojaTopupFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MojaTopupFragment.
     */
    @NonNull
    public static MojaTopupFragment newInstance(long accountId) {
        // The id travels in the arguments bundle, which the framework keeps when it recreates the
        // fragment, so onCreate can read it again.
        Bundle bun = new Bundle();
        bun.putLong(ARG_ACCOUNT_ID, accountId);
        MojaTopupFragment res = new MojaTopupFragment();
        res.setArguments(bun);
        return res;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Checks the form in order and stops at the first failure after marking the bad field: number
     * length, a first digit of '1' (which also shows a message), a non-empty sum, then a positive
     * int sum.
     */
    private void onSubmitClick(View view) {

        // Ignores clicks once the view is gone, because the fields read below belong to that view.
        if (getView() == null) return;

        if (panInput.getText().length() < MIN_PAN_LENGTH) {
            panInput.applyErrorColors();
            return;
        }
        if (panInput.getText().charAt(0) != '1') {
            panInput.applyErrorColors();
            showError(2131952408);
            return;
        }
        if (sumInput.getText().isEmpty()) {
            sumInput.applyErrorColors();
            return;
        }
        int sum;
        try {
            // Only whole numbers of at least 1 pass: "0" is sent to the same catch as "abc", and
            // "3000000000" fails because Integer.parseInt rejects values beyond int range.
            sum = Integer.parseInt(sumInput.getText());
            if (sum < 1) {
                throw new NumberFormatException("");
            }
        } catch (NumberFormatException e) {
            sumInput.applyErrorColors();
            return;
        }
        // Takes the first stored tag whose account id equals the loaded account's id; the value 0
        // stands for no match.
        long tagId = 0L;
        for (NfcTag t : NfcTagRepository.getAll()) {
            if (t.getAccountId() == account.getId()) {
                tagId = t.getId();
                break;
            }
        }

        if (tagId == 0L) {
            showError("Cannot find card to top-up");
            return;
        }

        // Locks the buttons and the dialog's cancelling until onTopupResponse releases them; the
        // callback routes through onTopupResponse so its lifecycle check applies.
        submitButton.setEnabled(false);
        cancelButton.showLoading();
        ApiClient.ResultCallback<MojaTopupResponse> call = (resp, err) -> onTopupResponse(resp, err);
        setCancelable(false);
        ApiClient
                .getInstance()
                .topupMoja(
                        tagId,
                        sum,
                        config.getPriceInfo().getCode(),
                        panInput.getText(),
                        call
                );
    }

    private void onTopupResponse(MojaTopupResponse resp, RequestException err) {
        // A response that arrives when the fragment is below STARTED is kept and handled in
        // onResume, so no views or listener are touched until then.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            pendingResp = resp;
            pendingErr = err;
            hasPendingTopup = true;
            return;
        }
        // Cancelling is restored for both outcomes; success needs a non-null response and a null
        // error, and the account is read from the response before dismiss, with the host notified
        // afterwards.
        setCancelable(true);
        if ((err == null) && (resp != null)) {
            Account acc = resp.idtag.account.toAccount();
            dismiss();
            listener.onTopupSucceeded(acc);
        } else {
            // On failure a string-resource message is shown and both buttons are re-enabled so the
            // user can try again.
            showError(2131952428);
            cancelButton.setEnabled(true);
            submitButton.setEnabled(true);
        }

    }

    /**
     * Editor action on the number field: focus moves to the sum only when at least MIN_PAN_LENGTH
     * characters are present.
     */
    private void onPanEntered() {

        if (panInput.getText().length() < MIN_PAN_LENGTH) {
            panInput.applyErrorColors();
            return;
        }
        panInput.clearFocus();
        sumInput.requestEditFocus();
    }
    /**
     * Runs when the masked field reports entered text and moves focus to the sum without any
     * length check.
     */
    private void onPanTextEntered(String text) {
        panInput.clearFocus();
        sumInput.requestEditFocus();
    }

    /**
     * Editor action on the sum field: hides the keyboard once some text is present, otherwise
     * marks the field.
     */
    private void onSumEntered() {
        if (sumInput.getText().isEmpty()) {
            sumInput.applyErrorColors();
            return;
        }
        sumInput.clearFocus();
        BilletUtils.hideKeyboard(sumInput);
    }

    private void onTagSelected(NfcTag tag) {
        if (tag == null) return;
        // The placeholder entry has id 0 and clears the number field
        if (tag.getId() == 0L) {
            panInput.setText("");
        } else {
            // Any other tag fills the masked field from its alias.
            panInput.setNumbers(tag.getAlias());
        }
    }

    /**
     * Held in fields so the same listener instances are handed to the views in onCreateView.
     */
    private final LabeledSpinner.SelectListener<NfcTag> onNfcTagSelected = tag -> onTagSelected(tag);
    private final View.OnClickListener onButtonClick = view -> onSubmitClick(view);

    /**
     * Host contract; onAttach requires the activity or the parent fragment to implement it.
     */
    public interface OnTopupListener {
        void onTopupSucceeded(Account acc);
    }

    private MojaTopupFragment.OnTopupListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity wins over the parent fragment; when neither implements
        // OnTopupListener, attaching throws a RuntimeException naming both types.
        if (context instanceof MojaTopupFragment.OnTopupListener) {
            listener = (MojaTopupFragment.OnTopupListener) context;
        } else if (this.getParentFragment() instanceof MojaTopupFragment.OnTopupListener) {
            listener = (MojaTopupFragment.OnTopupListener) this.getParentFragment();
        } else {
            throw new RuntimeException(getClass().getSimpleName() +
                    " can be attached only to " + MojaTopupFragment.OnTopupListener.class.getSimpleName() + " implementation.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            long accId = getArguments().getLong(ARG_ACCOUNT_ID);
            // Looks the account up in the box store by id; an id with no stored account leaves
            // account null.
            account = BilletApp.getBoxStore().boxFor(Account.class).get(accId);
        }
        setStyle(STYLE_NO_TITLE, 2132017531);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup view, Bundle savedInstanceState) {

        View root = inflater.inflate(2131558679, null);

        messageBar = root.findViewById(R.id.messageBar);

        panInput = root.findViewById(R.id.pan_input);
        // Mask pattern and mask character come from the common settings singleton, and only the
        // first character of the mask-char string is used.
        panInput.setMask(
                com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().getCardNumberFormat(),
                com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().getCardMaskChar().charAt(0));
        panInput.setEditorAction(5, () -> onPanEntered());
        panInput.setTextEnteredListener((s) -> onPanTextEntered(s));

        sumInput = root.findViewById(R.id.sum_input);
        sumInput.setEditorAction(5, () -> onSumEntered());

        // The price code for the sum label is read through the application's entry point, not
        // through the injected config field.
        String price = EntryPointAccessors.fromApplication(BilletApp.getAppContext(), AppComponentEntryPoint.class)
                .getConfig().getPriceInfo().getCode();
        sumInput.setLabel(getString(2131952241, price));


        submitButton = root.findViewById(R.id.topup_button);
        submitButton.setOnClickListener((v) -> onCancelClick(v));
        cancelButton = root.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(onButtonClick);

        SpinnerNfcTag spinner = root.findViewById(R.id.spinnerDevice);
        // Placeholder first entry with id 0, which onTagSelected treats as clearing the number
        // field.
        NfcTag nullTag = new NfcTag();
        nullTag.setId(0);
        nullTag.setAccountId(0);
        nullTag.setName(getString(2131953245));

        List<NfcTag> data = NfcTagRepository.getAll();
        // Each tag's name gets three spaces and its alias chunks joined by single spaces, so a
        // name "Card" with chunks "1234" and "5678" becomes "Card   1234 5678"; its account id is
        // then set to 0.
        for (NfcTag tag : data) {
            List<String> parts = BilletUtils.splitIntoChunks(tag.getAlias(), 4);
            StringBuilder sb = new StringBuilder();
            for (String p : parts) {
                sb.append((sb.length() > 0) ? " " : "");
                sb.append(p);
            }
            tag.setName(tag.getName() + "   " + sb.toString());
            tag.setAccountId(0L);
        }

        data.add(0, nullTag);
        spinner.setItems(data);
        // A size of 1 means only the placeholder is present, so the spinner is hidden and no
        // select listener is set.
        if (data.size() == 1) {
            spinner.setVisibility(View.GONE);
        } else {
            spinner.setOnSelectListener(onNfcTagSelected);
        }

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment holds none after detaching.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared and the parked values are copied out and nulled before the replay,
        // so each result is handled once; by onResume the state is at least STARTED, so the replay
        // runs straight through.
        if (hasPendingTopup) {
            hasPendingTopup = false;
            MojaTopupResponse resp = pendingResp;
            RequestException err = pendingErr;
            pendingResp = null;
            pendingErr = null;
            onTopupResponse(resp, err);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the raw text of both fields; onViewStateRestored puts them back, the number
        // through setNumbers as in onTagSelected.
        outState.putString(KEY_PAN, panInput.getText());
        outState.putString(KEY_SUM, sumInput.getText());
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            String sum = savedInstanceState.getString(KEY_SUM);
            sumInput.setText(sum);
            String pan = savedInstanceState.getString(KEY_PAN);
            panInput.setNumbers(pan);
            }
    }

    /**
     * Both overloads do nothing until onCreateView has set messageBar.
     */
    public void showError(String errorText) {
        if (messageBar != null) {
            messageBar.setText(errorText);
        }
    }
    public void showError(@StringRes int id) {
        if (messageBar != null) {
            messageBar.setText(id);
        }
    }

}
