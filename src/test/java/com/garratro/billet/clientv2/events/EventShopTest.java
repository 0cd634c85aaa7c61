package com.garratro.billet.clientv2.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.garratro.billet.commonlib.data.dtotrain.TrainPerson;
import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.trip.domain.intercity.IntercitySeat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The demo event shop on its local data: two passengers take two seats of a sector's seat map
 * (the seat a passenger holds is not offered to the other), and the shop cart over the raw
 * catalogue adds up what is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class EventShopTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private static PassengerItem passenger(long id, String first, String last) {
        TrainPerson person = new TrainPerson();
        person.setId(id);
        person.setFirstName(first);
        person.setLastName(last);
        return new PassengerItem(person);
    }

    @Test
    public void twoPassengersTakeTwoSeatsOfTheSector() {
        // As the sector map hands over the chosen sector and its price to the seat selection.
        TagPaymentArgs args = new TagPaymentArgs(25.0, "Sector B");
        SeatMap map = args.data.seatMap;
        assertEquals("Sector B", map.carriageId);
        assertEquals(140, map.seats.size());

        PassengerItem first = passenger(1, "Alex", "Rider");
        PassengerItem second = passenger(2, "Mia", "Stone");
        List<PassengerItem> persons = Arrays.asList(first, second);
        List<IntercitySeat> offered = map.getSelectableSeats(persons, first);
        assertFalse("some seats are free", offered.isEmpty());
        first.document = offered.get(0);
        first.extras = map;

        List<IntercitySeat> forSecond = map.getSelectableSeats(persons, second);
        assertFalse(forSecond.contains(first.document));
        assertEquals(offered.size() - 1, forSecond.size());
        // The first passenger still sees their own seat, to release it.
        assertTrue(map.getSelectableSeats(persons, first).contains(first.document));
        second.document = forSecond.get(0);
        second.extras = map;

        assertFalse(first.document.equals(second.document));
        assertEquals(2 * 25.0, persons.size() * map.price, 0.0);
    }

    @Test
    public void theCartAddsUpTheChosenItems() {
        List<DemoItemShop> catalogue = CartFragment.loadAllItems(context);
        assertEquals(3, catalogue.size());
        DemoItemShop scarf = CartFragment.findItemById(context, 1);
        DemoItemShop cap = CartFragment.findItemById(context, 3);
        assertNotNull(scarf);
        assertNotNull(cap);
        assertNull(CartFragment.findItemById(context, 99));
        scarf.count = 2;
        cap.count = 1;
        CartAdapter cart = new CartAdapter(Arrays.asList(scarf, cap), null);
        assertEquals(2 * 15.0 + 8.0, cart.getTotal(), 0.0);
    }

    @Test
    public void storedCartIdsIgnoreGapsAndRepeats() {
        SecureSettings.setString("cartItemIds", "3,,1,3");
        assertEquals(new HashSet<>(Arrays.asList("1", "3")), CartFragment.loadItemIds(false));
        SecureSettings.setString("cartItemIds", "");
        assertTrue(CartFragment.loadItemIds(false).isEmpty());
    }
}
