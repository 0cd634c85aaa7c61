/*
 * Runs TicketFilterParams against a two-ticket history whose purchase and departure dates are
 * offsets from the test's own clock. With no criteria the history must come back as the same list.
 * Status, passenger and origin criteria each pick out one ticket, and combined criteria widen the
 * result rather than narrow it. Purchase and departure bounds work with a single bound. The filter
 * must survive a parcel round trip inside a Bundle, as dialog arguments do.
 */
package com.garratro.billet.clientv2.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.garratro.billet.commonlib.data.dto.TStation;
import com.garratro.billet.commonlib.trip.domain.intercity.TrainTicket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The ticket history filter (TicketFilterParams) as the history screen and its filter dialog use it. */
@RunWith(RobolectricTestRunner.class)
public class TicketHistoryFilterTest {
    /**
     * One day in milliseconds, 86,400,000; every date below is now plus or minus whole days.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private static final TStation NORTH = new TStation(501, "Northport Central", "UTC", true, null);
    private static final TStation HARBOR = new TStation(502, "Harbor Junction", "UTC", true, null);
    private static final TStation SOUTH = new TStation(503, "Southvale", "UTC", true, null);

    /**
     * The departure date fills both date slots of the ticket, and status is the last argument.
     */
    private static TrainTicket ticket(long id, int status, long personId, TStation from, TStation to, Date bought, Date departs) {
        return new TrainTicket(id, departs, "", departs, "", bought, null, 1400, "EUR", "1",
                from, to, personId, "Coach 1", "NS-1", "Alex Rider", null, status);
    }

    private final Date now = new Date();
    /**
     * sold has status 2, passenger 10, goes NORTH→SOUTH, was bought 10 days ago and departs
     * tomorrow; returned has status 5, passenger 11, goes HARBOR→SOUTH, was bought 2 days ago and
     * departs in 3 days; both end at SOUTH.
     */
    private final TrainTicket sold = ticket(1, 2, 10, NORTH, SOUTH, new Date(now.getTime() - 10 * DAY), new Date(now.getTime() + DAY));
    private final TrainTicket returned = ticket(2, 5, 11, HARBOR, SOUTH, new Date(now.getTime() - 2 * DAY), new Date(now.getTime() + 3 * DAY));
    private final List<TrainTicket> history = Arrays.asList(sold, returned);

    @Test
    public void withoutCriteriaTheHistoryIsShownAsItIs() {
        TicketFilterParams params = new TicketFilterParams();
        assertFalse(params.hasFilters());
        // assertSame requires the very list passed in, not a copy.
        assertSame(history, params.filterTickets(history));
        // An empty status array must still leave hasFilters false.
        params.setTicketStatusIndexes(new int[0]);
        assertFalse("an empty choice is no filter", params.hasFilters());
    }

    @Test
    public void statusPassengerAndStationEachSelect() {
        TicketFilterParams byStatus = new TicketFilterParams();
        byStatus.addTicketStatusIndex(5);
        // Adding status 5 twice must keep a single index.
        byStatus.addTicketStatusIndex(5);
        assertEquals(1, byStatus.getTicketStatusIndexes().length);
        assertEquals(Collections.singletonList(returned), byStatus.filterTickets(history));

        TicketFilterParams byPassenger = new TicketFilterParams();
        byPassenger.addPassengerId(10);
        assertEquals(Collections.singletonList(sold), byPassenger.filterTickets(history));

        TicketFilterParams byOrigin = new TicketFilterParams();
        // 502 is HARBOR, the origin of returned only.
        byOrigin.setDepartureStationId(502L);
        assertEquals(Collections.singletonList(returned), byOrigin.filterTickets(history));
    }

    @Test
    public void criteriaAreAlternatives() {
        TicketFilterParams params = new TicketFilterParams();
        params.addTicketStatusIndex(2);
        params.setDepartureStationId(502L);
        // Status 2 matches sold and origin 502 matches returned, so getting both back shows the
        // criteria are OR'd; requiring all of them would leave nothing.
        assertEquals(history, params.filterTickets(history));
    }

    @Test
    public void purchaseDatesCompareByDayAndNeedABound() {
        TicketFilterParams lastWeek = new TicketFilterParams();
        // A start only, 7 days back: sold (bought 10 days ago) drops out and returned (2 days ago)
        // stays, with no end bound set.
        lastWeek.setPurchaseStartDate(new Date(now.getTime() - 7 * DAY));
        assertEquals(Collections.singletonList(returned), lastWeek.filterTickets(history));

        TicketFilterParams sameDay = new TicketFilterParams();
        // Start and end on the same day still keep the ticket bought that day.
        sameDay.setPurchaseStartDate(new Date(now.getTime() - 2 * DAY));
        sameDay.setPurchaseEndDate(new Date(now.getTime() - 2 * DAY));
        assertEquals(Collections.singletonList(returned), sameDay.filterTickets(history));

        TicketFilterParams departingSoon = new TicketFilterParams();
        // An end bound only, tomorrow: sold departs at now+1 day and is kept; returned at now+3
        // days is excluded.
        departingSoon.setDepartureEndDate(new Date(now.getTime() + DAY));
        assertEquals(Collections.singletonList(sold), departingSoon.filterTickets(history));
    }

    @Test
    public void theFilterSurvivesTheDialogArguments() {
        TicketFilterParams params = new TicketFilterParams();
        params.addTicketStatusIndex(2);
        params.addPassengerId(11);
        params.setDestinationStationId(503L);
        params.setDepartureStartDate(new Date(now.getTime()));
        Bundle args = new Bundle();
        args.putParcelable("filter", params);
        Parcel parcel = Parcel.obtain();
        args.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts where writing began.
        parcel.setDataPosition(0);
        Bundle read = Bundle.CREATOR.createFromParcel(parcel);
        // The Bundle needs the test's class loader to rebuild the TicketFilterParams it carries.
        read.setClassLoader(TicketFilterParams.class.getClassLoader());
        TicketFilterParams back = read.getParcelable("filter");
        parcel.recycle();
        assertTrue(back.hasFilters());
        // Equal toString output stands in for comparing the restored fields one by one.
        assertEquals(params.toString(), back.toString());
        assertEquals(params.filterTickets(history), back.filterTickets(history));
    }
}
