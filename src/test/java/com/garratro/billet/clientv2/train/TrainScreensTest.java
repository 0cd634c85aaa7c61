package com.garratro.billet.clientv2.train;

import static com.garratro.billet.clientv2.MainScreenRig.spinnerIn;
import static com.garratro.billet.clientv2.bus.BusScreensTest.click;
import static com.garratro.billet.clientv2.bus.BusScreensTest.idleUntil;
import static com.garratro.billet.clientv2.bus.BusScreensTest.shown;
import static com.garratro.billet.clientv2.bus.BusScreensTest.station;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import android.widget.Spinner;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.garratro.billet.clientv2.DialogReviewTickets;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.bus.BusScreensTest;
import com.garratro.billet.clientv2.databinding.DialogFooterBinding4;
import com.garratro.billet.clientv2.databinding.DialogListBinding4;
import com.garratro.billet.clientv2.databinding.DialogListBinding8;
import com.garratro.billet.clientv2.databinding.LabeledTextBinding;
import com.garratro.billet.clientv2.databinding.MessageDialogBinding5;
import com.garratro.billet.clientv2.databinding.SearchFormBinding;
import com.garratro.billet.clientv2.databinding.DialogSpinnerBinding;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.trip.domain.intercity.IntercitySeat;
import com.garratro.billet.commonlib.trip.domain.intercity.LockedTicket;
import com.garratro.billet.commonlib.trip.domain.intercity.TCoach;

import org.junit.After;
import org.junit.Before;
import com.garratro.billet.commonlib.model.ItemType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Through the train store's own screens against the stand-in: search a train between two
 * stations, pick the trip and the passenger, then choose either the passenger's class or a coach
 * and seat on the coach map; the ticket locked for review carries that class and seat. The main
 * screen's ticket search item opens the train store.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainScreensTest {
    private MainScreenRig rig;
    private FragmentTrainStore store;

    @Before
    public void setUp() throws Exception {
        // The stations, passengers and seats live in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
        BusScreensTest.openCity(rig);
        store = rig.open(ItemType.TICKET_SEARCH, FragmentTrainStore.class);
        com.garratro.billet.clientv2.bus.ViewmodelTrainStore model = new androidx.lifecycle.ViewModelProvider(store).get(com.garratro.billet.clientv2.bus.ViewmodelTrainStore.class);
        idleUntil(() -> model.getState().getValue().getConfigLoaded());
        assertTrue("the form is filled once the directories are loaded", model.getState().getValue().getConfigLoaded());
    }

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    /** Searches a train between two stations, picks the first and the passenger. */
    private MessageDialogBinding5 passengerPicked(FragmentManager fm) throws InterruptedException {
        MessageDialogBinding5 people = firstTrainTaken(store, fm);
        people.listView.getAdapter().getView(0, null, people.listView).performClick();
        return people;
    }

    /** Searches tomorrow's trains from 501 to 503 and takes the first: its passenger dialog, once listed. */
    public static MessageDialogBinding5 firstTrainTaken(FragmentTrainStore store, FragmentManager fm) throws InterruptedException {
        SearchFormBinding form = SearchFormBinding.bind(store.requireView());
        form.stationFrom.setItem(station(501));
        form.stationTo.setItem(station(503));
        store.onDateSelected(form.dateDeparture.getId(), new java.util.Date(System.currentTimeMillis() + 86_400_000L)); // today's trains may have left
        click(form.buttonRightIcon);

        // The trains found; the first is taken once its class prices are in.
        DialogTrainResult results = shown(fm, DialogTrainResult.class);
        ListView trains = DialogListBinding8.bind(results.requireView()).listView;
        idleUntil(() -> trains.getAdapter() != null && trains.getAdapter().getCount() > 0);
        assertTrue("trains listed", trains.getAdapter().getCount() > 0);
        click(LabeledTextBinding.bind(trains.getAdapter().getView(0, null, trains)).secondaryButton);

        DialogPassengers passengers = shown(fm, DialogPassengers.class);
        MessageDialogBinding5 people = MessageDialogBinding5.bind(passengers.requireView());
        idleUntil(() -> people.listView.getAdapter() != null);
        return people;
    }

    /** Chooses in a drop-down the first entry the test accepts, as the user touches it. */
    private static Object choose(Spinner spinner, java.util.function.Predicate<Object> wanted) throws InterruptedException {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            Object item = spinner.getAdapter().getItem(i);
            if (wanted.test(item)) {
                spinner.setSelection(i);
                idleUntil(() -> spinner.getSelectedItem() == item);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                return item;
            }
        }
        throw new AssertionError("nothing to choose");
    }

    private void assertLocked(String cls, String seat) throws InterruptedException {
        shown(store.getChildFragmentManager(), DialogReviewTickets.class);
        List<LockedTicket> locked = store.getLockedTickets();
        assertEquals(1, locked.size());
        assertEquals(cls, locked.get(0).getCoachClassValue());
        if (seat == null) assertFalse(locked.get(0).getSeatNumberValue().isEmpty());
        else assertEquals(seat, locked.get(0).getSeatNumberValue());
    }

    @Test
    public void searchATrainPickAClassAndASeat() throws Exception {
        FragmentManager fm = store.getChildFragmentManager();
        // The passenger chooses a class rather than a coach.
        click(passengerPicked(fm).lightButton);

        // The classes with room for the passenger are offered; business is chosen.
        SeatSelectDialog classes = shown(fm, SeatSelectDialog.class);
        DialogListBinding4 classForm = DialogListBinding4.bind(classes.requireView());
        idleUntil(() -> classForm.list.getChildCount() > 0);
        SpinnerString row = classForm.list.getChildAt(0).findViewById(R.id.seat_spinner);
        Spinner spinner = spinnerIn(row);
        assertEquals(2, spinner.getAdapter().getCount());
        choose(spinner, "Business"::equals);
        click(classForm.cancelButton);

        // The ticket is locked in that class with a seat, and shown for review.
        assertLocked("Business", null);
    }

    @Test
    public void searchATrainPickACoachAndASeatOnItsMap() throws Exception {
        FragmentManager fm = store.getChildFragmentManager();
        // The passenger chooses coach and seat.
        click(passengerPicked(fm).lightButton1);
        DialogSeats seats = shown(fm, DialogSeats.class);
        DialogFooterBinding4 seatForm = DialogFooterBinding4.bind(seats.requireView());
        click(seatForm.acceptButton);

        // On the coach map the business coach and its last free seat are chosen.
        DialogCoach map = shown(seats.getChildFragmentManager(), DialogCoach.class);
        DialogSpinnerBinding mapForm = DialogSpinnerBinding.bind(map.requireView());
        choose(spinnerIn(mapForm.coachSpinner), c -> "Business".equals(((TCoach) c).getClassNameField()));
        Spinner seatList = spinnerIn(mapForm.seatSpinner);
        IntercitySeat last = (IntercitySeat) seatList.getAdapter().getItem(seatList.getAdapter().getCount() - 1);
        choose(seatList, last::equals);
        click(mapForm.cancelButton);
        click(seatForm.confirmButton);

        assertLocked("Business", last.getSeatNumber());
    }
}
