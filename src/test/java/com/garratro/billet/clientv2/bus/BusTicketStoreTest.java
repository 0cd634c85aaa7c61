/*
 * Runs the intercity ticket purchase against a local backend server from start to finish. setUp
 * builds the repositories by hand, in dependency order: settings, then configuration, then a token
 * from the server, then a bearer Retrofit, then the repositories and the view model. It ends by
 * waiting for the directories to load. Tests drive the search through the view model but call the
 * ticket repository directly for locking, payment and listing. Each test shares the server, the
 * model and the ticket repository that setUp leaves in the fields.
 */
package com.garratro.billet.clientv2.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.train.PersonSeatManager;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.TStation;
import com.garratro.billet.commonlib.data.dtotrain.TrainPerson;
import com.garratro.billet.commonlib.dd.data.binary.BinaryModule;
import com.garratro.billet.commonlib.dd.data.intercity.CoachDirectoryModule;
import com.garratro.billet.commonlib.dd.data.intercity.IntercityModule;
import com.garratro.billet.commonlib.dd.data.intercity.RequestLockTickets;
import com.garratro.billet.commonlib.dd.data.intercity.StationModule;
import com.garratro.billet.commonlib.dd.data.intercity.TicketModule;
import com.garratro.billet.commonlib.dd.data.intercity.TrainNumberNetworkModule;
import com.garratro.billet.commonlib.dd.data.intercity.TripSearchModule;
import com.garratro.billet.commonlib.dd.data.srvtoken.TokenRepoRemoteImpl;
import com.garratro.billet.commonlib.dd.data.utils.ConnectivityCheckerImpl;
import com.garratro.billet.commonlib.dd.data.utils.MessageBusImpl;
import com.garratro.billet.commonlib.dd.di.net.bearer.ModuleRetrofitBearer;
import com.garratro.billet.commonlib.dd.di.net.bearer.RetrofitBearer;
import com.garratro.billet.commonlib.settings.data.config.ConfigurationImpl;
import com.garratro.billet.commonlib.settings.data.config.CredentialsRepoImpl;
import com.garratro.billet.commonlib.settings.data.config.HostRepoImpl;
import com.garratro.billet.commonlib.settings.data.config.LocalSettingsImpl;
import com.garratro.billet.commonlib.trip.domain.intercity.LockedTicket;
import com.garratro.billet.commonlib.trip.domain.intercity.NfcTicketRepository;
import com.garratro.billet.commonlib.trip.domain.intercity.ResultCheck3Ds;
import com.garratro.billet.commonlib.trip.domain.intercity.TStep;
import com.garratro.billet.commonlib.trip.domain.intercity.TTrip;
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket;
import app.di.ConfigModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.CountryCityMapper;
import app.data.Host;
import app.di.NetworkModule;
import app.di.RetrofitBasic;
import app.di.RetrofitCommonModule;
import appeal.AppealTimeApi;
import appeal.NetworkResult;
import auth.AuthResult;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.logging.HttpLoggingInterceptor;
import stubs.backend.BackendServer;

/**
 * The intercity ticket store's view model with the repositories its Dagger modules build, against
 * the backend stand-in: directories load, a search between two stations finds trips, a passenger
 * gets a seat, the tickets are locked, paid through the 3-D Secure page and then listed.
 */
