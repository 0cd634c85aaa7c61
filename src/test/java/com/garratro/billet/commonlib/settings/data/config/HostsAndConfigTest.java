/*
 * Loads the app's raw hosts list and initial configuration through the real HostRepoImpl,
 * InitialConfig and ConfigurationImpl under Robolectric, with no server involved. The tests pin
 * the single listed host, its Base64 authorization and the exact-match host lookup. They also
 * check the loaded config values and how a host URL set in LocalSettingsImpl overrides the
 * configured base URL until it is cleared with null.
 */
package com.garratro.billet.commonlib.settings.data.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import app.data.Host;

/** The raw hosts list and initial config, read by the app's own loaders. */
@RunWith(RobolectricTestRunner.class)
public class HostsAndConfigTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void hostsListGivesTheLocalServerWithItsClientCredentials() {
        HostRepoImpl repo = new HostRepoImpl(context);
        assertEquals(1, repo.getAll().size());
        Host host = repo.getAll().get(0);
        assertEquals("http://127.0.0.1:8089", host.getServerAddress());
        // The authorization is held Base64-encoded. Decoding with NO_WRAP and reading the bytes as
        // UTF-8 gives the client key and secret joined by a colon, the form HTTP Basic
        // authentication encodes.
        String basic = new String(Base64.decode(host.getAuthorization(), Base64.NO_WRAP), StandardCharsets.UTF_8);
        assertEquals("mobile:mobile-secret", basic);
        assertEquals(host, repo.findByAddress("http://127.0.0.1:8089"));
        // The lookup is exact: a trailing slash finds nothing.
        assertNull(repo.findByAddress("http://127.0.0.1:8089/"));
    }

    @Test
    public void initialConfigLoadsWithTheIntegrityCheckInForce() {
        InitialConfig initial = InitialConfig.Companion.loadFromRawResource(context, R.raw.initial_config);
        assertEquals("http://127.0.0.1:8089", initial.getHostUrl());
        // ConfigurationImpl reads the same raw resource the loader above read, so both checks rest
        // on one file.
        ConfigurationImpl config = new ConfigurationImpl(context, new LocalSettingsImpl(context), R.raw.initial_config);
        assertEquals(1, config.getIntegrityProtectionLevel());
        assertEquals("EUR", config.getPriceInfo().getCode());
    }

    @Test
    public void serverAddressFollowsTheHostSetInUserPreferences() {
        LocalSettingsImpl settings = new LocalSettingsImpl(context);
        ConfigurationImpl config = new ConfigurationImpl(context, settings, R.raw.initial_config);
        assertEquals("http://127.0.0.1:8089", config.getBaseUrl());
        // The same config object returns the new base URL after this call, so it consults settings
        // each time rather than keeping the value from construction; setting null brings the
        // configured host back.
        settings.setHostUrl("http://127.0.0.1:9999");
        assertEquals("http://127.0.0.1:9999", config.getBaseUrl());
        assertNotNull(settings.getCustomHost());
        settings.setHostUrl(null);
        assertEquals("http://127.0.0.1:8089", config.getBaseUrl());
    }
}
