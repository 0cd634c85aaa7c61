package com.garratro.billet.clientv2.train;

import static com.garratro.billet.clientv2.bus.IntercityHost.click;
import static com.garratro.billet.clientv2.bus.IntercityHost.idleUntil;
import static com.garratro.billet.clientv2.bus.IntercityHost.shown;
import static com.garratro.billet.clientv2.bus.IntercityHost.station;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.garratro.billet.clientv2.DialogReviewTickets;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.bus.IntercityHost;
import com.garratro.billet.clientv2.databinding.DialogListBinding4;
import com.garratro.billet.clientv2.databinding.DialogListBinding8;
import com.garratro.billet.clientv2.databinding.LabeledTextBinding;
import com.garratro.billet.clientv2.databinding.MessageDialogBinding5;
import com.garratro.billet.clientv2.databinding.SearchFormBinding;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.trip.domain.intercity.LockedTicket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J26 through the train store's own screens against the stand-in: search a train between two
 * stations, pick the trip and the passenger, choose the passenger's class, and the ticket locked
 * for review carries that class and a seat.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainScreensTest {
    private WalletBackend backend;
    private FragmentTrainStore store;

    @Before
    public void setUp() throws Exception {
        // The stations, passengers and seats live in ObjectBox, which has no Linux arm64 library.
        assumeTrue("x86_64".equals(System.getProperty("os.arch")) || "amd64".equals(System.getProperty("os.arch")));
        backend = new WalletBackend();
        store = FragmentTrainStore.Companion.newInstance();
        IntercityHost.open(store);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /** The drop-down inside a labelled spinner, as the user touches it. */
    private static Spinner spinnerIn(View view) {
        if (view instanceof Spinner) return (Spinner) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Spinner found = spinnerIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void searchATrainPickAClassAndASeat() throws Exception {
        FragmentManager fm = store.getChildFragmentManager();
        SearchFormBinding form = SearchFormBinding.bind(store.requireView());
        form.stationFrom.setItem(station(501));
        form.stationTo.setItem(station(503));
        click(form.buttonRightIcon);

        // The trains found; the first is taken once its class prices are in.
        DialogTrainResult results = shown(fm, DialogTrainResult.class);
        ListView trains = DialogListBinding8.bind(results.requireView()).listView;
        idleUntil(() -> trains.getAdapter() != null && trains.getAdapter().getCount() > 0);
        assertTrue("trains listed", trains.getAdapter().getCount() > 0);
        click(LabeledTextBinding.bind(trains.getAdapter().getView(0, null, trains)).secondaryButton);

        // The passenger is picked, to choose a class rather than a coach.
        DialogPassengers passengers = shown(fm, DialogPassengers.class);
        MessageDialogBinding5 people = MessageDialogBinding5.bind(passengers.requireView());
        idleUntil(() -> people.listView.getAdapter() != null);
        people.listView.getAdapter().getView(0, null, people.listView).performClick();
        click(people.lightButton);

        // The classes with room for the passenger are offered; business is chosen.
        SeatSelectDialog classes = shown(fm, SeatSelectDialog.class);
        DialogListBinding4 classForm = DialogListBinding4.bind(classes.requireView());
        idleUntil(() -> classForm.list.getChildCount() > 0);
        SpinnerString row = classForm.list.getChildAt(0).findViewById(R.id.seat_spinner);
        Spinner spinner = spinnerIn(row);
        assertEquals(2, spinner.getAdapter().getCount());
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if ("Business".equals(spinner.getAdapter().getItem(i))) spinner.setSelection(i);
        }
        idleUntil(() -> "Business".equals(row.getItem()));
        click(classForm.cancelButton);

        // The ticket is locked in that class with a seat, and shown for review.
        shown(fm, DialogReviewTickets.class);
        List<LockedTicket> locked = store.getLockedTickets();
        assertEquals(1, locked.size());
        assertEquals("Business", locked.get(0).getCoachClassValue());
        assertFalse(locked.get(0).getSeatNumberValue().isEmpty());
    }
}
