/*
 * Shows a dialog form for creating or editing a train passenger. It holds first, middle and last
 * name, gender, passport number and email, plus a phone number shown only for the signed-in user's
 * own profile. newInstance passes the person, a flag that hides cancel and an optional fixed email
 * through arguments; onCreate reads them, onCreateView builds the form, and onViewStateRestored
 * fills it from the person or from saved field texts. Saving validates the fields in order, copies
 * them into the person, rejects a passport number held by another stored person, then calls the
 * create or edit API. onPersonSaved then shows an error in the message bar or dismisses the dialog
 * and notifies the listener.
 */
package com.garratro.billet.clientv2.events;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.garratro.billet.clientv2.databinding.FormDialogBinding;
import com.garratro.billet.clientv2.train.DialogProfile;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.UserProfile;
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson;
import com.garratro.billet.commonlib.data.support.SelectionOption;
import com.garratro.billet.commonlib.dd.data.intercity.PersonDto;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.transport.retrofit.RequestException;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.ArrayList;
import java.util.List;

public class PassengerEditFragment extends AppCompatDialogFragment {

    /**
     * Set in onCreateView. onSaveInstanceState and onViewStateRestored use it without a null
     * check, and showError checks it first.
     */
    private FormDialogBinding binding;
    /**
     * Set in onAttach and cleared in onDetach(). onSaveClicked does nothing while it is null.
     */
    private DialogProfile.FromDialogProfile listener;

    /**
     * Read from the arguments in onCreate. onSaveClicked writes the form into this object and
     * passes this same object to the listener.
     */
    private TrainPerson person;
    private boolean hideCancel;
    /**
     * True only when the person has a non-zero id equal to the current user's id; it decides
     * whether the phone field is shown.
     */
    private boolean isOwnProfile;
    /**
     * A non-null value makes the email field read-only and stops onViewStateRestored from
     * overwriting it with the person's email.
     */
    private String presetEmail;

    /**
     * Saved-state keys. onSaveInstanceState and onViewStateRestored must use the same keys for the same fields.
     */
    private static final String KEY_NAME_FIRST = "keyNameFirst";
    private static final String KEY_NAME_MIDDLE = "keyNameMiddle";
    private static final String KEY_NAME_LAST = "keyNameLast";
    private static final String KEY_GENDER = "keyGender";
    private static final String KEY_PASSPORT = "keyPassport";
    private static final String KEY_EMAIL = "keyEmail";
    private static final String KEY_PHONE = "keyPhone";

    /**
     * Argument keys written by newInstance and read by onCreate.
     */
    private static final String ARG_PERSON = "arg_person";
    private static final String ARG_HIDE_CANCEL = "argHideCancel";
    private static final String ARG_R_O_EMAIL = "arg_r_o_email";

    /**
     * Does nothing while the fragment has no context.
     */
    public void showError(@StringRes int resId) {
        if (getContext() != null)
            showError(getContext().getString(resId));
    }

