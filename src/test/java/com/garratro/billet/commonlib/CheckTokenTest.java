package com.garratro.billet.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garratro.billet.clientv2.FragmentMain;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.StringPair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * The token check, through the launcher: a stored user with a PIN goes from the step after the
 * integrity check to FragmentCheckToken, which gets a token, keeps the credentials where the token
 * refresh reads them, and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckTokenTest {
    private MainScreenRig rig;

    @After
    public void stop() {
        if (rig != null) rig.stop();
    }

    @Test
    public void theCheckedCredentialsAreKeptAndATokenFetched() throws Exception {
        rig = new MainScreenRig();
        rig.launch();
        rig.entry.getSessionStore().setQuery(BackendServer.DEMO_LOGIN);
        rig.entry.getSessionStore().setSubtitle(BackendServer.DEMO_PASSWORD);
        rig.entry.getLocalSettings().setCountryCode("XX");
        rig.entry.getLocalSettings().setCityName("Demo");
        rig.entry.getLocalSettings().setPinEnabled(true);
        rig.afterIntegrity();
        rig.await(f -> f instanceof FragmentMain);

        assertFalse(rig.entry.getSessionStore().getTitle().isEmpty());
        StringPair refresh = AppSettings.getInstance().getAuthCredentials();
        assertEquals(BackendServer.DEMO_LOGIN, refresh.first);
        assertEquals(BackendServer.DEMO_PASSWORD, refresh.second);
    }
}
