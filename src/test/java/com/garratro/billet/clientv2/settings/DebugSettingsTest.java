package com.garratro.billet.clientv2.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.clientv2.DebugFragment;
import com.garratro.billet.clientv2.ScreenHost;
import com.garratro.billet.clientv2.databinding.SettingsFormBinding;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.model.SecureSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * J11: the debug settings screen keeps its switches, shows them again when opened anew, and tells
 * the host of the secondary mode; its item list offers every item type.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugSettingsTest {

    /** The host, keeping what the screen asks of the main screen. */
    public static class Host extends ScreenHost {
        final List<Boolean> secondaryModes = new ArrayList<>();
        final List<String> counts = new ArrayList<>();

        @Override public void setSecondaryMode(boolean on) { secondaryModes.add(on); }
        @Override public void setMenuItemCounter(ItemType item, int count) { counts.add(item + "=" + count); }
    }

    private SettingsFormBinding open(Host host) {
        DebugFragment fragment = DebugFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return SettingsFormBinding.bind(fragment.requireView());
    }

    @Test
    public void switchesAreKeptAndShownAgain() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SettingsFormBinding screen = open(host);
        assertFalse(screen.switch1.isChecked());

        screen.switch1.setChecked(true);
        screen.switch2.setChecked(true);

        assertTrue(SecureSettings.getBoolean("b60"));
        assertTrue(SecureSettings.getBoolean("b39"));
        assertEquals(List.of(true), host.secondaryModes);

        Host again = Robolectric.buildActivity(Host.class).setup().get();
        SettingsFormBinding reopened = open(again);
        assertTrue(reopened.switch1.isChecked());
        assertTrue(reopened.switch2.isChecked());
        // Restoring the switches does not call the host again.
        assertTrue(again.secondaryModes.isEmpty());
    }

    @Test
    public void itemCountsNeverGoBelowZero() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SettingsFormBinding screen = open(host);
        assertEquals(ItemType.values().length, screen.spinner.getItems().size());
        screen.spinner.selectItem(ItemType.SETTINGS.name());

        screen.toggleButton2.performClick();

        assertEquals(List.of("SETTINGS=0"), host.counts);
    }
}
