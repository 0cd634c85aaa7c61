package com.garratro.billet.clientv2.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.garratro.billet.clientv2.FragmentActiveTickets;
import com.garratro.billet.clientv2.FragmentMain;
import com.garratro.billet.clientv2.databinding.ActionFormBinding;
import com.garratro.billet.clientv2.databinding.DotListSwipeAltBinding;
import com.garratro.billet.clientv2.databinding.StationFormBinding;
import com.garratro.billet.clientv2.databinding.SwipeListBinding;
import com.garratro.billet.clientv2.tickets.DialogTicketsEnrFilter;
import com.garratro.billet.clientv2.tickets.FragmentTicketsEnr;
import com.garratro.billet.clientv2.tickets.HolderTicketTrain;
import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.databinding.DetailFormBinding;
import com.garratro.billet.clientv2.databinding.DialogFormBinding;
import com.garratro.billet.clientv2.databinding.DialogTwoButtonBinding;
import com.garratro.billet.clientv2.databinding.DotListSwipeBinding;
import com.garratro.billet.clientv2.databinding.FullScreenDialogBinding;
import com.garratro.billet.clientv2.databinding.ListSwipeRefreshBinding;
import com.garratro.billet.clientv2.databinding.TicketDetailsBinding;
import com.garratro.billet.clientv2.databinding.TrainRouteBinding;
import com.garratro.billet.clientv2.databinding.TrainSearchFormBinding;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.DialogWebPayment;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.data.dto.TStation;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.di.AppComponentEntryPoint;
import dagger.hilt.android.EntryPointAccessors;
import dialogs.DialogCancelOk;

/**
 * From the main screen's bus search item, through the bus store's own screens against the stand-in: search between two stations, pick
 * the trip, the passenger and a seat, review and pay, then find the ticket among the active
 * tickets (its refund button asks to confirm the return) and in the ticket histories, where a filter narrows the list, and send it again from
 * the active tickets; a search without
 * trips is shown as such.
 */
@RunWith(RobolectricTestRunner.class)
public class BusScreensTest {

    private MainScreenRig rig;
    private FragmentMain main;
    private FragmentBusStore store;

    @Before
    public void setUp() throws Exception {
        // The stations, passengers and seats live in ObjectBox, which has no Linux arm64 library.
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
        main = openCity(rig);
        store = rig.open(ItemType.TICKET_SEARCH_BUS, FragmentBusStore.class);
        ViewmodelTrainStore model = new ViewModelProvider(store).get(ViewmodelTrainStore.class);
        idleUntil(() -> model.getState().getValue().getConfigLoaded());
        assertTrue("the form is filled once the directories are loaded", model.getState().getValue().getConfigLoaded());
    }

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    /**
     * The signed-in user's main screen, in the city chosen at the start as the location screen's
     * confirm applies it (the stand-in's Northport sells tickets, paid through 3-D Secure).
     */
    public static FragmentMain openCity(MainScreenRig rig) throws Exception {
        FragmentMain main = rig.signedIn();
        rig.applyCity(Map.of("allowTickets", "true", "ticketPaymentMethods", "3ds"));
        return main;
    }

