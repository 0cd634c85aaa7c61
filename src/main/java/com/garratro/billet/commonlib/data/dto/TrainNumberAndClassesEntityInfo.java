/*
 * Registers TrainNumberAndClasses with ObjectBox as three columns: id, name and coachClasses, a
 * List column. Each EntityInfo method returns a static constant set up at class load, and the id
 * getter reads the public id field.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Properties for entity "TrainNumberAndClasses".
 */
public final class TrainNumberAndClassesEntityInfo implements EntityInfo<TrainNumberAndClasses> {

    public static final String ENTITY_NAME = "TrainNumberAndClasses";
    public static final int ENTITY_ID = 69;
    public static final String DB_NAME = "TrainNumberAndClasses";
    public static final Class<TrainNumberAndClasses> ENTITY_CLASS = TrainNumberAndClasses.class;
    /**
     * Created once from TrainNumberAndClassesCursor.Factory and handed out by getCursorFactory.
     */
    public static final CursorFactory<TrainNumberAndClasses> CURSOR_FACTORY = new TrainNumberAndClassesCursor.Factory();
    @Internal
    static final TrainNumberAndClassesIdGetter ID_GETTER = new TrainNumberAndClassesIdGetter();

    /**
     * Placed before the Property fields, which capture it as their owner; after them, they would
     * hold null.
     */
    public final static TrainNumberAndClassesEntityInfo INSTANCE = new TrainNumberAndClassesEntityInfo();

    /**
     * Ordinal 0 and id 1, marked true as the id column.
     */
    public static final Property<TrainNumberAndClasses> ID = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<TrainNumberAndClasses> NAME = new Property<>(INSTANCE, 1, 2, String.class, "name");
    /**
     * Typed as the raw List.class with no converter, so this Property does not state the element
     * type; that depends on the entity field and its cursor.
     */
    public static final Property<TrainNumberAndClasses> COACH_CLASSES = new Property<>(INSTANCE, 2, 3, List.class, "coachClasses");

    /**
     * Entries follow ordinals 0 to 2; COACH_CLASSES must stay last to match ordinal 2.
     */
    public static final Property<TrainNumberAndClasses>[] ALL_PROPERTIES = new Property[]{
            ID,
            NAME,
            COACH_CLASSES
    };

    public static final Property<TrainNumberAndClasses> ID_PROPERTY = ID;

    @Override
    public String getEntityName() {
        return ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return ENTITY_ID;
    }

    @Override
    public Class<TrainNumberAndClasses> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return DB_NAME;
    }

    @Override
    public Property<TrainNumberAndClasses>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public Property<TrainNumberAndClasses> getIdProperty() {
        return ID_PROPERTY;
    }

    @Override
    public IdGetter<TrainNumberAndClasses> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public CursorFactory<TrainNumberAndClasses> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Internal
    static final class TrainNumberAndClassesIdGetter implements IdGetter<TrainNumberAndClasses> {
        @Override
        public long getId(TrainNumberAndClasses object) {
            // Reads the id field directly; a null object throws NullPointerException.
            return object.id;
        }
    }
}
