/*
 * Describes the stored EventEntry entity to ObjectBox. It gives the entity's names and model id,
 * the cursor factory, a getter for the key, and one Property per column, forty-one in all.
 * Properties are constructed with INSTANCE, so INSTANCE must be initialised first, and their first
 * numbers must match their index in allProperties. Several columns go through converters: LatLng
 * positions become strings and string maps become byte arrays. Queries and ordering on event
 * records use these Property constants.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import com.google.android.gms.maps.model.LatLng;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.converter.StringMapConverter;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.Map;

public final class EventEntryEntityInfo implements EntityInfo<EventEntry> {

    public static final String entityName = "EventEntry";

    /**
     * Identifies this entity in the ObjectBox model and is returned by getEntityId.
     */
    public static final int entityId = 1;

    public static final String dbName = "EventEntry";

    public static final Class<EventEntry> entityClass = EventEntry.class;

    /**
     * Creates the cursors that ObjectBox uses to move EventEntry objects in and out of storage.
     */
    public static final CursorFactory<EventEntry> cursorFactory = new EventEntryCursor.EventEntryCursorFactory();

    @Internal
    static final EventEntryIdGetter idGetter = new EventEntryIdGetter();

    /**
     * Must come before every Property below. Each one takes it as its owning entity, and a later
     * position would hand them null.
     */
    public static final EventEntryEntityInfo INSTANCE = new EventEntryEntityInfo();

    /**
     * The only Property flagged true, so id is the primary key. It also occupies ordinal 0 and
     * model id 1.
     */
    public static final Property<EventEntry> idProperty =
            new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<EventEntry> accountIdProperty =
            new Property<>(INSTANCE, 1, 2, long.class, "accountId");

    /**
     * Date is an object type, so this column and the other Date columns can hold null, unlike the
     * primitive long and double columns.
     */
    public static final Property<EventEntry> eventDateProperty =
            new Property<>(INSTANCE, 2, 3, Date.class, "eventDate");

    public static final Property<EventEntry> paymentDateProperty =
            new Property<>(INSTANCE, 3, 4, Date.class, "paymentDate");

    public static final Property<EventEntry> terminalDateProperty =
            new Property<>(INSTANCE, 4, 5, Date.class, "terminalDate");

    public static final Property<EventEntry> amountProperty =
            new Property<>(INSTANCE, 5, 6, double.class, "amount");

    /**
     * The model id 19 breaks the ascending run of neighbouring ids. A Property is matched by this
     * id, not by its position, so each pair must stay as written.
     */
    public static final Property<EventEntry> amountCurrencyProperty =
            new Property<>(INSTANCE, 6, 19, String.class, "amountCurrency");

    public static final Property<EventEntry> actionApiCodeProperty =
            new Property<>(INSTANCE, 7, 8, String.class, "actionApiCode");

    public static final Property<EventEntry> statusApiCodeProperty =
            new Property<>(INSTANCE, 8, 9, String.class, "statusApiCode");

    public static final Property<EventEntry> serviceIdProperty =
            new Property<>(INSTANCE, 9, 10, long.class, "serviceId");

    public static final Property<EventEntry> serviceNameProperty =
            new Property<>(INSTANCE, 10, 11, String.class, "serviceName");

    public static final Property<EventEntry> fareNameProperty =
            new Property<>(INSTANCE, 11, 12, String.class, "fareName");

    public static final Property<EventEntry> idTagNameProperty =
            new Property<>(INSTANCE, 12, 15, String.class, "idTagName");

    public static final Property<EventEntry> idTagIdProperty =
            new Property<>(INSTANCE, 13, 16, long.class, "idTagId");

    public static final Property<EventEntry> ticketNumberProperty =
            new Property<>(INSTANCE, 14, 18, String.class, "ticketNumber");

    /**
     * Declared with the fully qualified java.util.Date. It is the same type as the imported Date
     * used by the other date columns.
     */
    public static final Property<EventEntry> sortDateProperty =
            new Property<>(INSTANCE, 15, 24, java.util.Date.class, "sortDate");

    public static final Property<EventEntry> actionTypeProperty =
            new Property<>(INSTANCE, 16, 26, int.class, "actionType");

    public static final Property<EventEntry> panHashProperty =
            new Property<>(INSTANCE, 17, 27, String.class, "panHash");

    /**
     * Stored as a String. EventEntry.LocationConverter turns the LatLng into that string when
     * writing and back when reading.
     */
    public static final Property<EventEntry> positionProperty =
            new Property<>(INSTANCE, 18, 28, String.class, "position", false, "position",
                    EventEntry.LocationConverter.class, com.google.android.gms.maps.model.LatLng.class);

    /**
     * Uses the same converter as position, with its own column and model id 31, which is higher
     * than the ids of the columns that follow it.
     */
    public static final Property<EventEntry> position2Property =
            new Property<>(INSTANCE, 19, 31, String.class, "position2", false, "position2",
                    EventEntry.LocationConverter.class, com.google.android.gms.maps.model.LatLng.class);

    public static final Property<EventEntry> orderNumberProperty =
            new Property<>(INSTANCE, 20, 29, String.class, "orderNumber");

    public static final Property<EventEntry> deviceNumberProperty =
            new Property<>(INSTANCE, 21, 30, String.class, "deviceNumber");

    public static final Property<EventEntry> parametersQrProperty =
            new Property<>(INSTANCE, 22, 43, String.class, "parametersQr");

    public static final Property<EventEntry> transportTypeProperty =
            new Property<>(INSTANCE, 23, 34, String.class, "transportType");

    public static final Property<EventEntry> fareShortNameProperty =
            new Property<>(INSTANCE, 24, 35, String.class, "fareShortName");

    public static final Property<EventEntry> depIdProperty =
            new Property<>(INSTANCE, 25, 36, String.class, "depId");

    public static final Property<EventEntry> regIdProperty =
            new Property<>(INSTANCE, 26, 37, String.class, "regId");

    public static final Property<EventEntry> merchantNameProperty =
            new Property<>(INSTANCE, 27, 38, String.class, "merchantName");

    public static final Property<EventEntry> merchantLoginProperty =
            new Property<>(INSTANCE, 28, 39, String.class, "merchantLogin");

    public static final Property<EventEntry> stpId1Property =
            new Property<>(INSTANCE, 29, 40, long.class, "stpId1");

    public static final Property<EventEntry> stpId2Property =
            new Property<>(INSTANCE, 30, 41, long.class, "stpId2");

    public static final Property<EventEntry> idtagTypeProperty =
            new Property<>(INSTANCE, 31, 45, String.class, "idtagType");

    /**
     * Stored as byte[] through StringMapConverter, while the field itself is a Map. Its model id
     * 25 is far lower than its ordinal 32.
     */
    public static final Property<EventEntry> paramsProperty =
            new Property<>(INSTANCE, 32, 25, byte[].class, "params", false, "params",
                    StringMapConverter.class, Map.class);

    /**
     * Boxed Long rather than long, so this column and deviceAmount can be absent (null) rather
     * than zero.
     */
    public static final Property<EventEntry> sourceAmountProperty =
            new Property<>(INSTANCE, 33, 47, Long.class, "sourceAmount");

    public static final Property<EventEntry> deviceAmountProperty =
            new Property<>(INSTANCE, 34, 48, Long.class, "deviceAmount");

    public static final Property<EventEntry> lastNameProperty =
            new Property<>(INSTANCE, 35, 49, String.class, "lastName");

    public static final Property<EventEntry> firstNameProperty =
            new Property<>(INSTANCE, 36, 50, String.class, "firstName");

    /**
     * A primitive int, so an unset value is stored as 0, not null.
     */
    public static final Property<EventEntry> dateValueProperty =
            new Property<>(INSTANCE, 37, 51, int.class, "dateValue");

    public static final Property<EventEntry> fiscalNumberProperty =
            new Property<>(INSTANCE, 38, 52, String.class, "fiscalNumber");

    /**
     * Another map column kept as bytes. merchantNames and fareNames each hold a map next to their
     * single-string merchantName and fareName columns.
     */
    public static final Property<EventEntry> merchantNamesProperty =
            new Property<>(INSTANCE, 39, 53, byte[].class, "merchantNames", false, "merchantNames",
                    StringMapConverter.class, Map.class);

    public static final Property<EventEntry> fareNamesProperty =
            new Property<>(INSTANCE, 40, 54, byte[].class, "fareNames", false, "fareNames",
                    StringMapConverter.class, Map.class);

    /**
     * Holds forty-one entries, and each must sit at its Property's ordinal. For example,
     * idProperty is at 0 and fareNamesProperty is at 40.
     */
    @SuppressWarnings("unchecked")
    public static final Property<EventEntry>[] allProperties = new Property[] {
            idProperty,
            accountIdProperty,
            eventDateProperty,
            paymentDateProperty,
            terminalDateProperty,
            amountProperty,
            amountCurrencyProperty,
            actionApiCodeProperty,
            statusApiCodeProperty,
            serviceIdProperty,
            serviceNameProperty,
            fareNameProperty,
            idTagNameProperty,
            idTagIdProperty,
            ticketNumberProperty,
            sortDateProperty,
            actionTypeProperty,
            panHashProperty,
            positionProperty,
            position2Property,
            orderNumberProperty,
            deviceNumberProperty,
            parametersQrProperty,
            transportTypeProperty,
            fareShortNameProperty,
            depIdProperty,
            regIdProperty,
            merchantNameProperty,
            merchantLoginProperty,
            stpId1Property,
            stpId2Property,
            idtagTypeProperty,
            paramsProperty,
            sourceAmountProperty,
            deviceAmountProperty,
            lastNameProperty,
            firstNameProperty,
            dateValueProperty,
            fiscalNumberProperty,
            merchantNamesProperty,
            fareNamesProperty
    };

    /**
     * Aliases idProperty. getIdProperty returns it, and it must be the Property carrying the true
     * primary-key flag.
     */
    public static final Property<EventEntry> primaryKeyProperty = idProperty;

    @Override
    public String getEntityName() {
        return entityName;
    }

    @Override
    public String getDbName() {
        return dbName;
    }

    @Override
    public Class<EventEntry> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        return entityId;
    }

    @Override
    public CursorFactory<EventEntry> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public io.objectbox.internal.IdGetter<EventEntry> getIdGetter() {
        return idGetter;
    }

    @Override
    public Property<EventEntry> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<EventEntry>[] getAllProperties() {
        return allProperties;
    }

    /**
     * Reads the public id field directly rather than through a getter. This is the value ObjectBox
     * treats as the object's key.
     */
    @Internal
    static final class EventEntryIdGetter implements io.objectbox.internal.IdGetter<EventEntry> {
        @Override
        public long getId(EventEntry object) {
            return object.id;
        }
    }
}
