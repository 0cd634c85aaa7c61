/*
 * Writes TrainNumberAndClasses entities to ObjectBox. The coach class list goes in a first call
 * and the name with the id in a closing call, and the returned id is then stored on the entity.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TrainNumberAndClassesCursor extends Cursor<TrainNumberAndClasses> {
    private static final TrainNumberAndClassesEntityInfo.TrainNumberAndClassesIdGetter idGetter = TrainNumberAndClassesEntityInfo.ID_GETTER;
    private final static int nameColumn = TrainNumberAndClassesEntityInfo.NAME.id;
    private final static int coachClassesColumn = TrainNumberAndClassesEntityInfo.COACH_CLASSES.id;

    public TrainNumberAndClassesCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TrainNumberAndClassesEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(TrainNumberAndClasses entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(TrainNumberAndClasses entity) {
        // Flag 1 starts the put. A null list passes column 0 and null, which leaves it unset.
        int __id4 = entity.coachClasses != null ? coachClassesColumn : 0;
        collectStringList(cursor, 0, 1, __id4, __id4 != 0 ? entity.coachClasses : null);
        int __id5 = entity.name != null ? nameColumn : 0;
        // Flag 2 completes the put. An id of 0 gets a new id, which is assigned to entity.id and
        // returned in the same expression. A null name is skipped.
        return entity.id = collect313311(cursor, entity.id, 2, __id5, __id5 != 0 ? entity.name : null, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
    }

    @Internal
    static final class Factory implements CursorFactory<TrainNumberAndClasses> {
        @Override
        public Cursor<TrainNumberAndClasses> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TrainNumberAndClassesCursor(tx, cursor, boxStore);
        }
    }
}
