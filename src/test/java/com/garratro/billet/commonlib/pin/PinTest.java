package com.garratro.billet.commonlib.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garratro.billet.commonlib.AppViewHost;
import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.PinKeypadNew;
import com.garratro.billet.commonlib.settings.data.config.LocalSettingsImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


/**
 * J6: a PIN is created on the create screen (typed twice on its keypads) and then unlocks the
 * check screen; a wrong PIN is refused there.
 */
@RunWith(RobolectricTestRunner.class)
public class PinTest {

    private final AppViewHost host = Robolectric.buildActivity(AppViewHost.class).setup().get();

    private static void type(View screen, int keypadId, String digits) {
        PinKeypadNew keypad = screen.findViewById(keypadId);
        for (char c : digits.toCharArray()) keypad.findViewWithTag(String.valueOf(c)).performClick();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    private String storedPin() {
        return new LocalSettingsImpl(host).getPin();
    }

    @Test
    public void aPinTypedTwiceIsKeptAndUnlocks() {
        PinCreateFragment create = PinCreateFragment.Companion.newInstance(null, null);
        host.open(create);
        type(create.requireView(), R.id.pin_keypad, "2580");
        type(create.requireView(), R.id.pin_keypad_repeat, "2580");
        assertEquals("2580", storedPin());
        assertTrue(host.calls.toString(), host.calls.contains("fromFragmentPinFinished[null, null]"));

        host.calls.clear();
        PinCheckFragment check = PinCheckFragment.Factory.newInstance();
        host.open(check);
        type(check.requireView(), R.id.pin_keypad, "2580");
        assertTrue(host.calls.toString(), host.calls.contains("fromFragmentPinFinished[null, null]"));
    }

    @Test
    public void aRepeatThatDiffersIsRefused() {
        PinCreateFragment create = PinCreateFragment.Companion.newInstance(null, null);
        host.open(create);
        type(create.requireView(), R.id.pin_keypad, "2580");
        type(create.requireView(), R.id.pin_keypad_repeat, "2581");
        assertFalse(host.calls.toString(), host.calls.contains("fromFragmentPinFinished[null, null]"));
        assertTrue(host.calls.toString(), host.calls.contains(
                "showError[" + R.string.pins_do_not_match + "]"));
        assertFalse("2581".equals(storedPin()));
    }

    @Test
    public void aWrongPinDoesNotUnlock() {
        new LocalSettingsImpl(host).setPin("2580");
        PinCheckFragment check = PinCheckFragment.Factory.newInstance();
        host.open(check);
        type(check.requireView(), R.id.pin_keypad, "1111");
        assertFalse(host.calls.toString(), host.calls.contains("fromFragmentPinFinished[null, null]"));
        assertTrue(host.calls.toString(), host.calls.contains("showError[" + R.string.pinWrong + "]"));
    }
}
