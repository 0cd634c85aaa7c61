/*
 * Drives the Masaar map screen through its ViewmodelFragmentMap under Robolectric. setUp sets the
 * static Masaar flag, signs in within a city, finds the FragmentMapMasaar child of
 * FragmentMainMasaar and blocks until the model reports its data loaded. Tests then call
 * selectStop, setSearchMode, setStopFilter and confirmLocation and read the model's LiveData
 * values, or tap views of the MapScreenBinding2 bound to the fragment's view. The full stop list
 * is cached in the field all on the first name lookup, and tearDown resets the static flag before
 * stopping the rig.
 */
package com.garratro.billet.clientv2.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.WalletBackend;
import com.garratro.billet.clientv2.databinding.MapScreenBinding2;
import com.garratro.billet.clientv2.masaar.FragmentMainMasaar;
import com.garratro.billet.clientv2.masaar.map.FragmentMapMasaar;
import com.garratro.billet.clientv2.masaar.map.MapTab;
import com.garratro.billet.clientv2.masaar.map.StopDisplay;
import com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap;
import com.garratro.billet.clientv2.maps.path.PathItem;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;
import com.garratro.billet.commonlib.dd.data.accounts.AccountDto;
import com.garratro.billet.commonlib.transport.retrofit.ApiClient;
import com.garratro.billet.commonlib.utils.FormatHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Masaar variant: the map FragmentMainMasaar opens at its start lists the stand-in's stops nearest
 * first, filters them by the typed name, keeps a chosen stop under the recent tab (the saved tab
 * stays empty), searches the rides between a chosen start and end, and shows the account balance
 * in its panel (its model, as the map screen holds it).
 */
@RunWith(RobolectricTestRunner.class)
public class MasaarMapModelTest {
    private MainScreenRig rig;
    private ViewmodelFragmentMap model;
    private FragmentMapMasaar map;

    @Before
    public void setUp() throws Exception {
        // Set before the rig is created so everything it builds runs as the Masaar variant; being
        // a static, it outlives the test, hence the reset in tearDown.
        BilletApp.isMasaar = true;
        rig = new MainScreenRig();
        // English is chosen before sign-in so the stop names compared below, such as University,
        // read in English.
        rig.entry.getLocalSettings().setLanguage("en");
        // The cast fails here if the variant flag did not make the rig build FragmentMainMasaar.
        FragmentMainMasaar main = (FragmentMainMasaar) rig.signedInInCity(FragmentMainMasaar.class);
        map = (FragmentMapMasaar) rig.awaitChild(main, f -> f instanceof FragmentMapMasaar);
        model = new ViewModelProvider(map).get(ViewmodelFragmentMap.class);
        // Every test reads model values, so setUp waits for getDataLoadedValue to hold TRUE;
        // Boolean.TRUE.equals also treats a still-null value as not loaded.
        WalletBackend.idleUntil(() -> Boolean.TRUE.equals(model.getDataLoadedValue().getValue()));
    }

    @After
    public void tearDown() {
        BilletApp.isMasaar = false;
        rig.stop();
    }

    /**
     * Filled on the first stop() call, which each test makes before it filters the list, so name
     * lookups see every stop.
     */
    private List<StopDisplay> all;

    /**
     * Linear search by exact name; an unknown name fails the test with AssertionError instead of
     * returning null.
     */
    private StopDisplay stop(String name) {
        if (all == null) all = model.getStopListValue().getValue();
        for (StopDisplay s : all) if (name.equals(s.getName())) return s;
        throw new AssertionError("no stop " + name);
    }

    @Test
    public void stopsComeNearestFirst() {
        List<StopDisplay> stops = model.getStopListValue().getValue();
        assertNotNull(stops);
        assertTrue(String.valueOf(stops), stops.size() > 2);
        // Each neighbouring pair must be non-decreasing in distance, which is what nearest first
        // means here; equal distances pass.
        for (int i = 1; i < stops.size(); i++) assertTrue(stops.get(i - 1).getDistanceKm() <= stops.get(i).getDistanceKm());
        assertEquals("measured from the city's own place", "Market Square", stops.get(0).getName());
        assertTrue(stops.get(0).getDistanceKm() < 1);
        // Stops also carry the names of the routes through them, and University must have at least
        // one.
        assertFalse(stop("University").getRouteNames().isEmpty());
    }

