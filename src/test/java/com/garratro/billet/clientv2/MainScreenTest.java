/*
 * Drives the signed-in main screen through a fresh MainScreenRig per test, built in setUp and
 * stopped in tearDown. The first test collects the drawer's NavigationItemViews and opens each
 * item's ItemType with rig.open, checking the result's exact class against OPENS; LOGOUT is tapped
 * instead and must raise a DialogCancelOk. Throwables reaching the default uncaught handler on any
 * thread are gathered and must be none. The second test checks the city's social links row and the
 * intent its second link starts.
 */
package com.garratro.billet.clientv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garratro.billet.clientv2.accounts.FragmentAccounts;
import com.garratro.billet.clientv2.bus.FragmentActiveTicketsBus;
import com.garratro.billet.clientv2.bus.FragmentBusStore;
import com.garratro.billet.clientv2.bus.TicketsBusFragment;
import com.garratro.billet.clientv2.control.navigation.NavigationItemView;
import com.garratro.billet.clientv2.driver.DriverYemenFragment;
import com.garratro.billet.clientv2.driver.DriverYemenStatsFragment;
import com.garratro.billet.clientv2.driver.FragmentWithdrawYemen;
import com.garratro.billet.clientv2.enr.ContactUsDialog;
import com.garratro.billet.clientv2.enr.UserSuggestionDialog;
import com.garratro.billet.clientv2.events.EventsFragment;
import com.garratro.billet.clientv2.events.EventsFragment2;
import com.garratro.billet.clientv2.extbalance.ExtBalanceFragment;
import com.garratro.billet.clientv2.faq.FragmentFaq;
import com.garratro.billet.clientv2.feedback.FeedbackFragment;
import com.garratro.billet.clientv2.finder.service_list.ServiceListFragment;
import com.garratro.billet.clientv2.lipa.FragmentLipaMain;
import com.garratro.billet.clientv2.lipa.FragmentLipaTrips;
import com.garratro.billet.clientv2.lipa.FragmentLipaWallet;
import com.garratro.billet.clientv2.maps.MapFragment;
import com.garratro.billet.clientv2.maps.RoutePlanFragment;
import com.garratro.billet.clientv2.maps.TripPlanFragment;
import com.garratro.billet.clientv2.masaar.DialogContactsAjman;
import com.garratro.billet.clientv2.masaar.DriverSummaryCalFragment;
import com.garratro.billet.clientv2.masaar.FragmentDriverShifts;
import com.garratro.billet.clientv2.masaar.FragmentDriverSummary;
import com.garratro.billet.clientv2.masaar.checklist.FragmentDriverChecklist;
import com.garratro.billet.clientv2.news.FragmentNews;
import com.garratro.billet.clientv2.nfc.FragmentShowNfc;
import com.garratro.billet.clientv2.payment.FragmentWallet;
import com.garratro.billet.clientv2.payment.PaymentFragment;
import com.garratro.billet.clientv2.payment.ProfileEditFragment;
import com.garratro.billet.clientv2.qr.QrCodeFragment;
import com.garratro.billet.clientv2.subscriptions.SubscriptionsFragment;
import com.garratro.billet.clientv2.tags.FragmentCards;
import com.garratro.billet.clientv2.tickets.FragmentTicketsEnr;
import com.garratro.billet.clientv2.tiles.FragmentTiles;
import com.garratro.billet.clientv2.trips.FragmentTrips;
import com.garratro.billet.commonlib.language.LanguageDialog;
import com.garratro.billet.commonlib.model.ItemType;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import dialogs.DialogCancelOk;

