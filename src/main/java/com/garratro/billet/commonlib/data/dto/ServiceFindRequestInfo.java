/*
 * Describes the ServiceFindRequest entity to ObjectBox: entity id 71, fifteen properties for
 * price, waiting time, creation, finish and booking dates, car number, state, executor, comments
 * and four car flags, plus the cursor factory and id reader. Each Property pairs a position in
 * ALL_PROPERTIES with a separate database id, and here the two orders differ. All fields are
 * static and initialised top to bottom, so INSTANCE is created before the properties that
 * reference it.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.List;

/**
 * Metadata for the ServiceFindRequest entity.
 * Codes the database mapping: java field <-> database property.
 */
public final class ServiceFindRequestInfo implements EntityInfo<ServiceFindRequest> {
    public static final String ENTITY_NAME = "ServiceFindRequest";
    public static final int ENTITY_ID = 71;
    public static final String DB_NAME = "ServiceFindRequest";
    public static final Class<ServiceFindRequest> ENTITY_CLASS = ServiceFindRequest.class;
    public static final CursorFactory<ServiceFindRequest> CURSOR_FACTORY = new ServiceFindRequestCursor.Factory();
    @Internal
    static final ServiceFindRequestIdGetter ID_GETTER = new ServiceFindRequestIdGetter();
    public static final ServiceFindRequestInfo INSTANCE = new ServiceFindRequestInfo();

    /**
     * Positions run 0 to 14 in Java field order, while database ids are 1 and 3 to 17, with 2 and
     * 14 used by no property here.
     */
    public static final Property<ServiceFindRequest> ID_PROPERTY = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Example of the split: price is at position 1 in the array but is stored under database id 6.
     */
    public static final Property<ServiceFindRequest> PRICE_PROPERTY = new Property<>(INSTANCE, 1, 6, double.class, "price");
    public static final Property<ServiceFindRequest> WAIT_MINUTES_PROPERTY = new Property<>(INSTANCE, 2, 7, int.class, "waitMinutes");
    public static final Property<ServiceFindRequest> DATE_CREATED_PROPERTY = new Property<>(INSTANCE, 3, 3, Date.class, "dateCreated");
    public static final Property<ServiceFindRequest> DATE_FINISHED_PROPERTY = new Property<>(INSTANCE, 4, 4, Date.class, "dateFinished");
    public static final Property<ServiceFindRequest> DATE_BOOK_START_PROPERTY = new Property<>(INSTANCE, 5, 15, Date.class, "dateBookStart");
    public static final Property<ServiceFindRequest> DATE_BOOK_END_PROPERTY = new Property<>(INSTANCE, 6, 16, Date.class, "dateBookEnd");
    /**
     * carNumber is the only String property of this entity; the other non-date values are numbers,
     * flags or the comments list.
     */
    public static final Property<ServiceFindRequest> CAR_NUMBER_PROPERTY = new Property<>(INSTANCE, 7, 17, String.class, "carNumber");
    /**
     * state sits at position 8 but keeps database id 5, one of the lower ids next to the date
     * fields.
     */
    public static final Property<ServiceFindRequest> STATE_PROPERTY = new Property<>(INSTANCE, 8, 5, int.class, "state");
    public static final Property<ServiceFindRequest> EXECUTOR_ID_PROPERTY = new Property<>(INSTANCE, 9, 12, long.class, "executorId");
    public static final Property<ServiceFindRequest> COMMENTS_PROPERTY = new Property<>(INSTANCE, 10, 13, List.class, "comments");
    /**
     * The four car flags take database ids 8 to 11 while their positions are 11 to 14.
     */
    public static final Property<ServiceFindRequest> CAR_INTERIOR_PROPERTY = new Property<>(INSTANCE, 11, 8, boolean.class, "carInterior");
    public static final Property<ServiceFindRequest> CAR_EXTERIOR_PROPERTY = new Property<>(INSTANCE, 12, 9, boolean.class, "carExterior");
    public static final Property<ServiceFindRequest> CAR_TRUNK_PROPERTY = new Property<>(INSTANCE, 13, 10, boolean.class, "carTrunk");
    public static final Property<ServiceFindRequest> CAR_ENGINE_PROPERTY = new Property<>(INSTANCE, 14, 11, boolean.class, "carEngine");

    /**
     * Order must equal the position arguments, 0 to 14, not the database ids, since the position
     * is the index here.
     */
    public static final Property<ServiceFindRequest>[] ALL_PROPERTIES = new Property[]{
            ID_PROPERTY,
            PRICE_PROPERTY,
            WAIT_MINUTES_PROPERTY,
            DATE_CREATED_PROPERTY,
            DATE_FINISHED_PROPERTY,
            DATE_BOOK_START_PROPERTY,
            DATE_BOOK_END_PROPERTY,
            CAR_NUMBER_PROPERTY,
            STATE_PROPERTY,
            EXECUTOR_ID_PROPERTY,
            COMMENTS_PROPERTY,
            CAR_INTERIOR_PROPERTY,
            CAR_EXTERIOR_PROPERTY,
            CAR_TRUNK_PROPERTY,
            CAR_ENGINE_PROPERTY
    };

    public static final Property<ServiceFindRequest> PRIMARY_KEY_PROPERTY = ID_PROPERTY;

    @Override
    public String getEntityName() {
        // Gives DB_NAME where getDbName gives ENTITY_NAME; both equal "ServiceFindRequest", so the
        // results match.
        return DB_NAME;
    }

    @Override
    public Property<ServiceFindRequest>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public Property<ServiceFindRequest> getIdProperty() {
        return PRIMARY_KEY_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<ServiceFindRequest> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public CursorFactory<ServiceFindRequest> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return ENTITY_ID;
    }

    @Override
    public Class<ServiceFindRequest> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return ENTITY_NAME;
    }

    @Internal
    static final class ServiceFindRequestIdGetter implements io.objectbox.internal.IdGetter<ServiceFindRequest> {

        @Override
        public long getId(ServiceFindRequest object) {
            // Reads the public id field directly; a null object throws NullPointerException.
            return object.id;
        }
    }

}
