package com.garratro.billet.clientv2.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.MainBinding;
import com.garratro.billet.clientv2.databinding.MapSheetBinding;
import com.garratro.billet.clientv2.maps.model.MapRoute;
import com.garratro.billet.commonlib.model.ItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The route map screens from the drawer. The map itself draws nothing here (no device); the
 * screens load the city's routes from the stand-in around it.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteMapTest {
    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
        rig.signedInInCity();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void routeMapListsTheCityRoutes() throws Exception {
        RoutePlanFragment screen = rig.open(ItemType.MAPS_STD, RoutePlanFragment.class);
        ContentMapStd content = (ContentMapStd) rig.awaitChild(screen, f -> f instanceof ContentMapStd);
        MainBinding map = MainBinding.bind(content.requireView());
        // The routes button shows the routes loaded so far in the sheet.
        MainScreenRig.idleUntil(() -> {
            MainScreenRig.click(content, R.id.first_button);
            return !map.sheetList.getAdapter().isEmpty();
        });
        ListAdapter routes = map.sheetList.getAdapter();
        assertTrue(routes instanceof AdapterRoutesStd);
        assertEquals(1, routes.getCount());
        assertEquals(701L, ((MapRoute) routes.getItem(0)).getId());
    }

    @Test
    public void trackingMapLoadsTheCityRoutes() throws Exception {
        TripPlanFragment screen = rig.open(ItemType.ROUTES_MAP_TRACK, TripPlanFragment.class);
        ContentMapTrack content = (ContentMapTrack) rig.awaitChild(screen, f -> f instanceof ContentMapTrack);
        MapSheetBinding map = MapSheetBinding.bind(content.requireView());
        // Once the routes are in, the location button shows.
        MainScreenRig.idleUntil(() -> map.colorButtonTwo.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, map.colorButtonTwo.getVisibility());
    }
}
