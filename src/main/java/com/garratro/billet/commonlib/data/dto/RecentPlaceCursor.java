/*
 * Writes RecentPlace entities to ObjectBox within one transaction. put spreads the fields over two
 * native collect calls, where the first opens the record and the second completes it, then copies
 * the resulting id back into the entity. The nested Factory builds a cursor for each transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link RecentPlace}.
 */
public final class RecentPlaceCursor extends Cursor<RecentPlace> {
   private static final RecentPlaceEntityInfo.RecentPlaceIdGetter cursorFactory = RecentPlaceEntityInfo.ID_GETTER;
   private static final int nameId = RecentPlaceEntityInfo.name.id;
   private static final int stopIdId = RecentPlaceEntityInfo.stopId.id;
   private static final int latId = RecentPlaceEntityInfo.lat.id;
   private static final int lngId = RecentPlaceEntityInfo.lng.id;
   private static final int isFavoriteId = RecentPlaceEntityInfo.isFavorite.id;
   private static final int isHomeId = RecentPlaceEntityInfo.isHome.id;
   private static final int isWorkId = RecentPlaceEntityInfo.isWork.id;
   private static final int createdId = RecentPlaceEntityInfo.created.id;


   public RecentPlaceCursor(Transaction tx, long cursor, BoxStore boxStore) {
       super(tx, cursor, RecentPlaceEntityInfo.INSTANCE, boxStore);
   }

   @Override
   public final long getId(RecentPlace entity) {
       return cursorFactory.getId(entity);
   }

   @Override
   public final long put(RecentPlace entity) {
       String name = entity.name;
       // A property id of 0 makes the collect call skip that slot, so a null name is stored as
       // absent.
       int __id1 = name != null ? nameId : 0;
       java.util.Date created = entity.created;
       int __id8 = created != null ? createdId : 0;

       // The opening call (flag 1, key 0) carries name, stopId, created as epoch milliseconds, the
       // three booleans as 1 or 0, and lat. Each call has only one double slot, so lng has to go
       // in the second call.
       Cursor.collect313311(cursor, 0, 1, __id1, name, 0, (String) null, 0, (String) null, 0, (byte[]) null, stopIdId, entity.stopId, __id8, __id8 != 0 ? created.getTime() : 0, isFavoriteId, entity.isFavorite ? 1 : 0, isHomeId, entity.isHome ? 1 : 0, isWorkId, entity.isWork ? 1 : 0, 0, 0, 0, 0.0f, latId, entity.lat);

       // The closing call (flag 2) passes the current id and returns the stored one, which is
       // newly assigned when the id was 0.
       long idCollectedId = Cursor.collect313311(cursor, entity.id, 2, 0, (String) null, 0, (String) null, 0, (String) null, 0, (byte[]) null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, lngId, entity.lng);
       entity.id = idCollectedId;
       return idCollectedId;
   }

   @Internal
   static final class Factory implements CursorFactory<RecentPlace> {
       @Override
       public Cursor<RecentPlace> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
           return new RecentPlaceCursor(tx, cursor, boxStore);
       }
   }
}
