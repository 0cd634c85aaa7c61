/*
 * Describes the MenuTile entity to ObjectBox: its names, its model entity id, the cursor factory
 * that writes it, an ID getter and a Property for each stored field. Queries and the store read
 * this metadata through the EntityInfo getters, which return the static fields. instance must be
 * initialised before the Property fields, because each of them takes it as its owner; if it were
 * declared after them, they would receive null.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "MenuTile". Can be used for QueryBuilder and for referencing DB names.
 */
public final class MenuTileProperties implements EntityInfo<MenuTile> {

    public static final String entityName = "MenuTile";

    public static final int entityId = 51;

    public static final String tableName = "MenuTile";

    public static final Class<MenuTile> entityClass = MenuTile.class;

    public static final CursorFactory<MenuTile> cursorFactory = new MenuTileCursor.MenuTileCursorFactory();

    @Internal
    static final MenuTileIdGetter idGetter = new MenuTileIdGetter();

    public static final MenuTileProperties instance = new MenuTileProperties();

    /**
     * Property arguments are owner, ordinal, model property id, Java type and name. The ordinal is
     * the index in allProperties, while the model id (here 1) is what cursors pass to the native
     * collect calls. The extra true and "id" mark this as the ID property and give its database
     * name.
     */
    public final static Property<MenuTile> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    /**
     * Model ids do not follow ordinal order; for example, position has ordinal 1 but id 9, so the
     * two numbers must not be assumed equal.
     */
    public final static Property<MenuTile> positionProperty = new Property<>(instance, 1, 9, int.class, "position");

    public final static Property<MenuTile> fromUserProperty = new Property<>(instance, 2, 22, boolean.class, "fromUser");

    public final static Property<MenuTile> canColorizeProperty = new Property<>(instance, 3, 13, boolean.class, "canColorize");

    public final static Property<MenuTile> actionTypeProperty = new Property<>(instance, 4, 14, String.class, "actionType");

    public final static Property<MenuTile> id1Property = new Property<>(instance, 5, 3, long.class, "id1");

    public final static Property<MenuTile> id2Property = new Property<>(instance, 6, 4, long.class, "id2");

    public final static Property<MenuTile> id3Property = new Property<>(instance, 7, 5, long.class, "id3");

    public final static Property<MenuTile> id4Property = new Property<>(instance, 8, 19, long.class, "id4");

    public final static Property<MenuTile> name1Property = new Property<>(instance, 9, 16, String.class, "name1");

    public final static Property<MenuTile> name2Property = new Property<>(instance, 10, 17, String.class, "name2");

    public final static Property<MenuTile> descriptionProperty = new Property<>(instance, 11, 6, String.class, "description");

    public final static Property<MenuTile> colorTextProperty = new Property<>(instance, 12, 21, boolean.class, "colorText");

    public final static Property<MenuTile> bitmapProperty = new Property<>(instance, 13, 7, byte[].class, "bitmap");

    public final static Property<MenuTile> percentDisplayProperty = new Property<>(instance, 14, 20, String.class, "percentDisplay");
    /**
     * The array follows the ordinals 0 to 14, so allProperties[i] is the property with ordinal i.
     */
    @SuppressWarnings("unchecked")
    public final static Property<MenuTile>[] allProperties = new Property[]{
            idProperty,
            positionProperty,
            fromUserProperty,
            canColorizeProperty,
            actionTypeProperty,
            id1Property,
            id2Property,
            id3Property,
            id4Property,
            name1Property,
            name2Property,
            descriptionProperty,
            colorTextProperty,
            bitmapProperty,
            percentDisplayProperty
    };

    /**
     * getIdProperty returns this alias of idProperty.
     */
    public final static Property<MenuTile> primaryProperty = idProperty;

    /**
     * Lets the store read a MenuTile's key from its public id field, where 0 marks an object that
     * has not been stored yet.
     */
    @Internal
    static final class MenuTileIdGetter implements io.objectbox.internal.IdGetter<MenuTile> {
        @Override
        public long getId(MenuTile object) {
            return object.id;
        }
    }

    /**
     * Returns entityName. tableName holds the same string and is what getDbName() returns.
     */
    @Override
    public String getEntityName() {
        return entityName;
    }

    /**
     * @return The entity ID, which is {@value #entityId}.
     */
    @Override
    public int getEntityId() {
        return entityId;
    }

    /**
     * @return The class of the entity, which is the {@link com.garratro.billet.commonlib.data.dto.MenuTile} class.
     */
    @Override
    public Class<MenuTile> getEntityClass() {
        return entityClass;
    }

    @Override
    public String getDbName() {
        return tableName;
    }

    /**
     * @return The cursor factory, which creates its cursors {@link CursorFactory}.
     */
    @Override
    public CursorFactory<MenuTile> getCursorFactory() {
        return cursorFactory;
    }

    /**
     * @return The ID getter for the entity, see {@link io.objectbox.internal.IdGetter}.
     */
    @Override
    public io.objectbox.internal.IdGetter<MenuTile> getIdGetter() {
        return idGetter;
    }

    /**
     * @return All properties.
     */
    @Override
    public Property<MenuTile>[] getAllProperties() {
        return allProperties;
    }

    /**
     * @return The ID entity property.
     */
    @Override
    public Property<MenuTile> getIdProperty() {
        return primaryProperty;
    }
}
