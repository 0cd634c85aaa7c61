/*
 * Writes TStation entities to ObjectBox using the entity's getters and setId. put sends the
 * localized name list first. A final call then sends the two strings, the usedInObs flag and the
 * id, and the returned id is stored back on the entity.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.List;

/**
 * CRUD Cursor.
 */
public final class TStationCursor extends Cursor<TStation> {
    private final static TStationEntityInfo.TStationIdGetter idGetter = TStationEntityInfo.ID_GETTER;
    private final static int nameColumn = TStationEntityInfo.NAME.id;
    private final static int timeZoneColumn = TStationEntityInfo.TIME_ZONE.id;
    private final static int usedInObsColumn = TStationEntityInfo.USED_IN_OBS.id;
    private final static int namesLocalizedColumn = TStationEntityInfo.NAMES_LOCALIZED.id;

    public TStationCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TStationEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(TStation entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(TStation entity) {
        List<String> namesLocalized = entity.getNamesLocalized();
        int __id3 = namesLocalized != null ? namesLocalizedColumn : 0;
        // Flag 1 starts the put. A null list passes column 0 and is left unset.
        collectStringList(cursor, 0, 1, __id3, namesLocalized);

        String name = entity.getName();
        int __id1 = name != null ? nameColumn : 0;
        String timeZone = entity.getTimeZone();
        int __id2 = timeZone != null ? timeZoneColumn : 0;
        // Flag 2 finishes the put. usedInObs is stored as 1 or 0, and a null name or timeZone is
        // skipped through column 0.
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                __id1, name, __id2, timeZone, 0, null, 0, null,
                usedInObsColumn, entity.getUsedInObs() ? 1L : 0L, 0, 0L,
                0, 0L, 0, 0, 0, 0,
                0, 0, 0, 0.0F, 0, 0.0);
        // An id of 0 gets a newly assigned id. It is written back so that the next put updates
        // this record.
        entity.setId(__assignedId);
        return __assignedId;

    }

    @Internal
    static final class Factory implements CursorFactory<TStation> {
        @Override
        public Cursor<TStation> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TStationCursor(tx, cursor, boxStore);
        }
    }
}