    public void showError(String message) {
        if (binding != null) {
            int[] location = new int[2];
            binding.content.getLocationInWindow(location);
            int topMargin = 0;
            // When the content is shifted above the window top, push the message bar below the insets
            if (location[1] < 0) {
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(binding.messageBar);
                // Without root insets the message is not shown at all, and the margin keeps its
                // previous value.
                if (insets == null) return;
                // For example, a status-bar inset of 24 and content at y = -100 give a top margin
                // of 24 - (-100) = 124. When the content is not shifted up, the margin is reset to
                // 0.
                topMargin = insets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout()).top - location[1];
            }
            // The cast requires the message bar's layout params to be RelativeLayout.LayoutParams;
            // any other type throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.messageBar.getLayoutParams();
            layoutParams.setMargins(0, topMargin, 0, 0);
            binding.messageBar.setLayoutParams(layoutParams);
            binding.messageBar.setText(message);
        }
    }

    private final View.OnClickListener onCancelClick = view -> onCancelClicked(view);

    private final View.OnClickListener onSaveClick = view -> onSaveClicked(view);

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Ignored once getContext() is null. Server code 10 shows the server's own text and code 9 shows a
     * fixed message. Other non-500 HTTP errors use the display message. A 500 error and a null
     * result share the same generic message.
     */
    private void onPersonSaved(boolean isNew, PersonDto result, RequestException error) {
        if (getContext() == null) return;
        // Re-enabled for both errors and success, undoing showLoading from onSaveClicked.
        binding.lightButton.setEnabled(true);
        if (error != null)
                if (error.serverCode == 10)
                    showError(error.serverMessage);
                else if (error.serverCode == 9)
                    showError(2131952450);
                else if (error.httpCode != 500)
                    showError(error.getDisplayMessage(getContext()));
                else showError(2131952475);
        else if (result == null)
                showError(2131952475);
        else {
            // dismiss runs before the listener is told, and the listener receives the edited local
            // person, not the returned PersonDto.
            dismiss();
            listener.onPersonSaved(person, isNew);
        }
    }

    /**
     * Validation stops at the first failing field. Each field that passes is written into person
     * before the next check, so an early return leaves person partly updated; the next click
     * overwrites those values.
     */
    private void onSaveClicked(View view) {
        if (getContext() == null || listener == null) return;
        if (TextUtils.isEmpty(binding.thirdText.getText())) {
            binding.thirdText.requestEditFocus();
            binding.thirdText.applyErrorColors();
            showError(2131952385);
            return;
        }
        person.setFirstName(binding.thirdText.getText());
        if (TextUtils.isEmpty(binding.fifthText.getText())) {
            binding.fifthText.requestEditFocus();
            binding.fifthText.applyErrorColors();
            showError(2131952387);
            return;
        }
        person.setPatronymicName(binding.fifthText.getText());
        if (TextUtils.isEmpty(binding.fourthText.getText())) {
            binding.fourthText.requestEditFocus();
            binding.fourthText.applyErrorColors();
            showError(2131952386);
            return;
        }
        person.setLastName(binding.fourthText.getText());
        // Gender has no text field to focus, so only the message is shown; the empty first spinner
        // item counts as no choice.
        if (TextUtils.isEmpty(binding.spinner.getItem()))
        {
            showError(2131952470);
            return;
        }
        // Codes 1 and 2 must match the order used by onViewStateRestored and the items built in onCreateView. Code
        // 0 is reached only for an item matching neither string.
        if (getString(2131952924).equals(binding.spinner.getItem()))
        {
            person.setGender(SelectionOption.SelectionOptionFactory.findByCode(requireContext(), 1));
        }
        else if (getString(2131952923).equals(binding.spinner.getItem()))
        {
            person.setGender(SelectionOption.SelectionOptionFactory.findByCode(requireContext(), 2));
        }
        else
        {
            person.setGender(SelectionOption.SelectionOptionFactory.findByCode(requireContext(), 0));
        }
        if (TextUtils.isEmpty(binding.firstText.getText())) {
            binding.firstText.requestEditFocus();
            binding.firstText.applyErrorColors();
            showError(2131952390);
            return;
        }
        person.setMainDocNumberNew(binding.firstText.getText());
        // The passport number is required and is always marked as a passport document.
        person.setMainDocPassport(true);
        // A non-empty phone is normalised and written back into the field before saving, so the
        // user sees the stored form. When the field is hidden, its text, which onViewStateRestored
        // fills from the person, is still saved.
        if (!TextUtils.isEmpty(binding.sixthText.getText()))
            binding.sixthText.setText(BilletUtils.normalizePhoneWithContext(getContext(), binding.sixthText.getText()));
        person.setPhone(binding.sixthText.getText());
        // Email is optional; it is validated only when non-empty.
        if (!TextUtils.isEmpty(binding.secondText.getText()) && !BilletUtils.isValidEmail(binding.secondText.getText())) {
            binding.secondText.applyErrorColors();
            binding.secondText.requestEditFocus();
            showError(2131952406);
            return;
        }
        person.setEmail(binding.secondText.getText());
        // An id of 0 marks a person the server has not stored yet and selects createPerson below.
        boolean isNew = person.getId() == 0;
        // Scans every stored passenger, and one with a different id and the same main document
        // number blocks the save. Records sharing the person's id, including the person's own
        // record, are skipped.
        for (TrainPerson other : BilletApp.getDatabase().boxFor(TrainPerson.class).getAll()) {
            if (other.getId() != person.getId() && other.getMainDocNumberNew() != null && other.getMainDocNumberNew().equals(person.getMainDocNumberNew())) {
                binding.firstText.requestEditFocus();
                binding.firstText.applyErrorColors();
                showError(2131952449);
                return;
            }
        }
        ApiClient.ResultCallback<PersonDto> saveCallback = (result, error) -> onPersonSaved(isNew, result, error);
        // The button stays in its loading state until onPersonSaved re-enables it.
        binding.lightButton.showLoading();
        if (isNew) {
            ApiClient.getInstance().createPerson(PersonDto.Companion.fromTrainPerson(person), saveCallback);
        } else {
            ApiClient.getInstance().editPerson(PersonDto.Companion.fromTrainPerson(person), saveCallback);
        }

    }

    /**
     * Creates a new instance of the {@link PassengerEditFragment}
     *
     * @param person visitor data
     * @return new instance of the dialog
     */
    @NonNull
    public static PassengerEditFragment newInstance(TrainPerson person, boolean hideCancel, String email) {
        PassengerEditFragment fragment = new PassengerEditFragment();

        Bundle args = new Bundle();
        args.putParcelable(ARG_PERSON, person);
        args.putBoolean(ARG_HIDE_CANCEL, hideCancel);
        args.putString(ARG_R_O_EMAIL, email);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Prefers the host context, then getParentFragment(). Attaching to anything else throws, so the listener
        // is non-null after attach.
        if (context instanceof DialogProfile.FromDialogProfile)
            listener = (DialogProfile.FromDialogProfile) context;
        else if (getParentFragment() instanceof DialogProfile.FromDialogProfile)
            listener = (DialogProfile.FromDialogProfile) getParentFragment();
        else
            throw new RuntimeException(getClass().getSimpleName() + " can be attached only to " + DialogProfile.FromDialogProfile.class.getSimpleName() + " implementation.");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 2132017531);

        if (getArguments() != null) {
            person = getArguments().getParcelable(ARG_PERSON);
            hideCancel = getArguments().getBoolean(ARG_HIDE_CANCEL);
            presetEmail = getArguments().getString(ARG_R_O_EMAIL);
        }
        // Requiring a non-zero id means an unsaved person never counts as the user's own. With no
        // signed-in user the result is also false.
        isOwnProfile = person != null && UserProfile.getCurrent() != null && person.getId() == UserProfile.getCurrent().id && person.getId() != 0;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FormDialogBinding.inflate(inflater);

        binding.header.setText("Visitor profile");
        if (presetEmail != null) {
            binding.secondText.setText(presetEmail);
            binding.secondText.setReadonly(true);
        }
        if (!isOwnProfile)
            binding.sixthText.setVisibility(View.GONE);
        // Index 0 is the empty no-choice item. onSaveClicked and onViewStateRestored match the
        // other two items by their text, not by index.
        List<String> items = new ArrayList<>();
        items.add("");
        items.add(getString(2131952924));
        items.add(getString(2131952923));
        binding.spinner.setItems(items);
        if (person.getProfileDocNumberNew() != null)
            binding.firstText.setText(person.getProfileDocNumberNew());
        // With cancel hidden, back and outside touches are also blocked, so in this code the
        // dialog closes only after a successful save.
        if (hideCancel) {
            binding.accentButton.setVisibility(View.GONE);
            setCancelable(false);
        }
        binding.accentButton.setOnClickListener(onCancelClick);
        binding.lightButton.setOnClickListener(onSaveClick);

        return binding.getRoot();
    }


    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the raw field texts, which onViewStateRestored restores in preference to the person's data.
        outState.putString(KEY_NAME_FIRST, binding.thirdText.getText());
        outState.putString(KEY_NAME_MIDDLE, binding.fifthText.getText());
        outState.putString(KEY_NAME_LAST, binding.fourthText.getText());
        outState.putString(KEY_GENDER, binding.spinner.getItem());
        outState.putString(KEY_PASSPORT, binding.firstText.getText());
        outState.putString(KEY_EMAIL, binding.secondText.getText());
        outState.putString(KEY_PHONE, binding.sixthText.getText());
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A null bundle means the form is shown for the first time and is filled from person.
        // Otherwise only the saved texts are restored and person is not read.
        if (savedInstanceState == null) {
            binding.thirdText.setText(person.getFirstName());
            binding.fifthText.setText(person.getPatronymicName());
            binding.fourthText.setText(person.getLastName());
            binding.firstText.setText(person.getMainDocNumberNew());
            binding.sixthText.setText(person.getPhone());
            if (presetEmail == null) {
                binding.secondText.setText(person.getEmail());
            }
            // Genders 1 and 2 map to the two spinner strings. Any other value selects the empty
            // item, which onSaveClicked then rejects.
            if (person.getGender()==1) {
                binding.spinner.selectItem(getString(2131952924));
            } else if (person.getGender()==2) {
                binding.spinner.selectItem(getString(2131952923));
            } else {
                binding.spinner.selectItem("");
            }
        } else {
            // Each non-null saved text is put back with the cursor at its end; a missing key
            // leaves whatever the field already shows.
            String value = savedInstanceState.getString(KEY_NAME_FIRST);
            if (value != null) {
                binding.thirdText.setText(value);
                binding.thirdText.getEditText().setSelection(value.length());
            }
            value = savedInstanceState.getString(KEY_NAME_MIDDLE);
            if (value != null) {
                binding.fifthText.setText(value);
                binding.fifthText.getEditText().setSelection(value.length());
            }
            value = savedInstanceState.getString(KEY_NAME_LAST);
            if (value != null) {
                binding.fourthText.setText(value);
                binding.fourthText.getEditText().setSelection(value.length());
            }
            // Restored by its text, so the saved string is matched against the spinner's current
            // items.
            value = savedInstanceState.getString(KEY_GENDER);
            if (value != null) {
                binding.spinner.selectItem(value);
            }
            value = savedInstanceState.getString(KEY_PASSPORT);
            if (value != null) {
                binding.firstText.setText(value);
                binding.firstText.getEditText().setSelection(value.length());
            }
            value = savedInstanceState.getString(KEY_EMAIL);
            if (value != null) {
                binding.secondText.setText(value);
                binding.secondText.getEditText().setSelection(value.length());
            }
            value = savedInstanceState.getString(KEY_PHONE);
            if (value != null) {
                binding.sixthText.setText(value);
                binding.sixthText.getEditText().setSelection(value.length());
            }
        }
    }

}
