/*
 * Registers the BalloonHelp entity with ObjectBox as three columns (id, className and shortCode).
 * It hands the store the entity's name, model id, class, cursor factory and id getter through the
 * EntityInfo methods. The cursor factory is the nested type BalloonHelpCursorFactory, so renaming
 * that type inside BalloonHelpCursor means changing this file too.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "BalloonHelp".
 */
public final class BalloonHelpEntityInfo implements EntityInfo<BalloonHelp> {

    public static final String ENTITY_NAME = "BalloonHelp";
    public static final int ENTITY_ID = 73;
    public static final String DB_NAME = "BalloonHelp";
    public static final Class<BalloonHelp> ENTITY_CLASS = BalloonHelp.class;
    /**
     * Built from BalloonHelpCursor.BalloonHelpCursorFactory once, at class load, and returned by
     * getCursorFactory.
     */
    public static final CursorFactory<BalloonHelp> CURSOR_FACTORY = new BalloonHelpCursor.BalloonHelpCursorFactory();
    @Internal
    static final BalloonHelpIdGetter ID_GETTER = new BalloonHelpIdGetter();

    /**
     * Kept above the Property fields, which capture it as their owning EntityInfo while the class
     * initialises.
     */
    public final static BalloonHelpEntityInfo INSTANCE = new BalloonHelpEntityInfo();

    /**
     * Ordinal 0 and id 1, flagged true as the id column.
     */
    public static final Property<BalloonHelp> ID = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<BalloonHelp> CLASS_NAME = new Property<>(INSTANCE, 1, 2, String.class, "className");
    public static final Property<BalloonHelp> SHORT_CODE = new Property<>(INSTANCE, 2, 3, String.class, "shortCode");

    /**
     * The position of each entry must equal its ordinal: ID 0, CLASS_NAME 1, SHORT_CODE 2.
     */
    public static final Property<BalloonHelp>[] ALL_PROPERTIES = new Property[]{
            ID,
            CLASS_NAME,
            SHORT_CODE
    };

    /**
     * The same object as ID, so getIdProperty and queries on ID share it.
     */
    public static final Property<BalloonHelp> ID_PROPERTY = ID;

    @Override
    public String getEntityName() {
        return ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return ENTITY_ID;
    }

    @Override
    public Class<BalloonHelp> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return DB_NAME;
    }

    @Override
    public Property<BalloonHelp>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public Property<BalloonHelp> getIdProperty() {
        return ID_PROPERTY;
    }

    @Override
    public IdGetter<BalloonHelp> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public CursorFactory<BalloonHelp> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Internal
    static final class BalloonHelpIdGetter implements IdGetter<BalloonHelp> {
        @Override
        public long getId(BalloonHelp object) {
            // Reads the id field directly; a null object throws NullPointerException.
            return object.id;
        }
    }
}
