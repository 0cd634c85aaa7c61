/*
 * ObjectBox cursor for AccountLimit that writes its three values in one collect313311 call, using
 * property ids looked up once from AccountLimitEntityInfo.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AccountLimitCursor extends Cursor<AccountLimit> {
    private final static AccountLimitEntityInfo.AccountLimitIdGetter idProperty = AccountLimitEntityInfo.ID_GETTER;


    @Internal
    static final class Factory implements CursorFactory<AccountLimit> {
        @Override
        public Cursor<AccountLimit> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AccountLimitCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private final static int accountIdIndex = AccountLimitEntityInfo.ACCOUNT_ID.id;
    private final static int limitIndex = AccountLimitEntityInfo.LIMIT.id;
    private final static int notifiedIndex = AccountLimitEntityInfo.NOTIFIED.id;

    public AccountLimitCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AccountLimitEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(AccountLimit entity) {
        return idProperty.getId(entity);
    }

    @Override
    public long put(AccountLimit entity) {
        // No strings are stored, so the string and byte-array slots are all 0. accountId and
        // notified (as 1 or 0) use long slots, and limit uses the double slot.
        long __assignedId = Cursor.collect313311(
                cursor, entity.id, 3,
                0, null,
                0, null,
                0, null,
                0, null,
                AccountLimitCursor.accountIdIndex, entity.accountId,
                AccountLimitCursor.notifiedIndex, entity.notified ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                AccountLimitCursor.limitIndex, entity.limit
        );

        // The returned id replaces entity.id, so an object put with id 0 carries its new store id
        // afterwards.
        entity.id = __assignedId;
        return __assignedId;
    }
}
