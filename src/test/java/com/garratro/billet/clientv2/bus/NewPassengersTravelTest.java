/*
 * Drives the app's screens through MainScreenRig and the click, shown and idleUntil helpers from
 * BusScreensTest. In the bus store, two passengers are added to the passenger dialog of the first
 * trip found from 501 to 503; they get seats, and the test waits for the two locked tickets. The
 * train store then reuses these passengers. It selects every listed passenger whose last name is
 * not "Rider", sets the second class row to Business and expects two locked tickets whose classes
 * match that choice. Each helper call waits on the main looper, so the steps must run in this
 * order.
 */
package com.garratro.billet.clientv2.bus;

import static com.garratro.billet.clientv2.bus.BusScreensTest.click;
import static com.garratro.billet.clientv2.bus.BusScreensTest.idleUntil;
import static com.garratro.billet.clientv2.bus.BusScreensTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.garratro.billet.clientv2.DialogReviewTickets;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.databinding.DetailFormBinding;
import com.garratro.billet.clientv2.databinding.DialogButtonsBinding3;
import com.garratro.billet.clientv2.databinding.DialogFormBinding;
import com.garratro.billet.clientv2.databinding.DialogListBinding4;
import com.garratro.billet.clientv2.databinding.DialogTwoButtonBinding;
import com.garratro.billet.clientv2.databinding.MessageDialogBinding5;
import com.garratro.billet.clientv2.train.DialogProfile;
import com.garratro.billet.clientv2.train.FragmentTrainStore;
import com.garratro.billet.clientv2.train.SeatSelectDialog;
import com.garratro.billet.clientv2.train.TrainScreensTest;
import com.garratro.billet.clientv2.data.PassengerProfilesTest;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.trip.domain.intercity.LockedTicket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Passengers added in the app travel: two are added from the bus store's passenger dialog, get
 * two bus seats, then two train seats, the second passenger's in business class.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h2000dp") // both rows of the class dialog in view
public class NewPassengersTravelTest {
    /**
     * Created inside the test, after the ObjectBox check, and stopped in tearDown.
     */
    private MainScreenRig rig;

    @After
    public void tearDown() {
        // rig stays null when the test stops before creating it.
        if (rig != null) rig.stop();
    }

    /** The add button, the form's last and first name, save. */
    private static void addPassenger(DialogTwoButtonBinding people, FragmentManager fm, String last, String first) throws InterruptedException {
        // The count before the click is what the wait below compares against.
        int before = people.listView.getAdapter().getCount();
        click(people.accentButtonOne);
        DialogProfile form = shown(fm, DialogProfile.class);
        List<CommonText> fields = new ArrayList<>();
        // inputs appends to the list it is given, so the list is cleared on each poll. The wait
        // lasts until the form shows at least two text inputs.
        idleUntil(() -> { fields.clear(); PassengerProfilesTest.inputs(form.requireView(), fields); return fields.size() >= 2; });
        // The first input takes the last name and the second takes the first name.
        fields.get(0).setText(last);
        fields.get(1).setText(first);
        click(DialogButtonsBinding3.bind(form.requireView()).lightButton);
        // Waits for the saved passenger to reach the list, then checks that exactly one row was
        // added.
        idleUntil(() -> people.listView.getAdapter().getCount() > before);
        assertEquals(before + 1, people.listView.getAdapter().getCount());
    }

