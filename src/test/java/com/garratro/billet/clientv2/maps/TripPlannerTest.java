/*
 * Exercises the drawer's trip planner under Robolectric. setUp signs in within a city, opens
 * ContentTripPlan inside MapFragment and waits until the screen's RouteManager has stops; stop()
 * then resolves stops by English name from that manager, so every test rests on the city data
 * loaded there. Tests check the routes and stops built from the data, plan a trip by picking two
 * stops and pressing the plan button, render the views of ride and transfer steps, open the place
 * picker with a GPS fix set through Robolectric shadows, and call RouteFinder and PathSearch
 * directly on the same manager.
 */
package com.garratro.billet.clientv2.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.clientv2.maps.impl.RoutePlanner;
import com.garratro.billet.clientv2.maps.model.MapRoute;
import com.garratro.billet.clientv2.maps.model.PathStep;
import com.garratro.billet.clientv2.maps.model.Edge;
import com.garratro.billet.clientv2.maps.model.RideStep;
import com.garratro.billet.clientv2.maps.model.RouteFinder;
import com.garratro.billet.clientv2.maps.model.RouteManager;
import com.garratro.billet.clientv2.maps.model.Stop;
import com.garratro.billet.clientv2.maps.model.StopRoutePoint;
import com.garratro.billet.clientv2.maps.model.TransferStep;
import com.garratro.billet.clientv2.maps.path.PathSearch;

import android.widget.ListAdapter;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.PathStopEditBinding;
import com.garratro.billet.commonlib.databinding.RouteItemBinding;
import com.garratro.billet.commonlib.databinding.TripRouteBinding;
import com.garratro.billet.commonlib.databinding.TripTimeBinding;
import com.garratro.billet.commonlib.databinding.WaitTimeBinding;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The trip planner opened from the drawer: the routes of the user's city come from the
 * backend stand-in (RouteDataSource.fetchRoutes), ImplRoutesManagerSaptco builds routes and stops
 * from them, and RouteFinder searches the stop graph; RoutePlanner keeps the found paths. The
 * masaar map runs the same search through path/PathSearch.
 */
