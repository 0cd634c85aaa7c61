/*
 * Tests ApiClient over real HTTP under Robolectric, with an application class that answers the
 * Hilt entry-point lookup through a dynamic proxy. Each test points LocalSettingsImpl at a server,
 * builds a ConfigurationImpl and stores it with the credentials repo in the application's static
 * fields, and only then asks for the ApiClient instance. Requests go either to a local HttpServer
 * that records each exchange and replies with an empty JSON list, or to BackendServer after a
 * token is obtained through TokenRepoRemoteImpl. Callbacks are collected by pumping the main
 * looper, and tearDown clears the ApiClient instance so the next test gets a new one.
 */
package com.garratro.billet.commonlib.transport.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.dd.data.accounts.AccountDto;
import com.garratro.billet.commonlib.dd.data.intercity.StationDto;
import com.garratro.billet.commonlib.dd.data.srvtoken.TokenRepoRemoteImpl;
import com.garratro.billet.commonlib.dd.data.utils.ConnectivityCheckerImpl;
import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.settings.data.config.ConfigurationImpl;
import com.garratro.billet.commonlib.settings.data.config.CredentialsRepoImpl;
import com.garratro.billet.commonlib.settings.data.config.HostRepoImpl;
import com.garratro.billet.commonlib.settings.data.config.LocalSettingsImpl;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.api.CountryCityMapper;
import app.data.AppSettings;
import app.data.Host;
import app.data.SearchHistory;
import app.di.AppComponentEntryPoint;
import app.di.NetworkModule;
import app.di.RetrofitCommonModule;
import auth.AuthResult;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.backend.BackendServer;

