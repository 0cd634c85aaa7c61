/*
 * Holds one payment or ticket event as a persisted ObjectBox entity, built by three factories:
 * `fromProxy` from a `TicketRecord`, `fromDetailProxy` from an `EventResource`, and
 * `fromExternalEvent` from an `ExternalEvent`. Each factory fills the raw fields, derives
 * `sortDate` from the event, terminal and payment dates, and then computes the numeric day key
 * `dateValue` from it. Action and status are stored as API code strings and resolved lazily into
 * the `EventAction` and `EventStatus` enums, cached in transient fields. Display helpers pick
 * localized fare and merchant names, resource IDs and formatted amounts. Comparators order events
 * newest first, or by amount with the date as tie-break.
 */
package com.garratro.billet.commonlib.data.dto;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Function;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.data.LatLonRaw;
import com.garratro.billet.commonlib.data.TicketRecord;
import com.garratro.billet.commonlib.data.EventResource;
import com.garratro.billet.commonlib.data.rest.tron.ExternalEvent;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;
import com.google.android.gms.maps.model.LatLng;

import app.di.AppComponentEntryPoint;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.annotation.Uid;
import io.objectbox.converter.PropertyConverter;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;

/**
 * Описывает событие оплаты
 */
@Entity
@Uid(9016609534498855615L)
public class EventEntry implements Comparable<EventEntry> {
    /**
     * The ID is assignable, so ObjectBox keeps the value the factories copy from the source record
     * instead of generating one; every factory sets it before the entity is stored.
     */
    @Id(assignable = true)
    @Uid(7966020420649564107L)
    public long id;

    /**
     * A cached day key in the form `year*10000 + monthIndex*100 + day`, where 0 means not yet
     * computed; it is filled by `computeDateValue`.
     */
    public int dateValue;

    /**
     * Both positions are persisted through `LocationConverter` as a "lat;lon" string, and are null
     * when no usable coordinate was given.
     */
    @Uid(6704376329580883548L)
    @Convert(converter = LocationConverter.class, dbType = String.class)
    @Nullable
    public LatLng position2;

    @Uid(7329067134324706318L)
    @Convert(converter = LocationConverter.class, dbType = String.class)
    @Nullable
    public LatLng position;

    @Uid(2170775567668160299L)
    public long serviceId;
    @Uid(4031606137685389287L)
    public String serviceName;
    /**
     * Marked transient, so it is not persisted; only `fromExternalEvent` fills it.
     */
    @Transient
    public String description;
    /**
     * This is non-null by contract, because `formatAmount` hands it to `CurrencyUnit.ofCode`.
     * `fromProxy` falls back to the configured price currency when the ticket has none.
     */
    @Uid(5593694809136465172L)
    @NonNull
    public String amountCurrency = "";
    /**
     * `fromDetailProxy` and `fromExternalEvent` fill this from minor units via `centsToAmount`,
     * while `fromProxy` parses the ticket string directly; `formatAmount` passes it to the
     * formatter unchanged.
     */
    @Uid(335332153089203751L)
    public double amount = 0;
    /** Время события оплаты */
    @Uid(3638407276827196650L)
    @Nullable
    public Date eventDate = null;
    @Uid(5582001630755045807L)
    @Nullable
    public Date terminalDate = null;
    @Uid(8876980490310289527L)
    @Nullable
    public Date paymentDate = null;
    /** Код результата операции (идентификатор значения в {@link EventStatus})*/
    @Uid(2717726427903881250L)
    public String statusApiCode;
    /** Код действия по событию (идентификатор значения в {@link EventAction}) */
    @Uid(4736632595488705244L)
    public String actionApiCode;
    @Nullable
    @Uid(8564513649919666376L)
    public String orderNumber;
    @Uid(2029821000531311877L)
    public long accountId;

    @Nullable
    public String depId;
    @Nullable
    @Uid(5932104218636967429L)
    public String deviceNumber;
    @Nullable
    @Uid(1603797517746716884L)
    public String fareName;
    @Nullable
    public String fareShortName;
    public long stpId1;
    public long stpId2;
    @Nullable
    public String transportType;
    @Nullable
    public String regId;
    @Nullable
    public String idtagType;
    @Nullable
    public Long sourceAmount;
    @Nullable
    public Long deviceAmount;

    @Transient
    public boolean isOpenTapGroup = false;
    @Transient
    public boolean isHeader = false;

    /**
     * The numeric operation subtype. `getActionNameRes` maps it to a specific name, and the
     * `EventAction` description getters map it to a detail string.
     */
    @Uid(4475697368140393963L)
    private int actionType;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    @Uid(3756403403880293351L)
    @Nullable
    public String panHash;
    @Uid(3909005159250917157L)
    private String ticketNumber;
    @Uid(993037335383454941L)
    private String idTagName;
    @Uid(8479575531097203519L)
    private long idTagId;
    @Uid(6817168485155081489L)
    private Date sortDate;

