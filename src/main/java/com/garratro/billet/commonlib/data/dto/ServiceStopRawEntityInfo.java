/*
 * Describes ServiceStopRaw to ObjectBox as ten columns: names, coordinates, address and place
 * data, a description, an int type, a long seqno and an active flag. LATLON is the only property
 * here with a converter. The entity holds a LatLonRaw, and LatLonRaw.DbConverter turns it into and
 * back from the String the database stores. Every getter returns a static constant built when the
 * class loads.
 */
package com.garratro.billet.commonlib.data.dto;

import com.garratro.billet.commonlib.data.LatLonRaw;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ServiceStopRaw".
 */
public final class ServiceStopRawEntityInfo implements EntityInfo<ServiceStopRaw> {

    public static final String ENTITY_NAME = "ServiceStopRaw";
    public static final int ENTITY_ID = 55;
    public static final String DB_NAME = "ServiceStopRaw";
    public static final Class<ServiceStopRaw> ENTITY_CLASS = ServiceStopRaw.class;
    public static final CursorFactory<ServiceStopRaw> CURSOR_FACTORY = new ServiceStopRawCursor.Factory();
    @Internal
    static final ServiceStopRawIdGetter ID_GETTER = new ServiceStopRawIdGetter();

    /**
     * Must be initialised before the Property fields, which pass it to their constructors.
     */
    public final static ServiceStopRawEntityInfo INSTANCE = new ServiceStopRawEntityInfo();

    public static final Property<ServiceStopRaw> ID = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ServiceStopRaw> SHORT_NAME = new Property<>(INSTANCE, 1, 2, String.class, "shortName");
    public static final Property<ServiceStopRaw> NAME = new Property<>(INSTANCE, 2, 3, String.class, "name");
    /**
     * String.class is the stored type, false means this is not the id, and "latlon" is the
     * database name. The last two arguments name the converter class and the Java type the entity
     * sees. Changing how DbConverter encodes the string would affect rows already written in the
     * old form.
     */
    public static final Property<ServiceStopRaw> LATLON = new Property<>(INSTANCE, 3, 4, String.class, "latlon", false, "latlon", LatLonRaw.DbConverter.class, LatLonRaw.class);
    public static final Property<ServiceStopRaw> ADDRESS = new Property<>(INSTANCE, 4, 5, String.class, "address");
    public static final Property<ServiceStopRaw> PLACE_ID = new Property<>(INSTANCE, 5, 6, String.class, "placeId");
    public static final Property<ServiceStopRaw> DESCRIPTION = new Property<>(INSTANCE, 6, 7, String.class, "description");
    /**
     * Stored as a primitive int, so it cannot be null and defaults to 0.
     */
    public static final Property<ServiceStopRaw> TYPE = new Property<>(INSTANCE, 7, 8, int.class, "type");
    /**
     * A long column separate from the id; nothing in this file ties its values to ordering.
     */
    public static final Property<ServiceStopRaw> SEQNO = new Property<>(INSTANCE, 8, 9, long.class, "seqno");
    public static final Property<ServiceStopRaw> ACTIVE = new Property<>(INSTANCE, 9, 10, boolean.class, "active");

    /**
     * Entries follow ordinals 0 to 9; LATLON must stay fourth to match its ordinal 3.
     */
    public static final Property<ServiceStopRaw>[] ALL_PROPERTIES = new Property[]{
            ID,
            SHORT_NAME,
            NAME,
            LATLON,
            ADDRESS,
            PLACE_ID,
            DESCRIPTION,
            TYPE,
            SEQNO,
            ACTIVE
    };

    /**
     * Aliases ID, so getIdProperty returns the same Property object.
     */
    public static final Property<ServiceStopRaw> ID_PROPERTY = ID;

    @Override
    public String getEntityName() {
        return ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return ENTITY_ID;
    }

    @Override
    public Class<ServiceStopRaw> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return DB_NAME;
    }

    @Override
    public Property<ServiceStopRaw>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public Property<ServiceStopRaw> getIdProperty() {
        return ID_PROPERTY;
    }

    @Override
    public IdGetter<ServiceStopRaw> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public CursorFactory<ServiceStopRaw> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Internal
    static final class ServiceStopRawIdGetter implements IdGetter<ServiceStopRaw> {
        @Override
        public long getId(ServiceStopRaw object) {
            // Reads the id field directly; a null object throws NullPointerException.
            return object.id;
        }
    }
}
