package com.garratro.billet.clientv2.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.clientv2.maps.impl.RoutePlanner;
import com.garratro.billet.clientv2.maps.model.MapRoute;
import com.garratro.billet.clientv2.maps.model.PathStep;
import com.garratro.billet.clientv2.maps.model.RideStep;
import com.garratro.billet.clientv2.maps.model.RouteFinder;
import com.garratro.billet.clientv2.maps.model.RouteManager;
import com.garratro.billet.clientv2.maps.model.Stop;
import com.garratro.billet.clientv2.maps.path.PathSearch;
import com.garratro.billet.commonlib.dd.domain.routes.Route2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import appeal.NetworkResult;

/**
 * The trip planner as ContentTripPlan runs it: the routes of the user's city come from the
 * backend stand-in (RouteDataSource.fetchRoutes), ImplRoutesManagerSaptco builds routes and stops
 * from them, and RouteFinder searches the stop graph; RoutePlanner keeps the found paths. The
 * masaar map runs the same search through path/PathSearch.
 */
@RunWith(RobolectricTestRunner.class)
public class TripPlannerTest {
    private ScreensRig rig;
    private RouteManager manager;

    @Before
    public void setUp() throws Exception {
        rig = new ScreensRig();
        NetworkResult<? extends List<? extends Route2>> result =
                ScreensRig.await((scope, c) -> rig.routes().fetchRoutes(Collections.singletonList(11L), c));
        assertTrue(String.valueOf(result), result instanceof NetworkResult.SuccessResult);
        @SuppressWarnings("unchecked")
        List<Route2> routes = (List<Route2>) ((NetworkResult.SuccessResult<?>) result).getPayload();
        manager = RouteManager.MapManagerFactory.create();
        ScreensRig.await((scope, c) -> manager.processRoutesRaw(scope, routes, "en", c));
    }

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    private Stop stop(String name) {
        for (Stop s : manager.getStops()) if (name.equals(s.getLocalizedName("en"))) return s;
        throw new AssertionError("no stop " + name + " among " + manager.getStops());
    }

    @Test
    public void routeDataBecomesRoutesAndStops() {
        assertEquals(1, manager.getRoutes().size());
        MapRoute route = manager.getRoutes().get(0);
        assertEquals(701L, route.getId());
        assertEquals(4, manager.getStops().size());
        assertEquals(4, route.getStops().size());
        assertTrue(stop("University").getRoutes().contains(route));
    }

    @Test
    public void planATripBetweenTwoStops() throws Exception {
        Stop from = stop("Market Square");
        Stop to = stop("University");
        List<PathStep> steps = new RouteFinder(manager, "en").findPath(from, to);
        assertFalse("no path", steps.isEmpty());
        RideStep ride = null;
        for (PathStep s : steps) if (s instanceof RideStep) ride = (RideStep) s;
        assertNotNull("no ride in " + steps, ride);
        assertEquals(701L, ride.getLineInfo().getId());
        assertEquals(from.getId(), steps.get(0).getStartLine().getStop().getId());
        assertEquals(to.getId(), steps.get(steps.size() - 1).getEndLine().getStop().getId());
        assertTrue(ride.getDuration() > 0);

        RoutePlanner planner = new RoutePlanner(2500, "en");
        planner.addPath(steps);
        assertEquals(1, planner.getPaths().size());
        assertFalse(planner.getBestDurationPaths().isEmpty());
    }

    @Test
    public void noPathToTheSameStop() throws Exception {
        Stop from = stop("Old Bridge");
        assertTrue(new RouteFinder(manager, "en").findPath(from, from).isEmpty());
    }

    @Test
    public void masaarPathSearchFindsTheRide() {
        PathSearch search = new PathSearch(manager, rig.entry.getLocalSettings(), 2);
        List<PathSearch.Path2Result> paths = search.findPaths(stop("Market Square"), stop("Harbour Gate"),
                steps -> (float) steps.size());
        assertFalse(paths.isEmpty());
        assertFalse(paths.get(0).getSteps().isEmpty());
        List<Stop> near = search.nearestStops(stop("University").getLatLng(), 2, Float.MAX_VALUE);
        assertEquals("University", near.get(0).getLocalizedName("en"));
    }
}
