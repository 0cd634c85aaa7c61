/*
 * Writes ServiceStopRaw entities to ObjectBox in two native collect calls. The first holds four
 * strings; the second holds the remaining strings and numbers and completes the record. The
 * coordinate object passes through a per-cursor LatLonRaw.DbConverter before storage. put copies
 * the returned id into the entity, and the nested Factory builds a cursor per transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import com.garratro.billet.commonlib.data.LatLonRaw;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link ServiceStopRaw}.
 */
public final class ServiceStopRawCursor extends Cursor<ServiceStopRaw> {
   private static final ServiceStopRawEntityInfo.ServiceStopRawIdGetter cursorFactory = ServiceStopRawEntityInfo.ID_GETTER;
   private static final int shortNameId = ServiceStopRawEntityInfo.SHORT_NAME.id;
   private static final int nameId = ServiceStopRawEntityInfo.NAME.id;
   private static final int descriptionId = ServiceStopRawEntityInfo.DESCRIPTION.id;
   private static final int addressId = ServiceStopRawEntityInfo.ADDRESS.id;
   private static final int placeIdId = ServiceStopRawEntityInfo.PLACE_ID.id;
   private static final int latlonId = ServiceStopRawEntityInfo.LATLON.id;
   private static final int typeId = ServiceStopRawEntityInfo.TYPE.id;
   private static final int seqnoId = ServiceStopRawEntityInfo.SEQNO.id;
   private static final int activeId = ServiceStopRawEntityInfo.ACTIVE.id;

   // Converter
   private final LatLonRaw.DbConverter latlonConverter = new LatLonRaw.DbConverter();

   public ServiceStopRawCursor(Transaction tx, long cursor, BoxStore boxStore) {
       super(tx, cursor, ServiceStopRawEntityInfo.INSTANCE, boxStore);
   }

   @Override
   public final long getId(ServiceStopRaw entity) {
       return cursorFactory.getId(entity);
   }

   @Override
   public final long put(ServiceStopRaw entity) {
       String shortName = entity.shortName;
       int __id1 = shortName != null ? shortNameId : 0;
       String name = entity.name;
       int __id2 = name != null ? nameId : 0;
       LatLonRaw latlon = entity.latlon;
       int __id6 = latlon != null ? latlonId : 0;
       String baddress = entity.address;
       int __id3 = baddress != null ? addressId : 0;

       // Flag 1 opens the record with key 0 and fills all four string slots with shortName, name,
       // the converted latlon and address. Null values get property id 0 and are skipped, and the
       // converter is not called for a null latlon.
       Cursor.collect400000(cursor, 0, 1, __id1, shortName, __id2, name, __id6, __id6 != 0 ? latlonConverter.convertToDatabaseValue(latlon) : null, __id3, baddress);
       String placeId = entity.placeId;
       int __id7 = placeId != null ? placeIdId : 0;
       String description = entity.description;
       int __id4 = description != null ? descriptionId : 0;

       // Flag 2 completes the record with placeId and description in string slots and seqno, type
       // and active (as 1 or 0) in the long slots. It returns the stored id, which is newly
       // assigned when entity.id was 0.
       long collectedId = Cursor.collect313311(cursor, entity.id, 2, __id7, placeId, __id4, description, 0, (String) null, 0, (byte[]) null, seqnoId, entity.seqno, typeId, entity.type, activeId, entity.active ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);
       entity.id = collectedId;
       return collectedId;
   }

   @Internal
   static final class Factory implements CursorFactory<ServiceStopRaw> {
       @Override
       public Cursor<ServiceStopRaw> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
           return new ServiceStopRawCursor(tx, cursor, boxStore);
       }
   }
}
