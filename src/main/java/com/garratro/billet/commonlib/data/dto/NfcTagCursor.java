/*
 * Writes NfcTag entities into the ObjectBox store. The cursor caches each property's numeric id
 * from NfcTagInfo. put hands the entity's values to native collect calls in three steps; the last
 * step stores the row under the entity's id and returns the id, which is written back into the
 * entity. The nested factory lets the store create a cursor for a given transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.internal.CursorFactory;
import io.objectbox.Transaction;

public final class NfcTagCursor extends Cursor<NfcTag> {
    private static final NfcTagInfo.NfcTagIdGetter ID_GETTER = NfcTagInfo.idGetter;
    /**
     * Property ids are read once from NfcTagInfo, and put passes them to mark which slot each
     * value fills.
     */
    private static final int uid = NfcTagInfo.uid.id;
    private static final int name = NfcTagInfo.name.id;
    private static final int accountId = NfcTagInfo.accountId.id;
    private static final int type = NfcTagInfo.type.id;
    private static final int alias = NfcTagInfo.alias.id;
    private static final int code = NfcTagInfo.code.id;
    private static final int systemBlocked = NfcTagInfo.systemBlocked.id;
    private static final int userBlocked = NfcTagInfo.userBlocked.id;
    private static final int data = NfcTagInfo.data.id;
    private static final int keyHash = NfcTagInfo.keyHash.id;
    private static final int delistedLocked = NfcTagInfo.delistedLocked.id;
    private static final int theoremusActive = NfcTagInfo.theoremusActive.id;
    private static final int parentTagId = NfcTagInfo.parentTagId.id;
    private static final int theoremusAllowed = NfcTagInfo.theoremusAllowed.id;

    public NfcTagCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NfcTagInfo.instance, boxStore);
    }

    @Override
    public long getId(NfcTag entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(NfcTag entity) {
        String uid = entity.getUid();
        // A property id of 0 tells collect to skip the slot, so null strings are left unwritten.
        int uidId = uid != null ? NfcTagCursor.uid : 0;
        String name = entity.getName();
        int nameId = name != null ? NfcTagCursor.name : 0;
        String type = entity.getType();
        int typeId = type != null ? NfcTagCursor.type : 0;
        String alias = entity.getAlias();
        int aliasId = alias != null ? NfcTagCursor.alias : 0;
        // The first call passes flag 1 to open a multi-call put, with 0L as the id. The middle
        // call passes 0 to continue, and only the last call, with flag 2, carries the real id and
        // completes the put.
        collect400000(cursor, 0L, 1, uidId, uid, nameId, name, typeId, type, aliasId, alias);
        String code = entity.getCode();
        int codeId = code != null ? NfcTagCursor.code : 0;
        String data1 = entity.getData();
        int dataId = data1 != null ? NfcTagCursor.data : 0;
        String keyHash1 = entity.getKeyHash();
        int keyHashId = keyHash1 != null ? NfcTagCursor.keyHash : 0;
        // Booleans go in as 1 or 0, systemBlocked in a long slot and the other flags in int slots.
        // Unused float and double slots are passed as 0.
        collect313311(cursor, 0L, 0, codeId, code, dataId, data1, keyHashId, keyHash1, 0, null, accountId, entity.getAccountId(), parentTagId, entity.parentTagId,
                systemBlocked, entity.isSystemBlocked() ? 1L : 0L, userBlocked, entity.isUserBlocked() ? 1 : 0, delistedLocked, entity.isDelistedLocked() ? 1 : 0, theoremusActive, entity.theoremusActive ? 1 : 0,
                0, 0.0F,
                0, 0.0);
        long collect004000 = collect004000(cursor, entity.getId(), 2,
                theoremusAllowed, entity.theoremusAllowed ? 1L : 0L, 0, 0L,
                0, 0L,
                0, 0L);
        // The returned id is written back so the entity holds the id the store used, including
        // when it started at 0.
        entity.setId(collect004000);
        return collect004000;
    }

    @Internal
    static final class CursorFactory implements io.objectbox.internal.CursorFactory<NfcTag> {
        @Override
        public Cursor<NfcTag> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NfcTagCursor(tx, cursor, boxStore);
        }
    }
}
