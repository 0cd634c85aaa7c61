/*
 * Describes the stored NfcTag entity to ObjectBox: its name, model id and class, one Property per
 * field, how to read an object's id and how to create its cursor. The getters return fixed values
 * that match the static fields, and every property refers back to the single shared instance.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.CursorFactory;

public final class NfcTagInfo implements EntityInfo<NfcTag> {
    public static final String entityName = "NfcTag";
    public static final int entityId = 4;
    public static final String dbName = "NfcTag";
    public static final Class<NfcTag> entityClass = NfcTag.class;
    /**
     * Cursors for NfcTag are built by the CursorFactory nested in NfcTagCursor.
     */
    public static final CursorFactory<NfcTag> cursorFactory = new NfcTagCursor.CursorFactory();
    @Internal
    static final NfcTagIdGetter idGetter = new NfcTagIdGetter();
    /**
     * Must be created before the properties below, because static fields initialize in textual
     * order and moving it later would hand each Property a null entity info.
     */
    public static final NfcTagInfo instance = new NfcTagInfo();
    /**
     * The arguments are the entity info, the property's index in allProperties, its model property
     * id, its Java type and its name; the id property also passes true and its database name. The
     * model ids are not in index order, for example uid has index 1 but id 15, so code must use
     * the right number.
     */
    public static final Property<NfcTag> id = new Property<>(instance, 0, 1, long.class, "id", true, "id");
    public static final Property<NfcTag> uid = new Property<>(instance, 1, 15, String.class, "uid");
    public static final Property<NfcTag> name = new Property<>(instance, 2, 3, String.class, "name");
    public static final Property<NfcTag> accountId = new Property<>(instance, 3, 6, long.class, "accountId");
    public static final Property<NfcTag> type = new Property<>(instance, 4, 7, String.class, "type");
    public static final Property<NfcTag> alias = new Property<>(instance, 5, 11, String.class, "alias");
    public static final Property<NfcTag> code = new Property<>(instance, 6, 13, String.class, "code");
    public static final Property<NfcTag> systemBlocked = new Property<>(instance, 7, 14, boolean.class, "systemBlocked");
    public static final Property<NfcTag> userBlocked = new Property<>(instance, 8, 16, boolean.class, "userBlocked");
    public static final Property<NfcTag> data = new Property<>(instance, 9, 17, String.class, "data");
    public static final Property<NfcTag> keyHash = new Property<>(instance, 10, 18, String.class, "keyHash");
    public static final Property<NfcTag> delistedLocked = new Property<>(instance, 11, 22, boolean.class, "delistedLocked");
    public static final Property<NfcTag> theoremusActive = new Property<>(instance, 12, 23, boolean.class, "theoremusActive");
    public static final Property<NfcTag> parentTagId = new Property<>(instance, 13, 20, long.class, "parentTagId");
    public static final Property<NfcTag> theoremusAllowed = new Property<>(instance, 14, 24, boolean.class, "theoremusAllowed");
    /**
     * The array order must match the index passed to each Property, from 0 through 14.
     */
    public static final Property<NfcTag>[] allProperties = new Property[]{id, uid, name, accountId, type, alias, code, systemBlocked, userBlocked, data, keyHash, delistedLocked, theoremusActive, parentTagId, theoremusAllowed};
    public static final Property<NfcTag> idProperty = id;

    @Override
    public String getEntityName() {
        // Same literal as entityName and dbName, so a rename has to change every copy.
        return "NfcTag";
    }

    @Override
    public Class<NfcTag> getEntityClass() {
        return NfcTag.class;
    }

    @Override
    public int getEntityId() {
        // Must stay equal to the entityId field.
        return 4;
    }

    @Override
    public CursorFactory<NfcTag> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<NfcTag> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<NfcTag> getIdProperty() {
        return idProperty;
    }

    @Override
    public Property<NfcTag>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public String getDbName() {
        return "NfcTag";
    }

    @Internal
    static final class NfcTagIdGetter implements io.objectbox.internal.IdGetter<NfcTag> {
        @Override
        public long getId(NfcTag entity) {
            // Reads the id through the entity's getter instead of a field.
            return entity.getId();
        }
    }
}
