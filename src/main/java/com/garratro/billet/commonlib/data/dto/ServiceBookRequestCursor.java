/*
 * Writes ServiceBookRequest entities to ObjectBox in three native collect calls. The comment list
 * opens the record, a middle call carries most scalar fields, and a final call carries the rest
 * and completes it. put copies the returned id into the entity. Each nullable value is passed with
 * property id 0 when null, so the store skips it, and the nested Factory builds a cursor per
 * transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link ServiceBookRequest}.
 */
public final class ServiceBookRequestCursor extends Cursor<ServiceBookRequest> {
   private static final ServiceBookRequestInfo.ServiceBookRequestIdGetter cursorFactory = ServiceBookRequestInfo.ID_GETTER;
   private static final int dateCreatedId = ServiceBookRequestInfo.DATE_CREATED_PROPERTY.id;
   private static final int dateBookId = ServiceBookRequestInfo.DATE_BOOK_PROPERTY.id;
   private static final int dateFinishedId = ServiceBookRequestInfo.DATE_FINISHED_PROPERTY.id;
   private static final int priceId = ServiceBookRequestInfo.PRICE_PROPERTY.id;
   private static final int executorIdId = ServiceBookRequestInfo.EXECUTOR_ID_PROPERTY.id;
   private static final int stateId = ServiceBookRequestInfo.STATE_PROPERTY.id;
   private static final int commentsId = ServiceBookRequestInfo.COMMENTS_PROPERTY.id;
   private static final int carInteriorId = ServiceBookRequestInfo.CAR_INTERIOR_PROPERTY.id;
   private static final int carExteriorId = ServiceBookRequestInfo.CAR_EXTERIOR_PROPERTY.id;
   private static final int carTrunkId = ServiceBookRequestInfo.CAR_TRUNK_PROPERTY.id;
   private static final int carEngineId = ServiceBookRequestInfo.CAR_ENGINE_PROPERTY.id;


   public ServiceBookRequestCursor(Transaction tx, long cursor, BoxStore boxStore) {
       super(tx, cursor, ServiceBookRequestInfo.INSTANCE, boxStore);
   }

   @Override
   public final long getId(ServiceBookRequest entity) {
       return cursorFactory.getId(entity);
   }

   @Override
   public final long put(ServiceBookRequest entity) {
       java.util.List<java.lang.String> comments = entity.comments;
       // Property id 0 means the list is omitted, so a null comments list is stored as absent
       // rather than empty.
       int __id1 = comments != null ? commentsId : 0;

       // Flag 1 opens the record, and the key stays 0 until the completing call.
       Cursor.collectStringList(cursor, 0, 1, __id1, comments);
       java.util.Date dateCreated = entity.dateCreated;
       int __id9 = dateCreated != null ? dateCreatedId : 0;
       java.util.Date dateBook = entity.dateBook;
       int __id2 = dateBook != null ? dateBookId : 0;
       // Flag 0 continues the record. executorId and both dates (as epoch milliseconds) use the
       // three long slots, state and two booleans use the three int slots, and price uses the
       // double slot.
       Cursor.collect313311(cursor, 0, 0, 0, (String) null, 0, (String) null, 0, (String) null, 0, (byte[]) null, executorIdId, entity.executorId, __id9, __id9 != 0 ? dateCreated.getTime() : 0, __id2, __id2 != 0 ? dateBook.getTime() : 0, stateId, entity.state, carInteriorId, entity.carInterior ? 1 : 0, carExteriorId, entity.carExterior ? 1 : 0, 0, 0.0f, priceId, entity.price);
       java.util.Date dateFinished = entity.dateFinished;
       int __id3 = dateFinished != null ? dateFinishedId : 0;

       // A call has only three int slots, so dateFinished and the remaining two booleans go into
       // this four-long call. With flag 2 it completes the record and returns the stored id, which
       // is newly assigned when entity.id was 0.
       long idCollectedId2 = Cursor.collect004000(cursor, entity.id, 2, __id3, __id3 != 0 ? dateFinished.getTime() : 0, carTrunkId, entity.carTrunk ? 1 : 0, carEngineId, entity.carEngine ? 1 : 0, 0, 0);
       entity.id = idCollectedId2;
       return idCollectedId2;
   }

   @Internal
   static final class Factory implements CursorFactory<ServiceBookRequest> {
       @Override
       public Cursor<ServiceBookRequest> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
           return new ServiceBookRequestCursor(tx, cursor, boxStore);
       }
   }
}
