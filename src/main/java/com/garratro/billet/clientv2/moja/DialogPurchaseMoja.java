/*
 * Shows a dialog in which the user picks a fare, enters or picks a card number, and buys the fare,
 * topping up the account first when needed. onCreate reads the fare list and tag id from the
 * arguments, then loads the NFC tag and the first stored Account. onCreateView binds the widgets
 * and listeners. Changing the discount switch or the fare recomputes topupAmount and the price
 * text. onSubmitClick either sends a topup whose success callback then sends the ticket purchase,
 * or sends the purchase alone. A successful purchase dismisses the dialog and passes the ticket to
 * the Callback resolved in onAttach.
 */
package com.garratro.billet.clientv2.moja;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerFareBase;
import com.garratro.billet.clientv2.control.SpinnerNfcTag;
import com.garratro.billet.clientv2.databinding.DialogFareBinding;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.LabeledSpinner;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.data.MojaTopupResponse;
import com.garratro.billet.commonlib.data.dto.Account;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.dd.data.fares.FareTicket;
import com.garratro.billet.commonlib.dd.domain.fares.Fare;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.transport.retrofit.RequestException;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;

import app.data.AppSettings;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import app.storage.NfcTagRepository;

@AndroidEntryPoint
public class DialogPurchaseMoja extends HiltAppCompatDialogFragment {

    /**
     * Set by the members injector during attach; its price-info code is passed along with every
     * topup request.
     */
    @javax.inject.Inject
    AppSettings config;

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_FARES = "argFares";

    private static final String ARG_TAG_ID = "argTagId";

    /**
     * Key under which the typed card number is kept in the saved instance state.
     */
    private static final String PAN_KEY = "keyPan";

    /**
     * Minimum character count of the card number accepted by onSubmitClick and onPanComplete;
     * anything shorter only gets error colours.
     */
    private static final int MAX_PAN_LENGTH = 16;

    private MessageBar messageBar;

    private Callback callback;

    private SpinnerFareBase faresSpinner;

    private SwitchAccent applyDiscountSwitch;

    private CommonMaskedNumber panInput;

    private TextView priceText;

    private CommonButtonLightAccent submitButton;

    private CommonButtonLight cancelButton;

    /**
     * Fare list taken from the arguments; it stays null if the dialog was created without
     * arguments.
     */
    private List<Fare> fares;

    /**
     * Amount to add to the account before buying, recomputed by onDiscountToggled; a value not
     * above 0.00001 makes onSubmitClick skip the topup.
     */
    private double topupAmount = 0;

    /**
     * Tag found by the argument id; its id is sent with every purchase request.
     */
    private NfcTag nfcTag;

    private final LabeledSpinner.SelectListener<NfcTag> onNfcTagSelectedListener =
            this::onNfcTagSelected;

    /**
     * First Account in the local store; it supplies the id, balance and currency used for pricing
     * and requests.
     */
    private Account account;

    /**
     * Fills the card number input from the chosen tag's alias; a null selection leaves the input
     * untouched.
     */
    private void onNfcTagSelected(NfcTag tag) {
        if (tag == null) {
            return;
        }
        // Id 0 is the placeholder entry built in onCreateView, so choosing it clears the input for a new
        // number.
        if (tag.getId() == 0) {
            panInput.setText("");
        } else {
            panInput.setNumbers(tag.getAlias());
        }
    }

    private final View.OnClickListener onCancelClickListener = this::onSubmitClick;

    private final CompoundButton.OnCheckedChangeListener
            onDiscountCheckedListener = (buttonView, isChecked) -> onDiscountToggled(buttonView, isChecked);

    private final LabeledSpinner.SelectListener<Fare> onFareSelectedListener =
            this::onFareSelected;

    /**
     * Handles the purchase response. Success dismisses the dialog and hands the ticket to the
     * callback. Failure shows the error and restores the buttons and cancelability that
     * onSubmitClick locked. Both branches act only while the lifecycle is at least STARTED, so a
     * response that arrives after the dialog stopped changes nothing.
     */
    private void onTicketResult(FareTicket result, RequestException error) {
        if (error == null && result != null) {
            if (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                dismiss();
                callback.onTicketSelected(result);
            }
        } else {
            if (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                showError(R.string.PurchaseErrorGavNumberException);
                cancelButton.setEnabled(true);
                submitButton.setEnabled(true);
                setCancelable(true);
            }
        }
    }

    /**
     * Second step of the topup path. A successful topup starts the purchase with the same ticket
     * callback, so the dialog stays locked until onTicketResult runs. A failed topup unlocks the
     * dialog and shows the error without buying.
     */
    private void onTopupResult(
            ApiClient.ResultCallback<FareTicket> ticketResultCallback,
            MojaTopupResponse result,
            RequestException error
    ) {
        if (error == null && result != null) {
            // The fare is read from the spinner when the topup answer arrives, not when the
            // request was sent.
            ApiClient.getInstance().purchaseTickets(account.getId(), nfcTag.getId(),
                    faresSpinner.getItem(), ticketResultCallback);
        } else {
            if (getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                showError(R.string.PurchaseErrorGavNumberException);
                cancelButton.setEnabled(true);
                submitButton.setEnabled(true);
                setCancelable(true);
            }
        }
    }


