package com.garratro.billet.commonlib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.commonlib.language.FragmentLanguage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The licence agreement through the launcher: the chosen city names a licence, so after the
 * integrity check a new user meets FragmentLicense; it goes on to the sign-in only once the box is
 * ticked, and before that shows its error and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseTest {
    private MainScreenRig rig;

    @After
    public void stop() {
        if (rig != null) rig.stop();
    }

    /** A tap lands on the button's ripple area; a second tap counts only a second later (wall clock). */
    private static void tapNext(View screen) throws InterruptedException {
        MainScreenRig.tap(screen.findViewById(R.id.f_license_btn_next));
        for (int i = 0; i < 20; i++) MainScreenRig.idle();
        Thread.sleep(1100);
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void theLicenceMustBeAcceptedToGoOn() throws Exception {
        rig = new MainScreenRig();
        rig.launch();
        MainScreenRig.click(rig.await(f -> f instanceof FragmentLanguage), R.id.f_language_next);
        rig.chooseCity();
        rig.await(f -> f instanceof ErrorFragment);
        rig.afterIntegrity();
        View view = rig.await(f -> f instanceof FragmentLicense).requireView();

        tapNext(view);
        assertTrue(hasText(rig.activity.getWindow().getDecorView(), rig.activity.getString(R.string.license_not_accepted)));
        assertTrue(rig.activity.getCurrentFragment() instanceof FragmentLicense);
        assertFalse(rig.entry.getLocalSettings().getLicenseAccepted());

        ((CheckBox) view.findViewById(R.id.cb_accept)).setChecked(true);
        tapNext(view);
        assertTrue(rig.entry.getLocalSettings().getLicenseAccepted());
        rig.await(f -> f instanceof com.garratro.billet.commonlib.number.FragmentNumberCommon);
    }
}
