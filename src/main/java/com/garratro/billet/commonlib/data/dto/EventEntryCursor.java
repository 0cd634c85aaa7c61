/*
 * Writes EventEntry objects into ObjectBox. Each native collect method takes a fixed set of typed
 * slots, so put spreads the entity's fields over seven calls on the same cursor. The first call
 * carries PUT_FLAG_FIRST, the middle ones carry no flags and key 0, and only the last carries
 * PUT_FLAG_COMPLETE with entity.id and returns the stored id. Reference fields that are null get
 * property id 0 and are skipped, while primitive fields always go in. Maps pass through
 * StringMapConverter, positions through LocationConverter, and dates are stored as epoch
 * milliseconds.
 */
package com.garratro.billet.commonlib.data.dto;

import io.objectbox.annotation.apihint.Internal;

import com.google.android.gms.maps.model.LatLng;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.converter.StringMapConverter;
import io.objectbox.internal.CursorFactory;

import java.util.Date;
import java.util.Map;

/**
 * Cursor class for EventEntry.
 */
public final class EventEntryCursor extends Cursor<EventEntry> {

    /**
     * Each static id is read once from EventEntryEntityInfo when the class loads. Several local
     * names differ from the property they hold: for example, fareKeyProperty is
     * idTagNameProperty's id and deviceCodeProperty is ticketNumberProperty's id.
     */
    private final static EventEntryEntityInfo.EventEntryIdGetter idGetter = EventEntryEntityInfo.idGetter;
    private final static int accountIdProperty = EventEntryEntityInfo.accountIdProperty.id;
    private final static int eventDateProperty = EventEntryEntityInfo.eventDateProperty.id;
    private final static int paymentDateProperty = EventEntryEntityInfo.paymentDateProperty.id;
    private final static int terminalDateProperty = EventEntryEntityInfo.terminalDateProperty.id;
    private final static int amountProperty = EventEntryEntityInfo.amountProperty.id;
    private final static int amountCurrencyProperty = EventEntryEntityInfo.amountCurrencyProperty.id;
    private final static int actionApiCodeProperty = EventEntryEntityInfo.actionApiCodeProperty.id;
    private final static int statusApiCodeProperty = EventEntryEntityInfo.statusApiCodeProperty.id;
    private final static int serviceIdProperty = EventEntryEntityInfo.serviceIdProperty.id;
    private final static int serviceNameProperty = EventEntryEntityInfo.serviceNameProperty.id;
    private final static int fareNameProperty = EventEntryEntityInfo.fareNameProperty.id;
    private final static int fareKeyProperty = EventEntryEntityInfo.idTagNameProperty.id;
    private final static int cardIdProperty = EventEntryEntityInfo.idTagIdProperty.id;
    private final static int deviceCodeProperty = EventEntryEntityInfo.ticketNumberProperty.id;
    /**
     * In put, dateProperty carries getSortDate() and sessionIdProperty carries getActionType(),
     * matching the EntityInfo properties read here.
     */
    private final static int dateProperty = EventEntryEntityInfo.sortDateProperty.id;
    private final static int sessionIdProperty = EventEntryEntityInfo.actionTypeProperty.id;
    private final static int panHashProperty = EventEntryEntityInfo.panHashProperty.id;
    private final static int positionProperty = EventEntryEntityInfo.positionProperty.id;
    private final static int position2Property = EventEntryEntityInfo.position2Property.id;
    private final static int orderNumberProperty = EventEntryEntityInfo.orderNumberProperty.id;
    private final static int deviceNumberProperty = EventEntryEntityInfo.deviceNumberProperty.id;
    private final static int parametersQrProperty = EventEntryEntityInfo.parametersQrProperty.id;
    private final static int transportTypeProperty = EventEntryEntityInfo.transportTypeProperty.id;
    private final static int fareShortNameProperty = EventEntryEntityInfo.fareShortNameProperty.id;
    private final static int depIdProperty = EventEntryEntityInfo.depIdProperty.id;
    private final static int regIdProperty = EventEntryEntityInfo.regIdProperty.id;
    private final static int merchantNameProperty = EventEntryEntityInfo.merchantNameProperty.id;
    private final static int merchantLoginProperty = EventEntryEntityInfo.merchantLoginProperty.id;
    private final static int stpId1Property = EventEntryEntityInfo.stpId1Property.id;
    private final static int stpId2Property = EventEntryEntityInfo.stpId2Property.id;
    private final static int idtagTypeProperty = EventEntryEntityInfo.idtagTypeProperty.id;
    private final static int paramsProperty = EventEntryEntityInfo.paramsProperty.id;
    private final static int sourceAmountProperty = EventEntryEntityInfo.sourceAmountProperty.id;
    private final static int deviceAmountProperty = EventEntryEntityInfo.deviceAmountProperty.id;
    private final static int lastNameProperty = EventEntryEntityInfo.lastNameProperty.id;
    private final static int firstNameProperty = EventEntryEntityInfo.firstNameProperty.id;
    private final static int dateValueProperty = EventEntryEntityInfo.dateValueProperty.id;
    private final static int fiscalNumberProperty = EventEntryEntityInfo.fiscalNumberProperty.id;
    private final static int merchantNamesProperty = EventEntryEntityInfo.merchantNamesProperty.id;
    private final static int fareNamesProperty = EventEntryEntityInfo.fareNamesProperty.id;

