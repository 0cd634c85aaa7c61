package com.garratro.billet.clientv2.moja;

import static com.garratro.billet.clientv2.MainScreenRig.spinnerIn;
import static com.garratro.billet.clientv2.MainScreenRig.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.ActvStation;
import com.garratro.billet.clientv2.databinding.DotListSwipeAltBinding;
import com.garratro.billet.clientv2.databinding.LabeledFieldsBinding2;
import com.garratro.billet.clientv2.databinding.ListDialogBinding3;
import com.garratro.billet.clientv2.databinding.NfcTagFormBinding;
import com.garratro.billet.clientv2.databinding.StationSearchBinding;
import com.garratro.billet.clientv2.payment.DialogPayMoja;
import com.garratro.billet.clientv2.tickets.FragmentTicketsEnr;
import com.garratro.billet.commonlib.calendar.DialogCalendar;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.data.dto.ObjectBoxLibrary;
import com.garratro.billet.commonlib.data.dto.TStation;
import com.garratro.billet.commonlib.databinding.CalendarDialogBinding;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket;

import java.util.Calendar;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;

/**
 * From the main screen's ticket search item in a city with a "region": the Moja search form,
 * its trips with their prices, the pay dialog, and the bought ticket in the ticket history.
 */
@RunWith(RobolectricTestRunner.class)
public class MojaTicketSearchTest {
    private MainScreenRig rig;
    private TicketSearchFragment screen;
    private StationSearchBinding form;

    @Before
    public void setUp() throws Exception {
        // The saved searches and the pay dialog's cards live in ObjectBox.
        ObjectBoxLibrary.assume();
        rig = new MainScreenRig();
        rig.signedIn();
        rig.applyCity(Map.of("region", "northport"));
        screen = rig.open(ItemType.TICKET_SEARCH, TicketSearchFragment.class);
        form = StationSearchBinding.bind(screen.requireView());
        idleUntil(() -> form.firstStationField.getItems().size() == 4);
    }

    @After
    public void tearDown() {
        if (rig != null) rig.stop();
    }

