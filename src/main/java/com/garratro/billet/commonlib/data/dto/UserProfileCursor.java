/*
 * Writes UserProfile objects into ObjectBox for one transaction, mapping each field to its
 * property id from UserProfileEntityInfo. put sends the fields in two native collect calls on the
 * same cursor: the first starts the object and the second completes it under the key localId. The
 * returned key is stored back into localId, and the Factory builds this cursor for each
 * transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.StringMapConverter;
import io.objectbox.internal.CursorFactory;

import java.util.Map;

/**
 * CURSOR class for {@link UserProfileEntityInfo}.
 */
public final class UserProfileCursor extends Cursor<UserProfile> {
    public UserProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserProfileEntityInfo.INSTANCE, boxStore);
    }
    // PROPERTY BINDINGS

    private static final UserProfileEntityInfo.UserProfileIdGetter ID_GETTER = UserProfileEntityInfo.idGetter;

    /**
     * In put this id is paired with entity.id, the server id; the record key itself is localId.
     */
    private static final int ID_PROPERTY = UserProfileEntityInfo.idProperty.id;
    private static final int EMAIL_PROPERTY = UserProfileEntityInfo.emailProperty.id;
    private static final int PHONE_PROPERTY = UserProfileEntityInfo.phoneProperty.id;
    private static final int FIRST_NAME_PROPERTY = UserProfileEntityInfo.firstNameProperty.id;
    private static final int PATRONYMIC_NAME_PROPERTY = UserProfileEntityInfo.patronymicNameProperty.id;
    private static final int GENDER_PROPERTY = UserProfileEntityInfo.genderProperty.id;
    private static final int LAST_NAME_PROPERTY = UserProfileEntityInfo.lastNameProperty.id;
    private static final int PARAMS_PROPERTY = UserProfileEntityInfo.paramsProperty.id;


    // END OF PROPERTY BINDINGS

    // CONVERTERS

    private final StringMapConverter MAP_CONVERTER = new StringMapConverter();

    @Override
    public long getId(UserProfile entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(UserProfile entity) {
        String email = entity.email;
        // Strings and params get slot id 0 when null, which makes collect skip them, so null
        // fields are not written.
        int __id1 = email != null ? EMAIL_PROPERTY : 0;
        String phone = entity.phone;
        int __id2 = phone != null ? PHONE_PROPERTY : 0;
        String firstName = entity.firstName;
        int __id3 = firstName != null ? FIRST_NAME_PROPERTY : 0;
        String patronymicName = entity.patronymicName;
        int __id4 = patronymicName != null ? PATRONYMIC_NAME_PROPERTY : 0;
        // The map goes into the first byte-array slot of the first call after StringMapConverter
        // turns it into bytes.
        Map<String, String> params = entity.params;
        int __id5 = params != null ? PARAMS_PROPERTY : 0;

        // the entity is written in two parts: this first call, then the completing one below
        collect430000(cursor, 0, 1,
                __id1, email, __id2, phone, __id3, firstName, __id4, patronymicName,
                __id5, __id5 != 0 ? MAP_CONVERTER.convertToDatabaseValue(params) : null,
                0, null, 0, null);
        // The completing call carries flag 2 after the first call's flag 1, and holds lastName,
        // the server id and gender; the two numbers are written even when they are 0.
        String lastName = entity.lastName;
        int __id6 = lastName != null ? LAST_NAME_PROPERTY : 0;
        // collect313311 returns the record key, a new one when localId is 0, and assigning it
        // keeps later puts on the same record; gender is widened from int into a long slot.
        return entity.localId = collect313311(cursor, entity.localId,
                2,
                __id6, lastName,
                0, null, 0, null, 0, null,
                ID_PROPERTY, entity.id,
                GENDER_PROPERTY, entity.gender,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0);
    }

    @Internal
    static final class Factory implements CursorFactory<UserProfile> {
        @Override
        public Cursor<UserProfile> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new UserProfileCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
