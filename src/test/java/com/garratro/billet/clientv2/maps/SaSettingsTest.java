package com.garratro.billet.clientv2.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.garratro.billet.clientv2.InjectingScreenHost;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.SettingsListBinding;
import com.garratro.billet.clientv2.profileedit.FragmentSaComponent;
import com.garratro.billet.clientv2.profileedit.FragmentSettingsSaMembersInjector;
import com.garratro.billet.clientv2.profileedit.SettingsFragment;
import com.garratro.billet.commonlib.model.SecureSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J11 (Sa variant): the settings screen keeps the chosen route search mode and shows it when opened
 * again, its hint switch turns the hints off, and it lists the recent places once the routes of
 * the city are loaded from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SaSettingsTest {
    private ScreensRig rig;
    private java.util.List<String> shown;

    @Before
    public void setUp() throws Exception {
        ObjectBoxLibrary.assume();
        rig = new ScreensRig();
        InjectingScreenHost.inject(FragmentSaComponent.class, f -> {
            FragmentSettingsSaMembersInjector.injectSettings((SettingsFragment) f, rig.entry.getLocalSettings());
            FragmentSettingsSaMembersInjector.injectRepoRoutes((SettingsFragment) f, rig.routes());
        });
    }

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    private SettingsListBinding open() throws InterruptedException {
        InjectingScreenHost host = Robolectric.buildActivity(InjectingScreenHost.class).setup().get();
        SettingsFragment fragment = SettingsFragment.Companion.create();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SettingsListBinding screen = SettingsListBinding.bind(fragment.requireView());
        // The routes load after onCreateView and the list follows 200 ms after them.
        for (int i = 0; i < 100 && screen.settingsListView.getAdapter() == null; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shown = host.shown;
        return screen;
    }

    @Test
    public void theSearchModeIsKeptAndTheHintsGoOff() throws Exception {
        SettingsListBinding screen = open();
        assertNotNull("recent places listed after the routes load " + shown, screen.settingsListView.getAdapter());
        assertEquals(0, rig.entry.getLocalSettings().getSearchMode());

        Spinner inner = find(screen.spinner, Spinner.class);
        inner.setSelection(1);
        WalletBackend.idleUntil(() -> rig.entry.getLocalSettings().getSearchMode() == 1);
        assertEquals(1, rig.entry.getLocalSettings().getSearchMode());

        screen.secondSwitch.setChecked(true);
        assertFalse(SecureSettings.getBoolean("b54"));

        SettingsListBinding again = open();
        assertEquals(again.getRoot().getContext().getString(R.string.settings_search_mode_schedule), again.spinner.getItem());
        assertTrue(again.spinner.getItems().size() == 3);
    }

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
