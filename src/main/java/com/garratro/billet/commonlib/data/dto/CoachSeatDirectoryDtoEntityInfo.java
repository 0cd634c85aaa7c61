/*
 * Describes the stored CoachSeatDirectoryDto entity to ObjectBox. It gives the entity's names and
 * model id, the cursor factory that reads and writes it, the way to take an object's key, and one
 * Property per stored column. The static fields initialise in textual order, so INSTANCE exists
 * before each Property is built with it. The key is dbId, not the id column, in both getIdProperty
 * and the id getter.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import com.garratro.billet.commonlib.data.dtotrain.TopLeftDto;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.converter.StringMapConverter;
import io.objectbox.internal.CursorFactory;

import java.util.Map;

public final class CoachSeatDirectoryDtoEntityInfo implements EntityInfo<CoachSeatDirectoryDto> {

    public static final String entityName = "CoachSeatDirectoryDto";

    public static final int entityId = 79;

    public static final String dbName = "CoachSeatDirectoryDto";

    public static final Class<CoachSeatDirectoryDto> entityClass = CoachSeatDirectoryDto.class;

    public static final CursorFactory<CoachSeatDirectoryDto> cursorFactory = new CoachSeatDirectoryDtoCursor.CoachSeatDirectoryDtoCursorFactory();

    @Internal
    static final CoachSeatDirectoryDtoIdGetter idGetter = new CoachSeatDirectoryDtoIdGetter();

    /**
     * Declared before the Property fields because each of them passes it to its constructor.
     * Static initialisation runs top to bottom, so if it were placed after them they would receive
     * null.
     */
    public static final CoachSeatDirectoryDtoEntityInfo INSTANCE = new CoachSeatDirectoryDtoEntityInfo();

    /**
     * In each Property the first number is its position in allProperties and the second is its
     * property id in the ObjectBox model. The two need not follow each other.
     */
    public static final Property<CoachSeatDirectoryDto> coachIdProperty =
            new Property<>(INSTANCE, 0, 1, long.class, "coachId");

    /**
     * The true flag marks dbId as the primary key. primaryKeyProperty and the id getter must name
     * this same column.
     */
    public static final Property<CoachSeatDirectoryDto> dbIdProperty =
            new Property<>(INSTANCE, 1, 2, long.class, "dbId", true, "dbId");

    public static final Property<CoachSeatDirectoryDto> idProperty =
            new Property<>(INSTANCE, 2, 3, long.class, "id");

    public static final Property<CoachSeatDirectoryDto> numberProperty =
            new Property<>(INSTANCE, 3, 4, String.class, "number");

    /**
     * Stored as a String column: TopLeftConverter turns the TopLeftDto into that string and back.
     * Its model id 7 is higher than params' 6 even though it comes earlier in the array.
     */
    public static final Property<CoachSeatDirectoryDto> topLeftDtoProperty =
            new Property<>(INSTANCE, 4, 7, String.class, "topLeftDto", false, "topLeftDto",
                    CoachSeatDirectoryDto.TopLeftConverter.class, TopLeftDto.class);

    /**
     * StringMapConverter keeps the Map as a byte array, which is why the stored type is byte[]
     * while the field type is Map.
     */
    public static final Property<CoachSeatDirectoryDto> paramsProperty =
            new Property<>(INSTANCE, 5, 6, byte[].class, "params", false, "params",
                    StringMapConverter.class, Map.class);

    /**
     * Entries must sit at the index given as each Property's first number, 0 through 5.
     */
    @SuppressWarnings("unchecked")
    public static final Property<CoachSeatDirectoryDto>[] allProperties = new Property[] {
            coachIdProperty,
            dbIdProperty,
            idProperty,
            numberProperty,
            topLeftDtoProperty,
            paramsProperty
    };

    public static final Property<CoachSeatDirectoryDto> primaryKeyProperty = dbIdProperty;

    @Override
    public String getEntityName() {
        return entityName;
    }

    @Override
    public String getDbName() {
        return dbName;
    }

    @Override
    public Class<CoachSeatDirectoryDto> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return entityId;
    }

    @Override
    public CursorFactory<CoachSeatDirectoryDto> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<CoachSeatDirectoryDto> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<CoachSeatDirectoryDto> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<CoachSeatDirectoryDto>[] getAllProperties() {
        return allProperties;
    }

    /**
     * Supplies the key ObjectBox reads from an object. It returns dbId, so the separate id field
     * plays no part in identity.
     */
    @Internal
    static final class CoachSeatDirectoryDtoIdGetter implements io.objectbox.internal.IdGetter<CoachSeatDirectoryDto> {
        @Override
        public long getId(CoachSeatDirectoryDto object) {
            return object.getDbId();
        }
    }
}
