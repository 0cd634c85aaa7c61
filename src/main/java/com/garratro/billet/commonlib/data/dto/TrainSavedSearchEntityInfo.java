/*
 * Describes the stored TrainSavedSearch entity to ObjectBox. It gives the names, model id and
 * cursor factory, a getter for the long id key, and nine column Properties covering departure and
 * destination ids, outbound and return dates, two int offsets and a last-used value. INSTANCE is
 * initialised before the Properties that reference it. Unlike most entities here, every model id
 * is its ordinal plus one, and no converters are involved.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class TrainSavedSearchEntityInfo implements EntityInfo<TrainSavedSearch> {

    public static final String entityName = "TrainSavedSearch";

    public static final int entityId = 50;

    public static final String dbName = "TrainSavedSearch";

    public static final Class<TrainSavedSearch> entityClass = TrainSavedSearch.class;

    /**
     * This entity's cursor factory is the nested class named Factory inside
     * TrainSavedSearchCursor.
     */
    public static final CursorFactory<TrainSavedSearch> cursorFactory = new TrainSavedSearchCursor.Factory();

    @Internal
    static final TrainSavedSearchIdGetter idGetter = new TrainSavedSearchIdGetter();

    /**
     * Must precede the Property fields so that each receives a non-null owner during static
     * initialisation.
     */
    public static final TrainSavedSearchEntityInfo INSTANCE = new TrainSavedSearchEntityInfo();

    /**
     * Primary key, flagged true. The ids then run in step with ordinals: ordinal 0 has id 1, and
     * ordinal 8 (lastUsed) has id 9.
     */
    public static final Property<TrainSavedSearch> idProperty =
            new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<TrainSavedSearch> departureIdProperty =
            new Property<>(INSTANCE, 1, 2, long.class, "departureId");

    public static final Property<TrainSavedSearch> destinationIdProperty =
            new Property<>(INSTANCE, 2, 3, long.class, "destinationId");

    public static final Property<TrainSavedSearch> departureDateProperty =
            new Property<>(INSTANCE, 3, 4, Date.class, "departureDate");

    /**
     * A primitive boolean column, stored as false when unset.
     */
    public static final Property<TrainSavedSearch> searchBothWaysProperty =
            new Property<>(INSTANCE, 4, 5, boolean.class, "searchBothWays");

    /**
     * Date columns can be null, so backDate can stay empty when searchBothWays is false.
     */
    public static final Property<TrainSavedSearch> backDateProperty =
            new Property<>(INSTANCE, 5, 6, Date.class, "backDate");

    /**
     * Primitive int offsets for departure and return, stored as 0 when unset.
     */
    public static final Property<TrainSavedSearch> diffDepartureProperty =
            new Property<>(INSTANCE, 6, 7, int.class, "diffDeparture");

    public static final Property<TrainSavedSearch> diffBackProperty =
            new Property<>(INSTANCE, 7, 8, int.class, "diffBack");

    /**
     * Held as a primitive long, not a Date, unlike the two date columns above.
     */
    public static final Property<TrainSavedSearch> lastUsedProperty =
            new Property<>(INSTANCE, 8, 9, long.class, "lastUsed");

    /**
     * Nine entries, each at the index given by its Property's first number.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TrainSavedSearch>[] allProperties = new Property[] {
            idProperty,
            departureIdProperty,
            destinationIdProperty,
            departureDateProperty,
            searchBothWaysProperty,
            backDateProperty,
            diffDepartureProperty,
            diffBackProperty,
            lastUsedProperty
    };

    public static final Property<TrainSavedSearch> primaryKeyProperty = idProperty;

    @Override
    public String getEntityName() {
        return entityName;
    }

    @Override
    public String getDbName() {
        return dbName;
    }

    @Override
    public Class<TrainSavedSearch> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return entityId;
    }

    @Override
    public CursorFactory<TrainSavedSearch> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<TrainSavedSearch> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<TrainSavedSearch> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<TrainSavedSearch>[] getAllProperties() {
        return allProperties;
    }

    /**
     * Reads getId(), the same column that idProperty marks as primary key.
     */
    @Internal
    static final class TrainSavedSearchIdGetter implements io.objectbox.internal.IdGetter<TrainSavedSearch> {
        @Override
        public long getId(TrainSavedSearch object) {
            return object.getId();
        }
    }
}
