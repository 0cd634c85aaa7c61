/*
 * A signed-in main screen is driven through log-out. The session token is first shown to be
 * accepted by the server's user endpoint. Then the drawer's log-out item is tapped, the
 * confirmation dialog's OK button is pressed, and the test waits until the server answers 401 for
 * that token before checking that the main fragment is gone.
 */
package com.garratro.billet.commonlib.dd.data.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.FragmentMain;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.commonlib.databinding.DialogConfirmBinding;
import com.garratro.billet.commonlib.model.ItemType;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dialogs.DialogCancelOk;

/**
 * Log-out from the main screen's drawer (LOGOUT): once confirmed, the session ends on the
 * server (its token is refused afterwards) and the main screen is left.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private MainScreenRig rig;

    @Before
    public void signIn() throws Exception {
        rig = new MainScreenRig();
        rig.signedIn();
    }

    @After
    public void stop() {
        rig.stop();
    }

    private int userStatus(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(rig.server.baseUrl() + "/api/v2/user").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        // getResponseCode returns 401 as a plain code rather than throwing, so the same helper
        // serves before and after log-out.
        return c.getResponseCode();
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        String token = rig.entry.getSessionStore().getTitle();
        assertEquals(200, userStatus(token));

        rig.tapItem(ItemType.LOGOUT);
        Fragment confirm = rig.activity.getSupportFragmentManager().findFragmentByTag(null);
        // The dialog is found by type among the current fragments; the null-tag lookup is only the
        // starting value.
        for (Fragment f : rig.activity.getSupportFragmentManager().getFragments()) if (f instanceof DialogCancelOk) confirm = f;
        MainScreenRig.tap(DialogConfirmBinding.bind(confirm.requireView()).btnOk);
        // Polls until the server refuses the token; a failed connection counts as not yet.
        WalletBackend.idleUntil(() -> {
            try {
                return userStatus(token) == 401;
            } catch (Exception e) {
                return false;
            }
        });

        assertEquals(401, userStatus(token));
        assertFalse(rig.activity.getCurrentFragment() instanceof FragmentMain);
    }
}