/**
 * The main screen opens each item its drawer lists (the configured menu): the screen
 * FragmentMain.navigate names for it, or, for an action, its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** What FragmentMain opens for each item. */
    private static final Map<ItemType, Class<? extends Fragment>> OPENS = new EnumMap<>(ItemType.class);

    static {
        // Every drawer type except LOGOUT needs an entry here, or the first test fails on that
        // type. Dialog classes such as DialogContactsAjman and LanguageDialog also appear, since
        // the map only requires Fragment subclasses.
        OPENS.put(ItemType.CARDS_ALL, FragmentCards.class);
        OPENS.put(ItemType.TILES, FragmentTiles.class);
        OPENS.put(ItemType.WALLET, FragmentWallet.class);
        OPENS.put(ItemType.ACCOUNTS, FragmentAccounts.class);
        OPENS.put(ItemType.ACCOUNT_EXTERNAL, ExtBalanceFragment.class);
        OPENS.put(ItemType.SHOW_QR, PaymentFragment.class);
        OPENS.put(ItemType.SHOW_NFC, FragmentShowNfc.class);
        OPENS.put(ItemType.STORE_FARE, SubscriptionsFragment.class);
        // Written with its full package name because FragmentTrainStore has no import.
        OPENS.put(ItemType.TICKET_SEARCH, com.garratro.billet.clientv2.train.FragmentTrainStore.class);
        OPENS.put(ItemType.TICKET_SEARCH_BUS, FragmentBusStore.class);
        OPENS.put(ItemType.TICKETS_ACTIVE_BUS, FragmentActiveTicketsBus.class);
        OPENS.put(ItemType.TICKETS_HISTORY_BUS, TicketsBusFragment.class);
        OPENS.put(ItemType.TICKETS_ACTIVE, FragmentActiveTickets.class);
        OPENS.put(ItemType.TICKETS_HISTORY, FragmentTicketsEnr.class);
        OPENS.put(ItemType.PASSENGER_PROFILES, FragmentProfiles.class);
        OPENS.put(ItemType.EVENTS, FragmentTrips.class);
        OPENS.put(ItemType.SHOP, EventsFragment.class);
        OPENS.put(ItemType.UPCOMING_EVENTS, EventsFragment2.class);
        OPENS.put(ItemType.DEMO_SERVICE_FINDER_START, ServiceListFragment.class);
        OPENS.put(ItemType.MAPS_STD, RoutePlanFragment.class);
        OPENS.put(ItemType.ROUTES_MAP_TRACK, TripPlanFragment.class);
        OPENS.put(ItemType.TRIP_PLAN, MapFragment.class);
        OPENS.put(ItemType.NEWS_LIST, FragmentNews.class);
        // Two types may map to one class, as FragmentImage here and FragmentFaq below; the class
        // check cannot tell such items apart.
        OPENS.put(ItemType.PRICES_AND_TIMES, FragmentImage.class);
        OPENS.put(ItemType.PATH_MAP_IMAGE, FragmentImage.class);
        OPENS.put(ItemType.FAQ_SA, FragmentFaq.class);
        OPENS.put(ItemType.FAQ_DSK, FragmentFaq.class);
        OPENS.put(ItemType.SHARE_OPINION, FeedbackFragment.class);
        OPENS.put(ItemType.CONTACT_US_AJMAN, DialogContactsAjman.class);
        OPENS.put(ItemType.CONTACT_US_ENR, ContactUsDialog.class);
        OPENS.put(ItemType.ENR_SUGGESTIONS, UserSuggestionDialog.class);
        OPENS.put(ItemType.LIPA_MAIN, FragmentLipaMain.class);
        OPENS.put(ItemType.LIPA_EVENTS, FragmentLipaTrips.class);
        OPENS.put(ItemType.LIPA_WALLET, FragmentLipaWallet.class);
        OPENS.put(ItemType.DRIVER_SUMMARY, FragmentDriverSummary.class);
        OPENS.put(ItemType.DRIVER_SUMMARY_CAL, DriverSummaryCalFragment.class);
        OPENS.put(ItemType.DRIVER_SHIFTS, FragmentDriverShifts.class);
        OPENS.put(ItemType.MASAAR_CHECKLIST, FragmentDriverChecklist.class);
        OPENS.put(ItemType.QR_AJMDRV, QrCodeFragment.class);
        OPENS.put(ItemType.DRIVER_YEMEN, DriverYemenFragment.class);
        OPENS.put(ItemType.DRIVER_YEMEN_STATS, DriverYemenStatsFragment.class);
        OPENS.put(ItemType.WITHDRAW_YEMEN, FragmentWithdrawYemen.class);
        OPENS.put(ItemType.USER_PROFILE, ProfileEditFragment.class);
        OPENS.put(ItemType.SETTINGS, SettingsFragment.class);
        OPENS.put(ItemType.SETTINGS_SHORT, ShortSettingsFragment.class);
        OPENS.put(ItemType.SETTINGS_DSK, FragmentSettingsDsk.class);
        OPENS.put(ItemType.DEBUG, DebugFragment.class);
        OPENS.put(ItemType.ACTION_CHOOSE_LANGUAGE, LanguageDialog.class);
        OPENS.put(ItemType.ABOUT, FragmentAbout.class);
    }


    /**
     * Replaced before each test, so no drawer or server state carries from one test to the next.
     */
    private MainScreenRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void everyDrawerItemOpensItsScreen() throws Exception {
        // A crash on any thread is kept for the test instead of ending the process (BilletApp's handler).
        List<Throwable> crashes = new ArrayList<>();
        // Installed before signedIn, so crashes during sign-in and in background work are also
        // collected rather than lost.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        FragmentMain main = rig.signedIn();
        List<NavigationItemView> drawer = new ArrayList<>();
        // Fills the list with the drawer's item views found under the main fragment's view, in the
        // order they are visited.
        MainScreenRig.drawerItems(main.requireView(), drawer);
        // OPENS holds 49 types, so a drawer of 40 or fewer items would mean the full configured
        // menu was not shown.
        assertTrue(drawer.size() > 40);

        for (NavigationItemView item : drawer) {
            // The item's type is the key for both the LOGOUT branch and the OPENS lookup.
            ItemType type = item.getType();
            if (type == ItemType.LOGOUT) {
                // LOGOUT opens no screen, so the tap is checked and the loop moves on without
                // calling rig.open.
                assertTrue(MainScreenRig.tap(item));
                // Lets the tap's posted work run so the confirmation dialog is attached before it
                // is looked up.
                MainScreenRig.idle();
                assertNotNull("log-out asks to confirm", dialog(DialogCancelOk.class));
                continue;
            }
            Class<? extends Fragment> screen = OPENS.get(type);
            // A drawer item with no OPENS entry fails here with its type in the message, so a new
            // menu item needs a line in the map.
            assertNotNull("an item FragmentMain does not open: " + type, screen);
            // Exact class equality, not instanceof: for SHOW_QR the opened fragment must be a
            // PaymentFragment itself. The type's name is the failure message.
            assertEquals(type.name(), screen, rig.open(type, screen).getClass());
            // Eight idle passes give the opened screen's posted or delayed work a chance to run,
            // so its crashes land in the list before the next item replaces it.
            for (int i = 0; i < 8; i++) MainScreenRig.idle(); // the screen's delayed set-up runs while it shows
        }
        // Stack traces are printed first because the assertion message alone shows only each
        // throwable's string form.
        for (Throwable e : crashes) e.printStackTrace(System.out);
        // Comparing with an empty list makes a failure show every collected crash at once.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void theCitysSocialLinksShowAndOneOpensItsApp() throws Exception {
        // The stand-in's Northport names a Facebook and a Telegram account (socialLinks).
        FragmentMain main = rig.signedInInCity();
        // The container holds one child view per social link of the city the rig signs in to.
        ViewGroup social = main.requireView().findViewById(R.id.layout_social_container);
        // Two children: one per account the city names.
        assertEquals(2, social.getChildCount());
        // Index 1 is the second link; the expected URI below shows it is the Telegram one.
        assertTrue(MainScreenRig.tap(social.getChildAt(1)));
        // Robolectric records started intents on the activity's shadow; getNextStartedActivity
        // takes the recorded one so its data URI can be read.
        assertEquals("tg://resolve?domain=billetcity", org.robolectric.Shadows.shadowOf(rig.activity).getNextStartedActivity().getDataString());
    }

    /**
     * Returns the first fragment of the given type among the activity's top-level fragments, or
     * null when there is none. Fragments nested in other fragments' child managers are not
     * searched.
     */
    private Fragment dialog(Class<?> type) {
        for (Fragment f : rig.activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }
}
