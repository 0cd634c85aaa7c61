/*
 * Supplies ObjectBox with the schema of AccountLimit: four columns (id, accountId, limit and
 * notified) plus the entity name, model id, class, cursor factory and id getter. All of these are
 * static constants that the EntityInfo methods return unchanged. ACCOUNT_ID is declared as a plain
 * long column, so matching it to an Account id is left to the code that stores and queries it.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AccountLimit".
 */
public final class AccountLimitEntityInfo implements EntityInfo<AccountLimit> {

    public static final String ENTITY_NAME = "AccountLimit";
    public static final int ENTITY_ID = 43;
    public static final String DB_NAME = "AccountLimit";
    public static final Class<AccountLimit> ENTITY_CLASS = AccountLimit.class;
    public static final CursorFactory<AccountLimit> CURSOR_FACTORY = new AccountLimitCursor.Factory();
    @Internal
    static final AccountLimitIdGetter ID_GETTER = new AccountLimitIdGetter();

    /**
     * Declared ahead of the Property fields that take it as their owner; placed after them, they
     * would be built with null.
     */
    public final static AccountLimitEntityInfo INSTANCE = new AccountLimitEntityInfo();

    /**
     * Ordinal 0 and property id 1; the true flag makes this the id column that the id getter below
     * reads.
     */
    public static final Property<AccountLimit> ID = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<AccountLimit> ACCOUNT_ID = new Property<>(INSTANCE, 1, 2, long.class, "accountId");
    public static final Property<AccountLimit> LIMIT = new Property<>(INSTANCE, 2, 3, double.class, "limit");
    public static final Property<AccountLimit> NOTIFIED = new Property<>(INSTANCE, 3, 4, boolean.class, "notified");

    /**
     * Listed in ordinal order 0 to 3. A column added later needs the next ordinal and an entry
     * here.
     */
    public static final Property<AccountLimit>[] ALL_PROPERTIES = new Property[]{
            ID,
            ACCOUNT_ID,
            LIMIT,
            NOTIFIED
    };

    public static final Property<AccountLimit> ID_PROPERTY = ID;

    @Override
    public String getEntityName() {
        return ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return ENTITY_ID;
    }

    @Override
    public Class<AccountLimit> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return DB_NAME;
    }

    @Override
    public Property<AccountLimit>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public Property<AccountLimit> getIdProperty() {
        return ID_PROPERTY;
    }

    @Override
    public IdGetter<AccountLimit> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public CursorFactory<AccountLimit> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Internal
    static final class AccountLimitIdGetter implements IdGetter<AccountLimit> {
        @Override
        public long getId(AccountLimit object) {
            // Reads the id field directly rather than through an accessor; a null object throws
            // NullPointerException.
            return object.id;
        }
    }
}