    /** Types the start of the station's name and taps it in the drop-down the field opens. */
    private static void pick(ActvStation field, String name) throws InterruptedException {
        AutoCompleteTextView input = field.findViewById(R.id.valueInput);
        input.requestFocus();
        input.setText(name.substring(0, 3));
        // The field opens its drop-down once the text is filtered, when it has the focus; the
        // test's window gives it none, so it is opened as the field would.
        idleUntil(() -> input.getAdapter().getCount() > 0);
        if (!input.isPopupShowing()) input.showDropDown();
        ListView rows = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (name.equals(((TStation) rows.getAdapter().getItem(i)).getName())) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                MainScreenRig.idle();
                return;
            }
        }
        throw new AssertionError("no " + name + " in the drop-down");
    }

    private String message(int id) {
        return ((MessageBar) rig.activity.findViewById(id)).getText();
    }

    /** Searches tomorrow's weekly one-way trips from Northport Central to Southvale and opens the first one's pay dialog. */
    private DialogPayMoja payDialog() throws Exception {
        pick(form.firstStationField, "Northport Central");
        pick(form.secondStationField, "Southvale");

        // Tomorrow in the calendar (today's trains may have left).
        MainScreenRig.tap(form.commonText);
        DialogCalendar calendar = (DialogCalendar) rig.awaitChild(screen, DialogCalendar.class::isInstance);
        CalendarDialogBinding days = CalendarDialogBinding.bind(calendar.requireView());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        if (tomorrow.get(Calendar.DAY_OF_MONTH) == 1) MainScreenRig.tap(days.btnNext);
        MainScreenRig.idle();
        GridView grid = days.grid;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View day = grid.getAdapter().getView(i, null, grid);
            if (grid.getAdapter().getItemViewType(i) == 1 && String.valueOf(tomorrow.get(Calendar.DAY_OF_MONTH)).contentEquals(((TextView) day).getText())) day.performClick();
        }
        MainScreenRig.tap(days.btnOk);

        // The fare kind: weekly, one way.
        Spinner kinds = spinnerIn(form.stringSpinner);
        kinds.setSelection(MojaTopupType.WEEK_ONE_WAY.ordinal());
        MainScreenRig.idle();
        MainScreenRig.tap(form.lightButton);

        // Tomorrow's two trains from Northport Central to Southvale, each with its price: 1400 cents as 14.
        DialogMojaResult results = (DialogMojaResult) rig.awaitChild(screen, DialogMojaResult.class::isInstance);
        ListView trips = ListDialogBinding3.bind(results.requireView()).listView;
        idleUntil(() -> trips.getAdapter() != null);
        assertEquals(2, trips.getAdapter().getCount());
        LabeledFieldsBinding2 first = LabeledFieldsBinding2.bind(trips.getAdapter().getView(0, null, trips));
        String price = first.field6.getTextView().getText().toString();
        assertTrue(price, price.startsWith("14"));
        String starts = first.field3.getTextView().getText().toString();
        assertTrue(starts, starts.startsWith(new java.text.SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime())));
        MainScreenRig.tap(first.actionButton);
        return (DialogPayMoja) rig.awaitChild(screen, DialogPayMoja.class::isInstance);
    }

    @Test
    public void searchATripPayItAndFindTheTicketInTheHistory() throws Exception {
        // Paid with a Moja card number, without the card switch: the tickets bought at once.
        DialogPayMoja pay = payDialog();
        NfcTagFormBinding payForm = NfcTagFormBinding.bind(pay.requireView());
        payForm.numberField2.setNumbers("1000000000000001");
        MainScreenRig.tap(payForm.lightButton);
        idleUntil(() -> rig.app.getString(R.string.payment_completed).equals(message(R.id.common_msg_second)));
        assertEquals(rig.app.getString(R.string.payment_completed), message(R.id.common_msg_second));

        // The message's action opens the ticket history, which lists the ticket the stand-in sold.
        MainScreenRig.tap(rig.activity.findViewById(R.id.common_msg_second));
        FragmentTicketsEnr history = (FragmentTicketsEnr) rig.awaitChild(rig.activity.getCurrentFragment(), FragmentTicketsEnr.class::isInstance);
        ListView tickets = DotListSwipeAltBinding.bind(history.requireView()).listView;
        idleUntil(() -> tickets.getAdapter().getCount() == 1);
        TrainTicket ticket = (TrainTicket) tickets.getAdapter().getItem(0);
        assertEquals("Northport Central", ticket.getFrom().getName());
        assertEquals("Southvale", ticket.getTo().getName());
    }

    @Test
    public void ticketsPaidWhileTheAppIsInTheBackgroundAreBoughtAndTheDialogCloses() throws Exception {
        DialogPayMoja pay = payDialog();
        NfcTagFormBinding.bind(pay.requireView()).numberField2.setNumbers("1000000000000001");
        MainScreenRig.tap(NfcTagFormBinding.bind(pay.requireView()).lightButton);
        rig.launcher.pause().stop();
        idleUntil(() -> !pay.isAdded());
        rig.launcher.restart().resume();
        idleUntil(() -> rig.app.getString(R.string.payment_completed).equals(message(R.id.common_msg_second)));
        assertEquals(rig.app.getString(R.string.payment_completed), message(R.id.common_msg_second));
    }

    @Test
    public void theSameStationTwiceIsRefusedAndNoTripIsNoTickets() throws Exception {
        pick(form.firstStationField, "Southvale");
        pick(form.secondStationField, "Southvale");
        MainScreenRig.tap(form.lightButton);
        assertEquals(rig.app.getString(R.string.search_at_once), message(R.id.common_msg_error));
        assertTrue("no request went out", form.lightButton.isEnabled());

        // The trains run from Northport Central towards Hillcrest: none the other way.
        pick(form.secondStationField, "Northport Central");
        MainScreenRig.tap(form.lightButton);
        idleUntil(() -> rig.app.getString(R.string.no_tickets).equals(message(R.id.common_msg_second)));
        assertEquals(rig.app.getString(R.string.no_tickets), message(R.id.common_msg_second));
    }
}
