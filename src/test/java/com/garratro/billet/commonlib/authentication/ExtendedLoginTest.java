/*
 * Drives the extended log-in end to end through one MainScreenRig, made fresh before the test and
 * stopped after it. Each step waits for the next screen with await before it touches that screen's
 * views. The account and city dialogs are found with awaitChild under the account list fragment,
 * not as the activity's current fragment. The closing checks read the session store and the
 * config, so they test what the app kept, not just which screen it reached.
 */
package com.garratro.billet.commonlib.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.commonlib.LocationChoiceTest;
import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.authorize.SignUpTest;
import com.garratro.billet.commonlib.databinding.AccountListBinding;
import com.garratro.billet.commonlib.databinding.DialogAddressBinding;
import com.garratro.billet.commonlib.databinding.LoginDialogBinding;
import com.garratro.billet.commonlib.language.FragmentLanguage;
import com.garratro.billet.commonlib.pin.FragmentChoosePin;
import com.garratro.billet.commonlib.pin.PinCreateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * Extended log-in from the launcher: three long presses on the language screen's title and
 * three on its logo open the account list; a new account (host, login, password) gets a token,
 * then a country and city are chosen on that host, and the app goes on to the PIN with them.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtendedLoginTest {
    /**
     * Made again for each test by start, so no launched activity or stored setting carries over
     * from another test.
     */
    private MainScreenRig rig;

    @Before
    public void start() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    @Test
    public void anAccountOnAChosenHostLogsIn() throws Exception {
        // The configuration keeps extended log-in off unless the location turns it on.
        rig.applyCity(java.util.Map.of("disableExtendedLogin", "false"));
        rig.launch();
        View language = rig.await(f -> f instanceof FragmentLanguage).requireView();
        // The title and the logo take turns, three long presses each; assertTrue on each press
        // checks that a listener handled it.
        for (int i = 0; i < 3; i++) {
            assertTrue(language.findViewById(R.id.header_entrance_text).performLongClick());
            assertTrue(language.findViewById(R.id.header_entrance_logo_center).performLongClick());
        }
        FragmentChooseAccount accounts = (FragmentChooseAccount) rig.await(f -> f instanceof FragmentChooseAccount);
        assertTrue(MainScreenRig.tap(AccountListBinding.bind(accounts.requireView()).nextButton));

        // The log-in form is a child of the account list fragment, so it is looked up there rather
        // than among the activity's fragments.
        NamePasswordAccountDialog dialog = (NamePasswordAccountDialog) rig.awaitChild(accounts, f -> f instanceof NamePasswordAccountDialog);
        LoginDialogBinding account = LoginDialogBinding.bind(dialog.requireView());
        SignUpTest.type(account.usernameInput, BackendServer.DEMO_LOGIN);
        SignUpTest.type(account.passwordInput, BackendServer.DEMO_PASSWORD);
        assertTrue(MainScreenRig.tap(account.nextButton));

        DialogCities cities = (DialogCities) rig.awaitChild(accounts, f -> f instanceof DialogCities);
        DialogAddressBinding place = DialogAddressBinding.bind(cities.requireView());
        // The next button is used as the sign that the dialog has loaded before any pick is made.
        MainScreenRig.idleUntil(() -> place.btnNext.isEnabled());
        LocationChoiceTest.pick(place.spinnerCountry, "Demoland");
        // The city list is waited for only after the country is picked, so its rows belong to that
        // country.
        MainScreenRig.idleUntil(() -> place.spinnerCity.getItems().size() > 0);
        LocationChoiceTest.pick(place.spinnerCity, "Southvale");
        assertTrue(MainScreenRig.tap(place.btnNext));

        // Either PIN screen counts as success; the test does not check which one appears.
        rig.await(f -> f instanceof FragmentChoosePin || f instanceof PinCreateFragment);
        // The query kept in the session store must be the login typed into the dialog.
        assertEquals(BackendServer.DEMO_LOGIN, rig.entry.getSessionStore().getQuery());
        // 12 is the city id that LocationChoiceTest also expects after Southvale is picked.
        assertEquals(12L, rig.entry.getConfig().getCurrentCity().getId());
    }
}
