/*
 * Writes SubscriptionStub entities into ObjectBox through the native collect calls of the base
 * Cursor. Column ids are read from SubscriptionStubEntityInfo once, when the class loads. put then
 * sends the fields in four batches: the first is flagged as the start, and the last carries the
 * entity id and is flagged as the end. The id that comes back is copied onto the entity.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class SubscriptionStubCursor extends Cursor<SubscriptionStub> {
    private static final SubscriptionStubEntityInfo.SubscriptionStubIdGetter idGetter = SubscriptionStubEntityInfo.ID_GETTER;
    private final static int ticketIdColumn = SubscriptionStubEntityInfo.TICKET_ID.id;
    private final static int fareIdColumn = SubscriptionStubEntityInfo.FARE_ID.id;
    private final static int tagIdColumn = SubscriptionStubEntityInfo.TAG_ID.id;
    private final static int nameColumn = SubscriptionStubEntityInfo.NAME.id;
    private final static int tagNameColumn = SubscriptionStubEntityInfo.TAG_NAME.id;
    private final static int tagTypeColumn = SubscriptionStubEntityInfo.TAG_TYPE.id;
    private final static int startDateColumn = SubscriptionStubEntityInfo.START_DATE.id;
    private final static int startDateLongColumn = SubscriptionStubEntityInfo.START_DATE_LONG.id;
    private final static int expiryDateColumn = SubscriptionStubEntityInfo.EXPIRY_DATE.id;
    private final static int expiryDateLongColumn = SubscriptionStubEntityInfo.EXPIRY_DATE_LONG.id;
    private final static int createdDateColumn = SubscriptionStubEntityInfo.CREATED_DATE.id;
    private final static int percentDisplayColumn = SubscriptionStubEntityInfo.PERCENT_DISPLAY.id;
    private final static int percentValueColumn = SubscriptionStubEntityInfo.PERCENT_VALUE.id;
    private final static int fareUnitsColumn = SubscriptionStubEntityInfo.FARE_UNITS.id;
    private final static int unitsColumn = SubscriptionStubEntityInfo.UNITS.id;
    private final static int priceCentsColumn = SubscriptionStubEntityInfo.PRICE_CENTS.id;
    private final static int priceCurrencyColumn = SubscriptionStubEntityInfo.PRICE_CURRENCY.id;

    public SubscriptionStubCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SubscriptionStubEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(SubscriptionStub entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(SubscriptionStub entity) {
        String name = entity.name;
        // A null string passes column id 0 instead of the real id, so that slot is skipped and the
        // property is left unset.
        int __id2 = name != null ? nameColumn : 0;
        String tagName = entity.tagName;
        int __id3 = tagName != null ? tagNameColumn : 0;
        String tagType = entity.tagType;
        int __id4 = tagType != null ? tagTypeColumn : 0;
        String startDate = entity.startDate;
        int __id5 = startDate != null ? startDateColumn : 0;
        // Flag 1 opens the put. The id argument is 0 here because only the final call carries it.
        collect400000(cursor, 0, 1, __id2, name, __id3, tagName, __id4, tagType, __id5, startDate);

        String expiryDate = entity.expiryDate;
        int __id6 = expiryDate != null ? expiryDateColumn : 0;
        String createdDate = entity.createdDate;
        int __id7 = createdDate != null ? createdDateColumn : 0;
        String percentDisplay = entity.percentDisplay;
        int __id8 = percentDisplay != null ? percentDisplayColumn : 0;
        String priceCurrency = entity.priceCurrency;
        int __id9 = priceCurrency != null ? priceCurrencyColumn : 0;
        // Flag 0 continues the same put with the remaining four strings.
        collect400000(cursor, 0, 0, __id6, expiryDate, __id7, createdDate, __id8, percentDisplay, __id9, priceCurrency);

        Integer percentValue = entity.percentValue;
        int __id10 = percentValue != null ? percentValueColumn : 0;
        // Slots with column id 0 and null or 0 values are unused. A null percentValue sends column
        // 0 with value 0, so it is stored as absent rather than as 0.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                ticketIdColumn, entity.ticketId, fareIdColumn, entity.fareId, tagIdColumn, entity.tagId,
                __id10, __id10 != 0 ? percentValue : 0, fareUnitsColumn, entity.fareUnits, unitsColumn, entity.units,
                0, 0, 0, 0.0);

        // Flag 2 completes the put with the entity id and the three long fields. An id of 0 makes
        // ObjectBox assign a new id, which is returned.
        long __id11 = collect004000(cursor, entity.id, 2,
                startDateLongColumn, entity.startDateLong, expiryDateLongColumn, entity.expiryDateLong,
                priceCentsColumn, entity.priceCents, 0, 0);
        // Storing the returned id on the entity makes a later put update the same record instead
        // of inserting another.
        entity.id = __id11;
        return __id11;

    }

    @Internal
    static final class Factory implements CursorFactory<SubscriptionStub> {
        @Override
        public Cursor<SubscriptionStub> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SubscriptionStubCursor(tx, cursor, boxStore);
        }
    }
}
