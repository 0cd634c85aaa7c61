package com.garratro.billet.clientv2.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import android.app.Application;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.commonlib.data.TicketRecord;
import com.garratro.billet.commonlib.data.dto.EventEntry;
import com.garratro.billet.commonlib.dd.data.events.EventsModule2;
import com.garratro.billet.commonlib.dd.data.srvtoken.TokenRepoRemoteImpl;
import com.garratro.billet.commonlib.dd.data.utils.ConnectivityCheckerImpl;
import com.garratro.billet.commonlib.dd.di.net.bearer.ModuleRetrofitBearer;
import com.garratro.billet.commonlib.settings.data.config.HostRepoImpl;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.utils.SortMenu;

import androidx.fragment.app.Fragment;
import android.widget.PopupMenu;

import com.garratro.billet.clientv2.HiltTestHost;
import com.garratro.billet.clientv2.JoinedScreenHost;
import com.garratro.billet.clientv2.ReceiptViewerDialog;
import com.garratro.billet.clientv2.databinding.TicketDetailsBinding2;
import com.garratro.billet.commonlib.model.settings.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.data.CountryAndCity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import app.api.CountryCityMapper;
import app.di.AppComponentEntryPoint;
import app.di2.NetworkModule;
import app.lanratia.RetrofitCommonModule;
import app.storage.EventRepository;
import appeal.NetworkResult;
import dagger.hilt.android.EntryPointAccessors;
import events.EventsRepository;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Trip history as FragmentTrips runs it: the events repository its module provides loads the
 * demo user's events from the stand-in, the screen's helper lists them by day and filters them,
 * and an event opens with its receipt as DialogEventDetails asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class TripHistoryTest {
    private static final long DAY = 86_400_000L;
    private WalletBackend backend;
    private EventsRepository repoEvents;
    private FragmentTripsHelper helper;

    @Before
    public void setUp() throws Exception {
        // The trip list is kept in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        backend = new WalletBackend();
        Application app = ApplicationProvider.getApplicationContext();
        AppComponentEntryPoint entry = EntryPointAccessors.fromApplication(app, AppComponentEntryPoint.class);
        HttpLoggingInterceptor logger = RetrofitCommonModule.INSTANCE.createLoggingInterceptor(
                entry.getConfig(), entry.getLocalSettings(), new CountryCityMapper());
        TokenRepoRemoteImpl tokens = new TokenRepoRemoteImpl(
                NetworkModule.INSTANCE.provideRetrofitBasic(entry.getConfig(), logger, entry.getLocalSettings()),
                new ConnectivityCheckerImpl(app), entry.getConfig(), new HostRepoImpl(app));
        repoEvents = EventsModule2.INSTANCE.provideEventsRepository(new ConnectivityCheckerImpl(app), entry.getConfig(),
                entry.getLocalSettings(),
                EventsModule2.INSTANCE.provideEventApiService(ModuleRetrofitBearer.INSTANCE.provideRetrofitBearer(
                        entry.getConfig(), logger, entry.getLocalSettings(), tokens, entry.getSessionStore(), entry.getPrefsHost())),
                entry.getSessionStore());

        SortMenu<EventEntry> sorter = new SortMenu<>((c, i, d) -> { }, new View(app), R.drawable.ic_sort_asc, R.drawable.ic_sort_desc);
        sorter.addReversibleSorter("date", EventEntry.dateComparator());
        sorter.addSorter("sum", EventEntry.amountComparator());
        helper = new FragmentTripsHelper(sorter, null);
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    private List<EventEntry> loadEvents() throws InterruptedException {
        // FragmentTrips.loadEvents: the events are fetched and stored, then the list is built.
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> repoEvents.getEvents(null, null, null, 1000, null, c));
        assertTrue(String.valueOf(result), result instanceof NetworkResult.SuccessResult);
        @SuppressWarnings("unchecked")
        List<EventEntry> events = (List<EventEntry>) ((NetworkResult.SuccessResult<?>) result).getPayload();
        EventRepository.saveAll(events);
        return events;
    }

    private static List<EventEntry> rows(List<EventEntry> list) {
        List<EventEntry> out = new ArrayList<>();
        for (EventEntry e : list) if (!e.isHeader) out.add(e);
        return out;
    }

    @Test
    public void tripsAreListedByDayFilteredAndOpenWithTheirReceipt() throws Exception {
        List<EventEntry> loaded = loadEvents();
        assertEquals(3, loaded.size());

        // Three events on three days: each row comes under its own day header, newest first.
        List<EventEntry> all = helper.getFilteredEvents();
        assertEquals(6, all.size());
        assertTrue(all.get(0).isHeader);
        List<EventEntry> listed = rows(all);
        assertEquals(3, listed.size());
        for (int i = 1; i < listed.size(); i++) {
            assertFalse(listed.get(i - 1).getSortDate().before(listed.get(i).getSortDate()));
        }
        assertFalse(helper.getHasActiveFilter());

        // Filter: debits (the two trips), then only those after a date five days back.
        helper.getFilter().addAction(EventEntry.EventAction.DEBIT);
        List<EventEntry> trips = rows(helper.getFilteredEvents());
        assertEquals(2, trips.size());
        for (EventEntry e : trips) assertTrue(e.isDebit());
        helper.getFilter().setStartDate(new Date(System.currentTimeMillis() - 5 * DAY));
        assertTrue(helper.getHasActiveFilter());
        trips = rows(helper.getFilteredEvents());
        assertEquals(1, trips.size());

        // Open it: the details come by its id, the receipt by the same id.
        EventEntry trip = trips.get(0);
        TicketRecord record = WalletBackend.await(cb -> ApiClient.getInstance().fetchEventById(trip.id, cb));
        EventEntry details = EventEntry.fromProxy(record);
        assertEquals(trip.id, details.id);
        assertEquals("Single trip", record.fareName);
        byte[] receipt = WalletBackend.await(cb -> ApiClient.getInstance().downloadReceiptById(trip.id, cb));
        assertNotNull(receipt);
        String text = new String(receipt, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF"));
        assertTrue(text.contains("Receipt no. " + trip.id));
    }

    /** The host that opens an event's details, as FragmentTrips does. */
    public static class Host extends JoinedScreenHost implements DialogEventDetails.FromDialogEventDetails {
        final List<Long> dismissed = new ArrayList<>();

        @Override
        protected List<Class<?>> screenComponents() {
            return List.of(DialogEventDetailsInjector.class);
        }

        @Override
        protected void inject(Object screen) {
            AppComponentEntryPoint app = EntryPointAccessors.fromApplication(this, AppComponentEntryPoint.class);
            DialogEventDetailsFactory.create(app::getLocalSettings, app::getConfig).injectMembers((DialogEventDetails) screen);
        }

        @Override public void onEventAction(long eventId, boolean showActions) { }
        @Override public void onShowEvent(long eventId) { }
        @Override public void onDetailsDismissed(long eventId) { dismissed.add(eventId); }
    }

    @Test
    public void anEventOpensInItsDetailsAndShowsItsReceipt() throws Exception {
        // The city's configuration turns the receipt view on (allowHtmlReceipt), as at the location choice.
        Map<String, String> params = Map.of("allowHtmlReceipt", "true", "local_disableRedirect", "true");
        AppSettings.getInstance().applyLocation(
                new CountryAndCity(1, "Demoland", "DL", false, "Demoland", Map.of(), null),
                new CountryAndCity(11, "Northport", "DL", true, "Northport", params, null));
        EventEntry trip = null;
        List<EventEntry> loaded = loadEvents();
        for (EventEntry e : loaded) if (e.isDebit()) trip = e;
        assertNotNull(trip);
        long id = trip.id;

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DialogEventDetails.Companion.show(host.getSupportFragmentManager(), id, true);
        WalletBackend.idleUntil(() -> {
            Fragment f = host.getSupportFragmentManager().findFragmentByTag("DialogEventDetails");
            return f != null && f.getView() != null
                    && String.valueOf(id).contentEquals(TicketDetailsBinding2.bind(f.requireView()).ticketNumberAccent.getText());
        });
        DialogEventDetails details = (DialogEventDetails) host.getSupportFragmentManager().findFragmentByTag("DialogEventDetails");
        TicketDetailsBinding2 view = TicketDetailsBinding2.bind(details.requireView());
        assertEquals(String.valueOf(id), view.ticketNumberAccent.getText().toString());
        assertTrue("a debit is shown with its minus sign", view.totalLabel.getText().toString().startsWith("-"));

        // The actions menu offers the receipt; choosing it loads and shows it.
        view.itemEventActionIcon.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(menu);
        android.view.MenuItem download = menu.getMenu().findItem(2);
        assertNotNull(download);
        org.robolectric.Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(download);
        WalletBackend.idleUntil(() -> details.getChildFragmentManager().findFragmentByTag("ReceiptViewerDialog") != null);
        ReceiptViewerDialog receipt = (ReceiptViewerDialog) details.getChildFragmentManager().findFragmentByTag("ReceiptViewerDialog");
        assertNotNull(receipt);
        assertTrue(receipt.requireArguments().getString("ARG_CONTENT").contains("Receipt no. " + id));

        details.dismiss();
        HiltTestHost.idle();
        assertEquals(List.of(id), host.dismissed);
    }

    /** The host of the trip chart, which FragmentTrips opens from its chart button. */
    public static class ChartHost extends JoinedScreenHost {
        @Override
        protected List<Class<?>> screenComponents() {
            return List.of(com.garratro.billet.clientv2.charts.DialogChartEventsInjector.class);
        }

        @Override
        protected void inject(Object screen) {
            AppComponentEntryPoint app = EntryPointAccessors.fromApplication(this, AppComponentEntryPoint.class);
            com.garratro.billet.clientv2.charts.DialogChartEventsFactory.create(app::getLocalSettings)
                    .injectMembers((com.garratro.billet.clientv2.charts.DialogChartEvents) screen);
        }
    }

    private static List<String> legend(View chart) {
        android.view.ViewGroup box = chart.findViewById(com.garratro.billet.commonlib.R.id.container_legend);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < box.getChildCount(); i++) out.add(((android.widget.TextView) box.getChildAt(i)).getText().toString());
        java.util.Collections.sort(out);
        return out;
    }

    @Test
    public void theChartGroupsTheLastTwoMonthsByFareAndByOperation() throws Exception {
        loadEvents();
        com.garratro.billet.clientv2.charts.DialogChartEvents chart = com.garratro.billet.clientv2.charts.DialogChartEvents.Companion.newInstance();
        ChartHost host = HiltTestHost.show(ChartHost.class, chart);
        com.garratro.billet.clientv2.databinding.DateRangeChartBinding view =
                com.garratro.billet.clientv2.databinding.DateRangeChartBinding.bind(chart.requireView());
        // The charts are first filled 300 ms after the view is made.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        WalletBackend.idleUntil(() -> !legend(view.chartTwo).isEmpty());

        // By fare: the two trips and the top-up; by operation: a chip per operation name.
        assertEquals(List.of("Single trip", "Top-up"), legend(view.chartTwo));
        EventEntry trip = new EventEntry();
        trip.setActionType(1);
        assertTrue(legend(view.chartThree).contains(host.getString(trip.getActionNameRes())));
    }

    @Test
    public void aFilterThatMatchesNothingLeavesAnEmptyList() throws Exception {
        loadEvents();
        helper.getFilter().addAction(EventEntry.EventAction.REFUND);
        assertEquals(0, helper.getFilteredEvents().size());
        // Clearing it brings every event back.
        helper.setFilter(new TripFilter());
        assertEquals(3, rows(helper.getFilteredEvents()).size());
    }
}
