/*
 * Opens the debug screen through MainScreenRig and checks two behaviours. First, its first two
 * switches write true to SecureSettings under KEY_MOCK_DATA and KEY_HAS_DSK and show as checked
 * after the user navigates away and back. Second, picking an item in its spinner and pressing
 * optionButton6 makes FragmentMain report that item as disabled.
 */
package com.garratro.billet.clientv2.settings;

import com.garratro.billet.commonlib.BilletApp;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.clientv2.DebugFragment;
import com.garratro.billet.clientv2.FragmentAbout;
import com.garratro.billet.clientv2.FragmentMain;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.databinding.SettingsFormBinding;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.model.SecureSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the main screen's drawer: the debug settings screen keeps its switches and shows them
 * again when opened anew.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingsTest {
    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
        rig.signedIn();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void switchesAreKeptAndShownAgain() throws Exception {
        SettingsFormBinding screen = SettingsFormBinding.bind(rig.open(ItemType.DEBUG, DebugFragment.class).requireView());
        // The first switch starts unchecked, so one click turns it on; the checks that follow rely
        // on that starting state.
        assertFalse(screen.switch1.isChecked());

        screen.switch1.performClick();
        screen.switch2.performClick();
        // The values are read from SecureSettings directly, so this passes only if a click writes
        // the stored setting and not just the switch state.
        assertTrue(SecureSettings.getBoolean(BilletApp.KEY_MOCK_DATA));
        assertTrue(SecureSettings.getBoolean(BilletApp.KEY_HAS_DSK));

        // Opening About first moves off the debug screen, so the next open builds new views that
        // must read the stored values.
        rig.open(ItemType.ABOUT, FragmentAbout.class);
        SettingsFormBinding reopened = SettingsFormBinding.bind(rig.open(ItemType.DEBUG, DebugFragment.class).requireView());
        assertTrue(reopened.switch1.isChecked());
        assertTrue(reopened.switch2.isChecked());
    }

    @Test
    public void anItemDisabledHereIsNoLongerReportedEnabled() throws Exception {
        SettingsFormBinding screen = SettingsFormBinding.bind(rig.open(ItemType.DEBUG, DebugFragment.class).requireView());
        // The cast holds while the debug screen is open: the activity's current fragment is still
        // the main screen.
        FragmentMain main = (FragmentMain) rig.activity.getCurrentFragment();
        assertTrue(main.isItemEnabled(ItemType.ABOUT));

        // The spinner's entries are ItemType names, so ABOUT.name() selects the ABOUT entry.
        SettingsTest.pick(screen.spinner, ItemType.ABOUT.name());
        screen.optionButton6.performClick();
        assertFalse(main.isItemEnabled(ItemType.ABOUT));
    }
}
