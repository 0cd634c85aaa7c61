package com.garratro.billet.commonlib.data.dtotrain;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes TrainPerson entities into an ObjectBox store and reads back their ids. Field offsets come
 * from the property ids in TrainPersonInfo. put sends the entity in three collect calls: four name
 * and address strings, then four contact and document strings, then the longs, int and boolean
 * together with the id. The last call returns the stored id, which is written back into the
 * entity. TrainPersonCursorFactory is how the store creates this cursor for a transaction.
 */
public final class TrainPersonCursor extends Cursor<TrainPerson> {
    /**
     * Each offset is the property id from TrainPersonInfo. For example, FIRST_NAME_OFFSET is 13,
     * which is the second number passed to FIRST_NAME's constructor.
     */
    private static final int ADDRESS_OFFSET;
    private static final TrainPersonInfo.TrainPersonIdGetter ID_GETTER;
    private static final int EMAIL_OFFSET = TrainPersonInfo.EMAIL.id;
    private static final int PHONE_OFFSET = TrainPersonInfo.PHONE.id;
    private static final int NATIONALITY_ID_OFFSET = TrainPersonInfo.NATIONALITY_ID.id;
    private static final int IS_MAIN_DOC_PASSPORT_OFFSET = TrainPersonInfo.IS_MAIN_DOC_PASSPORT.id;
    private static final int MAIN_DOC_NUMBER_NEW_OFFSET = TrainPersonInfo.MAIN_DOC_NUMBER_NEW.id;
    private static final int PROFILE_ID_NEW_OFFSET = TrainPersonInfo.PROFILE_ID_NEW.id;
    private static final int PROFILE_DOC_NUMBER_NEW_OFFSET = TrainPersonInfo.PROFILE_DOC_NUMBER_NEW.id;
    private static final int GENDER_OFFSET = TrainPersonInfo.GENDER.id;
    private static final int FIRST_NAME_OFFSET = TrainPersonInfo.FIRST_NAME.id;
    private static final int PATRONYMIC_NAME_OFFSET = TrainPersonInfo.PATRONYMIC_NAME.id;
    private static final int LAST_NAME_OFFSET = TrainPersonInfo.LAST_NAME.id;

    @Internal
    static final class TrainPersonCursorFactory implements CursorFactory<TrainPerson> {
        @Override // io.objectbox.internal.CursorFactory
        public Cursor<TrainPerson> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TrainPersonCursor(tx, cursor, boxStore);
        }
    }

    static {
        // Reads TrainPersonInfo's statics, which must already be initialised at this point.
        TrainPersonInfo.TrainPersonIdGetter trainPersonIdGetter = TrainPersonInfo.ID_GETTER;
        ID_GETTER = trainPersonIdGetter;
        ADDRESS_OFFSET = TrainPersonInfo.ADDRESS.id;
    }

    public TrainPersonCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passes TrainPersonInfo.INSTANCE so the base Cursor knows the entity's schema.
        super(tx, cursor, TrainPersonInfo.INSTANCE, boxStore);
    }

    @Override // io.objectbox.Cursor
    public long getId(TrainPerson entity) {
        return ID_GETTER.getId(entity);
    }

    @Override // io.objectbox.Cursor
    public long put(TrainPerson entity) {
        String firstName = entity.getFirstName();
        int firstNameOffset = firstName != null ? FIRST_NAME_OFFSET : 0;
        String patronymicName = entity.getPatronymicName();
        int patronymicNameOffset = patronymicName != null ? PATRONYMIC_NAME_OFFSET : 0;
        String lastName = entity.getLastName();
        int lastNameOffset = lastName != null ? LAST_NAME_OFFSET : 0;
        String address = entity.getAddress();
        int addressOffset = address != null ? ADDRESS_OFFSET : 0;
        // Sends up to four strings: firstName, patronymicName, lastName and address.
        Cursor.collect400000(cursor, 0L, 1, firstNameOffset, firstName, patronymicNameOffset, patronymicName, lastNameOffset, lastName, addressOffset, address);
        String email = entity.getEmail();
        int emailOffset = email != null ? EMAIL_OFFSET : 0;
        String phone = entity.getPhone();
        int phoneOffset = phone != null ? PHONE_OFFSET : 0;
        String mainDocNumberNew = entity.getMainDocNumberNew();
        int mainDocNumberNewOffset = mainDocNumberNew != null ? MAIN_DOC_NUMBER_NEW_OFFSET : 0;
        String profileDocNumberNew = entity.getProfileDocNumberNew();
        int profileDocNumberNewOffset = profileDocNumberNew != null ? PROFILE_DOC_NUMBER_NEW_OFFSET : 0;
        // Sends email, phone, and the two document-number strings.
        Cursor.collect400000(cursor, 0L, 0, emailOffset, email, phoneOffset, phone, mainDocNumberNewOffset, mainDocNumberNew, profileDocNumberNewOffset, profileDocNumberNew);
        Long nationalityId = entity.getNationalityId();
        int nationalityIdOffset = nationalityId != null ? NATIONALITY_ID_OFFSET : 0;
        Long profileIdNew = entity.getProfileIdNew();
        int profileIdNewOffset = profileIdNew != null ? PROFILE_ID_NEW_OFFSET : 0;
        // Unboxes the nullable Longs only when their offset is non-zero, which avoids unboxing
        // null. Gender and the boolean are always written, with the boolean sent as 1 or 0.
        long collect004000 = Cursor.collect004000(cursor, entity.getId(), 2, nationalityIdOffset, nationalityIdOffset != 0 ? nationalityId.longValue() : 0L, profileIdNewOffset, profileIdNewOffset != 0 ? profileIdNew.longValue() : 0L, GENDER_OFFSET, entity.getGender(), IS_MAIN_DOC_PASSPORT_OFFSET, entity.isMainDocPassport() ? 1L : 0L);
        // Stores the returned id on the entity so that later puts update the same record.
        entity.setId(collect004000);
        return collect004000;
    }
}
