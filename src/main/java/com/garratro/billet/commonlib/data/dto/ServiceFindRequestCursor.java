/*
 * Writes ServiceFindRequest entities to ObjectBox in three native collect calls. The comment list
 * opens the record, and a middle call carries the car number, most numbers and the price. A final
 * call carries the booking dates and the remaining booleans and completes the record. put copies
 * the returned id into the entity, and the nested Factory builds a cursor per transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link ServiceFindRequest}.
 */
public final class ServiceFindRequestCursor extends Cursor<ServiceFindRequest> {
   private static final ServiceFindRequestInfo.ServiceFindRequestIdGetter cursorFactory = ServiceFindRequestInfo.ID_GETTER;
   private static final int dateCreatedId = ServiceFindRequestInfo.DATE_CREATED_PROPERTY.id;
   private static final int dateBookStartId = ServiceFindRequestInfo.DATE_BOOK_START_PROPERTY.id;
   private static final int dateBookEndId = ServiceFindRequestInfo.DATE_BOOK_END_PROPERTY.id;
   private static final int dateFinishedId = ServiceFindRequestInfo.DATE_FINISHED_PROPERTY.id;
   private static final int carNumberId = ServiceFindRequestInfo.CAR_NUMBER_PROPERTY.id;
   private static final int priceId = ServiceFindRequestInfo.PRICE_PROPERTY.id;
   private static final int stateId = ServiceFindRequestInfo.STATE_PROPERTY.id;
   private static final int waitMinutesId = ServiceFindRequestInfo.WAIT_MINUTES_PROPERTY.id;
   private static final int executorIdId = ServiceFindRequestInfo.EXECUTOR_ID_PROPERTY.id;
   private static final int carInteriorId = ServiceFindRequestInfo.CAR_INTERIOR_PROPERTY.id;
   private static final int carExteriorId = ServiceFindRequestInfo.CAR_EXTERIOR_PROPERTY.id;
   private static final int carTrunkId = ServiceFindRequestInfo.CAR_TRUNK_PROPERTY.id;
   private static final int carEngineId = ServiceFindRequestInfo.CAR_ENGINE_PROPERTY.id;
   private static final int commentsId = ServiceFindRequestInfo.COMMENTS_PROPERTY.id;

   /**
    * Lets ObjectBox build this cursor from a transaction and a native cursor handle.
    */
   @Internal
   static final class Factory implements CursorFactory<ServiceFindRequest> {
       @Override
       public Cursor<ServiceFindRequest> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
           return new ServiceFindRequestCursor(tx, cursor, boxStore);
       }
   }

    public ServiceFindRequestCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ServiceFindRequestInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(ServiceFindRequest entity) {
        return cursorFactory.getId(entity);
    }

    @Override
    public final long put(ServiceFindRequest entity) {
        java.util.List<java.lang.String> comments = entity.comments;
        // Property id 0 makes the store skip the list, so a null comments list is stored as
        // absent. Flag 1 opens the record with key 0.
        int __id5 = comments != null ? commentsId : 0;
        Cursor.collectStringList(cursor, 0, 1, __id5, comments);

        String carNumber = entity.carNumber;
        int __id6 = carNumber != null ? carNumberId : 0;
        java.util.Date dateCreated = entity.dateCreated;
        int __id4 = dateCreated != null ? dateCreatedId : 0;
        java.util.Date dateFinished = entity.dateFinished;
        int __id3 = dateFinished != null ? dateFinishedId : 0;
        // Flag 0 continues the record. carNumber fills the first string slot, and executorId,
        // dateCreated and dateFinished fill the long slots as epoch milliseconds, or are skipped
        // when null. waitMinutes, state and carInterior fill the int slots, and price fills the
        // double slot.
        Cursor.collect313311(cursor, 0, 0, __id6, carNumber, 0, (String) null, 0, (String) null, 0, (byte[]) null, executorIdId, entity.executorId, __id4, __id4 != 0 ? dateCreated.getTime() : 0, __id3, __id3 != 0 ? dateFinished.getTime() : 0, waitMinutesId, entity.waitMinutes, stateId, entity.state, carInteriorId, entity.carInterior ? 1 : 0, 0, 0.0f, priceId, entity.price);
        java.util.Date dateBookStart = entity.dateBookStart;
        int __id2 = dateBookStart != null ? dateBookStartId : 0;
        java.util.Date dateBookEnd = entity.dateBookEnd;
        int __id1 = dateBookEnd != null ? dateBookEndId : 0;

        // Flag 2 completes the record. The earlier call has used its long and int slots, so here
        // the booking dates and carExterior take long slots, and carTrunk and carEngine take int
        // slots. The returned id is newly assigned when entity.id was 0.
        long collectedId = Cursor.collect313311(cursor, entity.id, 2, 0, (String) null, 0, (String) null, 0, (String) null, 0, (byte[]) null, __id2, __id2 != 0 ? dateBookStart.getTime() : 0, __id1, __id1 != 0 ? dateBookEnd.getTime() : 0, carExteriorId, entity.carExterior ? 1 : 0, carTrunkId, entity.carTrunk ? 1 : 0, carEngineId, entity.carEngine ? 1 : 0, 0, 0, 0, 0.0f, 0, 0.0);
        entity.id = collectedId;
        return collectedId;
    }
}