    @Test
    public void twoAddedPassengersGetBusThenTrainSeats() throws Exception {
        // Checked before the rig is built, since the passenger and seat data live in ObjectBox.
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
        BusScreensTest.openCity(rig);
        FragmentBusStore bus = rig.open(ItemType.TICKET_SEARCH_BUS, FragmentBusStore.class);
        ViewmodelTrainStore busModel = new androidx.lifecycle.ViewModelProvider(bus).get(ViewmodelTrainStore.class);
        // The search form needs the loaded configuration before the route is set.
        idleUntil(() -> busModel.getState().getValue().getConfigLoaded());
        BusScreensTest.route(bus, 501, 503);
        click(com.garratro.billet.clientv2.databinding.TrainSearchFormBinding.bind(bus.requireView()).iconButton);
        DialogSearchResultBus results = shown(bus.getChildFragmentManager(), DialogSearchResultBus.class);
        ListView trips = results.requireView().findViewById(com.garratro.billet.clientv2.R.id.list);
        // Waits until the result list has an adapter with at least one trip.
        idleUntil(() -> trips.getAdapter() != null && trips.getAdapter().getCount() > 0);
        // Builds the first row's view from the adapter and clicks its accent button to take that
        // trip.
        click(DetailFormBinding.bind(trips.getAdapter().getView(0, null, trips)).accentButton);

        // Two passengers added; each comes back selected.
        DialogPassengersBus passengers = shown(bus.getChildFragmentManager(), DialogPassengersBus.class);
        DialogTwoButtonBinding people = DialogTwoButtonBinding.bind(passengers.requireView());
        idleUntil(() -> people.listView.getAdapter() != null);
        addPassenger(people, passengers.getChildFragmentManager(), "Young", "Ann");
        addPassenger(people, passengers.getChildFragmentManager(), "Zorn", "Ben");
        // Moves on to the seat dialog with the passengers now in the list.
        click(people.lightButtonTwo);

        // A seat each, locked for review.
        DialogChooseSeatsBus seats = shown(bus.getChildFragmentManager(), DialogChooseSeatsBus.class);
        // Accepts the seats the dialog offers without changing any of them.
        click(DialogFormBinding.bind(seats.requireView()).lightButton);
        shown(bus.getChildFragmentManager(), ReviewTicketsBus.class);
        // Locking finishes asynchronously after the review dialog shows, so the test waits for the
        // fragment's locked tickets.
        idleUntil(() -> bus.getLockedTickets() != null);
        assertEquals(2, bus.getLockedTickets().size());

        // The same two on a train, in the class offered to each.
        FragmentTrainStore train = rig.open(ItemType.TICKET_SEARCH, FragmentTrainStore.class);
        ViewmodelTrainStore trainModel = new androidx.lifecycle.ViewModelProvider(train).get(ViewmodelTrainStore.class);
        idleUntil(() -> trainModel.getState().getValue().getConfigLoaded());
        FragmentManager fm = train.getChildFragmentManager();
        MessageDialogBinding5 onTrain = TrainScreensTest.firstTrainTaken(train, fm);
        // Clicks every row whose last name is not "Rider". Clicks toggle selection, so these must
        // be the only clicks on the list.
        for (int i = 0; i < onTrain.listView.getAdapter().getCount(); i++) {
            TrainPerson p = (TrainPerson) onTrain.listView.getAdapter().getItem(i);
            if (!"Rider".equals(p.getLastName())) onTrain.listView.getAdapter().getView(i, null, onTrain.listView).performClick();
        }
        click(onTrain.lightButton);
        SeatSelectDialog classes = shown(fm, SeatSelectDialog.class);
        DialogListBinding4 classForm = DialogListBinding4.bind(classes.requireView());
        // One row per selected passenger, so the dialog is ready when it shows exactly two rows.
        idleUntil(() -> classForm.list.getChildCount() == 2);
        android.widget.Spinner second = MainScreenRig.spinnerIn(classForm.list.getChildAt(1));
        // Selects the index whose item is "Business", then waits until the spinner reports it as
        // selected.
        for (int i = 0; i < second.getAdapter().getCount(); i++) if ("Business".equals(second.getAdapter().getItem(i))) second.setSelection(i);
        idleUntil(() -> "Business".equals(second.getSelectedItem()));
        // Keeps the second row's name to tell its ticket apart from the other one below.
        String secondName = ((TrainPerson) classForm.list.getAdapter().getItem(1)).getFullName();
        // The review dialog is expected once this button is clicked.
        click(classForm.cancelButton);
        shown(fm, DialogReviewTickets.class);
        List<LockedTicket> locked = train.getLockedTickets();
        assertEquals(2, locked.size());
        // Every locked ticket must carry the profile id "21".
        assertTrue(locked.stream().allMatch(t -> "21".equals(t.getPersonProfileIdValue())));
        // The ticket whose full name matches the second row must be Business; the other must be
        // Economy.
        assertTrue(locked.stream().allMatch(t -> t.getCoachClassValue().equals(t.getPersonNameFullValue().equals(secondName) ? "Business" : "Economy")));
    }
}
