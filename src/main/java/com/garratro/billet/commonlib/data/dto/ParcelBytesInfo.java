/*
 * Describes the stored ParcelBytes entity to ObjectBox; the entity has only a long id and a
 * byte-array data field. The getters return fixed values that match the static fields, and the
 * cursor factory comes from ParcelBytesCursor.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.CursorFactory;

public final class ParcelBytesInfo implements EntityInfo<ParcelBytes> {
    public static final String entityName = "ParcelBytes";
    public static final int entityId = 53;
    public static final String dbName = "ParcelBytes";
    public static final Class<ParcelBytes> entityClass = ParcelBytes.class;
    public static final CursorFactory<ParcelBytes> cursorFactory = new ParcelBytesCursor.CursorFactory();
    @Internal
    static final ParcelBytesIdGetter idGetter = new ParcelBytesIdGetter();
    /**
     * Declared before the two properties, because static fields initialize top to bottom and each
     * Property keeps this instance.
     */
    public static final ParcelBytesInfo instance = new ParcelBytesInfo();
    public static final Property<ParcelBytes> id = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    /**
     * Index 1 in allProperties with model property id 2, holding raw bytes.
     */
    public static final Property<ParcelBytes> data = new Property<>(instance, 1, 2, byte[].class, "data");
    public static final Property<ParcelBytes>[] allProperties = new Property[]{id, data};
    public static final Property<ParcelBytes> idProperty = id;

    @Override
    public String getEntityName() {
        return "ParcelBytes";
    }

    @Override
    public Class<ParcelBytes> getEntityClass() {
        return ParcelBytes.class;
    }

    @Override
    public int getEntityId() {
        // Must stay equal to the entityId field, 53.
        return 53;
    }

    @Override
    public CursorFactory<ParcelBytes> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<ParcelBytes> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<ParcelBytes> getIdProperty() {
        return idProperty;
    }

    @Override
    public Property<ParcelBytes>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        // Returns the entity name, matching getEntityName(), entityName and dbName.
        return "ParcelBytes";
    }

    @Internal
    static final class ParcelBytesIdGetter implements io.objectbox.internal.IdGetter<ParcelBytes> {
        @Override
        public long getId(ParcelBytes object) {
            // Reads the public id field directly; a value of 0 means the object has not been
            // stored yet.
            return object.id;
        }
    }
}
