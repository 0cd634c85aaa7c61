/*
 * Describes the PurchasedSubscription entity to ObjectBox: its name, numeric entity id, class,
 * cursor factory, id getter and the ordered list of its 21 properties. The store reads this
 * metadata through the EntityInfo getters to map fields to stored values. It uses the factory to
 * create PurchasedSubscriptionCursor instances and reads ids through the nested getter.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.converter.StringMapConverter;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.Map;

public final class PurchasedSubscriptionEntityInfo implements EntityInfo<PurchasedSubscription> {

    public static final String ENTITY_NAME = "PurchasedSubscription";

    /**
     * Same value as the literal returned by getEntityId.
     */
    public static final int ENTITY_ID = 14;

    public static final String DB_NAME = "PurchasedSubscription";

    public static final Class<PurchasedSubscription> ENTITY_CLASS = PurchasedSubscription.class;

    /**
     * Shared factory, returned by getCursorFactory for every cursor request.
     */
    public static final CursorFactory<PurchasedSubscription> CURSOR_FACTORY = new PurchasedSubscriptionCursor.Factory();

    @Internal
    static final IdGetter ID_GETTER = new IdGetter();

    /**
     * INSTANCE must be declared before the Property fields below, because each one passes it to
     * its constructor and static initializers run in textual order.
     */
    public static final PurchasedSubscriptionEntityInfo INSTANCE = new PurchasedSubscriptionEntityInfo();

    /**
     * In each Property, the first number is the position in ALL_PROPERTIES and the second is the
     * property id from the model, which does not follow the position: initialUnits sits at 4 with
     * id 25. The trailing true marks id as the primary key.
     */
    public static final Property<PurchasedSubscription> ID_PROPERTY = new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<PurchasedSubscription> FARE_ID_PROPERTY = new Property<>(INSTANCE, 1, 2, long.class, "fareId");

    public static final Property<PurchasedSubscription> TAG_ID_PROPERTY = new Property<>(INSTANCE, 2, 3, long.class, "tagId");

    public static final Property<PurchasedSubscription> UNITS_PROPERTY = new Property<>(INSTANCE, 3, 8, int.class, "units");

    public static final Property<PurchasedSubscription> INITIAL_UNITS_PROPERTY = new Property<>(INSTANCE, 4, 25, int.class, "initialUnits");

    public static final Property<PurchasedSubscription> START_DATE_PROPERTY = new Property<>(INSTANCE, 5, 6, Date.class, "startDate");

    public static final Property<PurchasedSubscription> ACTIVATION_DATE_PROPERTY = new Property<>(INSTANCE, 6, 16, Date.class, "activationDate");

    /**
     * Both maps are stored as byte arrays and converted to and from Map by StringMapConverter, and
     * false marks them as non-id properties.
     */
    public static final Property<PurchasedSubscription> LOCALIZATION_MAP_PROPERTY = new Property<>(INSTANCE, 7, 26, byte[].class, "localizationMap", false, "localizationMap", StringMapConverter.class, Map.class);

    public static final Property<PurchasedSubscription> PARAMS_PROPERTY = new Property<>(INSTANCE, 8, 27, byte[].class, "params", false, "params", StringMapConverter.class, Map.class);

    public static final Property<PurchasedSubscription> EXPIRY_DATE_PROPERTY = new Property<>(INSTANCE, 9, 7, Date.class, "expiryDate");

    public static final Property<PurchasedSubscription> NAME_LOCAL_PROPERTY = new Property<>(INSTANCE, 10, 10, String.class, "nameLocal");

    public static final Property<PurchasedSubscription> TAG_NAME_PROPERTY = new Property<>(INSTANCE, 11, 11, String.class, "tagName");

    public static final Property<PurchasedSubscription> STATUS_PROPERTY = new Property<>(INSTANCE, 12, 12, int.class, "status");

    public static final Property<PurchasedSubscription> PURCHASE_DATE_PROPERTY = new Property<>(INSTANCE, 13, 13, Date.class, "purchaseDate");

    public static final Property<PurchasedSubscription> DESCRIPTION_PROPERTY = new Property<>(INSTANCE, 14, 28, String.class, "description");

    public static final Property<PurchasedSubscription> PREPAID_EXPIRY_VALUE2_PROPERTY = new Property<>(INSTANCE, 15, 19, String.class, "prepaidExpiryValue2");

    public static final Property<PurchasedSubscription> PREPAID_EXPIRY_VALUE1_PROPERTY = new Property<>(INSTANCE, 16, 20, String.class, "prepaidExpiryValue1");

    public static final Property<PurchasedSubscription> PREPAID_ACTIVATION_VALUE2_PROPERTY = new Property<>(INSTANCE, 17, 21, String.class, "prepaidActivationValue2");

    public static final Property<PurchasedSubscription> PREPAID_ACTIVATION_VALUE1_PROPERTY = new Property<>(INSTANCE, 18, 22, String.class, "prepaidActivationValue1");

    /**
     * Price is kept as a whole number of cents in a long, with the currency held separately.
     */
    public static final Property<PurchasedSubscription> PRICE_CENTS_PROPERTY = new Property<>(INSTANCE, 19, 23, long.class, "priceCents");

    public static final Property<PurchasedSubscription> CURRENCY_PROPERTY = new Property<>(INSTANCE, 20, 24, String.class, "currency");

    /**
     * The array order must match each property's first constructor argument, which runs 0 to 20.
     */
    public static final Property<PurchasedSubscription>[] ALL_PROPERTIES = new Property[] {
        ID_PROPERTY,
        FARE_ID_PROPERTY,
        TAG_ID_PROPERTY,
        UNITS_PROPERTY,
        INITIAL_UNITS_PROPERTY,
        START_DATE_PROPERTY,
        ACTIVATION_DATE_PROPERTY,
        LOCALIZATION_MAP_PROPERTY,
        PARAMS_PROPERTY,
        EXPIRY_DATE_PROPERTY,
        NAME_LOCAL_PROPERTY,
        TAG_NAME_PROPERTY,
        STATUS_PROPERTY,
        PURCHASE_DATE_PROPERTY,
        DESCRIPTION_PROPERTY,
        PREPAID_EXPIRY_VALUE2_PROPERTY,
        PREPAID_EXPIRY_VALUE1_PROPERTY,
        PREPAID_ACTIVATION_VALUE2_PROPERTY,
        PREPAID_ACTIVATION_VALUE1_PROPERTY,
        PRICE_CENTS_PROPERTY,
        CURRENCY_PROPERTY
    };

    /**
     * Same object as ID_PROPERTY, returned by getIdProperty.
     */
    public static final Property<PurchasedSubscription> PRIMARY_PROPERTY = ID_PROPERTY;

    /**
     * Returns the same literal as ENTITY_NAME and DB_NAME, and so does getDbName().
     */
    @Override
    public String getEntityName() {
        return "PurchasedSubscription";
    }

    @Override
    public CursorFactory<PurchasedSubscription> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<PurchasedSubscription> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "PurchasedSubscription";
    }

    @Override
    public Property<PurchasedSubscription>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public Property<PurchasedSubscription> getIdProperty() {
        return PRIMARY_PROPERTY;
    }

    @Override
    public int getEntityId() {
        // Hard-coded 14, the same value as ENTITY_ID.
        return 14;
    }

    @Override
    public Class<PurchasedSubscription> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Internal
    static final class IdGetter implements io.objectbox.internal.IdGetter<PurchasedSubscription> {
        @Override
        public long getId(PurchasedSubscription object) {
            // Reads the entity's id field directly.
            return object.id;
        }
    }
}