    /**
     * Validates the card number, locks the dialog, and starts either the topup-then-purchase chain
     * or a direct purchase. With topupAmount 3.2 the topup asks for 4 and the purchase follows on
     * success; with 0 only purchaseTickets is called.
     */
    private void onSubmitClick(View view) {
        // Without a view, onCreateView has not run or its view is gone, so the widgets cannot be
        // read.
        if (getView() == null) return;

        if (panInput.getText().length() < MAX_PAN_LENGTH) {
            panInput.applyErrorColors();
            return;
        }

        // Only numbers whose first character is '1' pass; the others get an error message as well
        // as error colours.
        if (panInput.getText().charAt(0) != '1') {
            panInput.applyErrorColors();
            showError(R.string.MojaOnlyNumberException);
            return;
        }

        // Both callbacks are built here so the topup callback can pass the ticket callback on to
        // onTopupResult.
        ApiClient.ResultCallback<FareTicket> ticketResultCallback = this::onTicketResult;

        ApiClient.ResultCallback<MojaTopupResponse> topupResultCallback =
                (result, error) ->
                        onTopupResult(ticketResultCallback, result, error);

        // The button stays disabled and the dialog non-cancelable until one of the result handlers
        // restores them on failure.
        submitButton.setEnabled(false);

        cancelButton.showLoading();

        setCancelable(false);

        // The small threshold treats rounding leftovers near zero as no topup needed.
        if (topupAmount > 0.00001) {

            // The amount is rounded up to a whole number, e.g. 12.5 becomes 13 and 12.4 becomes 13;
            // the same tiny remainder is ignored, so 2.0000000000000004 stays 2.
            ApiClient.getInstance().topupMoja(
                    account.getId(), (int) Math.ceil(topupAmount - 0.00001), config.getPriceInfo().getCode(),
                    panInput.getText(), topupResultCallback);
        } else {
            ApiClient.getInstance().purchaseTickets(
                    account.getId(), nfcTag.getId(), faresSpinner.getItem(), ticketResultCallback);
        }
    }

    /**
     * Recomputes topupAmount for the selected fare and shows it in the account currency. With the
     * switch on, the balance is spent first: balance 5 and price 8 give 3, while balance 10 gives
     * 0. With the switch off, the full price 8 is topped up. A missing fare leaves both the amount
     * and the text unchanged.
     */
    private void onDiscountToggled(CompoundButton buttonView, boolean isChecked) {
        Fare fare = faresSpinner.getItem();
        if (fare == null) return;
        if (isChecked) {
            topupAmount = account.getBalance() >= fare.getPriceValue() ?
                    0 :
                    fare.getPriceValue() - account.getBalance();
        } else {
            topupAmount = fare.getPriceValue();
        }
        CurrencyUnit unit = CurrencyUnit.ofCode(account.getCurrency());
        priceText.setText(getString(
                R.string.TopupCardPriceAdditionalMoja,
                FormatHelper.formatAmountWithCurrency(topupAmount, unit.getFractionDigits(), unit.getCode())
        ));
    }


    /**
     * Reuses the discount listener with the switch's current state, so a fare change recomputes
     * the amount; the button argument can be null because onDiscountToggled never reads it.
     */
    private void onFareSelected(Fare x) {
        this.onDiscountCheckedListener.onCheckedChanged(null /* not used */, applyDiscountSwitch.isChecked());
    }



    /**
     * Handles the keyboard's next action: a short number gets error colours and keeps focus, while
     * a full one drops focus and hides the keyboard.
     */
    private void onPanComplete() {
        if (panInput.getText().length() < MAX_PAN_LENGTH) {
            panInput.applyErrorColors();
            return;
        }
        panInput.clearFocus();
        BilletUtils.hideKeyboard(panInput);
    }


    /**
     * Called through the input's text-entered listener; drops focus and hides the keyboard without
     * checking the length.
     */
    private void onPanTextEntered(String txt) {
        panInput.clearFocus();
        BilletUtils.hideKeyboard(panInput);
    }

    private void onRetryClick(View view) {
        dismiss();
    }

    public DialogPurchaseMoja() {
        // Fragment uses default constructor
    }

    /**
     * id is the NFC tag id looked up again in onCreate.
     */
    @NonNull
    public static DialogPurchaseMoja newInstance(@NonNull List<Fare> fares, long id) {

        // The fares are copied into a new ArrayList because putParcelableArrayList takes an
        // ArrayList.
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_FARES, new ArrayList<>(fares));
        args.putLong(ARG_TAG_ID, id);

        DialogPurchaseMoja fragment = new DialogPurchaseMoja();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // super.onAttach runs first, so the base class has already injected config before the
        // callback is resolved.
        super.onAttach(context);

