package com.garratro.billet.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.garratro.billet.clientv2.ActivitySplash;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.commonlib.authorize.SignUpTest;
import com.garratro.billet.commonlib.databinding.ContactFormBinding;
import com.garratro.billet.commonlib.databinding.LanguageBinding;
import com.garratro.billet.commonlib.language.FragmentLanguage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the launcher: a new install picks a language on the language screen (the app starts
 * again in it), then a country and a city on the location screen; the choice becomes the app's
 * location and the start goes on to its integrity screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationChoiceTest {
    private MainScreenRig rig;

    @Before
    public void start() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void stop() {
        rig.stop();
    }

    /**
     * Picks the row that shows the text in the spinner inside the control, as a tap in its list does;
     * picks it again while a list that loads late (the cities of the country just picked) replaces it.
     */
    public static void pick(View control, String text) throws InterruptedException {
        Spinner spinner = spinner(control);
        for (int tries = 0; tries < 50; tries++) {
            int at = -1;
            for (int i = 0; i < spinner.getAdapter().getCount() && at < 0; i++)
                if (SignUpTest.shows(spinner.getAdapter().getView(i, null, spinner), text)) at = i;
            if (at >= 0) {
                spinner.setSelection(at);
                for (int k = 0; k < 10; k++) MainScreenRig.idle();
                Thread.sleep(50);
                MainScreenRig.idle();
                if (spinner.getSelectedItemPosition() == at) return;
            } else {
                Thread.sleep(50);
                MainScreenRig.idle();
            }
        }
        fail("no " + text + " to pick");
    }

    private static Spinner spinner(View v) {
        if (v instanceof Spinner) return (Spinner) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Spinner s = spinner(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        return null;
    }

    @Test
    public void chooseALanguageThenACountryAndCity() throws Exception {
        rig.launch();
        LanguageBinding language = LanguageBinding.bind(rig.await(f -> f instanceof FragmentLanguage).requireView());
        pick(language.languageSpinner, "Русский");
        assertTrue(MainScreenRig.tap(language.nextButton));
        // A new language starts the launcher again.
        Intent again = shadowOf(rig.activity).getNextStartedActivity();
        assertEquals(ActivitySplash.class.getName(), again.getComponent().getClassName());
        rig.activity = Robolectric.buildActivity(ActivitySplash.class, again).setup().get();
        assertEquals("ru", rig.entry.getLocalSettings().getLanguage());
        language = LanguageBinding.bind(rig.await(f -> f instanceof FragmentLanguage).requireView());
        assertTrue(MainScreenRig.tap(language.nextButton));

        ContactFormBinding location = ContactFormBinding.bind(rig.await(f -> f instanceof FragmentLocation).requireView());
        pick(location.locationCountry, "Demoland");
        pick(location.locationCity, "Southvale");
        assertTrue(MainScreenRig.tap(location.btnNext));
        rig.await(f -> f instanceof ErrorFragment);

        assertEquals("DL", rig.entry.getLocalSettings().getCountryCode());
        assertEquals(12L, rig.entry.getConfig().getCurrentCity().getId());
    }
}
