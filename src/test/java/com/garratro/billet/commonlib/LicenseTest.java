package com.garratro.billet.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * J7 licence agreement: FragmentLicense goes on only once the box is ticked; before that it
 * shows its error and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseTest {

    /** A tap lands on the button's ripple area. */
    private static void tapNext(View screen) {
        ViewGroup button = screen.findViewById(R.id.f_license_btn_next);
        for (int i = 0; i < button.getChildCount(); i++)
            if (button.getChildAt(i).getClass().getSimpleName().equals("RippleClickArea")) button.getChildAt(i).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        try { Thread.sleep(1100); } catch (InterruptedException e) { throw new AssertionError(e); } // a second tap counts only a second later (wall clock)
    }

    @Test
    public void theLicenceMustBeAcceptedToGoOn() {
        AppViewHost host = Robolectric.buildActivity(AppViewHost.class).setup().get();
        FragmentLicense screen = FragmentLicense.Companion.newInstance(true);
        host.open(screen);
        View view = screen.requireView();

        tapNext(view);
        assertEquals("[showError[" + R.string.license_not_accepted + "]]", host.calls.toString());

        ((CheckBox) view.findViewById(R.id.cb_accept)).setChecked(true);
        tapNext(view);
        assertTrue(host.calls.toString(), host.calls.contains("fromFragmentLicenseFinished"));
        assertFalse(host.calls.contains("fromFragmentLicenseBack"));
    }
}
