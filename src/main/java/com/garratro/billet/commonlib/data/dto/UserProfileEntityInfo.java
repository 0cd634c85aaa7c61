/*
 * Describes the stored UserProfile entity to ObjectBox: names, model id, cursor factory, key
 * getter and nine column Properties. INSTANCE is created before the Properties that reference it.
 * The key is localId; a separate id column is an ordinary long. Model ids are scattered across
 * ordinals, so each pair must stay as declared.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.converter.StringMapConverter;
import io.objectbox.internal.CursorFactory;

import java.util.Map;

public final class UserProfileEntityInfo implements EntityInfo<UserProfile> {

    public static final String entityName = "UserProfile";

    public static final int entityId = 49;

    public static final String dbName = "UserProfile";

    public static final Class<UserProfile> entityClass = UserProfile.class;

    /**
     * Supplies UserProfile cursors through the nested Factory class.
     */
    public static final CursorFactory<UserProfile> cursorFactory = new UserProfileCursor.Factory();

    @Internal
    static final UserProfileIdGetter idGetter = new UserProfileIdGetter();

    /**
     * Placed ahead of every Property, which each take it as owner during static initialisation.
     */
    public static final UserProfileEntityInfo INSTANCE = new UserProfileEntityInfo();

    /**
     * Primary key, flagged true, at ordinal 0 with model id 6. The id getter reads this field.
     */
    public static final Property<UserProfile> localIdProperty =
            new Property<>(INSTANCE, 0, 6, long.class, "localId", true, "localId");

    /**
     * An ordinary long column, not the key. Its model id 11 is the highest of this entity's
     * columns.
     */
    public static final Property<UserProfile> idProperty =
            new Property<>(INSTANCE, 1, 11, long.class, "id");

    /**
     * One of the few columns whose model id equals its ordinal (2 and 2); most others differ.
     */
    public static final Property<UserProfile> emailProperty =
            new Property<>(INSTANCE, 2, 2, String.class, "email");

    public static final Property<UserProfile> phoneProperty =
            new Property<>(INSTANCE, 3, 10, String.class, "phone");

    public static final Property<UserProfile> firstNameProperty =
            new Property<>(INSTANCE, 4, 3, String.class, "firstName");

    public static final Property<UserProfile> patronymicNameProperty =
            new Property<>(INSTANCE, 5, 8, String.class, "patronymicName");

    /**
     * A primitive int, stored as 0 when unset.
     */
    public static final Property<UserProfile> genderProperty =
            new Property<>(INSTANCE, 6, 4, int.class, "gender");

    public static final Property<UserProfile> lastNameProperty =
            new Property<>(INSTANCE, 7, 5, String.class, "lastName");

    /**
     * StringMapConverter stores the Map field as bytes, hence byte[] as the column type.
     */
    public static final Property<UserProfile> paramsProperty =
            new Property<>(INSTANCE, 8, 7, byte[].class, "params", false, "params",
                    StringMapConverter.class, Map.class);

    /**
     * Nine entries, each at its Property's ordinal; localIdProperty is first and paramsProperty is
     * at 8.
     */
    @SuppressWarnings("unchecked")
    public static final Property<UserProfile>[] allProperties = new Property[] {
            localIdProperty,
            idProperty,
            emailProperty,
            phoneProperty,
            firstNameProperty,
            patronymicNameProperty,
            genderProperty,
            lastNameProperty,
            paramsProperty
    };

    /**
     * Aliases localIdProperty, which is the Property with the true key flag.
     */
    public static final Property<UserProfile> primaryKeyProperty = localIdProperty;

    @Override
    public String getEntityName() {
        return entityName;
    }

    @Override
    public String getDbName() {
        return dbName;
    }

    @Override
    public Class<UserProfile> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return entityId;
    }

    @Override
    public CursorFactory<UserProfile> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<UserProfile> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<UserProfile> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<UserProfile>[] getAllProperties() {
        return allProperties;
    }

    /**
     * Reads the localId field directly. This value is the key, not the id field.
     */
    @Internal
    static final class UserProfileIdGetter implements io.objectbox.internal.IdGetter<UserProfile> {
        @Override
        public long getId(UserProfile object) {
            return object.localId;
        }
    }
}
