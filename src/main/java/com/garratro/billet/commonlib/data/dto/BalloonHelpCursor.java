/*
 * Writes BalloonHelp objects into ObjectBox. The factory builds one cursor for each transaction,
 * and put hands both strings to a single native collect call that stores the object and returns
 * its id. Property ids are read from BalloonHelpEntityInfo once, when the class loads.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for BalloonHelp.
 */
public final class BalloonHelpCursor extends Cursor<BalloonHelp> {

    private final static BalloonHelpEntityInfo.BalloonHelpIdGetter idGetter = BalloonHelpEntityInfo.ID_GETTER;
    private final static int classNameId = BalloonHelpEntityInfo.CLASS_NAME.id;
    private final static int shortCodeId = BalloonHelpEntityInfo.SHORT_CODE.id;

    public BalloonHelpCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BalloonHelpEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(BalloonHelp entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(BalloonHelp entity) {
        String className = entity.className;
        // A property id of 0 tells the native call to skip the slot, so a null className is left
        // unset instead of stored.
        int classNameId = className != null ? BalloonHelpCursor.classNameId : 0;
        String shortCode = entity.shortCode;
        int shortCodeId = shortCode != null ? BalloonHelpCursor.shortCodeId : 0;

        // Flags 3 combine the first and complete put flags, because this one call carries every
        // field; the unused slots hold id 0.
        long id = collect313311(this.cursor, entity.id, 3,
                classNameId, className,
                shortCodeId, shortCode,
                0, null, 0, null, 0, 0L,
                0, 0L, 0, 0L,
                0, 0, 0, 0,
                0, 0, 0, 0.0F,
                0, 0.0d);
        entity.id = id;
        return id;
    }

    @Internal
    static final class BalloonHelpCursorFactory implements CursorFactory<BalloonHelp> {
        @Override
        public Cursor<BalloonHelp> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BalloonHelpCursor(tx, cursor, boxStore);
        }
    }
}
