/*
 * Describes the SavedSearchBus entity to ObjectBox: its name, entity id 74, its seven properties
 * with their database ids, the cursor factory used to read and write rows, and how to read an
 * object's id. The static fields are built once, in declaration order, and every method only hands
 * one of them back. INSTANCE must exist before the Property fields because each property is
 * constructed with it.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.CursorFactory;

/**
 * Metadata for the SavedSearchBus entity.
 * Codes the database mapping: java field <-> database property.
 */
public final class SavedSearchBusInfo implements EntityInfo<SavedSearchBus> {
    public static final String ENTITY_NAME = "SavedSearchBus";
    public static final int ENTITY_ID = 74;
    public static final String DB_NAME = "SavedSearchBus";
    public static final Class<SavedSearchBus> ENTITY_CLASS = SavedSearchBus.class;
    public static final CursorFactory<SavedSearchBus> CURSOR_FACTORY = new SavedSearchBusCursor.Factory();
    @Internal
    static final SavedSearchBusIdGetter ID_GETTER = new SavedSearchBusIdGetter();
    /**
     * Declared ahead of the Property fields on purpose: static fields initialise top to bottom, so
     * a later INSTANCE would reach each property constructor as null.
     */
    public static final SavedSearchBusInfo INSTANCE = new SavedSearchBusInfo();

    /**
     * Arguments are the owning info, the position in ALL_PROPERTIES, the database property id, the
     * Java type and the field name; the id property adds true for primary key and its database
     * name.
     */
    public static final Property<SavedSearchBus> ID_PROPERTY = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<SavedSearchBus> DEPARTURE_ID_PROPERTY = new Property<>(INSTANCE, 1, 2, long.class, "departureId");
    public static final Property<SavedSearchBus> DESTINATION_ID_PROPERTY = new Property<>(INSTANCE, 2, 3, long.class, "destinationId");
    /**
     * Database ids here do not follow position order: diffDeparture has id 7 and lastUsed, later
     * in the array, has 8, while ids 4 to 6 belong to none of these properties.
     */
    public static final Property<SavedSearchBus> DIFF_DEPARTURE_PROPERTY = new Property<>(INSTANCE, 3, 7, int.class, "diffDeparture");
    public static final Property<SavedSearchBus> DIFF_DEPARTURE_BACK_PROPERTY = new Property<>(INSTANCE, 4, 9, int.class, "diffDepartureBack");
    public static final Property<SavedSearchBus> HAS_BACK_PROPERTY = new Property<>(INSTANCE, 5, 10, boolean.class, "hasBack");
    public static final Property<SavedSearchBus> LAST_USED_PROPERTY = new Property<>(INSTANCE, 6, 8, long.class, "lastUsed");

    /**
     * The order must match each property's position argument, 0 to 6, because that position is its
     * index in this array.
     */
    public static final Property<SavedSearchBus>[] ALL_PROPERTIES = new Property[]{
            ID_PROPERTY,
            DEPARTURE_ID_PROPERTY,
            DESTINATION_ID_PROPERTY,
            DIFF_DEPARTURE_PROPERTY,
            DIFF_DEPARTURE_BACK_PROPERTY,
            HAS_BACK_PROPERTY,
            LAST_USED_PROPERTY
    };

    public static final Property<SavedSearchBus> PRIMARY_KEY_PROPERTY = ID_PROPERTY;

    @Override
    public String getEntityName() {
        // Returns DB_NAME while getDbName returns ENTITY_NAME; both hold "SavedSearchBus", so the
        // two methods give the same value.
        return DB_NAME;
    }

    @Override
    public Property<SavedSearchBus>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public Property<SavedSearchBus> getIdProperty() {
        return PRIMARY_KEY_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<SavedSearchBus> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public CursorFactory<SavedSearchBus> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return ENTITY_ID;
    }

    @Override
    public Class<SavedSearchBus> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return ENTITY_NAME;
    }

    @Internal
    static final class SavedSearchBusIdGetter implements io.objectbox.internal.IdGetter<SavedSearchBus> {

        @Override
        public long getId(SavedSearchBus object) {
            // Reads the id through the entity's getter; a null object throws NullPointerException.
            return object.getId();
        }
    }

}
