/*
 * Sets the static Masaar flag before the rig is built, signs in, and waits for FragmentMainMasaar
 * to show its map child. It then selects each bottom-navigation item in turn and waits for the
 * matching child fragment to be resumed. The last item only starts the drawer's slide, so it is
 * checked through the drawer's state changes. Uncaught exceptions from any thread are collected
 * through the default handler, and the test fails if any were recorded.
 */
package com.garratro.billet.clientv2.variants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.MainScreenBinding;
import com.garratro.billet.clientv2.masaar.FragmentMainMasaar;
import com.garratro.billet.clientv2.masaar.activity.FragmentActivitiesMasaar;
import com.garratro.billet.clientv2.masaar.cards.FragmentCardsMasaar;
import com.garratro.billet.clientv2.masaar.map.FragmentMapMasaar;
import com.garratro.billet.clientv2.masaar.news.FragmentNewsMasaar;
import com.garratro.billet.commonlib.BilletApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Masaar variant: the start reaches FragmentMainMasaar, which shows its map and opens each tab. */
@RunWith(RobolectricTestRunner.class)
public class MasaarMainScreenTest {
    private MainScreenRig rig;
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The flag is static and read during the start, so it is set before the rig exists and
        // reset in tearDown so later tests in the same JVM take the default path.
        BilletApp.isMasaar = true;
        // Exceptions thrown off the test thread land in crashes instead of going unseen; the test
        // prints them and asserts the list is empty.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        rig = new MainScreenRig();
    }

    @After
    public void tearDown() {
        BilletApp.isMasaar = false;
        rig.stop();
    }

    @Test
    public void theStartReachesTheMasaarMainScreenWhichOpensItsMapAndTabs() throws Exception {
        rig.entry.getLocalSettings().setLanguage("en");
        FragmentMainMasaar main = (FragmentMainMasaar) rig.signedInInCity(FragmentMainMasaar.class);
        rig.awaitChild(main, f -> f instanceof FragmentMapMasaar);
        MainScreenBinding screen = MainScreenBinding.bind(main.requireView());

        tab(main, screen, R.id.nav_activities, FragmentActivitiesMasaar.class);
        tab(main, screen, R.id.nav_cards, FragmentCardsMasaar.class);
        tab(main, screen, R.id.nav_news, FragmentNewsMasaar.class);
        tab(main, screen, R.id.nav_map, FragmentMapMasaar.class);
        // The drawer slides in as frames are drawn, which Robolectric does not do: its slide starts.
        List<Integer> states = new ArrayList<>();
        screen.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                states.add(state);
            }
        });
        screen.bottomNavigation.setSelectedItemId(R.id.nav_more);
        MainScreenRig.idle();
        // STATE_SETTLING alone is enough, because without drawn frames the slide never finishes;
        // isDrawerOpen covers the case where it does.
        assertTrue("the last tab opens the drawer", states.contains(DrawerLayout.STATE_SETTLING) || screen.drawerLayout.isDrawerOpen(GravityCompat.START));
        for (Throwable e : crashes) e.printStackTrace(System.out);
        assertEquals(List.of(), crashes);
    }

    private void tab(FragmentMainMasaar main, MainScreenBinding screen, int id, Class<? extends Fragment> opens) throws Exception {
        screen.bottomNavigation.setSelectedItemId(id);
        // Requiring isResumed keeps a fragment that is still being added from passing; the eight
        // idle rounds then let work the new tab posts run before the next switch.
        rig.awaitChild(main, f -> opens.isInstance(f) && f.isResumed());
        for (int i = 0; i < 8; i++) MainScreenRig.idle();
    }
}
