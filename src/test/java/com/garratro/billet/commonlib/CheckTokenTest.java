package com.garratro.billet.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.StringPair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.net.BindException;
import java.time.Duration;

import app.data.SearchHistory;
import app.di.AppComponentEntryPoint;
import dagger.hilt.android.EntryPointAccessors;
import stubs.backend.BackendServer;

/**
 * J1 token check (the step after the PIN or the sign-in): FragmentCheckToken keeps the entered
 * login and password where the token refresh and the rest of the app read them, gets a token and
 * reports the check done.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckTokenTest {
    private BackendServer server;

    /** The configured host: the app finds its client credentials by this address. */
    private static BackendServer startAtConfiguredHost() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return BackendServer.start(8089);
            } catch (BindException e) {
                if (i == 100) throw e;
                Thread.sleep(300); // another test class holds the port for a moment
            }
        }
    }

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void theCheckedCredentialsAreKeptAndATokenFetched() throws Exception {
        server = startAtConfiguredHost();
        AppViewHost host = Robolectric.buildActivity(AppViewHost.class).setup().get();
        ConnectivityManager cm = host.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        AppComponentEntryPoint entry = EntryPointAccessors.fromApplication(host, AppComponentEntryPoint.class);
        entry.getLocalSettings().setHostUrl(server.baseUrl());

        host.open(FragmentCheckToken.Companion.newInstance(
                StringPair.of(BackendServer.DEMO_LOGIN, BackendServer.DEMO_PASSWORD), null));
        // The screen starts the check 350 ms after its view is built; the calls run on the
        // network threads and come back on the main looper.
        for (int i = 0; i < 200 && host.calls.stream().noneMatch(c -> c.startsWith("fromFragmentTokenChecked")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }

        SearchHistory creds = entry.getSessionStore();
        assertEquals(BackendServer.DEMO_LOGIN, creds.getQuery());
        assertEquals(BackendServer.DEMO_PASSWORD, creds.getSubtitle());
        assertFalse(creds.getTitle().isEmpty());
        StringPair refresh = AppSettings.getInstance().getAuthCredentials();
        assertEquals(BackendServer.DEMO_LOGIN, refresh.first);
        assertEquals(BackendServer.DEMO_PASSWORD, refresh.second);
        assertTrue(host.calls.toString(), host.calls.stream().anyMatch(c -> c.startsWith("fromFragmentTokenChecked")));
    }
}
