package com.garratro.billet.clientv2.bus;

import static com.garratro.billet.clientv2.bus.IntercityHost.click;
import static com.garratro.billet.clientv2.bus.IntercityHost.find;
import static com.garratro.billet.clientv2.bus.IntercityHost.idleUntil;
import static com.garratro.billet.clientv2.bus.IntercityHost.shown;
import static com.garratro.billet.clientv2.bus.IntercityHost.station;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.DetailFormBinding;
import com.garratro.billet.clientv2.databinding.DialogFormBinding;
import com.garratro.billet.clientv2.databinding.DialogTwoButtonBinding;
import com.garratro.billet.clientv2.databinding.DotListSwipeBinding;
import com.garratro.billet.clientv2.databinding.FullScreenDialogBinding;
import com.garratro.billet.clientv2.databinding.ListSwipeRefreshBinding;
import com.garratro.billet.clientv2.databinding.TrainRouteBinding;
import com.garratro.billet.clientv2.databinding.TrainSearchFormBinding;
import com.garratro.billet.commonlib.DialogWebPayment;
import com.garratro.billet.commonlib.databinding.DialogBannerBinding;
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

/**
 * J25 through the bus store's own screens against the stand-in: search between two stations, pick
 * the trip, the passenger and a seat, review and pay, then find the ticket among the active
 * tickets and in the ticket history, where a filter narrows the list (J28); a search without
 * trips is shown as such.
 */
@RunWith(RobolectricTestRunner.class)
public class BusScreensTest {

    private WalletBackend backend;
    private IntercityHost host;
    private FragmentBusStore store;

    @Before
    public void setUp() throws Exception {
        // The stations, passengers and seats live in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        backend = new WalletBackend();
        store = FragmentBusStore.Companion.newInstance();
        host = IntercityHost.open(store);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    private TrainSearchFormBinding form() {
        return TrainSearchFormBinding.bind(store.requireView());
    }

    /** The stations as the station picker hands them to the store. */
    private void route(long from, long to) {
        store.onSelectionConfirmed(2, null, Collections.singletonList(station(from)));
        store.onSelectionConfirmed(3, null, Collections.singletonList(station(to)));
    }

    @Test
    public void searchChooseSeatPayAndFindTheTicket() throws Exception {
        FragmentManager fm = store.getChildFragmentManager();
        route(501, 503);
        click(form().iconButton);

        // The trips found; the first is taken.
        DialogSearchResultBus results = shown(fm, DialogSearchResultBus.class);
        ListView trips = results.requireView().findViewById(R.id.list);
        idleUntil(() -> trips.getAdapter() != null && trips.getAdapter().getCount() > 0);
        assertTrue("trips listed", trips.getAdapter().getCount() > 0);
        click(DetailFormBinding.bind(trips.getAdapter().getView(0, null, trips)).accentButton);

        // The passenger (the stand-in's one person) is picked.
        DialogPassengersBus passengers = shown(fm, DialogPassengersBus.class);
        DialogTwoButtonBinding people = DialogTwoButtonBinding.bind(passengers.requireView());
        idleUntil(() -> people.listView.getAdapter() != null);
        assertEquals(1, people.listView.getAdapter().getCount());
        people.listView.getAdapter().getView(0, null, people.listView).performClick();
        people.lightButtonTwo.performClick();

        // A seat is chosen for the passenger.
        DialogChooseSeatsBus seats = shown(fm, DialogChooseSeatsBus.class);
        DialogFormBinding seatForm = DialogFormBinding.bind(seats.requireView());
        assertNotNull("a free seat is offered", seatForm.seatSpinner.getItem());
        seatForm.lightButton.performClick();

        // The locked ticket is reviewed, the rules accepted, and paid on the bank's page.
        ReviewTicketsBus review = shown(fm, ReviewTicketsBus.class);
        FullScreenDialogBinding reviewForm = FullScreenDialogBinding.bind(review.requireView());
        reviewForm.switchAccent.performClick();
        click(reviewForm.cancelButton);
        DialogWebPayment payment = shown(fm, DialogWebPayment.class);
        WebView page = DialogBannerBinding.bind(payment.requireView()).webView;
        HttpURLConnection bank = (HttpURLConnection) new URL(payment.requireArguments().getString("ARG_URL")).openConnection();
        bank.setInstanceFollowRedirects(false);
        String back = bank.getHeaderField("Location");
        bank.disconnect();
        assertNotNull("the bank sends the user back", back);
        host.shown.clear();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(back); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        idleUntil(() -> host.shown.contains(host.getString(R.string.message_nfc_tag_reg_success)));
        assertTrue(String.valueOf(host.shown), host.shown.contains(host.getString(R.string.message_nfc_tag_reg_success)));

        // The ticket is among the active tickets.
        FragmentActiveTicketsBus active = FragmentActiveTicketsBus.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, active).commitNow();
        ListView list = ListSwipeRefreshBinding.bind(active.requireView()).listView;
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        TrainTicket ticket = (TrainTicket) list.getAdapter().getItem(0);
        assertEquals(501, ticket.getFrom().getId());
        assertEquals(503, ticket.getTo().getId());

        // J28: the ticket history, filtered by a destination the ticket does not have, then reset.
        TicketsBusFragment history = TicketsBusFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, history).commitNow();
        DotListSwipeBinding historyForm = DotListSwipeBinding.bind(history.requireView());
        idleUntil(() -> historyForm.listView.getAdapter() != null && historyForm.listView.getAdapter().getCount() > 0);
        assertEquals(1, historyForm.listView.getAdapter().getCount());
        click(historyForm.dotButton);
        DialogFilterTicketBus filter = shown(history.getChildFragmentManager(), DialogFilterTicketBus.class);
        TrainRouteBinding filterForm = TrainRouteBinding.bind(filter.requireView());
        filterForm.valueTrainStationTo.setItem(station(502));
        click(filterForm.btnTime);
        idleUntil(() -> historyForm.listView.getAdapter().getCount() == 0);
        assertEquals(0, historyForm.listView.getAdapter().getCount());
        // The filter button takes one tap per 1.5 s of the wall clock.
        Thread.sleep(1500);
        click(historyForm.dotButton);
        click(TrainRouteBinding.bind(shown(history.getChildFragmentManager(), DialogFilterTicketBus.class).requireView()).btnDate);
        idleUntil(() -> historyForm.listView.getAdapter().getCount() == 1);
        assertEquals(1, historyForm.listView.getAdapter().getCount());
    }

    @Test
    public void aSearchWithoutTripsIsShownAsSuch() throws Exception {
        // The buses run 501 towards 504 only.
        route(503, 501);
        host.shown.clear();
        click(form().iconButton);
        idleUntil(() -> !host.shown.isEmpty());
        assertEquals(Collections.singletonList(host.getString(R.string.caption_search_tickets)), host.shown);
        assertEquals(null, find(store.getChildFragmentManager(), DialogSearchResultBus.class));
    }
}
