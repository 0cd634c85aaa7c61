/*
 * Writes CoachSeatDirectoryDto objects into ObjectBox with one native collect call. The three
 * reference fields go in only when non-null, two of them through converters, while the two long
 * fields coachId and id always go in. The id returned by the store is written back through
 * setDbId, so getDbId, not getId, is the store key.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import com.garratro.billet.commonlib.data.dtotrain.TopLeftDto;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.StringMapConverter;
import io.objectbox.internal.CursorFactory;

import java.util.Map;

/**
 * Cursor class for CoachSeatDirectoryDto.
 */
public final class CoachSeatDirectoryDtoCursor extends Cursor<CoachSeatDirectoryDto> {

    private final static CoachSeatDirectoryDtoEntityInfo.CoachSeatDirectoryDtoIdGetter idGetter = CoachSeatDirectoryDtoEntityInfo.idGetter;
    /**
     * The local names differ from the EntityInfo properties they read: firstValueProperty holds
     * coachIdProperty's id, secondValueProperty idProperty's, nameProperty numberProperty's,
     * seatProperty topLeftDtoProperty's and mapProperty paramsProperty's. put pairs each one with
     * the matching getter.
     */
    private final static int firstValueProperty = CoachSeatDirectoryDtoEntityInfo.coachIdProperty.id;
    private final static int secondValueProperty = CoachSeatDirectoryDtoEntityInfo.idProperty.id;
    private final static int nameProperty = CoachSeatDirectoryDtoEntityInfo.numberProperty.id;
    private final static int seatProperty = CoachSeatDirectoryDtoEntityInfo.topLeftDtoProperty.id;
    private final static int mapProperty = CoachSeatDirectoryDtoEntityInfo.paramsProperty.id;

    /**
     * Each converter belongs to this cursor and is reused on every put made through it.
     */
    private final CoachSeatDirectoryDto.TopLeftConverter topLeftConverter = new CoachSeatDirectoryDto.TopLeftConverter();
    private final StringMapConverter stringMapConverter = new StringMapConverter();

    public CoachSeatDirectoryDtoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CoachSeatDirectoryDtoEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(CoachSeatDirectoryDto entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(CoachSeatDirectoryDto entity) {
        String number = entity.getNumber();
        int nameProperty = number != null ? CoachSeatDirectoryDtoCursor.nameProperty : 0;
        TopLeftDto seat = entity.getTopLeftDto();
        // A null TopLeftDto gives id 0, and the ternary below then skips the converter, so the
        // converter never receives null.
        int seatProperty = seat != null ? CoachSeatDirectoryDtoCursor.seatProperty : 0;
        Map<String, String> params = entity.getParams();
        int mapProperty = params != null ? CoachSeatDirectoryDtoCursor.mapProperty : 0;

        // The slots take number and the converted seat as strings, the converted map in the
        // byte-array slot, and coachId and id as longs. Flags 3 mark this single call as both
        // first and complete.
        long id = collect313311(this.cursor, entity.getDbId(), 3,
                nameProperty, number,
                seatProperty, seatProperty != 0 ? topLeftConverter.convertToDatabaseValue(seat) : null,
                0, null,
                mapProperty, mapProperty != 0 ? stringMapConverter.convertToDatabaseValue(params) : null,
                firstValueProperty, entity.getCoachId(),
                secondValueProperty, entity.getId(),
                0, 0L,
                0, 0,
                0, 0,
                0, 0, 0, 0.0f, 0, 0.0d);
        entity.setDbId(id);
        return id;
    }

    @Internal
    static final class CoachSeatDirectoryDtoCursorFactory implements CursorFactory<CoachSeatDirectoryDto> {
        @Override
        public Cursor<CoachSeatDirectoryDto> createCursor(Transaction tx, long cursor,
                                                          BoxStore boxStore) {
            return new CoachSeatDirectoryDtoCursor(tx, cursor, boxStore);
        }
    }
}