    /**
     * The value -1 marks not yet computed; after the first computation, 0 means the action has no
     * description for this `actionType`. Set `actionType` before the first call to
     * `getActionDescription`, because the cached value is not recomputed.
     */
    @Transient
    private int actionDesc = -1; // считается при первом запросе

    /**
     * Package-private, so outside this package only `fromProxy` and ObjectBox set the ticket
     * number.
     */
    void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    @Nullable
    public String fiscalNumber;
    @Nullable
    String merchantLogin;
    @Nullable
    String merchantName;
    @Nullable
    String lastName;
    @Nullable
    String firstName;
    @Nullable
    public String parametersQr;
    /**
     * Keyed by language code; `getFareName` reads it first and falls back to the "en" entry and
     * then to the plain fare fields.
     */
    @Nullable
    public Map<String, String> fareNames;
    @Nullable
    public Map<String, String> merchantNames;

    /**
     * Raw ticket parameters. `formatOldAmount` reads the "oldAmount" and "oldAmountCurrency" keys
     * from them.
     */
    @Nullable
    public Map<String, String> params;

    /**
     * Transient, so an entity reloaded from the box reads false even if it came from
     * `fromExternalEvent`.
     */
    @Transient
    public boolean isExternal = false;

    /**
     * Sets the cached enum and the persisted code together, so `getAction` and the stored
     * `actionApiCode` cannot disagree after this call.
     */
    public void setAction(@NonNull EventAction action) {
        _action = action;
        actionApiCode = action.apiCode;
    }

    /**
     * As with `setAction`, this keeps the `_status` cache and the persisted `statusApiCode` in
     * step.
     */
    public void setStatus(@NonNull EventStatus status) {
        _status = status;
        statusApiCode = status.apiCode;
    }

    public void setSortDate(Date sortDate) {
        this.sortDate = sortDate;
    }

    public void setIdTagName(String idTagName) {
        this.idTagName = idTagName;
    }

    public void setIdTagId(long idTagId) {
        this.idTagId = idTagId;
    }

    /**
     * A null or empty string yields null without logging. An unparsable value is logged to the
     * error log, the trace log and the audit log, and also yields null, so one bad date does not
     * abort `fromProxy`.
     */
    @Nullable
    private static Date parseDate(
            @Nullable String date, @NonNull String attrName, long eventId
    ) {
        try {
            return TextUtils.isEmpty(date)
                    ? null
                    : FormatHelper.parseIsoDate(date);
        } catch (ParseException | ArrayIndexOutOfBoundsException ex) {
            // Only `ParseException` and `ArrayIndexOutOfBoundsException` are caught here; any
            // other exception from `parseIsoDate` propagates to the caller.
            BilletUtils.logError(ex);
            BilletUtils.logTrace("Invalid " + attrName + " in " + eventId + ": " + date);
            AuditEvent.logException(ex);
            AuditEvent.log("log", "Invalid " + attrName + " in " + eventId + ": " + date);
            return null;
        }
    }

    /**
     * Each constant pairs a display name resource, the API code matched by `getAction`, and an
     * optional function that maps `actionType` to a detail string resource.
     */
    public enum EventAction {
        /** Авторизация оплаты */
        AUTHORIZATION(
                R.string.event_action_authorization, "AUTHORIZATION",
                EventAction::authorizationDescription
        ),
        TAP(R.string.event_action_tap, "TAP", null),
        REPAYMENT_ATTEMPT(R.string.event_action_attempt, "REPAYMENT_ATTEMPT", null),
        MANUAL_ATTEMPT(R.string.event_action_attempt, "MANUAL_ATTEMPT", null),
        /** Списание средств */
        DEBIT(
                R.string.event_action_debit, "DEBIT",
                EventAction::debitDescription
        ),
        CREDIT(
                R.string.event_action_credit, "CREDIT",
                EventAction::creditDescription
        ),
        /** Отмена транзакции */
        REVERSAL(R.string.event_action_reversal, "REVERSAL",
                EventAction::reversalDescription
        ),
        SERVICE_OPERATION(R.string.event_action_service_operation, "SERVICE_OPERATION", null),
        CORRECTION(R.string.event_action_correction, "CORRECTION", null),
        /** Возврат средств */
        REFUND(R.string.event_action_reversal, "REFUND",
                EventAction::refundDescription
        ),
        /**
         * The empty API code means an event whose action is "" resolves to `OTHER` by exact match,
         * and `getAction` also falls back to it for null or unknown codes.
         */
        OTHER(R.string.event_action_other, "", null);