    /** The messages the app shows in its message bars now. */
    public static List<String> shown(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof MessageBar && !((MessageBar) v).getText().isEmpty()) out.add(((MessageBar) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(shown(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private List<String> shown() {
        return shown(rig.activity.getWindow().getDecorView());
    }

    /** Lets the screens' delayed work, their coroutines and the HTTP calls run until done (10 s at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            MainScreenRig.idle();
            Thread.sleep(20);
        }
    }

    public static TStation station(long id) {
        TStation station = BilletApp.getBoxStore().boxFor(TStation.class).get(id);
        assertNotNull("station " + id, station);
        return station;
    }

    public static void click(View button) {
        assertTrue(MainScreenRig.tap(button));
    }

    public static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) throws InterruptedException {
        idleUntil(() -> find(fm, type) != null && find(fm, type).getView() != null);
        T f = find(fm, type);
        assertNotNull(type.getSimpleName() + " shown", f);
        return f;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        T last = null;
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) last = (T) f;
        return last;
    }

    private TrainSearchFormBinding form() {
        return TrainSearchFormBinding.bind(store.requireView());
    }

    /** The stations as the station picker hands them to the store, and tomorrow as the calendar does (today's trips may have left). */
    static void route(FragmentBusStore store, long from, long to) {
        store.onSelectionConfirmed(2, null, Collections.singletonList(station(from)));
        store.onSelectionConfirmed(3, null, Collections.singletonList(station(to)));
        store.onDateSelected(TrainSearchFormBinding.bind(store.requireView()).dateField.getId(), new Date(System.currentTimeMillis() + 86_400_000L));
    }

    @Test
    public void searchChooseSeatPayAndFindTheTicket() throws Exception {
        FragmentManager fm = store.getChildFragmentManager();
        route(store, 501, 503);
        click(form().iconButton);

        // The trips found; the first is taken.
        DialogSearchResultBus results = shown(fm, DialogSearchResultBus.class);
        ListView trips = results.requireView().findViewById(R.id.list);
        idleUntil(() -> trips.getAdapter() != null && trips.getAdapter().getCount() > 0);
        assertTrue("trips listed", trips.getAdapter().getCount() > 0);
        click(DetailFormBinding.bind(trips.getAdapter().getView(0, null, trips)).accentButton);

        // The passenger (the stand-in's one person) is picked.
        DialogPassengersBus passengers = shown(fm, DialogPassengersBus.class);
        DialogTwoButtonBinding people = DialogTwoButtonBinding.bind(passengers.requireView());
        idleUntil(() -> people.listView.getAdapter() != null);
        assertEquals(1, people.listView.getAdapter().getCount());
        people.listView.getAdapter().getView(0, null, people.listView).performClick();
        people.lightButtonTwo.performClick();

        // A seat is chosen for the passenger.
        DialogChooseSeatsBus seats = shown(fm, DialogChooseSeatsBus.class);
        DialogFormBinding seatForm = DialogFormBinding.bind(seats.requireView());
        assertNotNull("a free seat is offered", seatForm.seatSpinner.getItem());
        seatForm.lightButton.performClick();

        // The locked ticket is reviewed, the rules accepted, and paid on the bank's page.
        ReviewTicketsBus review = shown(fm, ReviewTicketsBus.class);
        FullScreenDialogBinding reviewForm = FullScreenDialogBinding.bind(review.requireView());
        reviewForm.switchAccent.performClick();
        click(reviewForm.cancelButton);
        // The bank's page closed unpaid keeps the locked ticket, so paying again opens it anew.
        ViewmodelTrainStore model = new ViewModelProvider(store).get(ViewmodelTrainStore.class);
        shown(fm, DialogWebPayment.class).dismiss();
        idleUntil(() -> find(fm, DialogWebPayment.class) == null);
        assertNotNull("the unpaid ticket stays stored", model.loadLockedTickets(rig.app));
        store.onTagSelected(null);
        DialogWebPayment payment = shown(fm, DialogWebPayment.class);
        MainScreenRig.passBankPage(payment);
        String paid = rig.app.getString(R.string.message_nfc_tag_reg_success);
        idleUntil(() -> shown().contains(paid));
        assertTrue(String.valueOf(shown()), shown().contains(paid));
        assertNull("the paid ticket is no longer stored", model.loadLockedTickets(rig.app));

        // The ticket is among the active tickets, the main screen's next item.
        FragmentActiveTicketsBus active = rig.open(ItemType.TICKETS_ACTIVE_BUS, FragmentActiveTicketsBus.class);
        ListView list = ListSwipeRefreshBinding.bind(active.requireView()).listView;
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        TrainTicket ticket = (TrainTicket) list.getAdapter().getItem(0);
        assertEquals(501, ticket.getFrom().getId());
        assertEquals(503, ticket.getTo().getId());
        // Its row's refund button asks to confirm the return.
        TicketDetailsBinding.bind(list.getAdapter().getView(0, null, list)).buttonEdit.performClick();
        shown(active.getChildFragmentManager(), DialogCancelOk.class).dismiss();

        // The ticket history, filtered by a destination the ticket does not have, then reset.
        TicketsBusFragment history = rig.open(ItemType.TICKETS_HISTORY_BUS, TicketsBusFragment.class);
        DotListSwipeBinding historyForm = DotListSwipeBinding.bind(history.requireView());
        idleUntil(() -> historyForm.listView.getAdapter() != null && historyForm.listView.getAdapter().getCount() > 0);
        assertEquals(1, historyForm.listView.getAdapter().getCount());
        click(historyForm.dotButton);
        DialogFilterTicketBus filter = shown(history.getChildFragmentManager(), DialogFilterTicketBus.class);
        TrainRouteBinding filterForm = TrainRouteBinding.bind(filter.requireView());
        filterForm.valueTrainStationTo.setItem(station(502));
        click(filterForm.btnTime);
        idleUntil(() -> historyForm.listView.getAdapter().getCount() == 0);
        assertEquals(0, historyForm.listView.getAdapter().getCount());
        // The filter button takes one tap per 1.5 s of the wall clock.
        Thread.sleep(1500);
        click(historyForm.dotButton);
        click(TrainRouteBinding.bind(shown(history.getChildFragmentManager(), DialogFilterTicketBus.class).requireView()).btnDate);
        idleUntil(() -> historyForm.listView.getAdapter().getCount() == 1);
        assertEquals(1, historyForm.listView.getAdapter().getCount());

        // The tickets history item lists it too; filtered by the returned status, none is left.
        FragmentTicketsEnr tickets = rig.open(ItemType.TICKETS_HISTORY, FragmentTicketsEnr.class);
        DotListSwipeAltBinding ticketsForm = DotListSwipeAltBinding.bind(tickets.requireView());
        idleUntil(() -> ticketsForm.listView.getAdapter().getCount() == 1);
        assertEquals(1, ticketsForm.listView.getAdapter().getCount());
        click(ticketsForm.dotButton);
        StationFormBinding statusForm = StationFormBinding.bind(shown(tickets.getChildFragmentManager(), DialogTicketsEnrFilter.class).requireView());
        ((CheckBox) statusForm.rowTwo.getChildAt(1)).setChecked(true);
        click(statusForm.buttonStationLeft);
        idleUntil(() -> ticketsForm.listView.getAdapter().getCount() == 0);
        assertEquals(0, ticketsForm.listView.getAdapter().getCount());

        // Among the active tickets it is sent to the passenger again, and the list reloads.
        FragmentActiveTickets sent = rig.open(ItemType.TICKETS_ACTIVE, FragmentActiveTickets.class);
        ListView sentList = SwipeListBinding.bind(sent.requireView()).listView;
        idleUntil(() -> sentList.getAdapter().getCount() == 1);
        android.widget.ListAdapter before = sentList.getAdapter();
        // A row shown for a returned ticket (status 2) and reused for this sold one labels its date as the purchase date again.
        View row = before.getView(0, null, sentList);
        TrainTicket t = (TrainTicket) before.getItem(0);
        ((HolderTicketTrain) row.getTag()).bind(new TrainTicket(t.getTicketId(), t.getTimeStartDate(), t.getTimeStartString(), t.getTimeFinish(), t.getTimeFinishString(),
                t.getCreatedDateValue(), t.getExpiryDateValue(), t.getCostCentsValue(), t.getCurrencyValue(), t.getSeatNumber(), t.getFrom(), t.getTo(),
                t.getPersonId(), t.getCoachNameValue(), t.getTrainNameText(), t.getPersonFullNameText(), t.getQr(), 2));
        assertEquals(rig.app.getString(R.string.ticket_row_purchased), ActionFormBinding.bind(before.getView(0, row, sentList)).ctrlAmount.getLabelView().getText().toString());
        click(ActionFormBinding.bind(row).btnCopyTariffCode);
        idleUntil(() -> sentList.getAdapter() != before);
        assertTrue(String.valueOf(shown()), sentList.getAdapter() != before);
    }

    @Test
    public void aSearchWithoutTripsIsShownAsSuch() throws Exception {
        // The buses run 501 towards 504 only.
        route(store, 503, 501);
        String none = rig.app.getString(R.string.caption_search_tickets);
        click(form().iconButton);
        idleUntil(() -> shown().contains(none));
        assertTrue(String.valueOf(shown()), shown().contains(none));
        assertEquals(null, find(store.getChildFragmentManager(), DialogSearchResultBus.class));
    }
}
