/*
 * Gives ObjectBox the schema of TStation: id, name, timeZone, a usedInObs flag and namesLocalized,
 * a List column. Every EntityInfo method returns a static constant. The id getter reads the id
 * through the entity's getId() accessor rather than a field.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "TStation".
 */
public final class TStationEntityInfo implements EntityInfo<TStation> {

    public static final String ENTITY_NAME = "TStation";
    public static final int ENTITY_ID = 80;
    public static final String DB_NAME = "TStation";
    public static final Class<TStation> ENTITY_CLASS = TStation.class;
    public static final CursorFactory<TStation> CURSOR_FACTORY = new TStationCursor.Factory();
    @Internal
    static final TStationIdGetter ID_GETTER = new TStationIdGetter();

    /**
     * Must precede the Property fields, which pass it to their constructors during static
     * initialisation.
     */
    public final static TStationEntityInfo INSTANCE = new TStationEntityInfo();

    public static final Property<TStation> ID = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<TStation> NAME = new Property<>(INSTANCE, 1, 2, String.class, "name");
    /**
     * The time zone is stored as a plain String; this Property applies no parsing or converter to
     * it.
     */
    public static final Property<TStation> TIME_ZONE = new Property<>(INSTANCE, 2, 3, String.class, "timeZone");
    public static final Property<TStation> USED_IN_OBS = new Property<>(INSTANCE, 3, 4, boolean.class, "usedInObs");
    /**
     * Declared with the raw List.class and no converter argument. The element type is not stated
     * here and depends on the TStation field and its cursor.
     */
    public static final Property<TStation> NAMES_LOCALIZED = new Property<>(INSTANCE, 4, 5, List.class, "namesLocalized");

    /**
     * Order follows ordinals 0 to 4, with NAMES_LOCALIZED last.
     */
    public static final Property<TStation>[] ALL_PROPERTIES = new Property[]{
            ID,
            NAME,
            TIME_ZONE,
            USED_IN_OBS,
            NAMES_LOCALIZED
    };

    /**
     * The same object as ID, used by getIdProperty.
     */
    public static final Property<TStation> ID_PROPERTY = ID;

    @Override
    public String getEntityName() {
        return ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return ENTITY_ID;
    }

    @Override
    public Class<TStation> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return DB_NAME;
    }

    @Override
    public Property<TStation>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public Property<TStation> getIdProperty() {
        return ID_PROPERTY;
    }

    @Override
    public IdGetter<TStation> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public CursorFactory<TStation> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Internal
    static final class TStationIdGetter implements IdGetter<TStation> {
        @Override
        public long getId(TStation object) {
            // Goes through getId(), like Account; a null TStation throws NullPointerException.
            return object.getId();
        }
    }
}