@RunWith(RobolectricTestRunner.class)
public class BusTicketStoreTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * A new server is started for each test; stop() shuts it down after the test.
     */
    private BackendServer server;
    private ViewmodelTrainStore model;
    /**
     * Kept apart from the view model because the lock, pay and list steps call it directly.
     */
    private NfcTicketRepository tickets;

    @Before
    public void setUp() throws Exception {
        // The seat directory lives in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        // The server's baseUrl is the address that settings and the host below point at.
        server = BackendServer.start(0);
        // Gives the active network the internet capability, so a check that reads the active
        // network's capabilities finds internet access.
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        LocalSettingsImpl settings = new LocalSettingsImpl(context);
        // Set before ConfigurationImpl and the Retrofit builders take the settings object.
        settings.setHostUrl(server.baseUrl());
        settings.setLanguage("en"); // chosen at the start
        ConfigurationImpl config = new ConfigurationImpl(context, settings, com.garratro.billet.commonlib.R.raw.initial_config);
        HttpLoggingInterceptor logger = RetrofitCommonModule.INSTANCE.createLoggingInterceptor(config, settings, new CountryCityMapper());
        RetrofitBasic basic = NetworkModule.INSTANCE.provideRetrofitBasic(config, logger, settings);
        ConnectivityCheckerImpl connectivity = new ConnectivityCheckerImpl(context);
        TokenRepoRemoteImpl tokenRepo = new TokenRepoRemoteImpl(basic, connectivity, config, new HostRepoImpl(context));
        // Copies the first stored host's name, client key and secret, but puts the local server's
        // URL in place of its address.
        Host listed = new HostRepoImpl(context).getAll().get(0);
        Host host = new Host(listed.getHostName(), server.baseUrl(), listed.getClientKey(), listed.getSecret());
        // runBlocking lets Java call the suspend getToken by passing the continuation through; the
        // call returns only when the token request has finished.
        AuthResult token = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> tokenRepo.getToken("10000000001", "demo1234", host, continuation));
        // The message prints the whole result, so a failed login shows what came back.
        assertTrue(String.valueOf(token), token instanceof AuthResult.TokenSuccess);
        // The bearer Retrofit built next receives these credentials: the same query string used
        // for login, and the token just obtained.
        CredentialsRepoImpl creds = new CredentialsRepoImpl(context);
        creds.setQuery("10000000001");
        creds.setTitle(((AuthResult.TokenSuccess) token).getToken());
        RetrofitBearer bearer = ModuleRetrofitBearer.INSTANCE.provideRetrofitBearer(
                config, logger, settings, tokenRepo, creds, new MessageBusImpl(false));

        tickets = TicketModule.INSTANCE.provideTicketRepository(connectivity, config, settings,
                TicketModule.INSTANCE.provideTicketService(bearer), creds,
                BinaryModule.INSTANCE.provideBinaryRepoLocal(new ConfigModule().provideAppDatabase(context)));
        // Server time is only asked for when the device clock is set by hand.
        AppealTimeApi noTime = (AppealTimeApi) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppealTimeApi.class}, (proxy, method, args) -> {
                    throw new AssertionError("server time requested");
                });
        // The repositories all share the one bearer Retrofit, connectivity checker and
        // credentials.
        model = new ViewmodelTrainStore(config,
                IntercityModule.INSTANCE.provideIntercityRepository(connectivity, config, IntercityModule.INSTANCE.provideApiService(bearer), creds),
                StationModule.INSTANCE.provideStationRepository(connectivity, config, settings, StationModule.INSTANCE.provideStationApi(bearer), creds),
                CoachDirectoryModule.INSTANCE.provideCoachDirectoryRepo(connectivity, config, CoachDirectoryModule.INSTANCE.provideServicePointApi(bearer), creds),
                TrainNumberNetworkModule.INSTANCE.provideTrainNumberRepository(connectivity, config, TrainNumberNetworkModule.INSTANCE.provideTrainNumberApi(bearer), creds),
                tickets,
                TripSearchModule.INSTANCE.provideTripSearchRepository(TripSearchModule.INSTANCE.provideTripSearchApi(bearer), connectivity, config, creds, settings),
                noTime);
        // Loading runs on coroutines, so setUp polls the state until getConfigLoaded is true
        // before any test starts.
        model.loadDirectories();
        await(() -> model.getState().getValue().getConfigLoaded());
    }

    @After
    public void stop() {
        // server is still null if setUp stopped before BackendServer.start, and stop() must not
        // fail then.
        if (server != null) server.stop();
    }

    /** Lets the view model's coroutines (main dispatcher) and the HTTP calls run until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 15 seconds. For example, a condition that never comes true fails with
        // "timed out" after about 750 rounds of 20 ms.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the work posted to the main looper, which is where the view model's coroutines
            // resume.
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives HTTP calls on other threads time to finish between polls.
            Thread.sleep(20);
        }
    }

    private static TStation station(long id) {
        // Looks the station up by id in the ObjectBox store. A missing id fails with that id in
        // the message, not with a null later on.
        TStation station = BilletApp.getBoxStore().boxFor(TStation.class).get(id);
        assertNotNull("station " + id, station);
        return station;
    }

    private static Date tomorrow() {
        Calendar cal = Calendar.getInstance();
        // One day ahead of the current time, with the time of day kept.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    private boolean search(long from, long to) {
        // The date bounds from epoch zero to Long.MAX_VALUE exclude no time. R.string.no_data is
        // the message id the not-found test expects when no trips come back.
        return model.searchTickets(station(from), station(to), tomorrow(), null, false, null, null, "ALL", null, null,
                new Date(0), new Date(Long.MAX_VALUE), R.string.no_data);
    }

    @SuppressWarnings("unchecked")
    private static <T> T payload(Object result) {
        // Any other NetworkResult fails here with the result printed. The unchecked cast hands the
        // payload back as whatever type the caller assigns it to.
        assertTrue(String.valueOf(result), result instanceof NetworkResult.SuccessResult);
        return ((NetworkResult.SuccessResult<T>) result).getPayload();
    }

    @Test
    public void searchSeatLockPayAndFindTheTicket() throws Exception {
        // The return value only says whether the search was accepted; the trips arrive later in
        // getSearchResults.
        assertTrue(search(501, 503));
        // Also stops on a message, so a failed search ends the wait at once and the next assertion
        // prints that message.
        await(() -> model.getSearchResults().getValue() != null || model.getMessages().getValue() != null);
        assertNotNull(String.valueOf(model.getMessages().getValue()), model.getSearchResults().getValue());
        TTrip trip = model.getSearchResults().getValue().getForwardTripsList().get(0);
        assertEquals(501, trip.getOriginStation().getId());
        assertEquals(503, trip.getDestinationStation().getId());

        TStep step = trip.getStepList().get(0);
        List<TrainPerson> persons = BilletApp.getBoxStore().boxFor(TrainPerson.class).getAll();
        assertEquals(1, persons.size());
        // The constructed object is not kept. The next assertion checks that constructing it gave
        // the single stored person a seat.
        new PersonSeatManager(step, persons, true, null);
        assertNotNull("a seat is chosen", persons.get(0).getSeat());
        // The false flag here contrasts with aClassOnlyPlaceIsLockedWithoutASeatId, which passes
        // true and expects no seat id.
        step.addPassengers(persons, false);

        // One step with one passenger, so exactly one locked ticket is expected.
        List<LockedTicket> locked = payload(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> tickets.getNfcTicketsForPurchase(Collections.singletonList(step), false, c)));
        assertEquals(1, locked.size());
        // The result carries the payment page URL and the order number that is checked next.
        ResultCheck3Ds check = payload(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> tickets.getTicketStatuses(locked, c)));
        // The payment page the web view would open; completing it pays the order.
        HttpURLConnection page = (HttpURLConnection) new URL(check.getUrl()).openConnection();
        // Redirects are not followed, so the code checked is the page's own response; anything
        // below 400, including a 3xx, passes.
        page.setInstanceFollowRedirects(false);
        assertTrue(page.getResponseCode() < 400);
        page.disconnect();
        // Asked after the page request, with the order number from the check result, and expected
        // to return true.
        Boolean confirmed = payload(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> tickets.isNfcTagValid(check.getOrderNumber(), c)));
        assertTrue(confirmed);

        List<TrainTicket> mine = payload(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> tickets.getNfcTickets(c)));
        // Links the purchase to the listing: the locked ticket's id must appear among the listed
        // tickets.
        long lockedId = locked.get(0).getTicketIdValue();
        assertTrue(mine.stream().anyMatch(t -> t.getTicketId() == lockedId));
    }

    @Test
    public void aClassOnlyPlaceIsLockedWithoutASeatId() throws Exception {
        assertTrue(search(501, 503));
        await(() -> model.getSearchResults().getValue() != null || model.getMessages().getValue() != null);
        TStep step = model.getSearchResults().getValue().getForwardTripsList().get(0).getStepList().get(0);
        // The true flag adds the passengers without a chosen seat. The lock request is then built
        // directly, and no request is sent.
        step.addPassengers(BilletApp.getBoxStore().boxFor(TrainPerson.class).getAll(), true);
        assertNull(new RequestLockTickets(Collections.singletonList(step), false).getTickets().get(0).getSeatId());
    }

    @Test
    public void aSearchWithoutTrainsShowsTheNotFoundMessage() throws Exception {
        // The trains run 501 towards 504 only.
        assertTrue(search(503, 501));
        // No search results are expected, so only the message is awaited.
        await(() -> model.getMessages().getValue() != null);
        assertEquals(Integer.valueOf(R.string.no_data), model.getMessages().getValue().getMessageIdValue());
        assertEquals(null, model.getSearchResults().getValue());
    }

    @Test
    public void theSameStationTwiceIsRefusedBeforeAnyRequest() {
        // Refused synchronously. searchTickets returns false and sets the message at once, so no
        // await is needed and no request reaches the server.
        assertFalse(model.searchTickets(station(501), station(501), tomorrow(), null, false, null, null, "ALL", null, null,
                new Date(0), new Date(Long.MAX_VALUE), R.string.no_data));
        assertEquals(Integer.valueOf(R.string.error_same_stations), model.getMessages().getValue().getMessageIdValue());
    }
}
