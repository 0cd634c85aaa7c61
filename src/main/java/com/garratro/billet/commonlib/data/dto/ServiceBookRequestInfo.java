/*
 * Describes the ServiceBookRequest entity to ObjectBox: entity id 72, twelve properties covering
 * price, three dates, state, executor, comments and four car flags, the cursor factory and the id
 * reader. All values are static and built once in declaration order, with INSTANCE before the
 * properties that take it as their owner. The methods return these constants unchanged, so the
 * class holds no state per call.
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
 * Metadata for the ServiceBookRequest entity.
 * Codes the database mapping: java field <-> database property.
 */
public final class ServiceBookRequestInfo implements EntityInfo<ServiceBookRequest> {
    public static final String ENTITY_NAME = "ServiceBookRequest";
    public static final int ENTITY_ID = 72;
    public static final String DB_NAME = "ServiceBookRequest";
    public static final Class<ServiceBookRequest> ENTITY_CLASS = ServiceBookRequest.class;
    public static final CursorFactory<ServiceBookRequest> CURSOR_FACTORY = new ServiceBookRequestCursor.Factory();
    @Internal
    static final ServiceBookRequestIdGetter ID_GETTER = new ServiceBookRequestIdGetter();
    public static final ServiceBookRequestInfo INSTANCE = new ServiceBookRequestInfo();

    /**
     * In this entity every database id equals its position plus one, from id at 1 up to carEngine
     * at 12.
     */
    public static final Property<ServiceBookRequest> ID_PROPERTY = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ServiceBookRequest> PRICE_PROPERTY = new Property<>(INSTANCE, 1, 2, double.class, "price");
    /**
     * The Date properties are held by ObjectBox as milliseconds since the epoch, so dateCreated,
     * dateBook and dateFinished compare and sort as numbers.
     */
    public static final Property<ServiceBookRequest> DATE_CREATED_PROPERTY = new Property<>(INSTANCE, 2, 3, Date.class, "dateCreated");
    public static final Property<ServiceBookRequest> DATE_BOOK_PROPERTY = new Property<>(INSTANCE, 3, 4, Date.class, "dateBook");
    public static final Property<ServiceBookRequest> DATE_FINISHED_PROPERTY = new Property<>(INSTANCE, 4, 5, Date.class, "dateFinished");
    public static final Property<ServiceBookRequest> STATE_PROPERTY = new Property<>(INSTANCE, 5, 6, int.class, "state");
    public static final Property<ServiceBookRequest> EXECUTOR_ID_PROPERTY = new Property<>(INSTANCE, 6, 7, long.class, "executorId");
    /**
     * Declared with the raw List type; the element type is not recorded in this metadata.
     */
    public static final Property<ServiceBookRequest> COMMENTS_PROPERTY = new Property<>(INSTANCE, 7, 8, List.class, "comments");
    public static final Property<ServiceBookRequest> CAR_INTERIOR_PROPERTY = new Property<>(INSTANCE, 8, 9, boolean.class, "carInterior");
    public static final Property<ServiceBookRequest> CAR_EXTERIOR_PROPERTY = new Property<>(INSTANCE, 9, 10, boolean.class, "carExterior");
    public static final Property<ServiceBookRequest> CAR_TRUNK_PROPERTY = new Property<>(INSTANCE, 10, 11, boolean.class, "carTrunk");
    public static final Property<ServiceBookRequest> CAR_ENGINE_PROPERTY = new Property<>(INSTANCE, 11, 12, boolean.class, "carEngine");

    /**
     * Order must equal each property's position argument, 0 to 11, because that position indexes
     * this array.
     */
    public static final Property<ServiceBookRequest>[] ALL_PROPERTIES = new Property[]{
            ID_PROPERTY,
            PRICE_PROPERTY,
            DATE_CREATED_PROPERTY,
            DATE_BOOK_PROPERTY,
            DATE_FINISHED_PROPERTY,
            STATE_PROPERTY,
            EXECUTOR_ID_PROPERTY,
            COMMENTS_PROPERTY,
            CAR_INTERIOR_PROPERTY,
            CAR_EXTERIOR_PROPERTY,
            CAR_TRUNK_PROPERTY,
            CAR_ENGINE_PROPERTY
    };

    public static final Property<ServiceBookRequest> PRIMARY_KEY_PROPERTY = ID_PROPERTY;

    @Override
    public String getEntityName() {
        // DB_NAME and ENTITY_NAME, swapped between this method and getDbName, both hold
        // "ServiceBookRequest", so both methods return the same text.
        return DB_NAME;
    }

    @Override
    public Property<ServiceBookRequest>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public Property<ServiceBookRequest> getIdProperty() {
        return PRIMARY_KEY_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<ServiceBookRequest> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public CursorFactory<ServiceBookRequest> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return ENTITY_ID;
    }

    @Override
    public Class<ServiceBookRequest> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return ENTITY_NAME;
    }

    @Internal
    static final class ServiceBookRequestIdGetter implements io.objectbox.internal.IdGetter<ServiceBookRequest> {

        @Override
        public long getId(ServiceBookRequest object) {
            // Reads the public id field directly, not through a getter; a null object throws
            // NullPointerException.
            return object.id;
        }
    }

}