/**
 * ApiClient as the app builds it (settings and session store from the Hilt entry point): it sends
 * Accept-Language, User-agent and the Bearer token it is given, and the stand-in accepts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApiClientTest.EntryPointApp.class)
public class ApiClientTest {

    /** An application that hands out the two bindings ApiClient reads from the Hilt graph. */
    public static class EntryPointApp extends Application implements GeneratedComponentManager<Object> {
        /**
         * Static because Robolectric creates the application itself; tests assign these fields
         * before ApiClient.getInstance so the proxy returns the current objects.
         */
        static SearchHistory sessionStore;
        static AppSettings config;

        @Override
        public Object generatedComponent() {
            // The proxy serves as the generated component. Any method other than the two getters
            // and the three Object methods throws UnsupportedOperationException, so an unexpected
            // read from the graph fails at once. equals is identity and hashCode is a fixed zero,
            // which keeps the two consistent.
            return Proxy.newProxyInstance(getClassLoader(),
                    new Class<?>[]{AppComponentEntryPoint.class, GeneratedComponent.class},
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "getSessionStore": return sessionStore;
                            case "getConfig": return config;
                            case "hashCode": return 0;
                            case "equals": return proxy == args[0];
                            case "toString": return "test component";
                            default: throw new UnsupportedOperationException(method.getName());
                        }
                    });
        }
    }

    private final Context context = ApplicationProvider.getApplicationContext();
    private BackendServer server;
    private HttpServer recorder;
    private LocalSettingsImpl settings;
    private CredentialsRepoImpl creds;

    @Before
    public void setUp() throws Exception {
        // BilletApp keeps a static weak reference to a context. The application here is
        // EntryPointApp, not BilletApp, so the field is set by reflection to give code that reads
        // it this test's context.
        Field ref = BilletApp.class.getDeclaredField("contextRef");
        ref.setAccessible(true);
        ref.set(null, new WeakReference<>(context));
        settings = new LocalSettingsImpl(context);
        creds = new CredentialsRepoImpl(context);
        EntryPointApp.sessionStore = creds;
        // The locale saved here is the value the Accept-Language assertion later expects.
        SecureSettings.setString("locale", "en");
    }

    @After
    public void tearDown() {
        // Guarded by isCreated so tearDown clears only an instance a test actually made.
        if (ApiClient.isCreated()) ApiClient.getInstance().clearInstance();
        if (server != null) server.stop();
        if (recorder != null) recorder.stop(0);
    }

    /**
     * The host URL and config are stored before getInstance, so the proxy already has a config to
     * return when ApiClient reads it from the entry point.
     */
    private ApiClient clientFor(String baseUrl) {
        settings.setHostUrl(baseUrl);
        EntryPointApp.config = new ConfigurationImpl(context, settings, R.raw.initial_config);
        return ApiClient.getInstance();
    }

    /** Runs an asynchronous ApiClient call; its callback is delivered on the main looper. */
    private static <T> AtomicReference<Object[]> await(java.util.function.Consumer<ApiClient.ResultCallback<T>> call)
            throws InterruptedException {
        // The callback packs data and error into one array, so a single atomic set publishes both.
        // The reference stays null until the callback runs: idleUntil waits for that, and the
        // assertion then fails with "no callback" if the wait ended without one.
        AtomicReference<Object[]> out = new AtomicReference<>();
        call.accept((data, error) -> out.set(new Object[]{data, error}));
        MainScreenRig.idleUntil(() -> out.get() != null);
        assertNotNull("no callback", out.get());
        return out;
    }

    /** A server that answers every request with an empty list and hands each request to seen. */
    private ApiClient clientOfARecorder(Consumer<HttpExchange> seen) throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL; the backlog of 0 leaves the system default.
        recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same reply. seen receives the exchange first, then the handler sends
        // a 200 with a two-byte empty JSON array and its exact length, so callers expecting a list
        // parse an empty one.
        recorder.createContext("/", exchange -> {
            seen.accept(exchange);
            byte[] body = "[]".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        recorder.start();
        return clientFor("http://127.0.0.1:" + recorder.getAddress().getPort());
    }

    @Test
    public void sendsLanguageUserAgentAndTheGivenBearer() throws Exception {
        AtomicReference<com.sun.net.httpserver.Headers> seen = new AtomicReference<>();
        // setTitle stores the session token in the credentials repo that the entry point returns
        // as the session store; the recorder then shows it arriving as a Bearer header.
        creds.setTitle("token-123");

        ApiClient client = clientOfARecorder(exchange -> seen.set(exchange.getRequestHeaders()));
        Object[] result = await(client::fetchAccounts).get();
        // The error, if any, doubles as the assertion message, so a failed call shows its cause.
        assertNull(String.valueOf(result[1]), result[1]);

        assertEquals("en", seen.get().getFirst("Accept-Language"));
        assertEquals(SecureSettings.getInstance().getUserAgent(), seen.get().getFirst("User-agent"));
        assertEquals("Bearer token-123", seen.get().getFirst("Authorization"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theStandInAcceptsTheSessionToken() throws Exception {
        server = BackendServer.start(0);
        settings.setHostUrl(server.baseUrl());
        ConfigurationImpl config = new ConfigurationImpl(context, settings, R.raw.initial_config);
        // Builds the token repository from the app's own Retrofit module functions, outside the
        // Hilt graph, aimed at the same server through settings.
        TokenRepoRemoteImpl tokens = new TokenRepoRemoteImpl(
                NetworkModule.INSTANCE.provideRetrofitBasic(config,
                        RetrofitCommonModule.INSTANCE.createLoggingInterceptor(config, settings, new CountryCityMapper()), settings),
                new ConnectivityCheckerImpl(context), config, new HostRepoImpl(context));
        Host listed = new HostRepoImpl(context).getAll().get(0);
        // Keeps the listed host's name, client key and secret but swaps in the address of the
        // BackendServer started on a random port, which is where the token request must go.
        Host host = new Host(listed.getHostName(), server.baseUrl(), listed.getClientKey(), listed.getSecret());
        // Marks Robolectric's active network as having internet capability before the token
        // request is made.
        android.net.ConnectivityManager cm = context.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // getToken is a suspend function. runBlocking with an empty context runs it to completion
        // on this thread, and the lambda forwards the continuation Kotlin adds as the last
        // parameter.
        AuthResult token = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> tokens.getToken(BackendServer.DEMO_LOGIN, BackendServer.DEMO_PASSWORD, host, continuation));
        assertTrue(String.valueOf(token), token instanceof AuthResult.TokenSuccess);
        // The token the server issued becomes the session token for the accounts call, so a
        // successful call shows the server accepts what it handed out.
        creds.setTitle(((AuthResult.TokenSuccess) token).getToken());

        ApiClient client = clientFor(server.baseUrl());
        Object[] result = await(client::fetchAccounts).get();
        assertNull(String.valueOf(result[1]), result[1]);
        List<AccountDto> accounts = (List<AccountDto>) result[0];
        // The demo account list must contain an account named Main once converted with toAccount.
        assertTrue(accounts.stream().anyMatch(a -> "Main".equals(a.toAccount().getName())));
    }

    @Test
    public void stationsUsedInTripsAreAskedForWhenOnlyThoseAreWanted() throws Exception {
        AtomicReference<String> query = new AtomicReference<>();
        ApiClient client = clientOfARecorder(exchange -> query.set(exchange.getRequestURI().getQuery()));
        // The explicit type argument fixes T for await, because a lambda alone gives the compiler
        // no type for the callback. Only the query string is checked; the result is ignored.
        ApiClientTest.<List<StationDto>>await(callback -> client.fetchStations("np", true, callback));
        assertTrue(query.get(), query.get().contains("usedInTrips=true"));
    }

    @Test
    public void aCallbackCancelledAfterItsAnswerHearsItsNextRequest() throws Exception {
        // The recorder needs no checks here; its empty-list reply only has to reach the callback.
        ApiClient client = clientOfARecorder(exchange -> { });
        AtomicInteger answers = new AtomicInteger();
        ApiClient.ResultCallback<List<AccountDto>> callback = (data, error) -> answers.incrementAndGet();
        client.fetchAccounts(callback);
        MainScreenRig.idleUntil(() -> answers.get() == 1);
        // Cancelling after the first answer must not stop the same callback object from hearing a
        // later request, so the second fetch still has to raise the count to 2.
        client.cancel(callback);
        client.fetchAccounts(callback);
        MainScreenRig.idleUntil(() -> answers.get() == 2);
        assertEquals(2, answers.get());
    }
}
