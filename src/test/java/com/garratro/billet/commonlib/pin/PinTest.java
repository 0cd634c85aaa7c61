/*
 * Drives the PIN-creation flow end to end on MainScreenRig. Each test launches the app, passes the
 * language and city screens, and hands credentials straight to the activity. It then types digits
 * on the PinCreateFragment keypads. One test checks that a matching repeat reaches FragmentMain
 * and stores the PIN in local settings. The other checks that a differing repeat shows the
 * mismatch text, is not stored and leaves the create screen current.
 */
package com.garratro.billet.commonlib.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.FragmentMain;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.commonlib.ErrorFragment;
import com.garratro.billet.commonlib.language.FragmentLanguage;
import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.PinKeypadNew;
import com.garratro.billet.commonlib.utils.StringPair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * Through the launcher: after the sign-in the PIN is created on the create screen (typed twice),
 * the token check leads to the main screen (the next start's PIN check: StartTest). A repeat that
 * differs is refused with the activity's error.
 */
@RunWith(RobolectricTestRunner.class)
public class PinTest {
    /**
     * A new rig for each test. start launches it, so every test begins at the first launcher
     * screen, and stop releases it after each test.
     */
    private MainScreenRig rig;

    @Before
    public void start() throws Exception {
        rig = new MainScreenRig();
        rig.launch();
    }

    @After
    public void stop() {
        rig.stop();
    }

    /**
     * Presses keypad keys looked up by tag, one per character. Each key's tag must equal its digit
     * as a one-character string: a digit with no matching key makes findViewWithTag return null
     * and the click throws. The twenty idle passes give the main looper turns so whatever the
     * clicks queued has run before the caller checks results.
     */
    public static void type(Fragment screen, int keypadId, String digits) {
        PinKeypadNew keypad = screen.requireView().findViewById(keypadId);
        for (char c : digits.toCharArray()) keypad.findViewWithTag(String.valueOf(c)).performClick();
        for (int i = 0; i < 20; i++) MainScreenRig.idle();
    }

    /** The city chosen on the start screens, then what the sign-in screen does once the password is checked. */
    private PinCreateFragment signedInWithoutPin() throws Exception {
        MainScreenRig.click(rig.await(f -> f instanceof FragmentLanguage), R.id.f_language_next);
        rig.chooseCity();
        // Waiting for ErrorFragment confirms the city step has finished before the credentials are
        // handed over.
        rig.await(f -> f instanceof ErrorFragment);
        // Calls the activity's credentials callback directly with the demo login instead of typing
        // on the sign-in screen; the PIN create screen is expected next.
        rig.activity.fromFragmentCredentialsReady(StringPair.of(BackendServer.DEMO_LOGIN, BackendServer.DEMO_PASSWORD), null);
        return (PinCreateFragment) rig.await(f -> f instanceof PinCreateFragment);
    }

    private boolean shows(int text) {
        return hasText(rig.activity.getWindow().getDecorView(), rig.activity.getString(text));
    }

    /**
     * Depth-first walk from the given view. It returns true at the first TextView whose text
     * matches exactly; contentEquals compares characters, so spans on the text do not matter. It
     * returns false when no descendant matches, including for a leaf that is not a TextView.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void aPinTypedTwiceIsKept() throws Exception {
        PinCreateFragment create = signedInWithoutPin();
        type(create, R.id.pin_keypad, "2580");
        type(create, R.id.pin_keypad_repeat, "2580");
        rig.await(f -> f instanceof FragmentMain);
        assertEquals("2580", rig.entry.getLocalSettings().getPin());
    }

    @Test
    public void aRepeatThatDiffersIsRefused() throws Exception {
        PinCreateFragment create = signedInWithoutPin();
        type(create, R.id.pin_keypad, "2580");
        type(create, R.id.pin_keypad_repeat, "2581");
        assertTrue(shows(R.string.pins_do_not_match));
        // Only checks that the differing repeat was not saved; it does not require the stored PIN
        // to be empty.
        assertFalse("2581".equals(rig.entry.getLocalSettings().getPin()));
        assertTrue(rig.activity.getCurrentFragment() instanceof PinCreateFragment);
    }
}
