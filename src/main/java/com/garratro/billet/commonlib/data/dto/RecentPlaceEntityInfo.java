/*
 * Describes the RecentPlace entity to ObjectBox: its name, numeric entity id, class, cursor
 * factory, id getter and the nine persisted properties. ObjectBox reads these constants through
 * the EntityInfo getters when it opens a box or builds queries. Query code refers to the static
 * Property fields such as name or isHome. The cursor factory creates RecentPlaceCursor instances
 * that write entities, and ID_GETTER reads the id field directly.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Entity metadata and properties of {@link RecentPlace}.
 */
public final class RecentPlaceEntityInfo implements EntityInfo<RecentPlace> {
    public final static String ENTITY_NAME = "RecentPlace";
    public final static int ENTITY_ID = 63;
    public final static String DB_NAME = ENTITY_NAME;
    public final static Class<RecentPlace> ENTITY_CLASS = RecentPlace.class;
    public final static CursorFactory<RecentPlace> CURSOR_FACTORY = new RecentPlaceCursor.Factory();
    @Internal
    final static RecentPlaceIdGetter ID_GETTER = new RecentPlaceIdGetter();
    /**
     * INSTANCE must be initialised before the Property fields below, because each one passes it to
     * its constructor. Moving it after them would give them a null entity.
     */
    public final static RecentPlaceEntityInfo INSTANCE = new RecentPlaceEntityInfo();
    /**
     * The arguments are the owning entity, the ordinal position, the property id, the Java type
     * and the name. The id property also marks itself as the primary key, with db name "id".
     * Ordinals run 0 to 8 in declaration order but property ids do not: stopId, for example, has
     * ordinal 2 and id 8.
     */
    public final static Property<RecentPlace> id = new Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    public final static Property<RecentPlace> name = new Property<>(INSTANCE, 1, 2, String.class, "name");
    public final static Property<RecentPlace> stopId = new Property<>(INSTANCE, 2, 8, Long.TYPE, "stopId");
    public final static Property<RecentPlace> lat = new Property<>(INSTANCE, 3, 3, Double.TYPE, "lat");
    public final static Property<RecentPlace> lng = new Property<>(INSTANCE, 4, 4, Double.TYPE, "lng");
    public final static Property<RecentPlace> isFavorite = new Property<>(INSTANCE, 5, 9, Boolean.TYPE, "isFavorite");
    public final static Property<RecentPlace> isHome = new Property<>(INSTANCE, 6, 5, Boolean.TYPE, "isHome");
    public final static Property<RecentPlace> isWork = new Property<>(INSTANCE, 7, 6, Boolean.TYPE, "isWork");
    public final static Property<RecentPlace> created = new Property<>(INSTANCE, 8, 7, Date.class, "created");

    /**
     * Listed in ordinal order, so each property's ordinal equals its array index.
     */
    public final static Property<RecentPlace>[] ALL_PROPERTIES = new Property[]{
            id,
            name,
            stopId,
            lat,
            lng,
            isFavorite,
            isHome,
            isWork,
            created
    };
    public final static Property<RecentPlace> ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return ENTITY_ID;
    }

    @Override
    public Class<RecentPlace> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return DB_NAME;
    }

    @Override
    public CursorFactory<RecentPlace> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Override
    public IdGetter<RecentPlace> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public Property<RecentPlace> getIdProperty() {
        return ID_PROPERTY;
    }

    @Override
    public Property<RecentPlace>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Internal
    static final class RecentPlaceIdGetter implements IdGetter<RecentPlace> {
        @Override
        public long getId(RecentPlace object) {
            return object.id;
        }
    }
}
