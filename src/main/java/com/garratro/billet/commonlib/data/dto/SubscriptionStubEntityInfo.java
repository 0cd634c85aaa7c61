/*
 * Defines the ObjectBox schema of SubscriptionStub as eighteen columns covering ticket, fare and
 * tag ids, names, dates, units and price. The EntityInfo getters expose these as static constants.
 * Start and expiry dates each appear twice, once as a String and once as a long. A numeric
 * comparison or sort needs the *_LONG property, because the String property compares as text.
 * Price is split into a long priceCents column and a separate currency string.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SubscriptionStub".
 */
public final class SubscriptionStubEntityInfo implements EntityInfo<SubscriptionStub> {

    public static final String ENTITY_NAME = "SubscriptionStub";
    public static final int ENTITY_ID = 57;
    public static final String DB_NAME = "SubscriptionStub";
    public static final Class<SubscriptionStub> ENTITY_CLASS = SubscriptionStub.class;
    public static final CursorFactory<SubscriptionStub> CURSOR_FACTORY = new SubscriptionStubCursor.Factory();
    @Internal
    static final SubscriptionStubIdGetter ID_GETTER = new SubscriptionStubIdGetter();

    /**
     * Declared before the eighteen Property fields, which all receive it in their constructors;
     * moved below them, they would get null.
     */
    public final static SubscriptionStubEntityInfo INSTANCE = new SubscriptionStubEntityInfo();

    /**
     * Ordinal 0 and id 1, flagged true as the id column.
     */
    public static final Property<SubscriptionStub> ID = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Declared as a plain long, not a relation, so it only holds whatever id value the writer
     * sets.
     */
    public static final Property<SubscriptionStub> TICKET_ID = new Property<>(INSTANCE, 1, 2, long.class, "ticketId");
    public static final Property<SubscriptionStub> FARE_ID = new Property<>(INSTANCE, 2, 3, long.class, "fareId");
    public static final Property<SubscriptionStub> TAG_ID = new Property<>(INSTANCE, 3, 4, long.class, "tagId");
    public static final Property<SubscriptionStub> NAME = new Property<>(INSTANCE, 4, 5, String.class, "name");
    public static final Property<SubscriptionStub> TAG_NAME = new Property<>(INSTANCE, 5, 6, String.class, "tagName");
    public static final Property<SubscriptionStub> TAG_TYPE = new Property<>(INSTANCE, 6, 7, String.class, "tagType");
    /**
     * A String copy of the start date. Nothing in this file keeps it in step with START_DATE_LONG,
     * so writers must set both.
     */
    public static final Property<SubscriptionStub> START_DATE = new Property<>(INSTANCE, 7, 8, String.class, "startDate");
    public static final Property<SubscriptionStub> START_DATE_LONG = new Property<>(INSTANCE, 8, 9, long.class, "startDateLong");
    /**
     * Like START_DATE, stored both as text here and as a long in EXPIRY_DATE_LONG.
     */
    public static final Property<SubscriptionStub> EXPIRY_DATE = new Property<>(INSTANCE, 9, 10, String.class, "expiryDate");
    public static final Property<SubscriptionStub> EXPIRY_DATE_LONG = new Property<>(INSTANCE, 10, 11, long.class, "expiryDateLong");
    public static final Property<SubscriptionStub> CREATED_DATE = new Property<>(INSTANCE, 11, 12, String.class, "createdDate");
    public static final Property<SubscriptionStub> PERCENT_DISPLAY = new Property<>(INSTANCE, 12, 13, String.class, "percentDisplay");
    /**
     * Uses the boxed Integer type, so unlike the int columns FARE_UNITS and UNITS this one can
     * hold null.
     */
    public static final Property<SubscriptionStub> PERCENT_VALUE = new Property<>(INSTANCE, 13, 14, Integer.class, "percentValue");
    public static final Property<SubscriptionStub> FARE_UNITS = new Property<>(INSTANCE, 14, 15, int.class, "fareUnits");
    public static final Property<SubscriptionStub> UNITS = new Property<>(INSTANCE, 15, 16, int.class, "units");
    /**
     * Kept as a long, with its currency in PRICE_CURRENCY. A query on the amount alone ignores the
     * currency.
     */
    public static final Property<SubscriptionStub> PRICE_CENTS = new Property<>(INSTANCE, 16, 17, long.class, "priceCents");
    public static final Property<SubscriptionStub> PRICE_CURRENCY = new Property<>(INSTANCE, 17, 18, String.class, "priceCurrency");

    /**
     * Order matches ordinals 0 to 17. Adding a column needs ordinal 18, the next free property id
     * and an entry at the end.
     */
    public static final Property<SubscriptionStub>[] ALL_PROPERTIES = new Property[]{
            ID,
            TICKET_ID,
            FARE_ID,
            TAG_ID,
            NAME,
            TAG_NAME,
            TAG_TYPE,
            START_DATE,
            START_DATE_LONG,
            EXPIRY_DATE,
            EXPIRY_DATE_LONG,
            CREATED_DATE,
            PERCENT_DISPLAY,
            PERCENT_VALUE,
            FARE_UNITS,
            UNITS,
            PRICE_CENTS,
            PRICE_CURRENCY
    };

    /**
     * Aliases ID for getIdProperty.
     */
    public static final Property<SubscriptionStub> ID_PROPERTY = ID;

    @Override
    public String getEntityName() {
        return ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return ENTITY_ID;
    }

    @Override
    public Class<SubscriptionStub> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return DB_NAME;
    }

    @Override
    public Property<SubscriptionStub>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public Property<SubscriptionStub> getIdProperty() {
        return ID_PROPERTY;
    }

    @Override
    public IdGetter<SubscriptionStub> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public CursorFactory<SubscriptionStub> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Internal
    static final class SubscriptionStubIdGetter implements IdGetter<SubscriptionStub> {
        @Override
        public long getId(SubscriptionStub object) {
            // Reads the id field directly; a null object throws NullPointerException.
            return object.id;
        }
    }
}
