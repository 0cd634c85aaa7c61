/*
 * Covers the demo event shop at two levels. The first tests drive a signed-in MainScreenRig:
 * choosing two stored attendees, a tap on the stadium scheme mapped through the image matrix, a
 * seat per attendee through spinners, and card payment. The bought events are read back as JSON
 * from SecureSettings, and the shop screen must then list the tickets. Two more tests open single
 * steps of that flow, the card expiry check and the first-name check. The rest call the data
 * classes directly: seat offering on a sector's map, the cart total, picture sizes and stored cart
 * ids. Native graphics mode makes bitmaps decode with real sizes.
 */
package com.garratro.billet.clientv2.events;

import static com.garratro.billet.clientv2.MainScreenRig.spinnerIn;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.garratro.billet.clientv2.bus.BusScreensTest.idleUntil;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.clientv2.databinding.SheetCardPaymentBinding;
import com.garratro.billet.clientv2.databinding.FabListBinding;
import com.garratro.billet.clientv2.databinding.FormDialogBinding;
import com.garratro.billet.clientv2.tiles.DialogShowQr;
import com.garratro.billet.commonlib.bitmapzoom.ImageViewTouch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.ListScreenBinding;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import com.garratro.billet.commonlib.model.ItemType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The demo event shop from the main screen's upcoming events item: an event's purchase is started
 * for two attendees, a stand is tapped on the stadium's scheme, each attendee takes a seat and the
 * two seats are paid by card; the shop item then lists the two tickets. On its local data: two passengers take two seats of a sector's seat map
 * (the seat a passenger holds is not offered to the other), and the shop cart over the raw
 * catalogue adds up what is paid; an item's pictures show at their own size too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventShopTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Stays null in the tests that use no screen, which is why tearDown checks it.
     */
    private MainScreenRig rig;

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    @Test
    public void anEventIsBoughtForTwoAttendeesFromTheMainScreen() throws Exception {
        // The attendees are the stored passenger profiles, in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
        rig.signedIn();
        // Exactly two profiles are stored before the purchase, so the attendee list must show
        // exactly two.
        for (String[] name : new String[][]{{"Alex", "Rider"}, {"Mia", "Stone"}}) {
            TrainPerson person = new TrainPerson();
            person.setFirstName(name[0]);
            person.setLastName(name[1]);
            BilletApp.getBoxStore().boxFor(TrainPerson.class).put(person);
        }
        EventsFragment2 events = purchaseStarted();

        // Both attendees are chosen.
        Fragment attendees = rig.awaitChild(events, f -> f instanceof PersonSelectFragment);
        ListView people = attendees.requireView().findViewById(R.id.persons_list);
        idleUntil(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
        assertEquals(2, people.getAdapter().getCount());
        // Clicks the view the adapter builds for each position. This relies on the adapter wiring
        // selection to the row view it returns.
        for (int i = 0; i < 2; i++) people.getAdapter().getView(i, null, people).performClick();
        assertTrue(MainScreenRig.tap(attendees.requireView().findViewById(R.id.pay_button)));

        // A stand is tapped on the stadium's scheme.
        Fragment sectors = rig.awaitChild(events, f -> f instanceof SectorMapFragment);
        ImageViewTouch scheme = sectors.requireView().findViewById(R.id.map_view);
        LabeledTextView chosen = sectors.requireView().findViewById(R.id.selected_sector);
        // The scheme's intrinsic width of 400 confirms it is loaded, so the image-pixel point
        // below refers to that picture.
        idleUntil(() -> scheme.getDrawable() != null && scheme.getDrawable().getIntrinsicWidth() == 400);
        float[] northStand = {200, 45};
        // The display matrix converts the point from image pixels to view coordinates, because the
        // scheme may be scaled or moved inside the view.
        scheme.getDisplayMatrix().mapPoints(northStand);
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a short tap.
        scheme.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, northStand[0], northStand[1], 0));
        scheme.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, northStand[0], northStand[1], 0));
        // contentEquals is used because the label's text is a CharSequence.
        idleUntil(() -> "North stand".contentEquals(chosen.getTextView().getText()));
        assertTrue(MainScreenRig.tap(sectors.requireView().findViewById(R.id.continue_btn)));

        // Each attendee takes a seat of the stand.
        Fragment seats = rig.awaitChild(events, f -> f instanceof SeatSelectionFragment);
        Spinner attendee = spinnerIn(seats.requireView().findViewById(R.id.spinner_demo_person));
        Spinner seat = spinnerIn(seats.requireView().findViewById(R.id.spinner_demo_selected_seat));
        ImageViewTouch seatMap = seats.requireView().findViewById(R.id.bitmap_select_view);
        idleUntil(() -> seatMap.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // Attendee i gets seat position i + 1, so the two get different positions and neither gets
        // position 0. Idling after each selection lets the selection listeners run before the next
        // change.
        for (int i = 0; i < 2; i++) {
            attendee.setSelection(i);
            rig.idle();
            seat.setSelection(i + 1);
            rig.idle();
        }
        assertTrue(MainScreenRig.tap(seats.requireView().findViewById(R.id.btn_confirm)));

        // Paid by a new card.
        Fragment payment = rig.awaitChild(events, f -> f instanceof CardPaymentSheet);
        SheetCardPaymentBinding card = SheetCardPaymentBinding.bind(payment.requireView());
        card.secondRadio.setChecked(true);
        card.thirdNumber.setNumbers("4111111111111111");
        card.secondNumber.setNumbers("1228");
        card.firstNumber.setNumbers("123");
        card.commentText.setText("1234");
        assertTrue(MainScreenRig.tap(card.confirmButton));
        // The purchases are stored as a JSON list of DemoEvent. The wait ends once it mentions the
        // chosen sector.
        idleUntil(() -> SecureSettings.getString(EventsFragment2.PURCHASED_IDS_KEY).contains("North stand"));
        List<DemoEvent> bought = new Gson().fromJson(SecureSettings.getString(EventsFragment2.PURCHASED_IDS_KEY), new TypeToken<List<DemoEvent>>() { }.getType());
        assertEquals(1, bought.size());
        assertEquals(2, bought.get(0).persons.size());
        // Each of the two attendees must hold a different seat.
        assertFalse(bought.get(0).persons.get(0).seat.equals(bought.get(0).persons.get(1).seat));

        // The shop item lists the two tickets bought; one shows its code at the gate.
        EventsFragment mine = rig.open(ItemType.SHOP, EventsFragment.class);
        ListView tickets = FabListBinding.bind(mine.requireView()).listView;
        // One ticket per attendee of the single event bought gives a count of 2.
        assertEquals(2, tickets.getAdapter().getCount());
        assertTrue(MainScreenRig.tap(tickets.getAdapter().getView(0, null, tickets).findViewById(R.id.btn_buy)));
        rig.awaitChild(mine, f -> f instanceof DialogShowQr);
    }

    @Test
    public void aNewCardIsCheckedByItsExpiryDate() throws Exception {
        rig = new MainScreenRig();
        rig.signedIn();
        EventsFragment2 events = rig.open(ItemType.UPCOMING_EVENTS, EventsFragment2.class);
        // Shows the payment sheet directly with an amount of 10 and a sector name, skipping the
        // attendee and seat steps.
        CardPaymentSheet.newInstance(10, "North stand").show(events.getChildFragmentManager(), "card");
        Fragment payment = rig.awaitChild(events, f -> f instanceof CardPaymentSheet);
        SheetCardPaymentBinding card = SheetCardPaymentBinding.bind(payment.requireView());
        card.secondRadio.setChecked(true);
        card.thirdNumber.setNumbers("4111111111111111");
        card.firstNumber.setNumbers("123");
        card.commentText.setText("1234");
        // With a two-digit year y, the expiries tried below are "12" followed by y - 1 and by y +
        // 5, each padded to two digits.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) % 100;
        String expiryError = context.getString(R.string.error_card_expiry);

        // A card that ran out last December is refused.
        card.secondNumber.setNumbers(String.format("12%02d", year - 1));
        assertTrue(MainScreenRig.tap(card.confirmButton));
        rig.idle();
        assertEquals(expiryError, card.messageBar.getText());

        // One valid for five more years is taken.
        card.messageBar.setText("");
        card.secondNumber.setNumbers(String.format("12%02d", year + 5));
        assertTrue(MainScreenRig.tap(card.confirmButton));
        rig.idle();
        // Only the expiry error must be absent here; other messages are not checked.
        assertFalse(expiryError.equals(card.messageBar.getText()));
    }

    /** The upcoming events item opened and an event's purchase tapped. */
    private EventsFragment2 purchaseStarted() throws Exception {
        EventsFragment2 events = rig.open(ItemType.UPCOMING_EVENTS, EventsFragment2.class);
        ListView list = ListScreenBinding.bind(events.requireView()).ticketsListView;
        idleUntil(() -> list.getAdapter().getCount() > 0);
        View buy = null;
        // Uses the first row that has a purchase view; rows without one give null and the search
        // continues.
        for (int i = 0; buy == null && i < list.getAdapter().getCount(); i++) buy = list.getAdapter().getView(i, null, list).findViewById(R.id.purchase);
        assertNotNull("an event offers its purchase", buy);
        assertTrue(MainScreenRig.tap(buy));
        return events;
    }

    @Test
    public void aVisitorWithoutFirstNameIsAskedForIt() throws Exception {
        // The attendees are the stored passenger profiles, in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
        rig.signedIn();
        Fragment attendees = rig.awaitChild(purchaseStarted(), f -> f instanceof PersonSelectFragment);
        View add = attendees.requireView().findViewById(R.id.btn_add_person);
        // The add button gets its click listener only once its setup has run, so the tap waits for
        // that.
        idleUntil(add::hasOnClickListeners);
        assertTrue(MainScreenRig.tap(add));
        PassengerEditFragment visitor = (PassengerEditFragment) rig.awaitChild(attendees, f -> f instanceof PassengerEditFragment);
        FormDialogBinding form = FormDialogBinding.bind(visitor.requireView());
        // Saving with the form still empty must show the first-name error and leave the dialog
        // open.
        assertTrue(MainScreenRig.tap(form.lightButton));
        rig.idle();
        assertEquals(context.getString(R.string.error_passenger_first_name), form.messageBar.getText());
        assertTrue(visitor.requireDialog().isShowing());
    }

    /**
     * Wraps a TrainPerson with the given id and names, as the seat map expects its passengers.
     */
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
        // The seat map is built from the sector and price that TagPaymentArgs is given, and it is
        // expected to hold 140 seats.
        SeatMap map = args.data.seatMap;
        assertEquals("Sector B", map.carriageId);
        assertEquals(140, map.seats.size());

        PassengerItem first = passenger(1, "Alex", "Rider");
        PassengerItem second = passenger(2, "Mia", "Stone");
        List<PassengerItem> persons = Arrays.asList(first, second);
        List<IntercitySeat> offered = map.getSelectableSeats(persons, first);
        assertFalse("some seats are free", offered.isEmpty());
        // The seat goes in document and the map in extras. The checks below rely on
        // getSelectableSeats reading the other passengers' choices from these fields.
        first.document = offered.get(0);
        first.extras = map;

        List<IntercitySeat> forSecond = map.getSelectableSeats(persons, second);
        assertFalse(forSecond.contains(first.document));
        // Exactly one seat fewer is offered to the second passenger: the one the first holds.
        assertEquals(offered.size() - 1, forSecond.size());
        // The first passenger still sees their own seat, to release it.
        assertTrue(map.getSelectableSeats(persons, first).contains(first.document));
        second.document = forSecond.get(0);
        second.extras = map;

        assertFalse(first.document.equals(second.document));
        // 2 passengers × 25.0 per seat = 50.0.
        assertEquals(2 * 25.0, persons.size() * map.price, 0.0);
    }

    @Test
    public void theCartAddsUpTheChosenItems() {
        // The raw catalogue holds three items. Ids 1 and 3 are found and 99 gives null.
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
        // 2 × 15.0 + 8.0 = 38.0. A null second argument is enough for computing the total.
        assertEquals(2 * 15.0 + 8.0, cart.getTotal(), 0.0);
    }

    @Test
    public void picturesAlreadyAtTheAskedSizeAreShown() {
        // The scarf's pictures are 200x200.
        DemoItemShop scarf = CartFragment.findItemById(context, 1);
        // The asked size equals the picture's own 200, so both the preview and the checkout bitmap
        // keep a width of 200.
        assertEquals(200, scarf.getPreviewBitmaps(context, 200).get(0).getWidth());
        assertEquals(200, scarf.getCheckoutBitmap(context, 200, 200).getWidth());
    }

    @Test
    public void storedCartIdsIgnoreGapsAndRepeats() {
        // "3,,1,3" drops the empty piece and the repeated 3, giving the set {"1", "3"}, and an
        // empty string gives an empty set.
        SecureSettings.setString("cartItemIds", "3,,1,3");
        assertEquals(new HashSet<>(Arrays.asList("1", "3")), CartFragment.loadItemIds(false));
        SecureSettings.setString("cartItemIds", "");
        assertTrue(CartFragment.loadItemIds(false).isEmpty());
    }
}