        // The host context is tried first, then getParentFragment(); if neither implements Callback, attaching
        // throws.
        if (context instanceof Callback) {
            this.callback = (Callback) context;
        } else if (getParentFragment() instanceof Callback) {
            this.callback = (Callback) getParentFragment();
        } else {
            throw new RuntimeException(getClass().getSimpleName()
                    + " can be attached only to "
                    + Callback.class.getSimpleName()
                    + " implementation."
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.fares = getArguments().getParcelableArrayList(ARG_FARES);
            // Whatever findById returns is stored as is; the purchase requests later read its id.
            this.nfcTag = NfcTagRepository.findById(getArguments().getLong(ARG_TAG_ID));
            // The first stored Account is taken, so an empty store makes get(0) throw here.
            this.account = BilletApp.getBoxStore().boxFor(Account.class).getAll().get(0);
        }
        setStyle(1, R.style.AppTheme_Dialog_Purchase);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {
        // fares and account must already be set by onCreate, since both are read while building
        // the view.
        DialogFareBinding binding = DialogFareBinding.inflate(inflater);

        messageBar = binding.errorMessageBar;

        faresSpinner = binding.profileSpinner;
        faresSpinner.setItems(fares);
        faresSpinner.setOnSelectListener(onFareSelectedListener);

        binding.fareDescriptionTextView.setText(getString(R.string.TopupBalanceMoja, account.getFormattedBalance()));


        applyDiscountSwitch = binding.typeSwitch;
        // A balance at or near zero hides the switch and never registers its listener, so only a
        // fare selection sets topupAmount. Otherwise the switch is checked before the listener is
        // attached, so setChecked does not recompute anything.
        if (account.getBalance() < 0.00001) {
            applyDiscountSwitch.setVisibility(View.GONE);
        } else {
            applyDiscountSwitch.setChecked(true);
            applyDiscountSwitch.setOnCheckedChangeListener(onDiscountCheckedListener);
        }
        priceText = binding.textInPointsTextView;

        panInput = binding.pinFareEditText;
        // Mask format and mask character come from the common settings singleton, not from the
        // injected config; only the first character of the mask string is used.
        panInput.setMask(
                com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().getCardNumberFormat(),
                 com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().getCardMaskChar().charAt(0)
        );
        panInput.setEditorAction(EditorInfo.IME_ACTION_NEXT, this::onPanComplete);
        panInput.setTextEnteredListener(this::onPanTextEntered);

        submitButton = binding.fareOkButton;
        submitButton.setOnClickListener(this::onRetryClick);

        cancelButton = binding.fareResetButton;
        cancelButton.setOnClickListener(this.onCancelClickListener);

        SpinnerNfcTag tagSpinner = binding.spinnerNfcTag;
        // The entry with id 0 and account id 0 is built locally and never taken from the
        // repository.
        final NfcTag selectNfcCard = new NfcTag();
        selectNfcCard.setId(0);
        selectNfcCard.setAccountId(0);
        selectNfcCard.setName(getString(R.string.PurchaseSelectNewCard));
        List<NfcTag> tags = NfcTagRepository.getSortedDisplayableTags();
        // Each stored tag's name gets its alias appended in groups of four, so alias
        // 1234567890123456 shows as the name plus "1234 5678 9012 3456". The separator goes only
        // between groups, and the tag objects are changed in place.
        for (NfcTag tag: tags) {
            List<String> fmt = BilletUtils.chunk(tag.getAlias(), 4);
            StringBuilder sb = new StringBuilder();
            for (String x: fmt) {
                sb.append(sb.length() > 0 ? " " : "");
                sb.append(x);
            }
            tag.setName(tag.getName() + "   " + sb.toString());
            tag.setAccountId(0);
        }
        tags.add(0, selectNfcCard);
        tagSpinner.setItems(tags);
        // A list holding only the placeholder means there are no stored tags, so the spinner is
        // hidden and no listener is set.
        if (tags.size() == 1) {
            tagSpinner.setVisibility(View.GONE);
        } else {
            tagSpinner.setOnSelectListener(onNfcTagSelectedListener);
        }
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the dialog keeps no reference to its host after detaching.
        this.callback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onViewStateRestored can put the entered number back after recreation.
        outState.putString(PAN_KEY, panInput.getText());
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    @Override
    public void onViewStateRestored(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Only a recreated dialog has saved state; the number stored under PAN_KEY is written back
        // into the masked input.
        if (savedInstanceState != null) {
            panInput.setNumbers(savedInstanceState.getString(PAN_KEY));
        }
    }


    /**
     * Does nothing before onCreateView has set messageBar.
     */
    public void showError(String message) {
        if (messageBar != null)
            messageBar.setText(message);
    }

    public void showError(@StringRes int message) {
        if (messageBar != null)
            messageBar.setText(message);
    }

    /**
     * Implemented by the host context or by getParentFragment(); onAttach(Context) throws when neither provides it.
     */
    public interface Callback {

        /**
         * Receives the ticket after a successful purchase; it is called right after dismiss().
         */
        void onTicketSelected(@NonNull FareTicket ticket);
    }
}
