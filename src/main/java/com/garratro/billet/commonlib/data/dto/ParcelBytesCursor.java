/*
 * Writes ParcelBytes entities to the ObjectBox store with a single collect call whose flag 3 both
 * opens and completes the put. It stores only the data byte array under the entity's id and writes
 * the returned id back into the entity.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

public final class ParcelBytesCursor extends Cursor<ParcelBytes> {
    private static final ParcelBytesInfo.ParcelBytesIdGetter ID_GETTER = ParcelBytesInfo.idGetter;
    private static final int data = ParcelBytesInfo.data.id;

    public ParcelBytesCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ParcelBytesInfo.instance, boxStore);
    }

    @Override
    public long getId(ParcelBytes entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(ParcelBytes entity) {
        byte[] data1 = entity.data;
        // A null array gets property id 0, so the data slot is skipped.
        int dataId = data1 != null ? data : 0;
        long collect313311 = collect313311(cursor, entity.id, 3, 0, null, 0, null, 0, null, dataId, data1, 0, 0L,
                0, 0L, 0, 0L, 0, 0,
                0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        entity.id = collect313311;
        return collect313311;
    }

    @Internal
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<ParcelBytes> {
        @Override
        public Cursor<ParcelBytes> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ParcelBytesCursor(tx, cursor, boxStore);
        }
    }
}
