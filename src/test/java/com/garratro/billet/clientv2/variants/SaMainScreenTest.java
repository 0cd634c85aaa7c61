/*
 * Sets the static Sa flag before the rig is built, signs in, and reaches FragmentMainSa with its
 * tiles. The OPENS table drives the main test: each item's drawer row is found by its localized
 * title and clicked, and the new child of FragmentMainSa must be of the mapped class, while the
 * bottom bar's cells are clicked by index. Other tests read the points-of-interest list, the
 * prices image, and the route map dialog across an activity recreation. Lists are laid out at a
 * fixed size before their texts are read, since an unlaid RecyclerView has no row views.
 */
package com.garratro.billet.clientv2.variants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.DebugFragment;
import com.garratro.billet.clientv2.FragmentAbout;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.ImageViewerBinding;
import com.garratro.billet.clientv2.databinding.MainNavigationBinding;
import com.garratro.billet.clientv2.faq.FragmentFaq;
import com.garratro.billet.clientv2.feedback.FragmentShareOpinion;
import com.garratro.billet.clientv2.maps.ContentMapStd;
import com.garratro.billet.clientv2.maps.DialogMapStd;
import com.garratro.billet.clientv2.maps.StopMapFragment;
import com.garratro.billet.clientv2.maps.poi.ContentPoi;
import com.garratro.billet.clientv2.news.FragmentNews;
import com.garratro.billet.clientv2.payment.FragmentWallet;
import com.garratro.billet.clientv2.profileedit.FragmentFeedbackSa;
import com.garratro.billet.clientv2.profileedit.FragmentMainSa;
import com.garratro.billet.clientv2.profileedit.FragmentUnderConstructionSa;
import com.garratro.billet.clientv2.profileedit.ImageViewerFragment;
import com.garratro.billet.clientv2.profileedit.ProfileEditFragment;
import com.garratro.billet.clientv2.profileedit.SettingsFragment;
import com.garratro.billet.clientv2.profileedit.TilesFragment;
import com.garratro.billet.clientv2.tags.FragmentCards;
import com.garratro.billet.clientv2.tiles.FragmentTiles;
import com.garratro.billet.clientv2.trips.FragmentTrips;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.language.LanguageDialog;
import com.garratro.billet.commonlib.model.ItemType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dialogs.DialogCancelOk;

/**
 * The Sa variant: the start reaches FragmentMainSa, which opens each item of its drawer and bottom
 * bar; its points-of-interest item lists the stand-in's points of interest; its prices
 * item shows the stand-in's image.
 */
@RunWith(RobolectricTestRunner.class)
public class SaMainScreenTest {
    /** What FragmentMainSa.navigate opens for each item of the configured drawer (menuContentSa). */
    private static final Map<ItemType, Class<?>> OPENS = new EnumMap<>(ItemType.class);

    static {
        // OPENS is an EnumMap, so its keySet walks items in ItemType declaration order, not in the
        // order of these puts; that is the order the drawer items are opened in.
        OPENS.put(ItemType.USER_PROFILE_SA, ProfileEditFragment.class);
        OPENS.put(ItemType.TILES, FragmentTiles.class);
        OPENS.put(ItemType.WALLET, FragmentWallet.class);
        OPENS.put(ItemType.CARDS_ALL, FragmentCards.class);
        OPENS.put(ItemType.EVENTS, FragmentTrips.class);
        OPENS.put(ItemType.NEWS_LIST_SA, FragmentNews.class);
        OPENS.put(ItemType.POI_SA, StopMapFragment.class);
        OPENS.put(ItemType.PRICES_AND_TIMES, ImageViewerFragment.class);
        OPENS.put(ItemType.PATH_MAP_IMAGE, ImageViewerFragment.class);
        OPENS.put(ItemType.FAQ_SA, FragmentFaq.class);
        OPENS.put(ItemType.SHARE_OPINION_SA, FragmentFeedbackSa.class);
        OPENS.put(ItemType.SETTINGS_SA, SettingsFragment.class);
        OPENS.put(ItemType.ABOUT_SA, FragmentAbout.class);
        OPENS.put(ItemType.CONTACT_US_SA, FragmentUnderConstructionSa.class);
        OPENS.put(ItemType.DEBUG, DebugFragment.class);
        OPENS.put(ItemType.ACTION_CHOOSE_LANGUAGE, LanguageDialog.class);
    }

