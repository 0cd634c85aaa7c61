/*
 * Checks that the three settings screens opened from the main screen keep their night-mode choice
 * and their hint switch across a reopen, and that the full settings screen applies night mode both
 * to AppCompatDelegate and to the recreated activity. Each test opens a screen through the rig,
 * changes a spinner with pick or a switch with setChecked, then calls reopen, which shows About
 * before the screen again so that new views read the stored values. pick and its recursive find
 * are public helpers that ProfileEditTest and DebugSettingsTest also use for LabeledSpinner
 * controls.
 */
package com.garratro.billet.clientv2.settings;

import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.FragmentAbout;
import com.garratro.billet.clientv2.FragmentMain;
import com.garratro.billet.clientv2.FragmentSettingsDsk;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.SettingsFragment;
import com.garratro.billet.clientv2.ShortSettingsFragment;
import com.garratro.billet.clientv2.databinding.SettingsFormBinding2;
import com.garratro.billet.clientv2.databinding.SettingsSwitchBinding;
import com.garratro.billet.clientv2.databinding.SpinnerSwitchBinding;
import com.garratro.billet.commonlib.control.LabeledSpinner;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the main screen's drawer: each settings screen keeps the theme and the hint choice the user
 * picks, shows them again when opened anew, and the theme picked is the theme applied.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
        // Light theme: the keep tests below pick light, so the activity is not recreated for them.
        rig.entry.getLocalSettings().setNightMode(0);
        rig.signedInInCity();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    /** Picks the item as a user does, on the spinner inside the labelled one. */
    public static void pick(LabeledSpinner<?> labeled, String item) {
        // LabeledSpinner wraps an Android Spinner, so the selection is set on the inner widget
        // that find locates.
        Spinner spinner = find(labeled);
        // The item must equal one of getItems() and is matched by equals; for example, with items
        // [a, b, c], picking b selects position 1.
        spinner.setSelection(labeled.getItems().indexOf(item));
        // Idling lets the selection listener run and save the choice before the caller asserts on
        // stored settings.
        MainScreenRig.idle();
    }

    /**
     * Searches depth first in child order and returns the first Spinner, or null if the tree has
     * none; the view itself is tested first, so passing a Spinner returns it unchanged.
     */
    private static Spinner find(View v) {
        if (v instanceof Spinner) return (Spinner) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Spinner found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Opening About first moves off the screen, so the second open creates a new fragment whose
     * views load from stored settings.
     */
    private <T extends Fragment> T reopen(ItemType item, Class<T> screen) throws Exception {
        rig.open(ItemType.ABOUT, FragmentAbout.class);
        return rig.open(item, screen);
    }

    /**
     * Night mode on, then off: the theme applied follows. Each change recreates the activity, whose
     * start chain runs again: with the session stored it loads the project configuration and opens the main screen.
     */
    @Test
    public void settingsApplyTheNightModePicked() throws Exception {
        SettingsFragment screen = rig.open(ItemType.SETTINGS, SettingsFragment.class);
        pick(SpinnerSwitchBinding.bind(screen.requireView()).spinnerThree, rig.app.getString(R.string.night_mode_on));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // The rig's activity field is refreshed from the launcher, so later open and await calls
        // act on the current activity.
        rig.activity = rig.launcher.get();
        // uiMode also carries the UI type bits, so the mask keeps only the night bits; for
        // example, NIGHT_YES combined with TYPE_NORMAL masks down to NIGHT_YES.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, rig.activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // Waits until the current fragment is FragmentMain before opening settings on the new
        // activity.
        rig.await(f -> f instanceof FragmentMain);
        screen = rig.open(ItemType.SETTINGS, SettingsFragment.class);
        // Reading the spinner on the new activity shows that the choice survived recreation, and
        // not only the delegate's global mode.
        assertEquals(rig.app.getString(R.string.night_mode_on), SpinnerSwitchBinding.bind(screen.requireView()).spinnerThree.getItem());
        pick(SpinnerSwitchBinding.bind(screen.requireView()).spinnerThree, rig.app.getString(R.string.night_mode_off));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void shortSettingsKeepTheMode() throws Exception {
        ShortSettingsFragment screen = rig.open(ItemType.SETTINGS_SHORT, ShortSettingsFragment.class);
        pick(SettingsSwitchBinding.bind(screen.requireView()).getSpinnerTwo(), rig.app.getString(R.string.mode_light));
        // mode_light is stored as night mode 0 in the local settings.
        assertEquals(0, rig.entry.getLocalSettings().getNightMode());
        // The hint switch is flipped from whatever it shows, so the test holds for either starting
        // value.
        boolean hide = !SettingsSwitchBinding.bind(screen.requireView()).getFSettingsSwitchHint().isChecked();
        SettingsSwitchBinding.bind(screen.requireView()).getFSettingsSwitchHint().setChecked(hide);

        screen = reopen(ItemType.SETTINGS_SHORT, ShortSettingsFragment.class);
        assertEquals(rig.app.getString(R.string.mode_light), SettingsSwitchBinding.bind(screen.requireView()).getSpinnerTwo().getItem());
        assertEquals(hide, SettingsSwitchBinding.bind(screen.requireView()).getFSettingsSwitchHint().isChecked());
    }

    @Test
    public void dskSettingsKeepTheNightMode() throws Exception {
        FragmentSettingsDsk screen = rig.open(ItemType.SETTINGS_DSK, FragmentSettingsDsk.class);
        pick(SettingsFormBinding2.bind(screen.requireView()).secondSpinner, rig.app.getString(R.string.menu_settings_night_mode_day));
        // On the DSK screen, menu_settings_night_mode_day stores the same value, 0, that
        // mode_light stores on the short screen.
        assertEquals(0, rig.entry.getLocalSettings().getNightMode());
        boolean hide = !SettingsFormBinding2.bind(screen.requireView()).secondSwitch.isChecked();
        SettingsFormBinding2.bind(screen.requireView()).secondSwitch.setChecked(hide);

        screen = reopen(ItemType.SETTINGS_DSK, FragmentSettingsDsk.class);
        assertEquals(rig.app.getString(R.string.menu_settings_night_mode_day), SettingsFormBinding2.bind(screen.requireView()).secondSpinner.getItem());
        assertEquals(hide, SettingsFormBinding2.bind(screen.requireView()).secondSwitch.isChecked());
    }

    @Test
    public void settingsShowTheHintChoiceKept() throws Exception {
        SettingsFragment screen = rig.open(ItemType.SETTINGS, SettingsFragment.class);
        // This flips from the current state, as the other hint tests do, so any starting value
        // works.
        boolean hide = !SpinnerSwitchBinding.bind(screen.requireView()).switchTwo.isChecked();
        SpinnerSwitchBinding.bind(screen.requireView()).switchTwo.setChecked(hide);

        screen = reopen(ItemType.SETTINGS, SettingsFragment.class);
        assertEquals(hide, SpinnerSwitchBinding.bind(screen.requireView()).switchTwo.isChecked());
    }
}
