/*
 * Checks under Robolectric that the Sa settings screen keeps its search mode and hint switch when
 * a new instance of the screen opens. setUp prepares ObjectBox, sets the static Sa flag and builds
 * the rig; the test signs in, opens settings from the drawer through open, changes the spinner and
 * switch, leaves through the About entry and opens settings again. open waits for a settings
 * fragment other than the one passed in, so a reopening never returns the old instance, and find
 * walks a view tree for the first view of a given type.
 */
package com.garratro.billet.clientv2.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.MainNavigationBinding;
import com.garratro.billet.clientv2.databinding.SettingsListBinding;
import com.garratro.billet.clientv2.profileedit.FragmentMainSa;
import com.garratro.billet.clientv2.profileedit.SettingsFragment;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.model.SecureSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Sa variant: the settings screen, opened from FragmentMainSa's drawer, keeps the chosen route
 * search mode and shows it when opened again, its hint switch turns the hints off and shows them off
 * when opened again, and it lists the recent places once the routes of the city are loaded from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SaSettingsTest {
    private MainScreenRig rig;
    private FragmentMainSa main;

    @Before
    public void setUp() throws Exception {
        ObjectBoxLibrary.assume();
        // Set before the rig is created so all it builds runs as the Sa variant; static, so
        // tearDown resets it.
        BilletApp.isSa = true;
        rig = new MainScreenRig();
    }

    @After
    public void tearDown() {
        BilletApp.isSa = false;
        // rig stays null if its constructor threw, so stop is called only when it exists.
        if (rig != null) rig.stop();
    }

    /**
     * before excludes an earlier settings fragment so a reopening waits for the new instance; null
     * on the first opening accepts any.
     */
    private SettingsListBinding open(ItemType item, Fragment before) throws InterruptedException {
        ViewGroup drawer = MainNavigationBinding.bind(main.requireView()).getMenuItemsContainer();
        // Clicks the drawer row whose title is the item's title string; a click that is not
        // handled fails here.
        assertTrue(MainScreenRig.rowTitled(drawer, main.getString(item.titleRes)).performClick());
        Fragment settings = rig.awaitChild(main, f -> f instanceof SettingsFragment && f != before);
        SettingsListBinding screen = SettingsListBinding.bind(settings.requireView());
        // The routes load after onCreateView and the list follows 200 ms after them.
        MainScreenRig.idleUntil(() -> screen.settingsListView.getAdapter() != null);
        return screen;
    }

    @Test
    public void theSearchModeIsKeptAndTheHintsGoOff() throws Exception {
        main = (FragmentMainSa) rig.signedInInCity(FragmentMainSa.class);
        SettingsListBinding screen = open(ItemType.SETTINGS_SA, null);
        assertNotNull("recent places listed after the routes load", screen.settingsListView.getAdapter());
        assertEquals(0, rig.entry.getLocalSettings().getSearchMode());

        // screen.spinner is a composite control, so the Android Spinner inside it is found to
        // select index 1 directly.
        Spinner inner = find(screen.spinner, Spinner.class);
        inner.setSelection(1);
        // The mode is stored after the selection is handled, so the test waits until the setting
        // reads 1.
        MainScreenRig.idleUntil(() -> rig.entry.getLocalSettings().getSearchMode() == 1);
        assertEquals(1, rig.entry.getLocalSettings().getSearchMode());

        // Checking the second switch turns the hints off, which shows as false under KEY_B54 in
        // SecureSettings.
        screen.secondSwitch.setChecked(true);
        assertFalse(SecureSettings.getBoolean(BilletApp.KEY_B54));

        // Another screen, then the settings again: a new settings screen shows the kept mode.
        Fragment first = rig.awaitChild(main, f -> f instanceof SettingsFragment);
        assertTrue(MainScreenRig.rowTitled(MainNavigationBinding.bind(main.requireView()).getMenuItemsContainer(),
                main.getString(ItemType.ABOUT_SA.titleRes)).performClick());
        MainScreenRig.idle();
        SettingsListBinding again = open(ItemType.SETTINGS_SA, first);
        // Index 1 chosen earlier is shown as the schedule mode, among three options.
        assertEquals(again.getRoot().getContext().getString(R.string.settings_search_mode_schedule), again.spinner.getItem());
        assertTrue(again.spinner.getItems().size() == 3);
        assertTrue("the hints are shown off again", again.secondSwitch.isChecked());
    }

    /**
     * Depth-first in child order; returns the view itself when it matches, and null when nothing
     * in the tree does.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
