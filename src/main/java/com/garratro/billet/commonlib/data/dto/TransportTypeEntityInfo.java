/*
 * Describes the stored TransportType entity to ObjectBox: names, model id, cursor factory, key
 * getter and three column Properties. Properties receive INSTANCE in their constructors, so it is
 * initialised first. The primary key is internalId, which comes last in allProperties.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.converter.StringMapConverter;
import io.objectbox.internal.CursorFactory;

import java.util.Map;

public final class TransportTypeEntityInfo implements EntityInfo<TransportType> {

    public static final String entityName = "TransportType";

    public static final int entityId = 77;

    public static final String dbName = "TransportType";

    public static final Class<TransportType> entityClass = TransportType.class;

    /**
     * Uses the nested Factory class in TransportTypeCursor to create cursors.
     */
    public static final CursorFactory<TransportType> cursorFactory = new TransportTypeCursor.Factory();

    @Internal
    static final TransportTypeIdGetter idGetter = new TransportTypeIdGetter();

    /**
     * Initialised before the three Properties that take it as their owner.
     */
    public static final TransportTypeEntityInfo INSTANCE = new TransportTypeEntityInfo();

    /**
     * Ordinal 0 but model id 2; no Property here uses model id 1.
     */
    public static final Property<TransportType> shortNameProperty =
            new Property<>(INSTANCE, 0, 2, String.class, "shortName");

    /**
     * A Map stored as bytes through StringMapConverter.
     */
    public static final Property<TransportType> localizationMapProperty =
            new Property<>(INSTANCE, 1, 3, byte[].class, "localizationMap", false, "localizationMap",
                    StringMapConverter.class, Map.class);

    /**
     * The key column, flagged true, even though it is the last entry (ordinal 2) rather than the
     * first.
     */
    public static final Property<TransportType> internalIdProperty =
            new Property<>(INSTANCE, 2, 4, long.class, "internalId", true, "internalId");

    @SuppressWarnings("unchecked")
    public static final Property<TransportType>[] allProperties = new Property[] {
            shortNameProperty,
            localizationMapProperty,
            internalIdProperty
    };

    /**
     * Points at internalIdProperty so that getIdProperty agrees with the id getter.
     */
    public static final Property<TransportType> primaryKeyProperty = internalIdProperty;

    @Override
    public String getEntityName() {
        return entityName;
    }

    @Override
    public String getDbName() {
        return dbName;
    }

    @Override
    public Class<TransportType> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return entityId;
    }

    @Override
    public CursorFactory<TransportType> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<TransportType> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<TransportType> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<TransportType>[] getAllProperties() {
        return allProperties;
    }

    /**
     * Returns getInternalId(), the value ObjectBox uses as the key.
     */
    @Internal
    static final class TransportTypeIdGetter implements io.objectbox.internal.IdGetter<TransportType> {
        @Override
        public long getId(TransportType object) {
            return object.getInternalId();
        }
    }
}