    /**
     * Each field has its own converter instance; all are owned by this cursor and reused on every
     * put made through it.
     */
    private final EventEntry.LocationConverter positionConverter = new EventEntry.LocationConverter();
    private final EventEntry.LocationConverter position2Converter = new EventEntry.LocationConverter();
    private final StringMapConverter paramsConverter = new StringMapConverter();
    private final StringMapConverter merchantNamesConverter = new StringMapConverter();
    private final StringMapConverter fareNamesConverter = new StringMapConverter();

    public EventEntryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, EventEntryEntityInfo.INSTANCE, boxStore);
    }

    /**
     * Reads the id through the ID getter shared from EventEntryEntityInfo.
     */
    @Override
    public long getId(EventEntry entity) {
        return idGetter.getId(entity);
    }

    /**
     * Returns the id assigned by the final call. An object with id 0 gets a fresh id, and
     * entity.id is updated before returning so that the caller's object matches the store.
     */
    @Override
    public long put(EventEntry entity) {
        String amountCurrency = entity.amountCurrency;
        // A null amountCurrency yields id 0, which the native call reads as "skip this slot"; the
        // same pattern guards every reference field below.
        int amountCurrencyProperty = amountCurrency != null ? EventEntryCursor.amountCurrencyProperty : 0;
        String actionApiCode = entity.actionApiCode;
        int actionApiCodeProperty = actionApiCode != null ? EventEntryCursor.actionApiCodeProperty : 0;
        String statusApiCode = entity.statusApiCode;
        int statusApiCodeProperty = statusApiCode != null ? EventEntryCursor.statusApiCodeProperty : 0;
        String serviceName = entity.serviceName;
        int serviceNameProperty = serviceName != null ? EventEntryCursor.serviceNameProperty : 0;
        Map<String, String> params = entity.params;
        int paramsProperty = params != null ? EventEntryCursor.paramsProperty : 0;
        Map<String, String> merchantNames = entity.merchantNames;
        int merchantNamesProperty = merchantNames != null ? EventEntryCursor.merchantNamesProperty : 0;
        Map<String, String> fareNames = entity.fareNames;
        int fareNamesProperty = fareNames != null ? EventEntryCursor.fareNamesProperty : 0;

        // This is the first of seven calls. The key is 0 because the id is supplied only on the
        // completing call, and PUT_FLAG_FIRST starts a new object on this cursor. Four string
        // slots come first, then three byte-array slots that take the three maps serialized by
        // StringMapConverter.
        collect430000(this.cursor, 0, PUT_FLAG_FIRST,
                amountCurrencyProperty, amountCurrency,
                actionApiCodeProperty, actionApiCode,
                statusApiCodeProperty, statusApiCode,
                serviceNameProperty, serviceName,
                paramsProperty, paramsProperty != 0 ? this.paramsConverter.convertToDatabaseValue(params) : null,
                merchantNamesProperty, merchantNamesProperty != 0 ? this.merchantNamesConverter.convertToDatabaseValue(merchantNames) : null,
                fareNamesProperty, fareNamesProperty != 0 ? this.fareNamesConverter.convertToDatabaseValue(fareNames) : null);
        String fareName = entity.fareName;
        int fareNameProperty = fareName != null ? EventEntryCursor.fareNameProperty : 0;
        String idTagName = entity.getIdTagName();
        int fareKeyProperty = idTagName != null ? EventEntryCursor.fareKeyProperty : 0;
        String ticketNumber = entity.getTicketNumber();
        int deviceCodeProperty = ticketNumber != null ? EventEntryCursor.deviceCodeProperty : 0;
        String panHash = entity.panHash;
        int panHashProperty = panHash != null ? EventEntryCursor.panHashProperty : 0;

        // The middle calls pass key 0 and flags 0; they only add four string slots to the object
        // opened by the first call.
        collect400000(this.cursor, 0, 0,
                fareNameProperty, fareName,
                fareKeyProperty, idTagName,
                deviceCodeProperty, ticketNumber,
                panHashProperty, panHash);
        LatLng position = entity.position;
        int positionProperty = position != null ? EventEntryCursor.positionProperty : 0;
        LatLng position2 = entity.position2;
        int position2Property = position2 != null ? EventEntryCursor.position2Property : 0;
        String orderNumber = entity.orderNumber;
        int orderNumberProperty = orderNumber != null ? EventEntryCursor.orderNumberProperty : 0;
        String deviceNumber = entity.deviceNumber;
        int deviceNumberProperty = deviceNumber != null ? EventEntryCursor.deviceNumberProperty : 0;

        // The two LatLng positions are converted and passed in string slots alongside orderNumber
        // and deviceNumber.
        collect400000(this.cursor, 0, 0,
                positionProperty, positionProperty != 0 ? this.positionConverter.convertToDatabaseValue(position) : null,
                position2Property, position2Property != 0 ? this.position2Converter.convertToDatabaseValue(position2) : null,
                orderNumberProperty, orderNumber,
                deviceNumberProperty, deviceNumber);
        String parametersQr = entity.parametersQr;
        int parametersQrProperty = parametersQr != null ? EventEntryCursor.parametersQrProperty : 0;
        String transportType = entity.transportType;
        int transportTypeProperty = transportType != null ? EventEntryCursor.transportTypeProperty : 0;
        String fareShortName = entity.fareShortName;
        int fareShortNameProperty = fareShortName != null ? EventEntryCursor.fareShortNameProperty : 0;
        String depId = entity.depId;
        int depIdProperty = depId != null ? EventEntryCursor.depIdProperty : 0;

        // collect400000 takes exactly four strings, which is why the remaining string fields are
        // grouped in fours.
        collect400000(this.cursor, 0, 0,
                parametersQrProperty, parametersQr,
                transportTypeProperty, transportType,
                fareShortNameProperty, fareShortName,
                depIdProperty, depId);
        String regId = entity.regId;
        int regIdProperty = regId != null ? EventEntryCursor.regIdProperty : 0;
        String merchantName = entity.merchantName;
        int merchantNameProperty = merchantName != null ? EventEntryCursor.merchantNameProperty : 0;
        String merchantLogin = entity.merchantLogin;
        int merchantLoginProperty = merchantLogin != null ? EventEntryCursor.merchantLoginProperty : 0;
        String idtagType = entity.idtagType;
        int idtagTypeProperty = idtagType != null ? EventEntryCursor.idtagTypeProperty : 0;

        collect400000(this.cursor, 0, 0,
                regIdProperty, regId,
                merchantNameProperty, merchantName,
                merchantLoginProperty, merchantLogin,
                idtagTypeProperty, idtagType);
        String lastName = entity.lastName;
        int lastNameProperty = lastName != null ? EventEntryCursor.lastNameProperty : 0;
        String firstName = entity.firstName;
        int firstNameProperty = firstName != null ? EventEntryCursor.firstNameProperty : 0;
        String fiscalNumber = entity.fiscalNumber;
        int fiscalNumberProperty = fiscalNumber != null ? EventEntryCursor.fiscalNumberProperty : 0;

        // This is the only call with mixed numeric slots. It takes three strings and an unused
        // byte-array slot, then accountId, serviceId and idTagId as longs. actionType and
        // dateValue fill int slots, the third int and the float slot are unused, and amount goes
        // in the double slot. These primitives use their real property ids, so a value of 0 is
        // stored as 0 rather than skipped.
        collect313311(this.cursor, 0, 0,
                lastNameProperty, lastName,
                firstNameProperty, firstName,
                fiscalNumberProperty, fiscalNumber,
                0, null, accountIdProperty, entity.accountId,
                serviceIdProperty, entity.serviceId,
                cardIdProperty, entity.getIdTagId(),
                EventEntryCursor.sessionIdProperty, entity.getActionType(),
                EventEntryCursor.dateValueProperty, entity.dateValue,
                0, 0, 0, 0.0F, amountProperty, entity.amount);
        // sourceAmount and deviceAmount are boxed Longs, so, unlike stpId1 and stpId2, they can be
        // null and skipped.
        Long sourceAmount = entity.sourceAmount;
        int sourceAmountProperty = sourceAmount != null ? EventEntryCursor.sourceAmountProperty : 0;
        Long deviceAmount = entity.deviceAmount;
        int deviceAmountProperty = deviceAmount != null ? EventEntryCursor.deviceAmountProperty : 0;

        // The call takes four long slots. stpId1 and stpId2 are always written. The ternary
        // unboxes a Long only when it is non-null, so a null sourceAmount becomes id 0 with value
        // 0 instead of throwing NullPointerException.
        collect004000(this.cursor, 0, 0,
                stpId1Property, entity.stpId1, stpId2Property, entity.stpId2,
                sourceAmountProperty, sourceAmountProperty != 0 ? sourceAmount : 0,
                deviceAmountProperty, deviceAmountProperty != 0 ? deviceAmount : 0);
        // Dates are written as epoch milliseconds from getTime(); for example, a Date built from
        // 1000 writes 1000.
        Date eventDate = entity.eventDate;
        int eventDateProperty = eventDate != null ? EventEntryCursor.eventDateProperty : 0;
        Date paymentDate = entity.paymentDate;
        int paymentDateProperty = paymentDate != null ? EventEntryCursor.paymentDateProperty : 0;
        Date terminalDate = entity.terminalDate;
        int terminalDateProperty = terminalDate != null ? EventEntryCursor.terminalDateProperty : 0;
        // sortDate comes from getSortDate() and is written under dateProperty, which holds
        // sortDateProperty's id.
        Date sortDate = entity.getSortDate();
        int dateProperty = sortDate != null ? EventEntryCursor.dateProperty : 0;

        // The last call supplies entity.id as the key and PUT_FLAG_COMPLETE, which finishes the
        // object gathered across all seven calls. Its return value is the stored id, a fresh one
        // when entity.id was 0, and it is written straight back to the entity.
        entity.id = collect004000(this.cursor, entity.id, PUT_FLAG_COMPLETE,
                eventDateProperty, eventDateProperty != 0 ? eventDate.getTime() : 0,
                paymentDateProperty, paymentDateProperty != 0 ? paymentDate.getTime() : 0,
                terminalDateProperty, terminalDateProperty != 0 ? terminalDate.getTime() : 0,
                dateProperty, dateProperty != 0 ? sortDate.getTime() : 0);
        return entity.id;
    }

    /**
     * Lets ObjectBox build an EventEntryCursor for a transaction and its native cursor handle.
     */
    @Internal
    static final class EventEntryCursorFactory implements CursorFactory<EventEntry> {
        @Override
        public Cursor<EventEntry> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new EventEntryCursor(tx, cursor, boxStore);
        }
    }
}