        public final @StringRes int nameRes;
        public final @NonNull String apiCode;
        /**
         * This is null for actions without a detail text. `getDescription` then returns null, and
         * `getActionDescription` turns that into 0.
         */
        private final @Nullable Function<Integer, Integer> descriptionGetter;

        EventAction(@StringRes int nameRes, @NonNull String apiCode, @Nullable Function<Integer, Integer> descriptionGetter) {
            this.apiCode = apiCode;
            this.nameRes = nameRes;
            this.descriptionGetter = descriptionGetter;
        }

        /**
         * A static entry point so that `EventEntry` can reach the private `getDescription`; it is
         * called only through `getActionDescription`.
         */
        static Integer describe(EventAction action, int actionType) {
            return action.getDescription(actionType);
        }

        /** Описание действия в зависимости от типа операции, если оно задано */
        @Nullable
        private @StringRes Integer getDescription(int actionType) {
            // The getter may itself return null: `debitDescription` and `creditDescription` do so
            // for subtypes they do not list.
            return descriptionGetter == null ? null : descriptionGetter.apply(actionType);
        }

        private static Integer authorizationDescription(Integer integer) {
            return R.string.event_action_authorization_desc;
        }
        /**
         * Only subtypes 1, 2, 3, 6, 30 and 51 to 54 have a debit description. For example,
         * `actionType` 4 returns null, which `getActionDescription` stores as 0.
         */
        private static Integer debitDescription(Integer actionType) {
            switch (actionType) {
                case 1: return R.string.event_debit_desc_1;
                case 2: return R.string.event_debit_desc_2;
                case 3: return R.string.event_debit_desc_3;
                case 6: return R.string.event_debit_desc_6;
                case 30: return R.string.event_debit_desc_30;
                case 51: return R.string.event_debit_desc_51;
                case 52: return R.string.event_debit_desc_52;
                case 53: return R.string.event_debit_desc_53;
                case 54: return R.string.event_debit_desc_54;
                default: return null;
            }
        }
        /**
         * Credit descriptions exist for subtypes 3, 32 and 40 to 45; any other value, such as 46,
         * returns null.
         */
        private static Integer creditDescription(Integer actionType) {
            switch (actionType) {
                case 3: return R.string.event_credit_desc_3;
                case 32: return R.string.event_credit_desc_32;
                case 40: return R.string.event_credit_desc_40;
                case 41: return R.string.event_credit_desc_41;
                case 42: return R.string.event_credit_desc_42;
                case 43: return R.string.event_credit_desc_43;
                case 44: return R.string.event_credit_desc_44;
                case 45: return R.string.event_credit_desc_45;
                default: return null;
            }
        }

        private static Integer reversalDescription(Integer actionType) {
            return R.string.event_action_reversal_desc;
        }

        /**
         * `REFUND` reuses the reversal description, just as its constant reuses the reversal name
         * resource.
         */
        private static Integer refundDescription(Integer actionType) {
            return R.string.event_action_reversal_desc;
        }
    }

    /** Статус события */
    public enum EventStatus {
        /** Транзакция продолжается */
        OPEN(R.string.event_status_open, "OPEN"),
        /** Транзакция завершена */
        CLOSED(R.string.event_status_closed, "CLOSED"),
        /** Неизвестный статус */
        UNKNOWN(R.string.event_status_unknown, "");

        public final @StringRes int nameRes;
        public final @NonNull String apiCode;

        /**
         * `getStatus` matches the stored code against `apiCode` exactly, so "closed" in lower case
         * would resolve to `UNKNOWN` there. Only `fromExternalEvent` normalizes case itself.
         */
        EventStatus(@StringRes int nameRes, @NonNull String apiCode) {
            this.apiCode = apiCode;
            this.nameRes = nameRes;
        }
    }

    /**
     * Any positive `dateValue` is returned as cached. Otherwise `sortDate` must be non-null,
     * because `Calendar.setTime` dereferences it; the factories check or guarantee this before
     * calling.
     */
    public int computeDateValue() {
        if (dateValue > 0) {
            return dateValue;
        }

        // A reusable `Calendar` in the default time zone, so the day key follows the device zone.
        if (tmpCal == null) {
            tmpCal = Calendar.getInstance();
        }
        tmpCal.setTime(sortDate);

        // `Calendar.MONTH` is zero-based. The third month, day 15, therefore gives `year*10000 +
        // 2*100 + 15`, i.e. `year*10000 + 215`. The order of the keys still matches calendar
        // order, and the result is stored in `dateValue` as it is returned.
        return (dateValue = 10000 * tmpCal.get(Calendar.YEAR)
                + 100 * tmpCal.get(Calendar.MONTH)
                + tmpCal.get(Calendar.DAY_OF_MONTH)
        );
    }