@RunWith(RobolectricTestRunner.class)
public class TripPlannerTest {
    private MainScreenRig rig;
    private ContentTripPlan screen;
    private RouteManager manager;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
        rig.signedInInCity();
        MapFragment host = rig.open(ItemType.TRIP_PLAN, MapFragment.class);
        screen = (ContentTripPlan) rig.awaitChild(host, f -> f instanceof ContentTripPlan);
        // The routes of the user's city load after the screen opens; the stop fields fill from them.
        manager = screen.getStopRepository();
        MainScreenRig.idleUntil(() -> !manager.getStops().isEmpty());
        // One more idle pass lets the stop fields take in the loaded stops before a test types
        // into them.
        MainScreenRig.idle();
    }

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    private Stop stop(String name) {
        // Matches the English name; the failure message lists all stops to show what did load.
        for (Stop s : manager.getStops()) if (name.equals(s.getLocalizedName("en"))) return s;
        throw new AssertionError("no stop " + name + " among " + manager.getStops());
    }

    @Test
    public void routeDataBecomesRoutesAndStops() {
        // One route with id 701 and four stops, and four stops known to the manager.
        assertEquals(1, manager.getRoutes().size());
        MapRoute route = manager.getRoutes().get(0);
        assertEquals(701L, route.getId());
        assertEquals(4, manager.getStops().size());
        assertEquals(4, route.getStops().size());
        assertTrue(stop("University").getRoutes().contains(route));
    }

    /** Picks a stop as the user does: types part of its name and taps the suggestion. */
    private static void pick(PathStopEditEx field, String name) {
        // The first three characters are typed to bring up suggestions; a name shorter than three
        // would throw in substring.
        field.getTextView().setText(name.substring(0, 3));
        MainScreenRig.idle();
        ListAdapter suggestions = field.getTextView().getAdapter();
        for (int i = 0; i < suggestions.getCount(); i++) {
            if (name.equals(((Stop) suggestions.getItem(i)).getLocalizedName("en"))) {
                // Calls the field's item click listener as a tap on suggestion i would, passing
                // null for parent and view and i as both position and id.
                field.getTextView().getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        throw new AssertionError("no suggestion " + name);
    }

    @Test
    public void planATripBetweenTwoStops() throws Exception {
        PathStopEditBinding form = PathStopEditBinding.bind(screen.requireView());
        pick(form.stopEditTo, "Market Square");
        pick(form.stopEditFrom, "University");
        // With both fields filled, the plan button must be enabled.
        assertTrue(form.buttonPd.isEnabled());
        MainScreenRig.click(screen, R.id.button_pd);
        // The planner stays null until the search finishes, so its appearance marks completion.
        MainScreenRig.idleUntil(() -> screen.getRoutePlanner() != null);

        RoutePlanner planner = screen.getRoutePlanner();
        assertNotNull("no plan", planner);
        assertEquals(1, planner.getPaths().size());
        List<PathStep> steps = screen.getStops();
        assertNotNull("no route shown", steps);
        RideStep ride = null;
        // Keeps the last RideStep among the steps.
        for (PathStep s : steps) if (s instanceof RideStep) ride = (RideStep) s;
        assertNotNull("no ride in " + steps, ride);
        assertEquals(701L, ride.getLineInfo().getId());
        // The path starts at the stop picked in stopEditTo and ends at the one picked in
        // stopEditFrom, compared by stop id.
        assertEquals(stop("Market Square").getId(), steps.get(0).getStartLine().getStop().getId());
        assertEquals(stop("University").getId(), steps.get(steps.size() - 1).getEndLine().getStop().getId());
        assertTrue(ride.getDuration() > 0);
        // The expected text is the minutes string formatted with the ride's whole minutes, and the
        // header and detail views must both show it.
        String minutes = rig.app.getString(R.string.minutes, "" + ride.getDurationMinutes());
        assertEquals(minutes, ((TripTimeBinding) ride.createHeaderView(screen.getLayoutInflater())).minutesText.getText().toString());
        assertEquals(minutes, ((TripRouteBinding) ride.createDetailView(screen.getLayoutInflater(), false)).minutesText.getText().toString());
        // The form's content layout shows exactly one path.
        assertEquals(1, form.contentLayout.getChildCount());
    }

    /** The place picker's location button, tapped with a GPS fix before its map has come. */
    @Test
    public void placePickerLocationButtonBeforeTheMap() throws Exception {
        // Permission and a last known GPS fix are set before the header click, so a location is
        // available at once while the picker's map has not come.
        org.robolectric.Shadows.shadowOf(rig.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(46.2);
        fix.setLongitude(6.15);
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) rig.app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        // The header click opens DialogLocationMap as a child of the screen.
        screen.onSecondHeaderClick(screen.requireView());
        DialogLocationMap picker = (DialogLocationMap) rig.awaitChild(screen, f -> f instanceof DialogLocationMap);
        assertTrue(MainScreenRig.tap(com.garratro.billet.clientv2.databinding.MapMessageBinding.bind(picker.requireView()).btnWarn));
        MainScreenRig.idle();
        // The picker must still hold its dialog after the location button is tapped without a map.
        assertNotNull(picker.getDialog());
    }

    /** The wait of a transfer at one stop reads in minutes, in the route card and in the map's list. */
    @Test
    public void aTransferWaitReadsInMinutes() {
        Stop at = stop("University");
        // The stop and one of its points form both ends of an edge that stays at the same stop.
        StopRoutePoint here = new StopRoutePoint(at, at.getAllPoints().iterator().next());
        // A TRANSFER_SAME_STOP edge with both numeric arguments zero; only the minutes text of its
        // two views is checked against R.string.minutes.
        TransferStep wait = new TransferStep(new Edge(here, here, 0, Edge.EdgeType.TRANSFER_SAME_STOP, 0));
        String minutes = rig.app.getString(R.string.minutes, "" + wait.getDurationMinutes());
        assertEquals(minutes, ((WaitTimeBinding) wait.createHeaderView(screen.getLayoutInflater())).textMinutes.getText().toString());
        assertEquals(minutes, ((RouteItemBinding) wait.createDetailView(screen.getLayoutInflater(), false)).textMinutes.getText().toString());
    }

    @Test
    public void noPathToTheSameStop() throws Exception {
        Stop from = stop("Old Bridge");
        // The same start and end give an empty result rather than a trivial path.
        assertTrue(new RouteFinder(manager, "en").findPath(from, from).isEmpty());
    }

    @Test
    public void masaarPathSearchFindsTheRide() {
        PathSearch search = new PathSearch(manager, rig.entry.getLocalSettings(), 2);
        List<PathSearch.Path2Result> paths = search.findPaths(stop("Market Square"), stop("Harbour Gate"),
                steps -> (float) steps.size());
        assertFalse(paths.isEmpty());
        assertFalse(paths.get(0).getSteps().isEmpty());
        // Two stops near University's own position, with Float.MAX_VALUE as the last argument,
        // must list University first.
        List<Stop> near = search.nearestStops(stop("University").getLatLng(), 2, Float.MAX_VALUE);
        assertEquals("University", near.get(0).getLocalizedName("en"));
    }
}