    @Test
    public void typingFiltersTheStopsByName() {
        // The full list is captured before typing so the cleared filter can be compared against
        // it.
        List<StopDisplay> every = all();
        // The start text filters the stop list, and the lower-case "univ" still selects
        // University, so matching does not depend on case.
        model.getStartText().setValue("univ");
        assertEquals(List.of("University"), names(model.getStopListValue().getValue()));
        // An empty text brings back every stop, in the same order as before.
        model.getStartText().setValue("");
        assertEquals(names(every), names(model.getStopListValue().getValue()));
    }

    /**
     * Forces the snapshot in all to be taken, using University only as a name known to exist.
     */
    private List<StopDisplay> all() {
        stop("University");
        return all;
    }

    @Test
    public void aChosenStopIsRecentButNotSaved() throws Exception {
        StopDisplay university = stop("University");
        // Selected outside search mode, the stop becomes the end, as the last assertion checks,
        // and is recorded as recent.
        model.selectStop(university);
        // The condition never holds, so this call only gives queued work time to run before the
        // tabs are read.
        WalletBackend.idleUntil(() -> false);

        // Switching the tab replaces the stop list with that tab's stops: the recent tab holds the
        // one chosen stop, the saved tab none.
        model.setStopFilter(MapTab.RECENT);
        assertEquals(List.of("University"), names(model.getStopListValue().getValue()));
        model.setStopFilter(MapTab.SAVED);
        assertTrue(model.getStopListValue().getValue().isEmpty());
        assertEquals("the end field shows the chosen stop", "University", model.getEndText().getValue());
    }

    /** Market Square as the start and Harbour Gate as the end, then the rides between them are searched. */
    private void searchMarketToHarbour() throws Exception {
        // With search mode on, the next selected stop becomes the start; with it off, the
        // following one becomes the end.
        model.setSearchMode(true);
        model.selectStop(stop("Market Square"));
        model.setSearchMode(false);
        model.selectStop(stop("Harbour Gate"));
        WalletBackend.idleUntil(() -> false);
        // The search answers asynchronously, so callers wait on getRouteListValue afterwards.
        model.confirmLocation();
    }

    @Test
    public void ridesAreFoundBetweenTheChosenStops() throws Exception {
        searchMarketToHarbour();
        // A null route list means the search has not answered yet, so the wait is for any non-null
        // list.
        WalletBackend.idleUntil(() -> model.getRouteListValue().getValue() != null);
        List<List<PathItem>> paths = model.getRouteListValue().getValue();
        assertNotNull(paths);
        assertFalse(paths.isEmpty());
        // A found ride makes the result scroll area visible.
        assertEquals(Integer.valueOf(android.view.View.VISIBLE), model.getScrollVisibility().getValue());
    }

    /** Confirm with no end stop chosen searches nothing, and the busy state it set is cleared. */
    @Test
    public void confirmWithoutAnEndStopEndsBusy() throws Exception {
        // No stop was selected in this test, so the end is empty when confirming.
        model.confirmLocation();
        WalletBackend.idleUntil(() -> false);
        // Checked only after idling, so that a clear posted asynchronously has landed.
        assertNull(rig.entry.getPrefsHost().observeCount().getValue());
    }

    /** The details of a chosen ride stay when the app goes to the background and comes back. */
    @Test
    public void aChosenRideStaysAfterTheAppComesBack() throws Exception {
        // The binding is taken from the fragment's existing view, so it refers to the views the
        // screen itself updates.
        MapScreenBinding2 screen = DataBindingUtil.getBinding(map.requireView());
        searchMarketToHarbour();
        // Ride rows are added to searchLayout when the search answers; the wait is for the first
        // one.
        MainScreenRig.idleUntil(() -> screen.searchLayout.getChildCount() > 0);
        assertTrue(MainScreenRig.tap(screen.searchLayout.getChildAt(0)));
        // After the tap the view in the first slot is the ride's details, kept to compare by
        // identity later.
        android.view.View details = screen.searchLayout.getChildAt(0);

        // A full background-and-return cycle of the activity; assertSame then requires the very
        // same view object, not a rebuilt equal one.
        rig.launcher.pause().stop().restart().start().resume();
        MainScreenRig.idle();
        assertSame(details, screen.searchLayout.getChildAt(0));
    }

