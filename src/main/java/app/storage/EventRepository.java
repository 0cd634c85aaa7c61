/*
 * Reads event entries either as generated mock events, when the KEY_MOCK_DATA setting is set, or
 * from the EventEntry box, and writes them only to the box. getAll and findByTag pass
 * Integer.MAX_VALUE to their limited versions. Mock events are rebuilt on every read from the
 * current tag list, five per tag, so their dates are regenerated each call. Lookups by id and by
 * tag filter the full list in memory, while deleteByTag and saveAll act on the store directly.
 */
package app.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dto.EventEntry;
import com.garratro.billet.commonlib.data.dto.EventEntryEntityInfo;
import com.garratro.billet.commonlib.data.dto.NfcTag;
import com.garratro.billet.commonlib.model.SecureSettings;

import dagger.hilt.android.EntryPointAccessors;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import app.di.AppComponentEntryPoint;

public class EventRepository {

    @Nullable
    public static EventEntry findById(@Nullable Long id) {
        // Ids below 1, and null, return null without loading entries.
        if (id == null || id < 1) {
            return null;
        }

        return getAll().stream()
                .filter(item -> matchesId(id, item))
                .findFirst()
                .orElse(null);
    }

    @NonNull
    public static List<EventEntry> getAll() {
        return getAllLimited(Integer.MAX_VALUE);
    }

    @NonNull
    public static List<EventEntry> getAllLimited(int limit) {
        // Unlike the account and tag lists, mock events are not cached. NfcTagRepository.getAll
        // may itself fill the mock tags on this call.
        if(SecureSettings.getBoolean(BilletApp.KEY_MOCK_DATA)) {
            List<NfcTag> tags = NfcTagRepository.getAll();
            List<EventEntry> entries = createMockEvents(tags);
            return entries.stream().limit(limit).collect(Collectors.toList());
        }

        // Stored entries are ordered by sort date, and find(0L, limit) returns at most limit
        // results starting at the first.
        return BilletApp.getBoxStore().boxFor(EventEntry.class)
                .query()
                .order(EventEntryEntityInfo.sortDateProperty, 1)
                .build()
                .find(0L, limit);
    }

    @NonNull
    public static List<EventEntry> findByTag(long id) {
        return findByTagLimited(id, Integer.MAX_VALUE);
    }

    @NonNull
    public static List<EventEntry> findByTagLimited(long id, int limit) {

        // All entries are loaded before filtering, and the limit counts matching entries only. For
        // example, a limit of 2 on a tag with five events returns its first two in getAll order.
        return getAll().stream()
                .filter(item -> matchesTag(id, item))
                .limit(limit)
                .collect(Collectors.toList());
    }

    private static EventEntry createMockEvent(long eventId, long tagId, long accountId) {

        EventEntry eventEntry = new EventEntry();
        eventEntry.id = eventId;
        eventEntry.setIdTagId(tagId);
        // Every mock event gets the same action, fare name and closed status.
        eventEntry.actionApiCode = EventEntry.EventAction.REVERSAL.apiCode;
        eventEntry.fareName = "Mock fare";
        eventEntry.eventDate = new Date();
        eventEntry.setSortDate(new Date());
        // The amount equals the event id, so mock amounts run 1, 2, 3 and upward.
        eventEntry.amount = eventId;
        eventEntry.dateValue = eventEntry.computeDateValue();
        eventEntry.setStatus(EventEntry.EventStatus.CLOSED);
        // Uses the same configured currency code as the mock accounts.
        eventEntry.amountCurrency = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint.class).getConfig().getPriceInfo().getCode();
        return eventEntry;
    }

    private static List<EventEntry> createMockEvents(List<NfcTag> tags) {

        List<EventEntry> eventEntries = new ArrayList<>();
        // Ids start at 1 and keep counting across tags. With three tags, the first gets events
        // 1–5, the second 6–10 and the third 11–15.
        long eventId = 1L;
        for (NfcTag tag : tags) {
            eventEntries.add(createMockEvent(eventId++, tag.getId(), tag.getAccountId()));
            eventEntries.add(createMockEvent(eventId++, tag.getId(), tag.getAccountId()));
            eventEntries.add(createMockEvent(eventId++, tag.getId(), tag.getAccountId()));
            eventEntries.add(createMockEvent(eventId++, tag.getId(), tag.getAccountId()));
            eventEntries.add(createMockEvent(eventId++, tag.getId(), tag.getAccountId()));
        }

        return eventEntries;
    }

    // filters
    private static boolean matchesId(Long id, EventEntry item) {
        return item.id == id;
    }

    private static boolean matchesTag(long id, EventEntry item) {
        return item.getIdTagId() == id;
    }

    // external

    public static void deleteByTag(@Nullable Long tagId) {
        // A null tag id, or one below 1, deletes nothing.
        if (tagId == null || tagId < 1) {
            return;
        }
        // Removes matching stored entries directly, whether or not mock mode is on.
        BilletApp.getBoxStore().boxFor(EventEntry.class)
                .query()
                .equal(EventEntryEntityInfo.idTagIdProperty, tagId)
                .build()
                .remove();
    }

    public static void saveAll(@NonNull List<EventEntry> items) {
        BilletApp.getBoxStore().boxFor(EventEntry.class).put(items);
    }
}
