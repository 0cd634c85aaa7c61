/*
 * ObjectBox cursor for AuditEvent that writes every stored field in one collect313311 call, using
 * property ids looked up once from AuditEventEntityInfo. Null strings and a null date are passed
 * with id 0, so the store skips them.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AuditEventCursor extends Cursor<AuditEvent> {
    private final static AuditEventEntityInfo.AuditEventIdGetter idProperty = AuditEventEntityInfo.ID_GETTER;


    @Internal
    static final class Factory implements CursorFactory<AuditEvent> {
        @Override
        public Cursor<AuditEvent> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AuditEventCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private final static int dateIndex = AuditEventEntityInfo.DATE.id;
    private final static int sourceIndex = AuditEventEntityInfo.SOURCE.id;
    private final static int descriptionIndex = AuditEventEntityInfo.DESCRIPTION.id;
    private final static int textIndex = AuditEventEntityInfo.TEXT.id;
    private final static int pidIndex = AuditEventEntityInfo.PID.id;

    public AuditEventCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AuditEventEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(AuditEvent entity) {
        return idProperty.getId(entity);
    }

    @Override
    public long put(AuditEvent entity) {
        final String source = entity.source;
        final int sourceIndex = source != null ? AuditEventCursor.sourceIndex : 0;
        final String description = entity.description;
        final int descriptionIndex = description != null ? AuditEventCursor.descriptionIndex : 0;
        final String text = entity.text;
        final int textIndex = text != null ? AuditEventCursor.textIndex : 0;
        // The Date is stored as epoch milliseconds in a long slot. Boxing to Long lets a null date
        // be told apart from 0 before its id is chosen.
        Long dateValue = entity.date != null ? entity.date.getTime() : null;
        final int dateIndex = dateValue != null ? AuditEventCursor.dateIndex : 0;
        // source, description and text fill the three string slots, and pid and the date fill two
        // long slots. The byte-array, int, float and double slots are unused.
        long __assignedId = Cursor.collect313311(
                cursor, entity.id, 3,
                sourceIndex, source,
                descriptionIndex, description,
                textIndex, text,
                0, null,
                AuditEventCursor.pidIndex, entity.pid,
                dateIndex, dateValue != null ? dateValue : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0
        );
        // The id chosen by the store is written back, so a new event saved with id 0 holds its
        // real id afterwards.
        entity.id = __assignedId;
        return __assignedId;
    }
}
