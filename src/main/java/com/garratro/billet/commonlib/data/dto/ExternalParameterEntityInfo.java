/*
 * Describes the stored ExternalParameter entity to ObjectBox: names, model id, cursor factory, key
 * getter and six column Properties. Every Property is built with INSTANCE, so that field is
 * initialised before them. The primary key is the numeric localId, while the server's identifier
 * is kept as a plain String column.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.converter.StringMapConverter;
import io.objectbox.internal.CursorFactory;

import java.util.Map;

public final class ExternalParameterEntityInfo implements EntityInfo<ExternalParameter> {

    public static final String entityName = "ExternalParameter";

    public static final int entityId = 60;

    public static final String dbName = "ExternalParameter";

    public static final Class<ExternalParameter> entityClass = ExternalParameter.class;

    /**
     * Supplies the cursors that read and write ExternalParameter objects.
     */
    public static final CursorFactory<ExternalParameter> cursorFactory = new ExternalParameterCursor.ExternalParameterCursorFactory();

    @Internal
    static final ExternalParameterIdGetter idGetter = new ExternalParameterIdGetter();

    /**
     * Initialised before the Property fields, each of which needs it as its owner.
     */
    public static final ExternalParameterEntityInfo INSTANCE = new ExternalParameterEntityInfo();

    /**
     * Flagged true as the primary key. primaryKeyProperty and the id getter both resolve to this
     * column.
     */
    public static final Property<ExternalParameter> localIdProperty =
            new Property<>(INSTANCE, 0, 1, long.class, "localId", true, "localId");

    /**
     * A String column that is not the key. Its model id 7 is the highest here though it sits at
     * ordinal 1.
     */
    public static final Property<ExternalParameter> serverIdProperty =
            new Property<>(INSTANCE, 1, 7, String.class, "serverId");

    public static final Property<ExternalParameter> keyProperty =
            new Property<>(INSTANCE, 2, 3, String.class, "key");

    public static final Property<ExternalParameter> valueProperty =
            new Property<>(INSTANCE, 3, 4, String.class, "value");

    public static final Property<ExternalParameter> typeProperty =
            new Property<>(INSTANCE, 4, 5, String.class, "type");

    /**
     * StringMapConverter stores this Map as bytes, hence byte[] as the column type and Map as the
     * field type.
     */
    public static final Property<ExternalParameter> localizationMapProperty =
            new Property<>(INSTANCE, 5, 6, byte[].class, "localizationMap", false, "localizationMap",
                    StringMapConverter.class, Map.class);

    /**
     * Entries are ordered by each Property's first constructor number, 0 to 5.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ExternalParameter>[] allProperties = new Property[] {
            localIdProperty,
            serverIdProperty,
            keyProperty,
            valueProperty,
            typeProperty,
            localizationMapProperty
    };

    public static final Property<ExternalParameter> primaryKeyProperty = localIdProperty;

    @Override
    public String getEntityName() {
        return entityName;
    }

    @Override
    public String getDbName() {
        return dbName;
    }

    @Override
    public Class<ExternalParameter> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return entityId;
    }

    @Override
    public CursorFactory<ExternalParameter> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<ExternalParameter> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<ExternalParameter> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<ExternalParameter>[] getAllProperties() {
        return allProperties;
    }

    /**
     * Returns getLocalId(), which matches the column flagged as primary key.
     */
    @Internal
    static final class ExternalParameterIdGetter implements io.objectbox.internal.IdGetter<ExternalParameter> {
        @Override
        public long getId(ExternalParameter object) {
            return object.getLocalId();
        }
    }
}
