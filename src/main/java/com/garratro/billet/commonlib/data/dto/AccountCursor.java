/*
 * ObjectBox cursor that writes Account objects into the native store. Property ids are looked up
 * once from AccountEntityInfo. put passes every persisted field in a single collect313311 call,
 * whose slots are grouped by kind: strings, byte array, longs, ints, float and double.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AccountCursor extends Cursor<Account> {
    private final static AccountEntityInfo.AccountIdGetter idProperty = AccountEntityInfo.ID_GETTER;


    @Internal
    static final class Factory implements CursorFactory<Account> {
        @Override
        public Cursor<Account> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AccountCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private final static int nameIndex = AccountEntityInfo.NAME.id;
    private final static int validIndex = AccountEntityInfo.VALID.id;
    private final static int currentIndex = AccountEntityInfo.CURRENT.id;
    private final static int balanceIndex = AccountEntityInfo.BALANCE.id;
    private final static int currencyIndex = AccountEntityInfo.CURRENCY.id;
    private final static int autoTopupIndex = AccountEntityInfo.AUTO_TOPUP.id;

    public AccountCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AccountEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(Account entity) {
        return idProperty.getId(entity);
    }

    @Override
    public long put(Account entity) {
        final String name = entity.getName();
        // A property id of 0 marks a slot as unused, so a null name is skipped rather than
        // written; currency is handled the same way.
        final int nameIndex = name != null ? AccountCursor.nameIndex : 0;
        final String currency = entity.getCurrency();
        final int currencyIndex = currency != null ? AccountCursor.currencyIndex : 0;
        // Booleans go into long slots as 1 or 0, and balance fills the only double slot. The
        // unused string, byte-array, int and float slots carry id 0.
        long __assignedId = Cursor.collect313311(
                cursor, entity.getId(), 3,
                nameIndex, name,
                currencyIndex, currency,
                0, null,
                0, null,
                AccountCursor.validIndex, entity.isValid() ? 1 : 0,
                AccountCursor.currentIndex, entity.isCurrent() ? 1 : 0,
                AccountCursor.autoTopupIndex, entity.autoTopup ? 1 : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                AccountCursor.balanceIndex, entity.getBalance()
        );
        // The store returns the id it used, and writing it back keeps the entity in step with its
        // stored row.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
