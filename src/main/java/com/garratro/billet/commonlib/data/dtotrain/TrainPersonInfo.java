/*
 * Describes the TrainPerson entity to ObjectBox: its name, class, numeric entity id, cursor
 * factory, id getter and thirteen properties. TrainPersonCursor reads each property's id as its
 * write offset, so a property's id and its offset in the cursor must stay in step.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TrainPersonInfo implements EntityInfo<TrainPerson> {
    /**
     * Same value that getEntityId returns.
     */
    public static final int __ENTITY_ID = 47;
    public static final String __ENTITY_NAME = "TrainPerson";
    public static final Class<TrainPerson> __ENTITY_CLASS = TrainPerson.class;
    public static final String __DB_NAME = "TrainPerson";
    /**
     * The factory that ObjectBox asks for a TrainPersonCursor.
     */
    public static final CursorFactory<TrainPerson> __CURSOR_FACTORY = new TrainPersonCursor.TrainPersonCursorFactory();

    @Internal
    static final TrainPersonIdGetter ID_GETTER = new TrainPersonIdGetter();
    /**
     * Must stay above the Property fields. Static fields initialise top to bottom, and moving it
     * lower would hand each Property a null entity.
     */
    public static final TrainPersonInfo INSTANCE = new TrainPersonInfo();
    /**
     * The arguments are the entity, the ordinal index, the property id, the type, the name, the id
     * flag and the database name. Only ID is marked as the id property.
     */
    public static final Property<TrainPerson> ID = new Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    /**
     * Property id 13 is the offset at which TrainPersonCursor writes firstName.
     */
    public static final Property<TrainPerson> FIRST_NAME = new Property<>(INSTANCE, 1, 13, String.class, "firstName");
    public static final Property<TrainPerson> PATRONYMIC_NAME = new Property<>(INSTANCE, 2, 14, String.class, "patronymicName");
    public static final Property<TrainPerson> LAST_NAME = new Property<>(INSTANCE, 3, 15, String.class, "lastName");
    /**
     * Gender uses the primitive int type, and the cursor always writes it.
     */
    public static final Property<TrainPerson> GENDER = new Property<>(INSTANCE, 4, 5, Integer.TYPE, "gender");
    public static final Property<TrainPerson> ADDRESS = new Property<>(INSTANCE, 5, 18, String.class, "address");
    public static final Property<TrainPerson> EMAIL = new Property<>(INSTANCE, 6, 19, String.class, "email");
    public static final Property<TrainPerson> PHONE = new Property<>(INSTANCE, 7, 21, String.class, "phone");
    /**
     * Uses the Long type, which allows null; the cursor sends offset 0 when the value is null.
     */
    public static final Property<TrainPerson> NATIONALITY_ID = new Property<>(INSTANCE, 8, 25, Long.class, "nationalityId");
    public static final Property<TrainPerson> IS_MAIN_DOC_PASSPORT = new Property<>(INSTANCE, 9, 26, Boolean.TYPE, "isMainDocPassport");
    public static final Property<TrainPerson> MAIN_DOC_NUMBER_NEW = new Property<>(INSTANCE, 10, 28, String.class, "mainDocNumberNew");
    public static final Property<TrainPerson> PROFILE_ID_NEW = new Property<>(INSTANCE, 11, 29, Long.class, "profileIdNew");
    public static final Property<TrainPerson> PROFILE_DOC_NUMBER_NEW = new Property<>(INSTANCE, 12, 30, String.class, "profileDocNumberNew");
    /**
     * Lists the properties in ordinal order from 0 to 12.
     */
    public static final Property<TrainPerson>[] ALL_PROPERTIES = new Property[]{ID, FIRST_NAME, PATRONYMIC_NAME, LAST_NAME, GENDER, ADDRESS, EMAIL, PHONE, NATIONALITY_ID, IS_MAIN_DOC_PASSPORT, MAIN_DOC_NUMBER_NEW, PROFILE_ID_NEW, PROFILE_DOC_NUMBER_NEW};
    public static final Property<TrainPerson> __ID_PROPERTY = ID;

    @Override // io.objectbox.EntityInfo
    public Property<TrainPerson>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override // io.objectbox.EntityInfo
    public CursorFactory<TrainPerson> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override // io.objectbox.EntityInfo
    public String getDbName() {
        return "TrainPerson";
    }

    @Override // io.objectbox.EntityInfo
    public IdGetter<TrainPerson> getIdGetter() {
        return ID_GETTER;
    }

    @Override // io.objectbox.EntityInfo
    public Property<TrainPerson> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override // io.objectbox.EntityInfo
    public String getEntityName() {
        return "TrainPerson";
    }

    @Override // io.objectbox.EntityInfo
    public Class<TrainPerson> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override // io.objectbox.EntityInfo
    public int getEntityId() {
        return 47;
    }

    @Internal
    static final class TrainPersonIdGetter implements IdGetter<TrainPerson> {
        TrainPersonIdGetter() {
        }

        @Override // io.objectbox.internal.IdGetter
        public long getId(TrainPerson object) {
            return object.getId();
        }
    }
}
