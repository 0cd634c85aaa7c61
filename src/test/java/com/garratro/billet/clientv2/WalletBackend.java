/*
 * Brings up a BackendServer, reports the active network as having internet, and points the app's
 * host URL at that server. It then signs in the demo login through a hand-built
 * TokenRepoRemoteImpl and writes the login and token into the session store. The constructor reads
 * the Hilt graph of the ApplicationProvider context, so it must run inside a Robolectric test.
 * stop clears the ApiClient instance and stops the server; await and idleUntil let a test wait for
 * a callback by running the main looper.
 */
package com.garratro.billet.clientv2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.commonlib.dd.data.srvtoken.TokenRepoRemoteImpl;
import com.garratro.billet.commonlib.dd.data.utils.ConnectivityCheckerImpl;
import com.garratro.billet.commonlib.settings.data.config.HostRepoImpl;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.api.CountryCityMapper;
import app.data.AppSettings;
import app.data.Host;
import app.data.UserPreferences;
import app.di.AppComponentEntryPoint;
import app.di.NetworkModule;
import app.di.RetrofitCommonModule;
import auth.AuthResult;
import dagger.hilt.android.EntryPointAccessors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.backend.BackendServer;

/** The backend stand-in with the demo user signed in, as the app's own graph reads it. */
public final class WalletBackend {
    public static final String LOGIN = "10000000001";
    public static final String PASSWORD = "demo1234";

    public final BackendServer server;

    public WalletBackend() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Every address below is read from server.baseUrl(), so no fixed port is assumed.
        server = BackendServer.start(0);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // The active network gets the INTERNET capability, so a check that reads the active
        // network's capabilities finds a connection.
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        AppComponentEntryPoint entry = EntryPointAccessors.fromApplication(context, AppComponentEntryPoint.class);
        UserPreferences settings = entry.getLocalSettings();
        settings.setHostUrl(server.baseUrl());
        AppSettings config = entry.getConfig();
        // Built from the same module providers the app uses, with the app's own settings and
        // config.
        TokenRepoRemoteImpl tokens = new TokenRepoRemoteImpl(
                NetworkModule.INSTANCE.provideRetrofitBasic(config,
                        RetrofitCommonModule.INSTANCE.createLoggingInterceptor(config, settings, new CountryCityMapper()), settings),
                new ConnectivityCheckerImpl(context), config, new HostRepoImpl(context));
        // The first listed host keeps its name, client key and secret, and only its URL is swapped
        // for the server's.
        Host listed = new HostRepoImpl(context).getAll().get(0);
        Host host = new Host(listed.getHostName(), server.baseUrl(), listed.getClientKey(), listed.getSecret());
        // getToken suspends, so runBlocking gives it a continuation and blocks until the
        // AuthResult comes back.
        AuthResult token = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> tokens.getToken(LOGIN, PASSWORD, host, continuation));
        // On failure the message shows the result that came back instead of a token.
        assertTrue(String.valueOf(token), token instanceof AuthResult.TokenSuccess);
        entry.getSessionStore().setQuery(LOGIN);
        entry.getSessionStore().setTitle(((AuthResult.TokenSuccess) token).getToken());
        // The isCreated check keeps getInstance from being called when no instance exists.
        if (ApiClient.isCreated()) ApiClient.getInstance().clearInstance();
    }

    public void stop() {
        if (ApiClient.isCreated()) ApiClient.getInstance().clearInstance();
        server.stop();
    }

    /** Runs an asynchronous ApiClient call; its callback arrives on the main looper. */
    public static <T> T await(Consumer<ApiClient.ResultCallback<T>> call) throws InterruptedException {
        // The reference stays null until the callback fires; that is the condition idleUntil
        // polls.
        AtomicReference<Object[]> out = new AtomicReference<>();
        call.accept((data, error) -> out.set(new Object[]{data, error}));
        idleUntil(() -> out.get() != null);
        assertNotNull("no answer", out.get());
        // A non-null error fails the test, with the error as the message.
        assertTrue(String.valueOf(out.get()[1]), out.get()[1] == null);
        @SuppressWarnings("unchecked") T data = (T) out.get()[0];
        return data;
    }

    /** Lets the main looper and the network threads run until the condition holds (5 s at most). */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s, and fewer once the condition holds. The last
        // idle runs even after a timeout, and callers such as await then find no answer and fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
