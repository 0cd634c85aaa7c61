/*
 * Holds ObjectBox's description of AuditEvent: a Date column, three text columns and a long pid
 * beside the id, with every getter returning a fixed static constant. Here ordinals and property
 * ids do not line up. Source, description and text sit at ordinals 2, 3 and 4 but carry ids 6, 5
 * and 4, and no property uses id 3.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "AuditEvent".
 */
public final class AuditEventEntityInfo implements EntityInfo<AuditEvent> {

    public static final String ENTITY_NAME = "AuditEvent";
    public static final int ENTITY_ID = 19;
    public static final String DB_NAME = "AuditEvent";
    public static final Class<AuditEvent> ENTITY_CLASS = AuditEvent.class;
    public static final CursorFactory<AuditEvent> CURSOR_FACTORY = new AuditEventCursor.Factory();
    @Internal
    static final AuditEventIdGetter ID_GETTER = new AuditEventIdGetter();

    /**
     * Must precede the Property fields, which all pass INSTANCE to their constructors during
     * static initialisation.
     */
    public final static AuditEventEntityInfo INSTANCE = new AuditEventEntityInfo();

    public static final Property<AuditEvent> ID = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Typed as java.util.Date, unlike the String date columns used by other entities here.
     */
    public static final Property<AuditEvent> DATE = new Property<>(INSTANCE, 1, 2, Date.class, "date");
    /**
     * Ordinal 2 fixes the place in ALL_PROPERTIES, while id 6 identifies the property in the
     * model. Swapping the two numbers while editing would point this constant at a different
     * stored property.
     */
    public static final Property<AuditEvent> SOURCE = new Property<>(INSTANCE, 2, 6, String.class, "source");
    public static final Property<AuditEvent> DESCRIPTION = new Property<>(INSTANCE, 3, 5, String.class, "description");
    public static final Property<AuditEvent> TEXT = new Property<>(INSTANCE, 4, 4, String.class, "text");
    /**
     * Ordinal 5 with id 7, the highest property id in this entity.
     */
    public static final Property<AuditEvent> PID = new Property<>(INSTANCE, 5, 7, long.class, "pid");

    /**
     * Ordered by ordinal (0 to 5), not by property id, which is why SOURCE comes before TEXT here.
     */
    public static final Property<AuditEvent>[] ALL_PROPERTIES = new Property[]{
            ID,
            DATE,
            SOURCE,
            DESCRIPTION,
            TEXT,
            PID
    };

    public static final Property<AuditEvent> ID_PROPERTY = ID;

    @Override
    public String getEntityName() {
        return ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return ENTITY_ID;
    }

    @Override
    public Class<AuditEvent> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return DB_NAME;
    }

    @Override
    public Property<AuditEvent>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public Property<AuditEvent> getIdProperty() {
        return ID_PROPERTY;
    }

    @Override
    public IdGetter<AuditEvent> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public CursorFactory<AuditEvent> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Internal
    static final class AuditEventIdGetter implements IdGetter<AuditEvent> {
        @Override
        public long getId(AuditEvent object) {
            // Reads the id field directly; passing null throws NullPointerException.
            return object.id;
        }
    }
}
