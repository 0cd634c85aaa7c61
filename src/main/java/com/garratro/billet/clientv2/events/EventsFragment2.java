/*
 * Shows a pull-to-refresh list of events read from a bundled JSON resource and runs the ticket
 * purchase flow through a chain of dialogs. Loading happens on a new thread that parses the events
 * and sorts them by id. It then overlays the purchased persons and notification days saved in
 * SecureSettings as JSON arrays, waits, and posts the list back to the main thread. A purchase
 * passes from onPurchaseRequested to the person picker, the sector map, seat selection and card
 * payment, and each dialog calls back into this fragment. selectedEvent and selectedPersons carry
 * the choices between steps, and a filter panel stores two display switches and can wipe the saved
 * lists before reloading.
 */
package com.garratro.billet.clientv2.events;

import com.garratro.billet.clientv2.contract.ListenerFragmentMain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.HeaderView;
import com.garratro.billet.clientv2.databinding.ListScreenBinding;
import com.garratro.billet.clientv2.train.DialogSeats;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EventsFragment2 extends Fragment implements EventListAdapter.EventActionListener,
        SectorMapFragment.SectorSelectionListener, SeatSelectionFragment.OnSeatsConfirmedListener,
        PersonSelectFragment.PersonSelectListener, CardPaymentSheet.CardRegisterListener {

    public static final String SETTING_NARROW_KEY = "settingNarrow";
    public static final String SETTING_VECTOR_KEY = "settingVector";
    /**
     * Both keys hold a Gson-serialized JSON array of DemoEvent. Entries are matched to loaded
     * events by DemoEvent equality through contains and indexOf.
     */
    public static final String NOTIFY_IDS_KEY = "notifyIds";
    public static final String PURCHASED_IDS_KEY = "purchasedIds";

    /**
     * Set in onAttach and cleared in onDetach. showBanner, onPurchaseRequested and
     * onCardRegistered call it without a null check, so they need the fragment to be attached.
     */
    private ListenerFragmentMain listener;
    private final Gson gson = new Gson();
    private ListView eventsList;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout filterPanel;
    private TextView emptyText;
    /**
     * Set by onPersonsSelected and read by the later steps of the purchase flow, which return
     * early while it or selectedEvent is null.
     */
    private List<PassengerItem> selectedPersons;
    /**
     * Set by onPurchaseRequested. onSectorChosen writes price and sector into it, and
     * onSeatsConfirmed writes its persons, so this one object collects the whole order.
     */
    private DemoEvent selectedEvent;

    /**
     * Gson needs the full generic type through a TypeToken; with a plain List class the elements
     * would not be parsed as DemoEvent.
     */
    private final Type eventListType = new TypeToken<ArrayList<DemoEvent>>() {
    }.getType();

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ListScreenBinding binding = ListScreenBinding.inflate(inflater);
        filterPanel = binding.itemsListViewHeader;
        new HeaderView(binding.toolbarInclude, getString(R.string.events_db_title),
                listener, null).setLogoButton(R.drawable.ic_settings, this::showFilters);
        refreshLayout = binding.ticketsTypeSwipeRefresh;
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setColorSchemeColors(AppSettings.getInstance().getTextColor(),
                AppSettings.getInstance().getAccentColor());
        eventsList = binding.ticketsListView;
        // A wide-mode adapter used until the first load finishes; showEvents replaces it with one
        // that follows the narrow setting.
        eventsList.setAdapter(new EventListAdapter(eventsList.getContext(), this, true));
        emptyText = binding.ticketsTextEmpty;
        emptyText.setText("loading events...");

        // sw1 and sw2 start from their stored values. sw3 is not restored and only acts as a reset
        // flag that saveFilterSettings reads.
        final SwitchAccent sw1 = binding.switch3;
        sw1.setChecked(SecureSettings.getBoolean(SETTING_NARROW_KEY));
        final SwitchAccent sw2 = binding.switch4;
        sw2.setChecked(SecureSettings.getBoolean(SETTING_VECTOR_KEY));
        final SwitchAccent sw3 = binding.switch1;
        final View button1 = binding.buttActionOrder;
        // button1 hides the panel without saving; button2 saves the switches, hides the panel and
        // reloads.
        button1.setOnClickListener(this::hideFilters);
        final View button2 = binding.buttActionOrderSecond;
        button2.setOnClickListener(v -> saveFilterSettings(sw1, sw2, sw3, v));
        return binding.getRoot();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after onCreateView, so refreshLayout exists when loadEvents shows the spinner. Each
        // new view shows the banner and reloads.
        BilletUtils.runOnMainThread(this::showBanner);
        loadEvents(false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context is tried first, then getParentFragment(). Anything else fails immediately.
        if (context instanceof ListenerFragmentMain)
            listener = (ListenerFragmentMain) context;
        else if (getParentFragment() instanceof ListenerFragmentMain)
            listener = (ListenerFragmentMain) getParentFragment();
        else
            throw new RuntimeException(getClass().getSimpleName() + " can be attached only to " + ListenerFragmentMain.class.getSimpleName() + " implementation.");
        // Seeds both stored lists as an empty JSON array, so every later gson.fromJson call on
        // them parses to a list.
        if (SecureSettings.getString(NOTIFY_IDS_KEY).equals("")) {
            SecureSettings.setString(NOTIFY_IDS_KEY, "[]");
        }
        if (SecureSettings.getString(PURCHASED_IDS_KEY).equals("")) {
            SecureSettings.setString(PURCHASED_IDS_KEY, "[]");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    /**
     * Sets an empty arguments bundle; the fragment reads no arguments.
     */
    public static EventsFragment2 newInstance() {
        final EventsFragment2 fragment = new EventsFragment2();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void showBanner() {
        listener.showFullBanner(null);
    }

    private void onRefresh() {
        loadEvents(true);
    }

    /**
     * Runs on the worker thread started by loadEvents. For example, raw events with ids 3, 1, 2
     * sort to 1, 2, 3. If the purchased list holds an event equal to event 2 with two persons,
     * event 2 takes those persons, and notifyDays is copied the same way from the notify list.
     */
    private void fetchEvents() {
        final String eventsJson = BilletUtils.readRawText(getContext(), R.raw.events);
        final List<DemoEvent> events = gson.fromJson(eventsJson, eventListType);
        events.sort(EventsFragment2::compareById);
        final List<DemoEvent> purchased = gson.fromJson(SecureSettings.getString(PURCHASED_IDS_KEY), eventListType);
        for (DemoEvent event : events)
            if (purchased.contains(event))
                event.persons = purchased.get(purchased.indexOf(event)).persons;
        final List<DemoEvent> notify = gson.fromJson(SecureSettings.getString(NOTIFY_IDS_KEY), eventListType);
        for (DemoEvent event : events)
            if (notify.contains(event))
                event.notifyDays = notify.get(notify.indexOf(event)).notifyDays;
        // short artificial delay before the list is shown
        try {
            Thread.sleep(1234);
        } catch (InterruptedException ignored) {
        }
        // Views may only be touched on the main thread, so the result is posted there.
        BilletUtils.runOnMainThread(() -> showEvents(events));
    }

    /**
     * silent is true for a swipe refresh, where SwipeRefreshLayout already shows its spinner.
     * Every load ends in showEvents, which stops the spinner.
     */
    private void loadEvents(boolean silent) {
        final Runnable runnable = this::fetchEvents;
        if (!silent) {
            refreshLayout.setRefreshing(true);
        }
        new Thread(runnable).start();
    }

    @Override
    public void onEventActionSelected(DemoEvent item, int notifyDays) {
        // Removing before adding keeps at most one entry per event. notifyDays 3 stores the item
        // with 3, and a later call with 0 or less only removes it.
        final List<DemoEvent> notify = gson.fromJson(SecureSettings.getString(NOTIFY_IDS_KEY), eventListType);
        notify.remove(item);
        if (notifyDays > 0) {
            item.notifyDays = notifyDays;
            notify.add(item);
        }
        SecureSettings.setString(NOTIFY_IDS_KEY, gson.toJson(notify, eventListType));
    }

    private void showEvents(List<DemoEvent> events) {
        // A new adapter on each load applies the current narrow setting, so a changed switch takes
        // effect on the next load.
        final EventListAdapter adapter = new EventListAdapter(refreshLayout.getContext(),
                this, !SecureSettings.getBoolean(SETTING_NARROW_KEY));
        eventsList.setAdapter(adapter);
        adapter.setEvents(events);
        if (events.size() > 0) {
            BilletUtils.setVisibilityAnimated(emptyText, View.INVISIBLE);
        } else {
            BilletUtils.setVisibilityAnimated(emptyText, View.VISIBLE);
            emptyText.setText("no upcoming events");
        }
        refreshLayout.setRefreshing(false);
    }

    private static int compareById(DemoEvent l, DemoEvent r) {
        // Long.compare orders by id without the overflow that subtracting longs into an int could
        // cause.
        return Long.compare(l.id, r.id);
    }

    private void showFilters(View v) {
        // Animates only when the panel is hidden, so a second tap does not restart the animation.
        if (filterPanel.getVisibility() != View.VISIBLE) {
            BilletUtils.setVisibilityAnimated(filterPanel, View.VISIBLE);
        }
    }

    private void hideFilters(View v) {
        BilletUtils.setVisibilityAnimated(filterPanel, View.INVISIBLE);
    }

    private void saveFilterSettings(SwitchAccent sw1, SwitchAccent sw2, SwitchAccent sw3, View v) {
        SecureSettings.setBoolean(SETTING_NARROW_KEY, sw1.isChecked());
        SecureSettings.setBoolean(SETTING_VECTOR_KEY, sw2.isChecked());
        // When sw3 is on, both saved lists go back to "[]" and the purchasedItemIds key is
        // emptied, so after the reload no event carries purchases or notification days.
        if (sw3.isChecked()) {
            SecureSettings.setString(NOTIFY_IDS_KEY, "[]");
            SecureSettings.setString(PURCHASED_IDS_KEY, "[]");
            SecureSettings.setString("purchasedItemIds", "");
        }
        // The reload starts only when the hide animation ends.
        BilletUtils.setVisibilityAnimatedWithEnd(filterPanel, View.INVISIBLE, this::loadEventsWithProgress);
    }

    private void loadEventsWithProgress() {
        loadEvents(false);
    }


    @Override
    public void onPurchaseRequested(DemoEvent event) {
        final List<DemoEvent> purchased = gson.fromJson(SecureSettings.getString(PURCHASED_IDS_KEY), eventListType);
        // An event already in the purchased list cannot be bought again; the user is warned and
        // the flow does not start.
        if (purchased.contains(event)) {
            listener.showWarning("You have purchased tickets for " + event.name + " already.");
            return;
        }
        selectedEvent = event;
        // An empty initial list means the picker pre-marks nobody.
        final ArrayList<PassengerItem> list = new ArrayList<>();
        PersonSelectFragment.newInstance(list).show(getChildFragmentManager(), PersonSelectFragment.class.getSimpleName());
    }

    @Nullable
    private String formatEventTitle(@Nullable DemoEvent event, @Nullable String sector) {
        if (event == null) {
            return null;
        }
        String title = event.month + " " + event.day + ", " + event.year + "  "
                + event.time + "  " + event.name;
        if (!TextUtils.isEmpty(sector)) {
            title = title + "\nSector: " + sector;
        }

        return title;
    }

    @Override
    public void onPersonsSelected(List<PassengerItem> persons) {
        if (selectedEvent == null) {
            return;
        }
        selectedPersons = persons;
        final int mapId;
        // The stored vector switch picks which stadium map resource is read and passed as text to
        // the sector map.
        if (SecureSettings.getBoolean(SETTING_VECTOR_KEY)) {
            mapId = R.raw.vector_map_stadium;
        } else {
            mapId = R.raw.raster_map_stadium;
        }
        SectorMapFragment.newInstance(BilletUtils.readRawText(getContext(), mapId),
                        formatEventTitle(selectedEvent, null))
                .show(getChildFragmentManager(), SectorMapFragment.class.getSimpleName());
    }

    @Override
    public void onSectorChosen(String sector, double price) {
        if (selectedEvent == null) {
            return;
        }
        if (selectedPersons == null) {
            return;
        }
        // Price and sector are kept on selectedEvent because onSeatsConfirmed and the payment step
        // read them from there.
        selectedEvent.ticketPrice = price;
        selectedEvent.sectorName = sector;
        final TagPaymentArgs args = new TagPaymentArgs(price, sector);
        // A copy of selectedPersons goes to the seat dialog, which is shown under the DialogSeats
        // tag.
        SeatSelectionFragment.newInstance(new ArrayList<>(selectedPersons), args.data,
                        price, formatEventTitle(selectedEvent, sector))
                .show(getChildFragmentManager(), DialogSeats.class.getSimpleName());
    }

    @Override
    public void onSeatsConfirmed(List<PassengerItem> persons) {
        if (selectedEvent == null) {
            return;
        }
        if (selectedPersons == null) {
            return;
        }
        // Builds one reservation per selected person from the seat number in the person's
        // document, the full name, and extras.carriageId, which becomes the sector.
        final List<DemoEvent.Person> reservation = new ArrayList<>();
        for (PassengerItem item : selectedPersons) {
            final DemoEvent.Person createdReservation = new DemoEvent.Person();
            createdReservation.seat = item.document.getSeatNumber();
            createdReservation.name = item.getFullName();
            createdReservation.sector = item.extras.carriageId;
            reservation.add(createdReservation);
        }
        selectedEvent.persons = reservation;
        // The summary adds one line per person after the title: the full name followed by " seat:
        // " and the seat number.
        final StringBuilder infoBuilder = new StringBuilder(formatEventTitle(selectedEvent, selectedEvent.sectorName));
        for (PassengerItem person : selectedPersons) {
            infoBuilder.append("\n");
            infoBuilder.append(person.getFullName());
            infoBuilder.append(" seat: ").append(person.document.getSeatNumber());
        }
        // The amount is the person count times the ticket price: 3 persons at 25.0 give 75.0.
        CardPaymentSheet.newInstance(selectedEvent.persons.size() * selectedEvent.ticketPrice,
                        infoBuilder.toString())
                .show(getChildFragmentManager(), CardPaymentSheet.class.getSimpleName());
    }

    @Override
    public void onCardRegistered(double amount) {
        if (selectedEvent == null) {
            return;
        }
        if (selectedPersons == null) {
            return;
        }
        final List<DemoEvent> purchased = gson.fromJson(SecureSettings.getString(PURCHASED_IDS_KEY),
                eventListType);
        // Removing before adding replaces an earlier entry equal to this event, so the saved list
        // holds one entry per event, with the newest persons.
        purchased.remove(selectedEvent);
        purchased.add(selectedEvent);
        SecureSettings.setString(PURCHASED_IDS_KEY, gson.toJson(purchased, eventListType));
        listener.showMessage("Tickets purchased, refreshing events list...");
        // Reloading shows the spinner, and fetchEvents brings the new persons into the list.
        loadEvents(false);
    }
}
