/*
 * Writes TransportType objects into ObjectBox for one transaction, storing the short name as a
 * string and the localisation map as converted bytes. put gathers both values, skips those that
 * are null, sends them in a single native collect call and writes the returned key back into the
 * entity. The Factory creates one cursor per transaction handle for ObjectBox.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.StringMapConverter;
import io.objectbox.internal.CursorFactory;

import java.util.Map;

/**
 * CURSOR class for {@link TransportTypeEntityInfo}.
 */
public final class TransportTypeCursor extends Cursor<TransportType> {
    @Override
    public long getId(TransportType entity) {
        // Delegates to the id getter declared in TransportTypeEntityInfo, so id reading is defined
        // in one place for this entity.
        return ID_GETTER.getId(entity);
    }
    // PROPERTY BINDINGS

    private static final TransportTypeEntityInfo.TransportTypeIdGetter ID_GETTER = TransportTypeEntityInfo.idGetter;

    /**
     * Property ids are looked up once at class load; put uses them as the slot ids for shortName
     * and the localisation map.
     */
    private static final int TEXT_PROPERTY = TransportTypeEntityInfo.shortNameProperty.id;
    private static final int MAP_PROPERTY = TransportTypeEntityInfo.localizationMapProperty.id;


    // END OF PROPERTY BINDINGS

    // CONVERTERS

    private final StringMapConverter MAP_CONVERTER = new StringMapConverter();
    public TransportTypeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TransportTypeEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long put(TransportType entity) {
        String shortName = entity.getShortName();
        // A slot id of 0 tells collect to skip the value, so a null shortName or map is left out
        // of the record.
        int __id2 = shortName != null ? TEXT_PROPERTY : 0;
        Map<String, String> localizationMap = entity.getLocalizationMap();
        int __id3 = localizationMap != null ? MAP_PROPERTY : 0;


        // Flags 3 mark the call as both first and complete, so this single call writes the whole
        // object; the map goes in the byte-array slot after conversion and every numeric slot is
        // unused.
        long id = collect313311(cursor, entity.getInternalId(), 3,
                __id2, shortName,
                0, null,
                0, null,
                __id3, __id3 != 0 ? MAP_CONVERTER.convertToDatabaseValue(localizationMap) : null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
        // Storing the key back means a later put of the same object updates this record instead of
        // adding a new one.
        entity.setInternalId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<TransportType> {
        @Override
        public Cursor<TransportType> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TransportTypeCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
