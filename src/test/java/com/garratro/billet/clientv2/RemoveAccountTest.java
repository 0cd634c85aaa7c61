package com.garratro.billet.clientv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.databinding.DialogMaskedNumberBinding;
import com.garratro.billet.clientv2.databinding.SpinnerSwitchBinding;
import com.garratro.billet.clientv2.debts.DialogDebts;
import com.garratro.billet.commonlib.authorize.SignUpTest;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dialogs.DialogCancelOk;
import stubs.backend.BackendServer;

/**
 * Removing the account from the main screen: drawer SETTINGS, the remove-account link, DialogRemoveAccount. A user
 * without debts or money gets the code, types it, confirms, and is signed out to the number
 * screen; the seeded user's trips are debts that stop the removal at its first step and offer the
 * debts list.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveAccountTest {
    private MainScreenRig rig;

    @Before
    public void start() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    /** The settings' remove-account link tapped, and the dialog's first step (its remove button). */
    private DialogRemoveAccount removalStarted() throws Exception {
        SettingsFragment settings = rig.open(ItemType.SETTINGS, SettingsFragment.class);
        MainScreenRig.tap(SpinnerSwitchBinding.bind(settings.requireView()).textTwo);
        DialogRemoveAccount dialog = (DialogRemoveAccount) rig.awaitChild(settings, f -> f instanceof DialogRemoveAccount);
        MainScreenRig.tap(DialogMaskedNumberBinding.bind(dialog.requireView()).cancelButton);
        return dialog;
    }

    private static DialogCancelOk prompt(Fragment dialog) {
        for (Fragment f : dialog.getChildFragmentManager().getFragments())
            if (f instanceof DialogCancelOk && f.getView() != null) return (DialogCancelOk) f;
        return null;
    }

    /** The server's answer to a password log-in (200 with a token, 400 for an unknown user). */
    static int passwordLogin(MainScreenRig rig, String login, String password) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(rig.server.baseUrl() + "/oauth/token").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(
                (BackendServer.CLIENT_ID + ":" + BackendServer.CLIENT_SECRET).getBytes()));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("grant_type=password&username=" + login + "&password=" + java.net.URLEncoder.encode(password, "UTF-8")).getBytes());
        return c.getResponseCode();
    }

    @Test
    public void anAccountWithoutDebtsIsRemovedWithTheCode() throws Exception {
        // The stand-in's phone-number user has no trips and no money; signed in with a PIN as the rig does it.
        rig.launch();
        rig.entry.getSessionStore().setQuery(BackendServer.PHONE_LOGIN);
        rig.entry.getSessionStore().setSubtitle(BackendServer.DEMO_PASSWORD);
        rig.entry.getLocalSettings().setCountryCode("XX");
        rig.entry.getLocalSettings().setCityName("Demo");
        rig.entry.getLocalSettings().setPinEnabled(true);
        rig.afterIntegrity();
        rig.await(f -> f instanceof FragmentMain);

        DialogRemoveAccount dialog = removalStarted();
        MainScreenRig.idleUntil(() -> rig.server.lastOtp(BackendServer.PHONE_LOGIN) != null);
        DialogMaskedNumberBinding view = DialogMaskedNumberBinding.bind(dialog.requireView());
        SignUpTest.type(view.maskedNumber, rig.server.lastOtp(BackendServer.PHONE_LOGIN));
        MainScreenRig.tap(view.cancelButton);
        MainScreenRig.idleUntil(() -> prompt(dialog) != null);
        MainScreenRig.click(prompt(dialog), com.garratro.billet.commonlib.R.id.btn_ok);

        // The account is gone and the user signed out: the app starts again (up to its integrity screen).
        rig.await(f -> f instanceof com.garratro.billet.commonlib.ErrorFragment);
        assertEquals("", rig.entry.getSessionStore().getQuery());
        assertEquals(400, passwordLogin(rig, BackendServer.PHONE_LOGIN, BackendServer.DEMO_PASSWORD));
    }

    @Test
    public void debtsStopTheRemovalAndOfferTheDebtsList() throws Exception {
        rig.signedIn();
        DialogRemoveAccount dialog = removalStarted();
        MainScreenRig.idleUntil(() -> prompt(dialog) != null);
        assertNull("no code asked for", rig.server.lastOtp(BackendServer.DEMO_LOGIN));
        MainScreenRig.click(prompt(dialog), com.garratro.billet.commonlib.R.id.btn_ok);
        assertNotNull(rig.awaitChild(dialog, f -> f instanceof DialogDebts));
    }
}
