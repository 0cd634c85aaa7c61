/*
 * Writes ExternalParameter objects into ObjectBox with one native collect call. It passes four
 * nullable strings and a localization map, which StringMapConverter serializes into the first
 * byte-array slot. The id the store returns goes back through setLocalId, so getLocalId is the
 * store key.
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
 * Cursor class for ExternalParameter.
 */
public final class ExternalParameterCursor extends Cursor<ExternalParameter> {

    private final static ExternalParameterEntityInfo.ExternalParameterIdGetter idGetter = ExternalParameterEntityInfo.idGetter;
    /**
     * The local names differ from the properties they hold: nameProperty is serverIdProperty's id,
     * valueProperty is keyProperty's, groupProperty is valueProperty's and codeProperty is
     * typeProperty's. put pairs each one with the matching getter; for example, getKey() goes
     * under valueProperty.
     */
    private final static int nameProperty = ExternalParameterEntityInfo.serverIdProperty.id;
    private final static int valueProperty = ExternalParameterEntityInfo.keyProperty.id;
    private final static int groupProperty = ExternalParameterEntityInfo.valueProperty.id;
    private final static int codeProperty = ExternalParameterEntityInfo.typeProperty.id;
    private final static int paramsProperty = ExternalParameterEntityInfo.localizationMapProperty.id;

    private final StringMapConverter paramsConverter = new StringMapConverter();

    public ExternalParameterCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ExternalParameterEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(ExternalParameter entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(ExternalParameter entity) {
        String name = entity.getServerId();
        int nameProperty = name != null ? ExternalParameterCursor.nameProperty : 0;
        String value = entity.getKey();
        int valueProperty = value != null ? ExternalParameterCursor.valueProperty : 0;
        String group = entity.getValue();
        int groupProperty = group != null ? ExternalParameterCursor.groupProperty : 0;
        String code = entity.getType();
        int codeProperty = code != null ? ExternalParameterCursor.codeProperty : 0;
        Map<String, String> params = entity.getLocalizationMap();
        // A null map gives id 0, and the converter below is then not called.
        int paramsProperty = params != null ? ExternalParameterCursor.paramsProperty : 0;

        // Flags 3 mark this call as both first and complete, and a local id of 0 asks the store
        // for a new id. The two trailing byte-array slots are unused.
        long id = collect430000(this.cursor, entity.getLocalId(), 3,
                nameProperty, name,
                valueProperty, value,
                groupProperty, group,
                codeProperty, code,
                paramsProperty, paramsProperty != 0 ? this.paramsConverter.convertToDatabaseValue(params) : null,
                0, null, 0, null);
        entity.setLocalId(id);
        return id;
    }

    @Internal
    static final class ExternalParameterCursorFactory implements CursorFactory<ExternalParameter> {
        @Override
        public Cursor<ExternalParameter> createCursor(Transaction tx, long cursor,
                                                      BoxStore boxStore) {
            return new ExternalParameterCursor(tx, cursor, boxStore);
        }
    }
}
