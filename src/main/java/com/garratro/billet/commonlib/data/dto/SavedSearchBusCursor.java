/*
 * Writes SavedSearchBus entities to ObjectBox. Every field is numeric or boolean, so put needs
 * only a single collect call. It reads and sets the id through the entity's getter and setter
 * rather than through fields. The nested Factory creates a cursor per transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link SavedSearchBus}.
 */
public final class SavedSearchBusCursor extends Cursor<SavedSearchBus> {
   private static final SavedSearchBusInfo.SavedSearchBusIdGetter cursorFactory = SavedSearchBusInfo.ID_GETTER;
   private static final int firstPropId = SavedSearchBusInfo.DEPARTURE_ID_PROPERTY.id;
   private static final int secondPropId = SavedSearchBusInfo.DESTINATION_ID_PROPERTY.id;
   private static final int thirdPropId = SavedSearchBusInfo.LAST_USED_PROPERTY.id;
   private static final int fourthPropId = SavedSearchBusInfo.DIFF_DEPARTURE_PROPERTY.id;
   private static final int fifthPropId = SavedSearchBusInfo.DIFF_DEPARTURE_BACK_PROPERTY.id;
   private static final int sixthPropId = SavedSearchBusInfo.HAS_BACK_PROPERTY.id;


   public SavedSearchBusCursor(Transaction tx, long cursor, BoxStore boxStore) {
       super(tx, cursor, SavedSearchBusInfo.INSTANCE, boxStore);
   }

   @Override
   public final long getId(SavedSearchBus entity) {
       return cursorFactory.getId(entity);
   }

   @Override
   public final long put(SavedSearchBus entity) {

       // Flag 3 marks the call as both first and complete, so this one call stores the whole
       // record. departureId, destinationId and lastUsed fill the three long slots, while the two
       // diffs and hasBack (as 1 or 0) fill the int slots. The returned id, newly assigned when
       // getId() was 0, is written back.
       long collectedId = Cursor.collect313311(cursor, entity.getId(), 3, 0, (String) null, 0, (String) null, 0, (String) null, 0, (byte[]) null, firstPropId, entity.getDepartureId(), secondPropId, entity.getDestinationId(), thirdPropId, entity.getLastUsed(), fourthPropId, entity.getDiffDeparture(), fifthPropId, entity.getDiffDepartureBack(), sixthPropId, entity.getHasBack() ? 1 : 0, 0, 0.0f, 0, 0.0);
       entity.setId(collectedId);
       return collectedId;
   }

   @Internal
   static final class Factory implements CursorFactory<SavedSearchBus> {
       @Override
       public Cursor<SavedSearchBus> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
           return new SavedSearchBusCursor(tx, cursor, boxStore);
       }
   }
}
