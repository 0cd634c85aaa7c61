/*
 * Drives the app's start under Robolectric against the local BackendServer, which a fresh
 * MainScreenRig brings up before each test and stops after it. The tests cover the application and
 * the launcher's injected members, the language and city screens up to the integrity error, and
 * the sign-in or main screen past the check. They also cover the PIN check on a second start, the
 * wrong-PIN limit across a recreation, and the update dialog that sends an old build to the store.
 * Each step waits through rig.await for a fragment matching a predicate, so the steps follow the
 * order the screens appear.
 */
package com.garratro.billet.clientv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.garratro.billet.commonlib.ErrorFragment;
import com.garratro.billet.commonlib.authorize.SignUpTest;
import com.garratro.billet.commonlib.databinding.DialogConfirmBinding;
import com.garratro.billet.commonlib.language.FragmentLanguage;
import com.garratro.billet.commonlib.number.FragmentNumberCommon;
import com.garratro.billet.commonlib.pin.PinCheckFragment;
import com.garratro.billet.commonlib.pin.PinTest;
import com.garratro.billet.clientv2.tags.FragmentCards;

import dialogs.DialogCancelOk;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start as the host runs it: the manifest's Application, then the launcher ActivitySplash with
 * the backend stand-in up (README "Start").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private MainScreenRig rig;

    @Before
    public void serverUp() throws Exception {
        rig = new MainScreenRig();
    }

    /**
     * JUnit runs this after each test, even when the test fails, so the server is stopped either
     * way.
     */
    @After
    public void serverDown() {
        rig.stop();
    }

    @Test
    public void applicationStartsAndInjectsTheLauncher() throws Exception {
        assertTrue(rig.app instanceof AppMain);
        // The app's configured base URL must be the local server's, or the screens below would
        // talk to another host.
        assertEquals(rig.server.baseUrl(), rig.entry.getConfig().getBaseUrl());
        // launch hands back the started activity, which must be the launcher class.
        assertTrue(rig.launch() instanceof ActivitySplash);
        // Injected by the component (ActivitySplashComponent): its own member and its base's.
        assertNotNull(((ActivitySplash) rig.activity).getRepoUserFields());
        // getRepoLogin belongs to the activity's base type, so it is reached through rig.activity
        // without the cast.
        assertNotNull(rig.activity.getRepoLogin());
    }

    @Test
    public void startStopsAtTheIntegrityErrorScreen() throws Exception {
        rig.launch();
        MainScreenRig.click(rig.await(f -> f instanceof FragmentLanguage), R.id.f_language_next);
        rig.chooseCity();
        Fragment error = rig.await(f -> f instanceof ErrorFragment);
        // The error screen gets its text through the "ARG_ERROR_TEXT" argument, and that text must
        // be rootErrorText.
        assertEquals(rig.app.getString(R.string.rootErrorText), error.requireArguments().getString("ARG_ERROR_TEXT"));
        // A relative name resolves against the test's working directory.
        rig.screenshot(new File("start.png").getAbsoluteFile());
    }

    @Test
    public void afterTheIntegrityCheckANewUserReachesSignIn() throws Exception {
        rig.launch();
        // With no session stored, passing the check leads to the sign-in screen.
        rig.afterIntegrity();
        rig.await(f -> f instanceof FragmentNumberCommon);
    }

    @Test
    public void afterTheIntegrityCheckASignedInUserWithAPinReachesTheMainScreen() throws Exception {
        // The PIN screen is skipped: the stored token is checked, and its success opens the main
        // screen with the first item of the configured menu.
        FragmentMain main = rig.signedIn();
        rig.awaitChild(main, f -> f instanceof FragmentCards);
        rig.screenshot(new File("main.png").getAbsoluteFile());
    }

    @Test
    public void aReturningUserIsAskedForThePinThenReachesTheMainScreen() throws Exception {
        // First start: Northport chosen (its url names the project), signed in, a PIN kept.
        rig.signedInInCity();
        // The PIN flag is off yet a PIN is kept, and the second start below still awaits the PIN
        // check.
        rig.entry.getLocalSettings().setPinEnabled(false);
        rig.entry.getLocalSettings().setPin("2580");
        // Second start with the session stored: the project's configuration, then the PIN check.
        rig.activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Fragment check = rig.await(f -> f instanceof PinCheckFragment);
        // A PIN other than the stored "2580" must show pinWrong and leave the PIN screen current.
        PinTest.type(check, R.id.pin_keypad, "1111");
        assertTrue(SignUpTest.shows(rig, rig.app.getString(R.string.pinWrong)));
        assertTrue(rig.activity.getCurrentFragment() instanceof PinCheckFragment);
        PinTest.type(check, R.id.pin_keypad, "2580");
        rig.await(f -> f instanceof FragmentMain);
    }

    @Test
    public void theWrongPinsBeforeARecreationCountTowardsTheLimit() throws Exception {
        rig.signedInInCity();
        rig.entry.getLocalSettings().setPinEnabled(false);
        rig.entry.getLocalSettings().setPin("2580");
        // With validatePinRetries at 2, the try before the recreation is the first and the one
        // after it is the second. If the count started over on recreation, the second wrong PIN
        // would leave the PIN screen up, and the wait for a non-PIN screen at the end would not be
        // met.
        Map<String, String> twoTries = Map.of("url", "https://northport", "validatePinTimeout", "true", "validatePinRetries", "2");
        // The controller is kept so that recreate can be called on the same activity later.
        ActivityController<ActivitySplash> second = Robolectric.buildActivity(ActivitySplash.class).setup();
        rig.activity = second.get();
        Fragment check = rig.await(f -> f instanceof PinCheckFragment);
        // The settings are applied again once the new PIN screen shows.
        rig.applyCity(twoTries);
        PinTest.type(check, R.id.pin_keypad, "1111");
        assertTrue(SignUpTest.shows(rig, rig.app.getString(R.string.pinWrong)));
        // The device turns: the activity is made again and its start puts up a new PIN screen.
        rig.activity = second.recreate().get();
        Fragment again = rig.await(f -> f instanceof PinCheckFragment);
        rig.applyCity(twoTries);
        PinTest.type(again, R.id.pin_keypad, "1111");
        rig.await(f -> !(f instanceof PinCheckFragment));
    }

    @Test
    public void aSingleCountryIsOfferedForTheChoice() throws Exception {
        // With "NW" removed one country is left, and the start must still get through the city
        // choice to the error screen.
        rig.server.removeCountry("NW");
        rig.launch();
        MainScreenRig.click(rig.await(f -> f instanceof FragmentLanguage), R.id.f_language_next);
        rig.chooseCity();
        rig.await(f -> f instanceof ErrorFragment);
    }

    @Test
    public void aBuildBelowTheBlockingVersionIsSentToTheStore() throws Exception {
        // The update check: the location's blocking version is above this build's.
        rig.applyCity(Map.of("minimalVersionBlock", "30000"));
        rig.launch();
        rig.afterIntegrity();
        // A one-element array lets the lambda hand the dialog it found back out.
        Fragment[] update = new Fragment[1];
        MainScreenRig.idleUntil(() -> {
            for (Fragment f : rig.activity.getSupportFragmentManager().getFragments())
                if (f instanceof DialogCancelOk && f.getView() != null) update[0] = f;
            return update[0] != null;
        });
        assertTrue(MainScreenRig.tap(DialogConfirmBinding.bind(update[0].requireView()).btnOk));
        MainScreenRig.idle();
        // Pressing OK must start an activity aimed at the store's package and finish this one.
        Intent store = shadowOf(rig.activity).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(rig.activity.isFinishing());
    }
}