    @Test
    public void thePanelShowsTheBalance() throws Exception {
        // The accounts are fetched through the same ApiClient the app uses and every balance is
        // summed, so the expected text follows whatever the backend returns.
        List<AccountDto> accounts = WalletBackend.await(cb -> ApiClient.getInstance().fetchAccounts(cb));
        String total = FormatHelper.formatSumForCurrency(rig.entry.getConfig().getPriceInfo(),
                accounts.stream().mapToDouble(a -> a.balance).sum());
        // The status text may first show something else, so the wait compares against the exact
        // formatted total.
        WalletBackend.idleUntil(() -> total.equals(model.getStatusText().getValue()));
        assertEquals(total, model.getStatusText().getValue());
    }

    /** The screen, as the user drives it: a typed start and end chosen from their rows, the sheet the end field opens, the search's error for the same stop at both ends, the ride between two, the tabs. */
    @Test
    public void theScreenFindsTheRideBetweenTheTypedStops() throws Exception {
        MapScreenBinding2 screen = DataBindingUtil.getBinding(map.requireView());
        // Typing "old" and tapping the Old Bridge row fills the start field with the full stop
        // name.
        pick(screen.startEdit, "old", "Old Bridge", screen.recyclerView);
        assertEquals("Old Bridge", screen.startEdit.getText());

        // Focusing the end field expands the bottom sheet on headerLayout; its state changes only
        // after idling, hence the wait.
        screen.endEdit.getEditText().requestFocus();
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(screen.headerLayout);
        MainScreenRig.idleUntil(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        // Old Bridge at both ends sets up a search that finds no path.
        pick(screen.endEdit, "old", "Old Bridge", screen.recyclerView);
        MainScreenRig.tap(screen.confirmButton);
        // The error shows in the activity's message bar, not inside the map fragment.
        MessageBar error = rig.activity.findViewById(R.id.common_msg_error);
        MainScreenRig.idleUntil(() -> error.getText() != null && !error.getText().isEmpty());
        assertEquals("the same stop at both ends", rig.app.getString(R.string.error_no_paths), error.getText());

        // The start stays Old Bridge, and Harbour Gate as the end gives a pair with a ride between
        // them.
        pick(screen.endEdit, "harb", "Harbour Gate", screen.recyclerView);
        Thread.sleep(1000); // the button drops a tap within a second of the last one
        MainScreenRig.tap(screen.confirmButton);
        MainScreenRig.idleUntil(() -> screen.searchLayout.getChildCount() > 0);
        assertEquals("one ride, route 701", 1, screen.searchLayout.getChildCount());

        // The second tab switches the model to SAVED and leaves only the second button checked, so
        // the buttons act as one group.
        MainScreenRig.tap(screen.tabButtonSecond);
        assertEquals(MapTab.SAVED, model.getStopListTypeValue().getValue());
        assertTrue(screen.tabButtonSecond.isChecked() && !screen.tabButtonFirst.isChecked());
        // The third tab maps to TRIPS.
        MainScreenRig.tap(screen.tabButtonThird);
        assertEquals(MapTab.TRIPS, model.getStopListTypeValue().getValue());
    }

    /**
     * Types a prefix into the wrapped EditText, waits for the row titled with the full stop name,
     * taps it and idles so the choice is applied.
     */
    private static void pick(EditTextMasaar field, String typed, String stop, RecyclerView rows) throws Exception {
        field.getEditText().requestFocus();
        field.getEditText().setText(typed);
        // While the row is absent, rowTitled may either return null or throw AssertionError; both
        // count as not yet, so the wait goes on instead of failing on the first try.
        MainScreenRig.idleUntil(() -> {
            try {
                return MainScreenRig.rowTitled(rows, stop) != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
        // tap reports whether the row took the click, so a missed click fails here rather than
        // later.
        assertTrue(MainScreenRig.tap(MainScreenRig.rowTitled(rows, stop)));
        MainScreenRig.idle();
    }

    /**
     * Reduces stops to their names so lists compare by name and order.
     */
    private static List<String> names(List<StopDisplay> stops) {
        return stops.stream().map(StopDisplay::getName).collect(java.util.stream.Collectors.toList());
    }
}
