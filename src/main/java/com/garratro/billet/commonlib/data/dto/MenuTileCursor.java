/*
 * Writes MenuTile objects into ObjectBox by sending their field values through three native
 * collect calls, each value keyed by a property id cached from MenuTileProperties. The nested
 * factory lets ObjectBox create one of these cursors for each transaction that works on MenuTile.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class MenuTileCursor extends Cursor<MenuTile> {
    /**
     * The property ids are read once into static fields, so put does not look them up for every
     * entity.
     */
    private static final MenuTileProperties.MenuTileIdGetter idGetter = MenuTileProperties.idGetter;
    private static final int POSITION_PROPERTY_ID = MenuTileProperties.positionProperty.id;
    private static final int FROM_USER_PROPERTY_ID = MenuTileProperties.fromUserProperty.id;
    private static final int CAN_COLORIZE_PROPERTY_ID = MenuTileProperties.canColorizeProperty.id;
    private static final int ACTION_TYPE_PROPERTY_ID = MenuTileProperties.actionTypeProperty.id;
    private static final int ID1_PROPERTY_ID = MenuTileProperties.id1Property.id;
    private static final int ID2_PROPERTY_ID = MenuTileProperties.id2Property.id;
    private static final int ID3_PROPERTY_ID = MenuTileProperties.id3Property.id;
    private static final int ID4_PROPERTY_ID = MenuTileProperties.id4Property.id;
    private static final int NAME1_PROPERTY_ID = MenuTileProperties.name1Property.id;
    private static final int NAME2_PROPERTY_ID = MenuTileProperties.name2Property.id;
    private static final int DESCRIPTION_PROPERTY_ID = MenuTileProperties.descriptionProperty.id;
    private static final int COLOR_TEXT_PROPERTY_ID = MenuTileProperties.colorTextProperty.id;
    private static final int BITMAP_PROPERTY_ID = MenuTileProperties.bitmapProperty.id;
    private static final int PERCENT_DISPLAY_PROPERTY_ID = MenuTileProperties.percentDisplayProperty.id;

    public MenuTileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MenuTileProperties.instance, boxStore);
    }

    @Override
    public long getId(MenuTile entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(MenuTile entity) {
        String actionType = entity.actionType;
        // A null value is sent with property id 0, and slots with id 0 write nothing, so null
        // fields are left out.
        int __id2 = actionType != null ? ACTION_TYPE_PROPERTY_ID : 0;
        String name1 = entity.name1;
        int __id3 = name1 != null ? NAME1_PROPERTY_ID : 0;
        String name2 = entity.name2;
        int __id4 = name2 != null ? NAME2_PROPERTY_ID : 0;
        String description = entity.description;
        int __id5 = description != null ? DESCRIPTION_PROPERTY_ID : 0;
        byte[] bitmap = entity.bitmap;
        int __id6 = bitmap != null ? BITMAP_PROPERTY_ID : 0;
        String percentDisplay = entity.percentDisplay;
        // The digits in each collect name count its slots per type, here four strings and then
        // three byte arrays, with spare slots given id 0. This first call passes key 0 and flag 1.
        collect430000(this.cursor, 0L, 1,
            __id2, actionType, __id3, name1,
            __id4, name2, __id5, description,
            __id6, bitmap, 0, null, 0, null);
        int __id7 = percentDisplay != null ? PERCENT_DISPLAY_PROPERTY_ID : 0;
        // Fills three string, one byte-array, three long, three int, one float and one double
        // slot; booleans are sent as the ints 1 or 0.
        collect313311(this.cursor, 0L, 0, __id7, percentDisplay,
            0, null, 0, null, 0, null,
            ID1_PROPERTY_ID,entity.id1,
            ID2_PROPERTY_ID,entity.id2,
            ID3_PROPERTY_ID,entity.id3,
            POSITION_PROPERTY_ID,entity.position,
            FROM_USER_PROPERTY_ID,entity.fromUser ? 1 : 0,
            CAN_COLORIZE_PROPERTY_ID,entity.canColorize ? 1 : 0,
            0, 0.0F,
            0, 0.0D);
        // The last call passes flag 2 together with the entity's id. ObjectBox returns the stored
        // id, which is a new one when the id was 0, and writing it back keeps the caller's object
        // tied to the stored row.
        entity.id = collect004000(cursor, entity.id, 2,
            ID4_PROPERTY_ID, entity.id4,
            COLOR_TEXT_PROPERTY_ID, entity.colorText ? 1 : 0,
            0, 0, 0, 0);
        return entity.id;
    }

    @Internal
    static final class MenuTileCursorFactory implements CursorFactory<MenuTile> {
        @Override
        public Cursor<MenuTile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MenuTileCursor(tx, cursor, boxStore);
        }
    }
}