    /**
     * The lookup order is: the requested language in `fareNames`, then "en", then `fareName`, then
     * `fareShortName`. For example, "de" with only an "en" entry returns the English name. The
     * result may be null if every source is empty.
     */
    @Nullable
    public String getFareName(@NonNull String langCode) {
        String name = fareNames == null ? null : fareNames.get(langCode);
        if (TextUtils.isEmpty(name)) {
            name = fareNames == null ? null : fareNames.get("en");
        }

        if (!TextUtils.isEmpty(name))
            return name;

        return TextUtils.isEmpty(fareName) ? fareShortName : fareName;
    }

    /**
     * The fallback chain is the same as in `getFareName`: localized name, then `merchantName`,
     * then `merchantLogin`. It ends in an empty string, so callers never receive null.
     */
    @NonNull
    public String getMerchantName(@NonNull String langCode) {
        String name = merchantNames == null ? null : merchantNames.get(langCode);
        if (TextUtils.isEmpty(name)) {
            name = merchantNames == null ? null : merchantNames.get("en");
        }

        if (!TextUtils.isEmpty(name))
            return name;

        if (!TextUtils.isEmpty(merchantName))
            return merchantName;

        if (!TextUtils.isEmpty(merchantLogin))
            return merchantLogin;

        return "";
    }

    /**
     * Returns "Last, First" when both parts are present, the single non-empty part when only one
     * is, and null when both are null or empty.
     */
    @Nullable
    public String getPassengerName() {
        if (TextUtils.isEmpty(lastName) && TextUtils.isEmpty(firstName))
            return null;

        if (TextUtils.isEmpty(lastName))
            return firstName;

        if (TextUtils.isEmpty(firstName))
            return lastName;

        return lastName + ", " + firstName;
    }

    /**
     * Resolved once and cached in `_action`. Later direct changes to `actionApiCode` are not seen;
     * `setAction` updates both the cache and the code.
     */
    @NonNull
    public EventAction getAction() {
        if (_action == null) {
            // The loop does not stop at the first match, but the API codes are distinct, so at
            // most one constant matches. A null `actionApiCode` matches none and ends as `OTHER`.
            for (EventAction a : EventAction.values()) {
                if (a.apiCode.equals(actionApiCode)) {
                    _action = a;
                }
            }
            if (_action == null) {
                _action = EventAction.OTHER;
            }
        }
        return _action;
    }

    /** Дополнительная детализация действия */
    public @StringRes int getActionDescription() {
        // The first call resolves the description through the action's getter and caches it; null
        // becomes 0. For example, `TAP` has no getter and always yields 0.
        if (actionDesc == -1) {
            Integer desc = EventAction.describe(getAction(), actionType);
            actionDesc = desc == null ? 0 : desc;
        }
        return actionDesc;
    }

    /**
     * The mapping depends only on `actionType`, not on the action. A listed subtype gets its own
     * name, and every other value falls back to the generic name of `getAction`.
     */
    public @StringRes int getActionNameRes() {
        switch (actionType) {
            case 1: return R.string.event_action_type_1;
            case 2: return R.string.event_action_type_2;
            case 3: return R.string.event_action_type_3;
            case 4: return R.string.event_action_type_4;
            case 5: return R.string.event_action_type_5;
            case 6: return R.string.event_action_type_6;
            case 7: return R.string.event_action_type_7;
            case 8: return R.string.event_action_type_8;
            case 9: return R.string.event_action_type_9;
            case 10: return R.string.event_action_type_10;
            case 11: return R.string.event_action_type_11;
            case 12: return R.string.event_action_type_12;
            case 13: return R.string.event_action_type_13;
            case 14: return R.string.event_action_type_14;
            case 15: return R.string.event_action_type_15;
            case 17: return R.string.event_action_type_17;
            case 19: return R.string.event_action_type_19;
            case 20: return R.string.event_action_type_20;
            case 30: return R.string.event_action_type_30;
            case 31: return R.string.event_action_type_31;
            case 32: return R.string.event_action_type_32;
            case 33: return R.string.event_action_type_33;
            case 40: return R.string.event_action_type_40;
            // Subtypes 41 to 48, 51 to 56, and the pair 80 and 82 each share a single name
            // resource. The unlisted 81 has its own name.
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
                return R.string.event_action_type_41_48;
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
                return R.string.event_action_type_51_56;
            case 61: return R.string.event_action_type_61;
            case 71: return R.string.event_action_type_71;
            case 72: return R.string.event_action_type_72;
            case 73: return R.string.event_action_type_73;
            case 80:
            case 82:
                return R.string.event_action_type_80_82;
            case 81: return R.string.event_action_type_81;
            case 90: return R.string.event_action_type_90;
            case 91: return R.string.event_action_type_91;
            case 93: return R.string.event_action_type_93;
            case 94: return R.string.event_action_type_94;
            case 96: return R.string.event_action_type_96;
            case 99: return R.string.event_action_type_99;
            case 101: return R.string.event_action_type_101;
            case 102: return R.string.event_action_type_102;
            case 103: return R.string.event_action_type_103;
            case 104: return R.string.event_action_type_104;
            case 105: return R.string.event_action_type_105;
            case 200: return R.string.event_action_type_200;
            case 201: return R.string.event_action_type_201;
            case 300: return R.string.event_action_type_300;
            case 400: return R.string.event_action_type_400;
            case 500: return R.string.event_action_type_500;
            case 600: return R.string.event_action_type_600;
            case 700: return R.string.event_action_type_700;
            case 800: return R.string.event_action_type_800;
            case 900: return R.string.event_action_type_900;
            case 901: return R.string.event_action_type_901;
            case 902: return R.string.event_action_type_902;
            case 903: return R.string.event_action_type_903;
            case 904: return R.string.event_action_type_904;
            case 905: return R.string.event_action_type_905;
            case 906: return R.string.event_action_type_906;
            case 907: return R.string.event_action_type_907;
            case 994: return R.string.event_action_type_994;
            case 1001: return R.string.event_action_type_1001;
            case 1301: return R.string.event_action_type_1301;
            case 1302: return R.string.event_action_type_1302;
            case 1303: return R.string.event_action_type_1303;
            case 1304: return R.string.event_action_type_1304;
            case 1305: return R.string.event_action_type_1305;
            case 1306: return R.string.event_action_type_1306;
            case 1307: return R.string.event_action_type_1307;
            case 33312: return R.string.event_action_type_33312;
            case 33313: return R.string.event_action_type_33313;

            // Reached for 0 and for any unlisted subtype such as 16 or 18. For example, a `DEBIT`
            // with `actionType` 0 shows the plain debit name.
            default: return getAction().nameRes;
        }
    }


