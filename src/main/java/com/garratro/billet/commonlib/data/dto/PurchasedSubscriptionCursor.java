/*
 * Writes PurchasedSubscription entities into ObjectBox within one transaction. Property ids are
 * resolved once from PurchasedSubscriptionEntityInfo. put sends the entity's values through a
 * chain of native collect calls, where a property id of 0 marks a slot to skip, so null strings,
 * maps and dates are not written. The first call opens the put, and the last completes it and
 * returns the id, which is written back into the entity. Factory lets the store create a cursor
 * per transaction.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.StringMapConverter;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.Map;

public final class PurchasedSubscriptionCursor extends Cursor<PurchasedSubscription> {
    /**
     * One converter per map property turns a String map into its stored value; they are instance
     * fields, so each cursor has its own pair.
     */
    private final StringMapConverter localizationConverter = new StringMapConverter();
    private final StringMapConverter paramsConverter = new StringMapConverter();


    /**
     * Property ids looked up once when the class loads and reused by every put.
     */
    private static final PurchasedSubscriptionEntityInfo.IdGetter idProperty = PurchasedSubscriptionEntityInfo.ID_GETTER;
    private static final int fareIdProperty = PurchasedSubscriptionEntityInfo.FARE_ID_PROPERTY.id;
    private static final int tagIdProperty = PurchasedSubscriptionEntityInfo.TAG_ID_PROPERTY.id;
    private static final int unitsProperty = PurchasedSubscriptionEntityInfo.UNITS_PROPERTY.id;
    private static final int initialUnitsProperty = PurchasedSubscriptionEntityInfo.INITIAL_UNITS_PROPERTY.id;
    private static final int startDateProperty = PurchasedSubscriptionEntityInfo.START_DATE_PROPERTY.id;
    private static final int activationDateProperty = PurchasedSubscriptionEntityInfo.ACTIVATION_DATE_PROPERTY.id;
    private static final int localizationMapProperty = PurchasedSubscriptionEntityInfo.LOCALIZATION_MAP_PROPERTY.id;
    private static final int paramsProperty = PurchasedSubscriptionEntityInfo.PARAMS_PROPERTY.id;

    private static final int expiryDateProperty = PurchasedSubscriptionEntityInfo.EXPIRY_DATE_PROPERTY.id;
    private static final int nameLocalProperty = PurchasedSubscriptionEntityInfo.NAME_LOCAL_PROPERTY.id;
    private static final int tagNameProperty = PurchasedSubscriptionEntityInfo.TAG_NAME_PROPERTY.id;
    private static final int statusProperty = PurchasedSubscriptionEntityInfo.STATUS_PROPERTY.id;
    private static final int purchaseDateProperty = PurchasedSubscriptionEntityInfo.PURCHASE_DATE_PROPERTY.id;
    private static final int descriptionProperty = PurchasedSubscriptionEntityInfo.DESCRIPTION_PROPERTY.id;
    private static final int prepaidExpiryValue2Property = PurchasedSubscriptionEntityInfo.PREPAID_EXPIRY_VALUE2_PROPERTY.id;
    private static final int prepaidExpiryValue1Property = PurchasedSubscriptionEntityInfo.PREPAID_EXPIRY_VALUE1_PROPERTY.id;
    private static final int prepaidActivationValue2Property = PurchasedSubscriptionEntityInfo.PREPAID_ACTIVATION_VALUE2_PROPERTY.id;
    private static final int prepaidActivationValue1Property = PurchasedSubscriptionEntityInfo.PREPAID_ACTIVATION_VALUE1_PROPERTY.id;
    private static final int priceCentsProperty = PurchasedSubscriptionEntityInfo.PRICE_CENTS_PROPERTY.id;
    private static final int currencyProperty = PurchasedSubscriptionEntityInfo.CURRENCY_PROPERTY.id;


    public PurchasedSubscriptionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PurchasedSubscriptionEntityInfo.INSTANCE, boxStore);
    }

    /**
     * Reads the id through the entity info's getter; after put this is the id the store kept.
     */
    @Override
    public long getId(PurchasedSubscription entity) {
        return idProperty.getId(entity);
    }

    /**
     * Saves the entity and returns its id. Primitive fields are always written, while each
     * nullable field is paired with its property id only when it has a value. The calls must run
     * in this order: flag 1 on the first, 0 in the middle and 2 on the last.
     */
    @Override
    public long put(PurchasedSubscription entity) {
        String nameLocal = entity.nameLocal;
        // A null field gets property id 0, so the store skips it instead of storing a value.
        int __id25 = nameLocal != null ? nameLocalProperty : 0;
        String tagName = entity.tagName;
        int __id26 = tagName != null ? tagNameProperty : 0;
        String description = entity.description;
        int __id27 = description != null ? descriptionProperty : 0;
        String prepaidExpiryValue2 = entity.prepaidExpiryValue2;
        int __id28 = prepaidExpiryValue2 != null ? prepaidExpiryValue2Property : 0;
        Map<String, String> localizationMap = entity.localizationMap;
        // Maps are converted only when present; with id 0 the value slot is passed as null.
        int __id29 = localizationMap != null ? localizationMapProperty : 0;
        Map<String, String> params = entity.params;
        int __id30 = params != null ? paramsProperty : 0;

        long __assignedId6;

        // flag 1 opens the put sequence
        collect430000(cursor, 0, 1, __id25, nameLocal, __id26, tagName, __id27, description, __id28, prepaidExpiryValue2, __id29, __id29 != 0 ? localizationConverter.convertToDatabaseValue(localizationMap) : null, __id30, __id30 != 0 ? paramsConverter.convertToDatabaseValue(params) : null, 0, null);
        String prepaidExpiryValue1 = entity.prepaidExpiryValue1;
        int __id212 = prepaidExpiryValue1 != null ? prepaidExpiryValue1Property : 0;
        String prepaidActivationValue2 = entity.prepaidActivationValue2;
        int __id213 = prepaidActivationValue2 != null ? prepaidActivationValue2Property : 0;
        String prepaidActivationValue1 = entity.prepaidActivationValue1;
        int __id214 = prepaidActivationValue1 != null ? prepaidActivationValue1Property : 0;
        String currency = entity.currency;
        int __id215 = currency != null ? currencyProperty : 0;

        collect400000(cursor, 0, 0, __id212, prepaidExpiryValue1, __id213, prepaidActivationValue2, __id214, prepaidActivationValue1, __id215, currency);
        // Carries the numeric fields; the unused string slots at the start and the extra numeric
        // slots at the end are filled with 0 ids.
        collect313311(
                cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                fareIdProperty, entity.fareId,
                tagIdProperty, entity.tagId,
                priceCentsProperty, entity.priceCents,
                unitsProperty, entity.units,
                initialUnitsProperty, entity.initialUnits,
                statusProperty, entity.status,
                0, 0,
                0, 0
        );
        // Dates are stored as epoch milliseconds and, like the other nullable fields, are skipped
        // with id 0 when null.
        Date startDate = entity.startDate;
        int __id3 = startDate != null ? startDateProperty : 0;
        Date activationDate = entity.activationDate;
        int __id6 = activationDate != null ? activationDateProperty : 0;
        Date expiryDate = entity.expiryDate;
        int __id7 = expiryDate != null ? expiryDateProperty : 0;
        Date purchaseDate = entity.purchaseDate;
        int __id8 = purchaseDate != null ? purchaseDateProperty : 0;

        // flag 2 completes the put sequence and returns the assigned id
        __assignedId6 = collect004000(cursor, entity.id, 2, __id3, __id3 != 0 ? startDate.getTime() : 0, __id6, __id6 != 0 ? activationDate.getTime() : 0, __id7, __id7 != 0 ? expiryDate.getTime() : 0, __id8, __id8 != 0 ? purchaseDate.getTime() : 0);
        // The returned id is copied back so the caller's object matches what was stored.
        entity.id = __assignedId6;
        return __assignedId6;
    }

    /**
     * Used by ObjectBox to build a cursor bound to a transaction and a native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<PurchasedSubscription> {
        @Override
        public Cursor<PurchasedSubscription> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new PurchasedSubscriptionCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
