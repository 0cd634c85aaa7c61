/*
 * Writes TrainSavedSearch entities to ObjectBox in two collect004000 calls of four long values
 * each, then stores the returned id on the entity through setId. Dates are written as epoch
 * milliseconds and the boolean as 1 or 0.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class TrainSavedSearchCursor extends Cursor<TrainSavedSearch> {
    private final static TrainSavedSearchEntityInfo.TrainSavedSearchIdGetter idGetter = TrainSavedSearchEntityInfo.idGetter;
    private final static int departureIdColumn = TrainSavedSearchEntityInfo.departureIdProperty.id;
    private final static int destinationIdColumn = TrainSavedSearchEntityInfo.destinationIdProperty.id;
    private final static int departureDateColumn = TrainSavedSearchEntityInfo.departureDateProperty.id;
    private final static int searchBothWaysColumn = TrainSavedSearchEntityInfo.searchBothWaysProperty.id;
    private final static int backDateColumn = TrainSavedSearchEntityInfo.backDateProperty.id;
    private final static int diffDepartureColumn = TrainSavedSearchEntityInfo.diffDepartureProperty.id;
    private final static int diffBackColumn = TrainSavedSearchEntityInfo.diffBackProperty.id;
    private final static int lastUsedColumn = TrainSavedSearchEntityInfo.lastUsedProperty.id;
    public TrainSavedSearchCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TrainSavedSearchEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(TrainSavedSearch entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(TrainSavedSearch entity) {
        Date departureDateRaw = entity.getDepartureDate();
        int __id1 = departureDateRaw != null ? departureDateColumn : 0;
        // The first call, with flag 1 and id 0, sends the two station ids, lastUsed and the
        // departure date. A null departure date passes column 0 and is left unset rather than
        // stored as 0.
        collect004000(cursor, 0, 1, departureIdColumn, entity.getDepartureId(), destinationIdColumn, entity.getDestinationId(), lastUsedColumn, entity.getLastUsed(), __id1, __id1 != 0 ? departureDateRaw.getTime() : 0);
        Date backDateRaw = entity.getBackDate();
        int __id5 = backDateRaw != null ? backDateColumn : 0;
        // The second call, with flag 2, carries the entity id and completes the put with the back
        // date, both diff values and searchBothWays. An id of 0 gets a new one assigned.
        long __id8 = collect004000(cursor, entity.getId(), 2, __id5, __id5 != 0 ? backDateRaw.getTime() : 0, diffDepartureColumn, entity.getDiffDeparture(), diffBackColumn, entity.getDiffBack(), searchBothWaysColumn, entity.getSearchBothWays() ? 1L : 0L);
        // Keeping the returned id on the entity makes the next put update this record.
        entity.setId(__id8);
        return __id8;
    }

    @Internal
    static final class Factory implements CursorFactory<TrainSavedSearch> {
        @Override
        public Cursor<TrainSavedSearch> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TrainSavedSearchCursor(tx, cursor, boxStore);
        }
    }
}