    private MainScreenRig rig;
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The flag is static, so it is set before the rig is built and reset in tearDown to keep
        // later tests off the Sa path.
        BilletApp.isSa = true;
        // Crashes on any thread are collected here; only the drawer test asserts the list empty.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        rig = new MainScreenRig();
    }

    @After
    public void tearDown() {
        BilletApp.isSa = false;
        rig.stop();
    }

    /** The drawer row of an item: FragmentMainSa writes each as an icon and its title. */
    private static View row(FragmentMainSa main, ItemType item) {
        // Matching on main.getString(item.titleRes) finds the row by the text as shown in the
        // current language.
        return MainScreenRig.rowTitled(MainNavigationBinding.bind(main.requireView()).getMenuItemsContainer(), main.getString(item.titleRes));
    }

    private Fragment open(FragmentMainSa main, ItemType item) throws Exception {
        // performClick returns false when no click listener ran, so a row that is shown but inert
        // fails here.
        assertTrue(row(main, item).performClick());
        // The item must be a key of OPENS: otherwise get returns null and building the method
        // reference throws a NullPointerException.
        return rig.awaitChild(main, OPENS.get(item)::isInstance);
    }

    private void bottom(FragmentMainSa main, int cell, Class<? extends Fragment> opens) throws Exception {
        // The snapshot makes the wait accept only a fragment added by this click; without it,
        // returning to cell 0 would pass at once on the TilesFragment already present.
        List<Fragment> before = new ArrayList<>(main.getChildFragmentManager().getFragments());
        // The bottom bar's first child holds one view per cell, so cell is an index into it: 1
        // opens news, 2 points of interest, 0 tiles.
        ViewGroup cells = (ViewGroup) MainNavigationBinding.bind(main.requireView()).bottomNavigation.getChildAt(0);
        assertTrue(cells.getChildAt(cell).performClick());
        rig.awaitChild(main, f -> opens.isInstance(f) && !before.contains(f));
        for (int i = 0; i < 8; i++) MainScreenRig.idle();
    }

    @Test
    public void theStartReachesTheSaMainScreenWhichOpensEachDrawerItem() throws Exception {
        FragmentMainSa main = (FragmentMainSa) rig.signedInInCity(FragmentMainSa.class);
        rig.awaitChild(main, f -> f instanceof TilesFragment);
        // Its start asked Firebase for the push token: the app is set up from the manifest.
        assertEquals(1, com.google.firebase.FirebaseApp.getApps(rig.app).size());
        ViewGroup rows = MainNavigationBinding.bind(main.requireView()).getMenuItemsContainer();
        // One row per OPENS entry plus the log-out row, which is left out of OPENS because it
        // shows a confirmation, not a child of main; with 16 entries, 17 rows are expected.
        assertEquals(OPENS.size() + 1, rows.getChildCount());
        // The bottom bar (bottomMenuContentSa: tiles, news, points of interest, the drawer).
        bottom(main, 1, FragmentNews.class);
        bottom(main, 2, StopMapFragment.class);
        bottom(main, 0, TilesFragment.class);

        for (ItemType item : OPENS.keySet()) {
            // The item's name is the failure message, so a mismatch names the drawer item that
            // opened the wrong screen.
            assertEquals(item.name(), OPENS.get(item), open(main, item).getClass());
            for (int i = 0; i < 8; i++) MainScreenRig.idle();
        }
        assertTrue(row(main, ItemType.LOGOUT_SA).performClick());
        MainScreenRig.idle();
        // The confirmation is looked up among the activity's fragments rather than main's
        // children, since that is where it is shown.
        assertNotNull("log-out asks to confirm", rig.activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogCancelOk).findFirst().orElse(null));
        for (Throwable e : crashes) e.printStackTrace(System.out);
        assertEquals(List.of(), crashes);
    }

    @Test
    public void pointsOfInterestAreListed() throws Exception {
        FragmentMainSa main = (FragmentMainSa) rig.signedInInCity(FragmentMainSa.class);
        StopMapFragment poi = (StopMapFragment) open(main, ItemType.POI_SA);
        ContentPoi content = (ContentPoi) rig.awaitChild(poi, f -> f instanceof ContentPoi);
        RecyclerView list = com.garratro.billet.clientv2.databinding.RecyclerTextBinding.bind(content.requireView()).recyclerView;
        MainScreenRig.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // Without this layout pass the list has no bound child views, and texts would return
        // nothing.
        layOut(list);
        assertTrue(texts(list).toString(), texts(list).contains("City Museum"));
        // Its photo is the binary its image id names (1004), not one of its own id (1201).
        assertNotNull(content.findPoi(1201L).getPhoto());
    }

    /** The Sa variant's prices item shows the stand-in's prices image (priceImageId 1006, 160x96). */
    @Test
    public void thePricesItemShowsTheServedImage() throws Exception {
        FragmentMainSa main = (FragmentMainSa) rig.signedInInCity(FragmentMainSa.class);
        Fragment prices = open(main, ItemType.PRICES_AND_TIMES);
        ImageViewerBinding screen = ImageViewerBinding.bind(prices.requireView());
        assertEquals(main.getString(R.string.prices_and_times), screen.titleText.getText().toString());
        MainScreenRig.idleUntil(screen.imageView::hasImage);
        assertEquals(160, screen.imageView.getSWidth());
        assertEquals(96, screen.imageView.getSHeight());
    }

    /** The tiles' route map item opens its dialog; after the device turns the dialog holds one map, not two. */
    @Test
    public void theMapDialogHoldsOneMapAfterARecreation() throws Exception {
        FragmentMainSa main = (FragmentMainSa) rig.signedInInCity(FragmentMainSa.class);
        TilesFragment tiles = (TilesFragment) rig.awaitChild(main, f -> f instanceof TilesFragment);
        RecyclerView list = tiles.requireView().findViewById(R.id.recyclerView);
        layOut(list);
        View tile = null;
        // The tile is the last laid-out child whose texts include that string; if none does, tile
        // stays null and the tap assertion is handed null.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(rig.app.getString(2131953331))) tile = list.getChildAt(i);
        assertTrue(MainScreenRig.tap(tile));
        // Two nested waits: first the dialog under the tiles, then the map content under the
        // dialog, so the map exists before the activity is recreated.
        rig.awaitChild(rig.awaitChild(tiles, f -> f instanceof DialogMapStd), f -> f instanceof ContentMapStd);
        // The dialog's map as the turned activity's fragments come back (its start then puts up its first screen).
        List<Fragment> maps = new ArrayList<>();
        // Registering at PRE_ON_CREATE attaches the fragment callbacks before the new activity's
        // fragment manager restores its saved fragments, so restored maps are seen; the true flag
        // makes it recursive, reaching the map nested in the dialog.
        androidx.test.runner.lifecycle.ActivityLifecycleCallback watch = (activity, stage) -> {
            if (stage == androidx.test.runner.lifecycle.Stage.PRE_ON_CREATE) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                        @Override public void onFragmentViewCreated(androidx.fragment.app.FragmentManager fm, Fragment f, View v, android.os.Bundle saved) {
                            // Only a ContentMapStd whose parent is DialogMapStd counts, so two
                            // entries mean the dialog came back with a second map beside the
                            // restored one.
                            if (f instanceof ContentMapStd && f.getParentFragment() instanceof DialogMapStd) maps.add(f);
                        }
                    }, true);
        };
        androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback(watch);
        // recreate destroys the old activity, so rig.activity is replaced with the new instance.
        rig.activity = rig.launcher.recreate().get();
        // Removed right away, so the callback does not fire for activities created later.
        androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(watch);
        assertEquals(1, maps.size());
    }

    /** Lays the list out on a 1080 x 1920 screen, so its rows are bound. */
    private static void layOut(RecyclerView list) {
        // EXACTLY specs force 1080 by 1920 whatever the list's layout params say, so as many rows
        // as fit in that height are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Both checks run, so a view that is a TextView and a ViewGroup adds its own text before
        // its children's, depth first.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
