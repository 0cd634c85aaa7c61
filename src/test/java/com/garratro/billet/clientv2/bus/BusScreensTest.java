package com.garratro.billet.clientv2.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.DetailFormBinding;
import com.garratro.billet.clientv2.databinding.DialogFormBinding;
import com.garratro.billet.clientv2.databinding.DialogTwoButtonBinding;
import com.garratro.billet.clientv2.databinding.FullScreenDialogBinding;
import com.garratro.billet.clientv2.databinding.ListSwipeRefreshBinding;
import com.garratro.billet.clientv2.databinding.TrainSearchFormBinding;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.DialogWebPayment;
import com.garratro.billet.commonlib.databinding.DialogBannerBinding;
import com.garratro.billet.commonlib.data.dto.TStation;
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket;

import app.data.CountryAndCity;
import app.di.AppComponentEntryPoint;
import dagger.hilt.android.EntryPointAccessors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.time.Duration;

/**
 * J25 through the bus store's own screens against the stand-in: search between two stations, pick
 * the trip, the passenger and a seat, review and pay, then find the ticket among the active
 * tickets; a search without trips is shown as such.
 */
@RunWith(RobolectricTestRunner.class)
public class BusScreensTest {
    private WalletBackend backend;
    private IntercityHost host;
    private FragmentBusStore store;

    @Before
    public void setUp() throws Exception {
        // The stations, passengers and seats live in ObjectBox, which has no Linux arm64 library.
        assumeTrue("x86_64".equals(System.getProperty("os.arch")) || "amd64".equals(System.getProperty("os.arch")));
        backend = new WalletBackend();
        // The city chosen at the start, applied as the location screen's confirm does; the
        // stand-in's cities sell tickets, paid through 3-D Secure.
        Map<String, String> params = new HashMap<>();
        params.put("allowTickets", "true");
        params.put("ticketPaymentMethods", "3ds");
        CountryAndCity country = new CountryAndCity(1, "demoland", "DL", false, "Demoland", Collections.emptyMap(), null);
        CountryAndCity city = new CountryAndCity(11, "Northport", "DL", true, "Northport", params, null);
        EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext(), AppComponentEntryPoint.class).getConfig()
                .setLocation(ApplicationProvider.getApplicationContext(), country, city);
        com.garratro.billet.commonlib.model.settings.AppSettings.getInstance().applyLocation(country, city);
        host = Robolectric.buildActivity(IntercityHost.class).setup().get();
        store = FragmentBusStore.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, store).commitNow();
        ViewmodelTrainStore model = new ViewModelProvider(store).get(ViewmodelTrainStore.class);
        idleUntil(() -> model.getState().getValue().getConfigLoaded());
        assertTrue("the form is filled once the directories are loaded", model.getState().getValue().getConfigLoaded());
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    private TrainSearchFormBinding form() {
        return TrainSearchFormBinding.bind(store.requireView());
    }

    /** Lets the screens' delayed work, their coroutines and the HTTP calls run until done (10 s at most). */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The stations as the station picker hands them to the store. */
    private void route(long from, long to) {
        store.onSelectionConfirmed(2, null, Collections.singletonList(station(from)));
        store.onSelectionConfirmed(3, null, Collections.singletonList(station(to)));
    }

    private static TStation station(long id) {
        TStation station = BilletApp.getBoxStore().boxFor(TStation.class).get(id);
        assertNotNull("station " + id, station);
        return station;
    }

    /** Clicks a button that takes clicks through an inner click area (CommonButtonRightIcon). */
    private static void click(View button) {
        if (button instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) button;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).isClickable()) {
                    group.getChildAt(i).performClick();
                    return;
                }
            }
        }
        button.performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) throws InterruptedException {
        idleUntil(() -> find(fm, type) != null && find(fm, type).getView() != null);
        T f = find(fm, type);
        assertNotNull(type.getSimpleName() + " shown", f);
        return f;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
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
