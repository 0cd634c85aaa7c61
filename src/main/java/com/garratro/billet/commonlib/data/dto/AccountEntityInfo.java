/*
 * Describes the Account entity to ObjectBox: its name, model id, Java class, cursor factory, id
 * reader and seven column Property objects. Store and query code reach these through the
 * EntityInfo getters. Each getter returns one of the static constants, so the single INSTANCE and
 * those constants are the only state. The Property constants also serve as query handles, for
 * example NAME in a condition on Account.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Account".
 */
public final class AccountEntityInfo implements EntityInfo<Account> {

    public static final String ENTITY_NAME = "Account";
    public static final int ENTITY_ID = 2;
    /**
     * DB_NAME equals ENTITY_NAME, but getDbName and getEntityName return separate constants, so
     * the two can differ if one is edited.
     */
    public static final String DB_NAME = "Account";
    public static final Class<Account> ENTITY_CLASS = Account.class;
    /**
     * Created once when the class loads and shared by every call to getCursorFactory.
     */
    public static final CursorFactory<Account> CURSOR_FACTORY = new AccountCursor.Factory();
    @Internal
    static final AccountIdGetter ID_GETTER = new AccountIdGetter();

    /**
     * Must be declared before the Property fields, because each of them receives INSTANCE in its
     * constructor. Static fields initialise top to bottom, so moving this line below them would
     * pass them null.
     */
    public final static AccountEntityInfo INSTANCE = new AccountEntityInfo();

    /**
     * The arguments are the ordinal (the position in ALL_PROPERTIES), the property id, the Java
     * type and name, then true to mark the id column, and finally its database name.
     */
    public static final Property<Account> ID = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Account> NAME = new Property<>(INSTANCE, 1, 2, String.class, "name");
    public static final Property<Account> VALID = new Property<>(INSTANCE, 2, 3, boolean.class, "valid");
    public static final Property<Account> CURRENT = new Property<>(INSTANCE, 3, 4, boolean.class, "current");
    public static final Property<Account> BALANCE = new Property<>(INSTANCE, 4, 5, double.class, "balance");
    public static final Property<Account> CURRENCY = new Property<>(INSTANCE, 5, 6, String.class, "currency");
    public static final Property<Account> AUTO_TOPUP = new Property<>(INSTANCE, 6, 7, boolean.class, "autoTopup");

    /**
     * The order must match the ordinals 0 to 6 given above. The array must also come after the
     * fields it lists, or it would hold nulls.
     */
    public static final Property<Account>[] ALL_PROPERTIES = new Property[]{
            ID,
            NAME,
            VALID,
            CURRENT,
            BALANCE,
            CURRENCY,
            AUTO_TOPUP
    };

    /**
     * The same object as ID, so getIdProperty and queries on ID use one Property.
     */
    public static final Property<Account> ID_PROPERTY = ID;

    @Override
    public String getEntityName() {
        return ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return ENTITY_ID;
    }

    @Override
    public Class<Account> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return DB_NAME;
    }

    @Override
    public Property<Account>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public Property<Account> getIdProperty() {
        return ID_PROPERTY;
    }

    @Override
    public IdGetter<Account> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public CursorFactory<Account> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Internal
    static final class AccountIdGetter implements IdGetter<Account> {
        @Override
        public long getId(Account object) {
            // Reads the id through the getId() accessor; a null Account throws
            // NullPointerException.
            return object.getId();
        }
    }
}
