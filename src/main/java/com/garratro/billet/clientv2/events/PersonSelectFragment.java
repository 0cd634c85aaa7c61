/*
 * Dialog for choosing attendees from the people saved in the app's box store. onCreateView hides
 * the seat panel of a shared layout and schedules loadPersons. loadPersons queries every
 * TrainPerson ordered by last name, marks those passed in through newInstance, fills the list, and
 * only then wires the buttons. Adding a person opens PassengerEditFragment, and onPersonSaved
 * stores the new person and appends it to the list. Confirming checks that between one and
 * maxSelection items are selected, dismisses the dialog and hands the selection to the
 * PersonSelectListener found in onAttach.
 */
package com.garratro.billet.clientv2.events;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.train.DialogProfile;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson;
import com.garratro.billet.commonlib.data.dtotrain.TrainPersonInfo;

import java.util.ArrayList;
import java.util.List;

public class PersonSelectFragment extends AppCompatDialogFragment implements DialogProfile.FromDialogProfile {

    /**
     * Bundle key under which newInstance stores the initial list.
     */
    private static final String ARG_PERSONS = "argPersons";
    private PersonSelectListener listener;
    private MessageBar messageBar;
    /**
     * Upper bound on selected attendees, set in onCreate.
     */
    private int maxSelection;
    private ListView personsList;
    private CommonButtonLightAccent confirmButton;
    private CommonButtonLight cancelButton;
    /**
     * Kept as fields and attached to the buttons in loadPersons.
     */
    private final View.OnClickListener closeListener = this::onCloseClick;
    private final View.OnClickListener confirmListener = this::onConfirmClick;
    private List<PassengerItem> persons;
    /**
     * People passed to newInstance; loadPersons marks list entries that have the same personKey.
     */
    private List<PassengerItem> initialPersons;

    public interface PersonSelectListener {
        void onPersonsSelected(List<PassengerItem> persons);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // The adapter installed by loadPersons tracks the selection, so this needs loadPersons to
        // have run.
        final List<PassengerItem> selected = ((SelectableEventAdapter) personsList.getAdapter()).getSelectedItems();
        if (selected.isEmpty()) {
            showMessage("Select an attendee to continue");
            return;
        }
        // maxSelection is 10 only when arguments were present in onCreate. Otherwise it stays 0 and
        // every selection is rejected.
        if (selected.size() > maxSelection) {
            showMessage("Select up to 10 attendees to continue");
            return;
        }
        // Dismisses first, then reports; the null check covers a listener cleared by onDetach.
        dismiss();
        if (listener != null) {
            listener.onPersonsSelected(selected);
        }
    }

    private void onAddPersonClick(View v) {
        // Opens the editor for a blank TrainPerson under the DialogProfile tag; onPersonSaved
        // handles a saved person.
        PassengerEditFragment.newInstance(new TrainPerson(), false, null)
                .show(getChildFragmentManager(), DialogProfile.class.getSimpleName());
    }

    @NonNull
    public static PersonSelectFragment newInstance(ArrayList<PassengerItem> persons) {
        final Bundle bundle = new Bundle();
        // The list travels as a parcelable array list, so PassengerItem must be Parcelable.
        bundle.putParcelableArrayList(ARG_PERSONS, persons);
        final PersonSelectFragment fragment = new PersonSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style must be set before the dialog is created, which is why it happens in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CommonDialogFragmentTheme);
        if (getArguments() != null) {
            initialPersons = getArguments().getParcelableArrayList(ARG_PERSONS);
            maxSelection = 10;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the seat selection layout and hides its seat panel below.
        final View root = inflater.inflate(R.layout.fragment_seats_select, null);
        messageBar = root.findViewById(R.id.message_bar);
        final LinearLayout seatSelectionPanel = root.findViewById(R.id.seat_selection_panel);
        seatSelectionPanel.setVisibility(View.GONE);
        personsList = root.findViewById(R.id.persons_list);
        confirmButton = root.findViewById(R.id.confirm_button);
        cancelButton = root.findViewById(R.id.pay_button);
        // The list is loaded 200 ms after the view is created; loadPersons returns early if the
        // context or view is gone by then.
        root.postDelayed(this::loadPersons, 200);
        return root;
    }

    private void showMessage(String message) {
        if (messageBar != null) {
            messageBar.setText(message);
        }
    }

    private void loadPersons() {
        if (getContext() == null || getView() == null) {
            return;
        }
        // Reads all stored TrainPerson records, sorted by last name.
        persons = PassengerItem.fromTrainPersons(
                BilletApp.getBoxStore().boxFor(TrainPerson.class)
                        .query()
                        .order(TrainPersonInfo.LAST_NAME)
                        .build()
                        .find());
        // mark people that were already passed in as selected
        for (PassengerItem item : persons) {
            for (PassengerItem reduced : initialPersons) {
                // Entries match by personKey, and break stops after the first match, so each
                // person's reduced flag is set at most once.
                if (item.personKey.equals(reduced.personKey)) {
                    item.reduced = true;
                    break;
                }
            }
        }
        personsList.setAdapter(new SelectableEventAdapter(getContext(), persons));
        // The buttons get listeners only here, so taps before loading do nothing. The view in
        // confirmButton gets closeListener, which dismisses, and the view in cancelButton gets
        // confirmListener.
        confirmButton.setOnClickListener(closeListener);
        cancelButton.setOnClickListener(confirmListener);
        ((CommonButtonLightAccent)this.getView().findViewById(2131362487)).setOnClickListener(btn -> this.onAddPersonClick(btn));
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
    public void onPersonSaved(@NonNull TrainPerson person, boolean share) {
        // Stores the person first, then adds it to the list. persons and the adapter must already
        // exist, so this relies on loadPersons having run.
        BilletApp.getBoxStore().boxFor(TrainPerson.class).put(person);
        person.setSelected(true);
        persons.add(new PassengerItem(person));
        ((SelectableEventAdapter) personsList.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context is tried first, then getParentFragment(). Anything else fails immediately.
        if (context instanceof PersonSelectListener)
            listener = (PersonSelectListener) context;
        else if (getParentFragment() instanceof PersonSelectListener)
            listener = (PersonSelectListener) getParentFragment();
        else
            throw new RuntimeException(getClass().getSimpleName() + " can be attached only to " + PersonSelectListener.class.getSimpleName() + " implementation.");
    }
}