    /**
     * Any exception from the currency lookup or the formatting, for instance an unknown currency
     * code, yields null instead of propagating.
     */
    @Nullable
    public String formatAmount() {
        try {
            CurrencyUnit currency = CurrencyUnit.ofCode(amountCurrency);
            return FormatHelper.formatCurrency(currency, amount);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns null when `params` is null, when either the "oldAmount" or the "oldAmountCurrency"
     * entry is null or empty, or when parsing fails.
     */
    @Nullable
    public String formatOldAmount() {
        if (params == null) {
            return null;
        }
        String curr = params.get("oldAmountCurrency");
        String amount = params.get("oldAmount");
        if (TextUtils.isEmpty(curr) || TextUtils.isEmpty(amount)) {
            return null;
        }

        try {
            CurrencyUnit currency = CurrencyUnit.ofCode(curr);
            // The stored old amount is in minor units and may carry a fraction. For example,
            // "1250.4" rounds to 1250, which `centsToAmount` then converts before formatting.
            long centsVal = Math.round(Double.parseDouble(amount));
            String amountStr = FormatHelper.formatCurrency(currency, currency.centsToAmount(centsVal));

            return amountStr;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Stores a `LatLng` as "latitude;longitude". For example, (1.5, -2.25) becomes "1.5;-2.25",
     * and null maps to null in both directions.
     */
    static class LocationConverter implements PropertyConverter<LatLng, String> {
        @Override
        public LatLng convertToEntityProperty(@Nullable String databaseValue) {
            if (databaseValue == null) return null;
            // Reading assumes the two-part format that `convertToDatabaseValue` writes; a string
            // without ";" would fail on the second index.
            String[] pieces = databaseValue.split(";");
            double lat = Double.parseDouble(pieces[0]);
            double lon = Double.parseDouble(pieces[1]);
            return new LatLng(lat, lon);
        }

        @Override
        public String convertToDatabaseValue(@Nullable LatLng entityProperty) {
            return entityProperty == null
                    ? null
                    : entityProperty.latitude + ";" + entityProperty.longitude;
        }
    }

    /**
     * Ascending chronological order, the opposite of `dateComparator`. It needs a non-null
     * `sortDate` on both entities.
     */
    @Override
    public int compareTo(@NonNull EventEntry that) {
        // хронологический порядок
        return Long.compare(this.getSortDate().getTime(), that.getSortDate().getTime());
    }

    /**
     * The candidates are passed in priority order: event date, then terminal date, then payment
     * date.
     */
    private Date resolveSortDate() {
        return BilletUtils.firstNonNull(new Date[]{eventDate, terminalDate, paymentDate});
    }

    /**
     * Transient caches for `getAction` and `getStatus`; they are empty after loading from the box
     * and are filled on first access.
     */
    @Nullable
    @Transient
    private EventAction _action = null;
    @Nullable
    @Transient
    private EventStatus _status = null;
    @Transient
    private Calendar tmpCal;

    /**
     * An unrecognized or missing status resolves to `UNKNOWN` and therefore counts as not closed.
     */
    public boolean isClosed() {
        return getStatus() == EventStatus.CLOSED;
    }

    @NonNull
    public EventStatus getStatus() {
        if (_status == null) {
            for (EventStatus s : EventStatus.values()) {
                if (s.apiCode.equals(statusApiCode)) {
                    _status = s;
                }
            }
            if (_status == null) {
                _status = EventStatus.UNKNOWN;
            }
        }
        return _status;
    }

    public Date getSortDate() {
        return sortDate;
    }

    public boolean isDebit() {
        return getAction() == EventAction.DEBIT;
    }

    /**
     * Counts debits, authorizations and both attempt kinds; credits, reversals and refunds are not
     * money movements here.
     */
    public boolean isMoneyMovement() {
        return isDebit() || isAuthorization() || isAttempt();
    }

    public boolean isAttempt() {
        return getAction() == EventAction.REPAYMENT_ATTEMPT || getAction() == EventAction.MANUAL_ATTEMPT;
    }

    public boolean isCredit() {
        return getAction() == EventAction.CREDIT;
    }
    /**
     * `REFUND` is not included; only `CREDIT` and `REVERSAL` count as credit-like.
     */
    public boolean isCreditLike() {
        return isCredit() || isReversal();
    }

    /**
     * Compares the raw code instead of going through `getAction`, so it does not fill the
     * `_action` cache, and a null code gives false.
     */
    public boolean isReversal() {
        return EventAction.REVERSAL.apiCode.equals(actionApiCode);
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public boolean isTap() {
        return getAction() == EventAction.TAP;
    }

    public boolean isAuthorization() {
        return getAction() == EventAction.AUTHORIZATION;
    }

    public long getIdTagId() {
        return idTagId;
    }

    public String getIdTagName() {
        return idTagName;
    }

    /** Сравнение с учетом NULL значений */
    private static int compareByDate(EventEntry eventEntry, EventEntry eventEntry2) {
        // A non-null result from `compareNullable` decides the order outright. Only when it yields
        // null are both entities, and then both sort dates, dereferenced.
        Integer ret = BilletUtils.compareNullable(eventEntry, eventEntry2);
        if (ret != null) return ret;

        ret = BilletUtils.compareNullable(eventEntry.sortDate, eventEntry2.sortDate);
        // The negation puts newer events first. For example, if the first sort date is later,
        // `Long.compare` gives 1, so the method returns -1 and that event sorts earlier.
        if (ret != null) return ret;

        // новые чеки всегда выше
        return -Long.compare(
                eventEntry.sortDate.getTime(),
                eventEntry2.sortDate.getTime()
        );
    }

    /** Сравнение с учетом NULL значений */
    private static int compareByAmount(EventEntry eventEntry, EventEntry eventEntry2) {
        // Null entities are handled as in `compareByDate` before the amounts are read.
        Integer ret = BilletUtils.compareNullable(eventEntry, eventEntry2);
        if (ret != null) return ret;

        // Amounts sort in ascending order. When two amounts are equal, such as 10.0 and 10.0, the
        // newest-first date order decides.
        int amountCompare = Double.compare(eventEntry.amount, eventEntry2.amount);
        if (amountCompare == 0) {
            // при равной сумме сравниваем по дате
            return dateComparator().compare(eventEntry, eventEntry2);
        }
        return amountCompare;
    }

    /**
     * Each call returns a new lambda that delegates to `compareByDate`. It is the ordering used
     * for receipt lists with the newest entries on top.
     */
    @NonNull
    public static Comparator<EventEntry> dateComparator() {
        return (ev1, ev2) -> compareByDate(ev1, ev2);
    }
    /**
     * Ascending by amount, with ties broken by `dateComparator`.
     */
    @NonNull
    public static Comparator<EventEntry> amountComparator() {
        return (ev1, ev2) -> compareByAmount(ev1, ev2);
    }

    /**
     * Создание события из внешнего события
     */
    @Nullable
    public static EventEntry fromExternalEvent(@NonNull ExternalEvent eventDto) {
        // Returns null when the ID, amount or currency cannot be read, or when neither date
        // parses. The resulting event is marked external and carries no action type, positions or
        // names.
        EventEntry r = new EventEntry();
        r.isExternal = true;

        try {
            // The ID comes from the "id" parameter. Any failure in this block, including a missing
            // params map, a non-numeric ID or an unknown currency, makes the whole event null.
            r.id = Long.parseLong(eventDto.attributes.params.get("id"));
            CurrencyUnit currencyUnit = CurrencyUnit.ofCode(eventDto.attributes.amountCurrency);
            r.amount = currencyUnit.centsToAmount(Long.parseLong(eventDto.attributes.amount));
            r.amountCurrency = currencyUnit.getCode();
        } catch (Exception ex) {
            return null;
        }

        // Only "CLOSED", in any letter case, gives `CLOSED`; everything else, including null,
        // becomes `OPEN`, so an external event never resolves to `UNKNOWN`.
        EventStatus calcStatus = EventStatus.CLOSED.apiCode.equalsIgnoreCase(eventDto.attributes.status)
                ? EventStatus.CLOSED
                : EventStatus.OPEN;

        r.statusApiCode = calcStatus.apiCode;
        // A null action becomes "", which `getAction` resolves to `OTHER`.
        r.actionApiCode = eventDto.attributes.action == null ? "" : eventDto.attributes.action;
        r.description = eventDto.attributes.description;

        // Date parse failures are swallowed here, leaving the field null, and the check below
        // decides whether the event is still usable.
        try {
            r.paymentDate = FormatHelper.parseIsoDate(eventDto.attributes.paymentDate);
        } catch (Exception ex) { }
        try {
            r.eventDate = FormatHelper.parseIsoDate(eventDto.attributes.eventDate);
        } catch (Exception ex) { }

        // At least one of the two dates must be present. This guarantees a candidate for the sort
        // date, which `computeDateValue` requires.
        if (r.paymentDate == null && r.eventDate == null) {
            return null;
        }

        // получаем сразу дату сортировки
        r.sortDate = BilletUtils.firstNonNull(new Date[]{r.eventDate, r.paymentDate});
        // The terminal date is not a candidate here; only the event date and then the payment date
        // are considered.
        r.dateValue = r.computeDateValue();

        return r;
    }

    /**
     * Создание события из записи билета
     */
    @NonNull
    public static EventEntry fromProxy(@NonNull TicketRecord ticket) {
        // The ID must be numeric, because `Long.parseLong` throws for anything else. Empty
        // account, service and ID tag IDs become 0. Bad dates only become null through
        // `parseDate`.
        EventEntry r = new EventEntry();
        r.id = Long.parseLong(ticket.id);
        r.accountId = TextUtils.isEmpty(ticket.accountId) ? 0 : Long.parseLong(ticket.accountId);

        r.actionApiCode = ticket.action;
        r.actionType = ticket.actionType;
        // Unlike the other two factories, the amount string is taken as the final value without
        // `centsToAmount`; an empty string gives 0.
        r.amount = TextUtils.isEmpty(ticket.amount) ? 0 : Double.parseDouble(ticket.amount);
        // Without a ticket currency, the configured price currency code is taken from the app-wide
        // Hilt entry point, so `amountCurrency` stays non-null.
        r.amountCurrency = ticket.amountCurrency != null
                ? ticket.amountCurrency
                : dagger.hilt.android.EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint.class).getConfig().getPriceInfo().getCode();
        r.depId = ticket.depId;
        r.deviceNumber = ticket.deviceNum;
        // Each `parseDate` call passes the attribute name and event ID, so a logged failure
        // identifies which date of which event was bad.
        r.eventDate = parseDate(ticket.eventDate, "eventDate", r.id);
        r.fareName = ticket.fareName;
        r.fareShortName = ticket.fareShortName;
        r.idTagId = TextUtils.isEmpty(ticket.idtagId) ? 0 : Long.parseLong(ticket.idtagId);
        r.idTagName = ticket.idtagName;

        // нулевые координаты не учитываем
        r.position = ticket.latlon1 != null
                && (!(Math.abs(ticket.latlon1.latitude.floatValue()) < 0.001) || !(Math.abs(ticket.latlon1.longitude.floatValue()) < 0.001))
            ? new LatLng(ticket.latlon1.latitude.floatValue(), ticket.latlon1.longitude.floatValue())
                : null;
        // As for `position`, a coordinate is dropped only when both latitude and longitude are
        // within 0.001 of zero. For example, (0.0005, 0.0) is dropped, while (0.0, 37.6) is kept.
        // The values are narrowed to float before the `LatLng` is built.
        r.position2 = ticket.latlon2 != null
                && (!(Math.abs(ticket.latlon2.latitude.floatValue()) < 0.001) || !(Math.abs(ticket.latlon2.longitude.floatValue()) < 0.001))
            ? new LatLng(ticket.latlon2.latitude.floatValue(), ticket.latlon2.longitude.floatValue())
                : null;

        r.merchantLogin = ticket.merchantLogin;
        r.merchantName = ticket.merchantName;
        r.orderNumber = ticket.orderNumber;
        r.panHash = ticket.panHash;
        // The QR payload and, below, the fiscal number are read from the same parameters map,
        // under the "qr" and "receiptId" keys.
        r.parametersQr = ticket.parameters != null ? ticket.parameters.get("qr") : null;
        r.paymentDate = parseDate(ticket.paymentDate, "paymentDate", r.id);
        r.regId = ticket.regId;
        r.serviceId = TextUtils.isEmpty(ticket.serviceId) ? 0 : Long.parseLong(ticket.serviceId);
        r.serviceName = ticket.serviceName;
        r.statusApiCode = ticket.status;
        r.terminalDate = parseDate(ticket.terminalDate, "terminalDate", r.id);
        r.ticketNumber = ticket.ticketNumber;
        r.transportType = ticket.transportType;
        // A null stop ID becomes 0, so 0 stands for no stop in the persisted primitive fields.
        r.stpId1 = ticket.stpId1 == null ? 0 : ticket.stpId1;
        r.stpId2 = ticket.stpId2 == null ? 0 : ticket.stpId2;

        // получаем сразу дату сортировки
        r.setSortDate(r.resolveSortDate());
        // dateValue is still 0 here, so this computes the key from the sort date just set, if any.
        if (r.sortDate != null) r.dateValue = r.computeDateValue();

        // The whole parameters map is kept, so `formatOldAmount` can read the old amount from it
        // later.
        r.params = ticket.parameters;

        r.idtagType = ticket.idtagType;
        r.sourceAmount = ticket.sourceAmount;
        r.deviceAmount = ticket.deviceAmount;
        r.firstName = ticket.firstName;
        r.lastName = ticket.lastName;
        // The localized name maps are taken from the nested fare and merchant objects when present
        // and feed `getFareName` and `getMerchantName`.
        r.fiscalNumber = ticket.parameters == null ? null : ticket.parameters.get("receiptId");
        r.fareNames = ticket.fare == null ? null : ticket.fare.localizationMap;
        r.merchantNames = ticket.merchant == null ? null : ticket.merchant.localizationMap;

        return r;
    }

    /**
     * Создание события из детальных данных
     */
    @Nullable
    public static EventEntry fromDetailProxy(@NonNull EventResource data) {
        // Returns null when the attributes are missing, when any required field fails, or when no
        // sort date can be derived.
        if (data.attributes == null) {
            return null;
        }

        EventEntry r = new EventEntry();
        try {
            // The currency, ID, amount in minor units, and event date are required. A null
            // currency, a non-numeric ID or amount, or an unknown currency makes the event null.
            String currency = data.attributes.amountCurrency;
            // обязательные поля
            if (currency == null) return null;
            r.id = Long.parseLong(data.attributes.id);
            CurrencyUnit currencyUnit = CurrencyUnit.ofCode(currency);
            r.amountCurrency = currency;
            r.amount = currencyUnit.centsToAmount(Long.parseLong(data.attributes.amount));
            r.actionApiCode = data.attributes.action;
            r.actionType = data.attributes.actionType;
            // A parse failure of the event date is caught by the block below and rejects the whole
            // event. The other two dates are optional.
            r.eventDate = FormatHelper.parseIsoDate(data.attributes.eventDate);
            r.statusApiCode = data.attributes.status;
            r.stpId1 = data.attributes.stpId1 == null ? 0 : data.attributes.stpId1;
            r.stpId2 = data.attributes.stpId2 == null ? 0 : data.attributes.stpId2;
        } catch (Exception ex) {
            return null;
        }

        // The optional fields share one try block, so a failure stops the remaining steps: a bad
        // terminal date leaves the payment date and both positions unset. Unlike in `fromProxy`,
        // zero coordinates are kept here.
        try {
            // необязательные поля
            if (data.attributes.terminalDate != null) {
                r.terminalDate = FormatHelper.parseIsoDate(data.attributes.terminalDate);
            }
            if (data.attributes.paymentDate != null) {
                r.paymentDate = FormatHelper.parseIsoDate(data.attributes.paymentDate);
            }

            if (data.attributes.latlon1 != null) {
                r.position = new LatLng(data.attributes.latlon1.latitude.floatValue(), data.attributes.latlon1.longitude.floatValue());
            }
            if (data.attributes.latlon2 != null) {
                r.position2 = new LatLng(data.attributes.latlon2.latitude.floatValue(), data.attributes.latlon2.longitude.floatValue());
            }
        } catch (Exception ex) {}
        // The ID tag ID is parsed in its own block, so a non-numeric value leaves it 0 without
        // affecting the other fields.
        try {
            if (data.attributes.idtagId != null) {
                r.idTagId = Long.parseLong(data.attributes.idtagId);
            }
        } catch (Exception ex) {}

        // получаем сразу дату сортировки
        r.setSortDate(r.resolveSortDate());
        // A null sort date is rejected before `computeDateValue`, which would fail on it.
        if (r.sortDate == null) return null;
        r.dateValue = r.computeDateValue();

        return r;
    }
}
