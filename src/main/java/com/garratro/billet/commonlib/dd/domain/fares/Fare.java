/*
 * Base model for a purchasable fare, built from a FareWrapper DTO or restored from a Parcel. The
 * DTO constructor flattens the wrapper's fare and rules into display strings, numeric ids, tag and
 * leg arrays, and a passenger count. Subclasses supply the currency and getDurationMillis, which
 * the price methods treat as the price and pass through centsToAmount. createFares inspects one
 * wrapper's rules and returns zero or more concrete subclasses, logging and skipping any that fail
 * to build. writeFields and the Parcel constructor must keep the same field order, and subclass
 * fields follow them.
 */
package com.garratro.billet.commonlib.dd.domain.fares;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.dd.data.fares.FareWrapper;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.DateUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public abstract class Fare implements Parcelable {
    /**
     * These keywords are matched with contains in createFares, so a rule value such as
     * "CURRENT,NEXT" produces two fares.
     */
    public static final String PERIOD_CURRENT = "CURRENT";
    public static final String PERIOD_ARBITRARY = "ARBITRARY";
    public static final String PERIOD_NEXT = "NEXT";

    /**
     * In createFares these are compared against the duration unit. PERIOD_SEVERAL_MONTHS is also
     * searched for in the duration value.
     */
    public static final String PERIOD_SEVERAL_DAYS = "SEVERAL_DAYS";
    public static final String PERIOD_SEVERAL_MONTHS = "SEVERAL_MONTHS";

    private final long fareId;
    private final boolean flagged;
    @NonNull
    private final String displayName;
    @Nullable
    protected final String description;
    @Nullable
    protected final String shortName;
    /**
     * Not final because PeriodFare replaces the value taken from duration.value with its own
     * count.
     */
    @Nullable
    protected String periodCount;
    @Nullable
    protected final String ticketValue;
    @Nullable
    protected final String category;
    @Nullable
    protected String subCategory;
    @Nullable
    protected final String zone;
    @NonNull
    private final long[] travelLegIds;
    private final int passengerCount;
    /** The ids of the user's tags the fare can be bought on (the wrapper's idtags). */
    @NonNull
    private final long[] tagIds;
    /**
     * Mutable because subclasses assign dates after the base constructor runs, and setStartDate
     * can reassign them later.
     */
    @Nullable
    protected Date startDate;
    @Nullable
    protected Date endDate;
    @Nullable
    protected Map<String, String> termsAndConditions;


    /**
     * Precondition: fareDto.fare and fareDto.rules must be non-null, because both are dereferenced
     * without checks.
     */
    protected Fare(@NonNull FareWrapper fareDto, @NonNull String languageCode) throws IllegalArgumentException {
        Boolean flagRaw = fareDto.fare.flagged;
        // A missing flag counts as false.
        this.flagged = (flagRaw != null) && flagRaw;

        this.displayName = fareDto.fare.getLocalizedName(languageCode);
        this.description = fareDto.fare.getDescription(languageCode);
        this.termsAndConditions = fareDto.fare.properties;

        // Wrapping the NumberFormatException means callers see an IllegalArgumentException; for
        // example, an id "A1" fails here.
        try {
            fareId = Long.parseLong(fareDto.fare.id);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(e);
        }

        this.shortName = fareDto.rules.duration == null ? null : fareDto.rules.duration.name;
        // Set only when the medium value is exactly "ticket", and then it takes the duration unit.
        // For example, medium "ticket" with unit "DAY" gives "DAY", while medium "virtual_card"
        // gives null.
        this.ticketValue = fareDto.rules.medium != null && "ticket".equals(fareDto.rules.medium.value) ? (fareDto.rules.duration != null ? fareDto.rules.duration.unit : null) : null;
        this.periodCount = fareDto.rules.duration == null ? null : fareDto.rules.duration.value;
        // category, subCategory and zone all come from fixedPeriod (its name, value and unit), and
        // all are null when fixedPeriod is absent.
        this.category = fareDto.rules.fixedPeriod == null ? null : fareDto.rules.fixedPeriod.name;
        this.subCategory = fareDto.rules.fixedPeriod == null ? null : fareDto.rules.fixedPeriod.value;
        this.zone = fareDto.rules.fixedPeriod == null ? null : fareDto.rules.fixedPeriod.unit;

        if (fareDto.travelLegs != null) {
            this.travelLegIds = new long[fareDto.travelLegs.size()];
            for (int i = 0; i < fareDto.travelLegs.size(); i++) {
                // A non-numeric leg id throws NumberFormatException. That class is an
                // IllegalArgumentException, so it matches the declared throws.
                this.travelLegIds[i] = Long.parseLong(fareDto.travelLegs.get(i).id);
            }
        } else {
            this.travelLegIds = new long[0];
        }

        // Example: a quantity of "2" gives 2, "two" gives 0, and no quantity rule gives 0.
        int quantity = 0;
        if (fareDto.rules.quantity != null) {
            try {
                quantity = Integer.parseInt(fareDto.rules.quantity.value);
            } catch (Exception e) {
                // an unparsable quantity counts as 0
            }
        }
        this.passengerCount = quantity;

        // A null list yields an empty array, so getTagIds never returns null for DTO-built fares.
        // A non-numeric tag id throws, as with leg ids.
        this.tagIds = fareDto.idtags == null ? new long[0]
                : fareDto.idtags.stream().mapToLong(t -> Long.parseLong(t.tagId)).toArray();
    }

    /**
     * Reads in exactly the order writeFields writes. Subclasses call this first and then read
     * their own fields.
     */
    protected Fare(@NonNull Parcel in) {
        fareId = in.readLong();
        flagged = in.readInt() == 1;
        displayName = in.readString();
        description = in.readString();
        shortName = in.readString();
        periodCount = in.readString();
        ticketValue = in.readString();
        category = in.readString();
        subCategory = in.readString();
        zone = in.readString();
        travelLegIds = in.createLongArray();
        passengerCount = in.readInt();
        // null dates are stored as 0
        long startDateValue = in.readLong();
        long endDateValue = in.readLong();
        // A date stored as epoch 0 comes back as null, because 0 is the null marker.
        startDate = (startDateValue == 0) ? null : new Date(startDateValue);
        endDate = (endDateValue == 0) ? null : new Date(endDateValue);
        termsAndConditions = BilletUtils.readStringMap(in);
        tagIds = in.createLongArray();
    }

    /**
     * The virtual_card medium and the round-trip rule are exclusive of each other, but neither
     * excludes the period branches. A wrapper can therefore yield a SingleFare plus several
     * PeriodFares. The fixedPeriod branch and the duration branch are exclusive, with fixedPeriod
     * taking priority.
     */
    @NonNull
    public static List<Fare> createFares(@NonNull FareWrapper fareDto, @NonNull String languageCode) {
        List<Fare> fares = new ArrayList<>();

        if (fareDto.rules.medium != null && "virtual_card".equals(fareDto.rules.medium.value)) {
            try {
                fares.add(new SingleFare(fareDto, languageCode));
            } catch (Exception e) {
                // A failed construction is logged twice and then skipped, so the list returned may
                // be shorter than expected, or empty.
                AuditEvent.logException(e);
                BilletUtils.logError(e);
            }
        } else if (fareDto.rules.roundTrip != null && "true".equalsIgnoreCase(fareDto.rules.roundTrip.value)) {
            try {
                fares.add(new ReturnFare(fareDto, languageCode));
            } catch (Exception e) {
                AuditEvent.logException(e);
                BilletUtils.logError(e);
            }
        }
        if (fareDto.rules.fixedPeriod != null) { // fare period
            DateUtils.Period toPeriod = FareWrapper.parsePeriodType(fareDto.rules.fixedPeriod.unit);
            // An unparsable unit or a missing value produces no period fares.
            if (toPeriod != null && fareDto.rules.fixedPeriod.value != null) {
                try {
                    // Example: value "CURRENT NEXT" adds a CURRENT and a NEXT PeriodFare. A value
                    // of digits only, such as "3", adds a PeriodFare2 with that count instead.
                    if (fareDto.rules.fixedPeriod.value.contains(Fare.PERIOD_CURRENT))
                        fares.add(new PeriodFare(fareDto, toPeriod, Fare.PERIOD_CURRENT, languageCode));
                    if (fareDto.rules.fixedPeriod.value.contains(Fare.PERIOD_NEXT))
                        fares.add(new PeriodFare(fareDto, toPeriod, Fare.PERIOD_NEXT, languageCode));
                    if (fareDto.rules.fixedPeriod.value.contains(Fare.PERIOD_ARBITRARY))
                        fares.add(new PeriodFare(fareDto, toPeriod, Fare.PERIOD_ARBITRARY, languageCode));
                    if (TextUtils.isDigitsOnly(fareDto.rules.fixedPeriod.value))
                        fares.add(new PeriodFare2(fareDto, toPeriod, fareDto.rules.fixedPeriod.value, languageCode));
                } catch (Exception e) {
                    AuditEvent.logException(e);
                    BilletUtils.logError(e);
                }
            }
        } else if (fareDto.rules.duration != null && fareDto.rules.duration.value != null) { // time-based
            // Multi-day and multi-month units produce a fare only when the rules mark the fare
            // unlimited. Example: unit "SEVERAL_MONTHS", value "6", unlimited "true" gives a MONTH
            // PeriodFare with count "6".
            if (PERIOD_SEVERAL_MONTHS.equals(fareDto.rules.duration.unit) || PERIOD_SEVERAL_DAYS.equals(fareDto.rules.duration.unit)) {
                if (fareDto.rules.unlimited != null && Boolean.parseBoolean(fareDto.rules.unlimited.value)) {
                    try {
                        // Parsed only as a check. A non-integer value returns whatever the list
                        // already holds.
                        Integer.parseInt(fareDto.rules.duration.value);
                    } catch (NumberFormatException e) {
                        return fares;
                    }
                    DateUtils.Period type = PERIOD_SEVERAL_MONTHS.equals(fareDto.rules.duration.unit) ? DateUtils.Period.MONTH : DateUtils.Period.DAY;
                    try {
                        fares.add(new PeriodFare(fareDto, type, fareDto.rules.duration.value, languageCode));
                    } catch (Exception e) {
                        AuditEvent.logException(e);
                        BilletUtils.logError(e);
                    }
                } else {
                    // A limited fare with a multi-period unit returns only the fares added
                    // earlier, if any.
                    return fares;
                }
            } else {
                DateUtils.Period toPeriod = FareWrapper.parsePeriodType(fareDto.rules.duration.unit);
                if (toPeriod == null) {
                    return fares;
                }
                try {
                    if (fareDto.rules.duration.value.contains(Fare.PERIOD_CURRENT))
                        fares.add(new PeriodFare(fareDto, toPeriod, Fare.PERIOD_CURRENT, languageCode));
                    if (fareDto.rules.duration.value.contains(Fare.PERIOD_NEXT))
                        fares.add(new PeriodFare(fareDto, toPeriod, Fare.PERIOD_NEXT, languageCode));
                    if (fareDto.rules.duration.value.contains(Fare.PERIOD_ARBITRARY))
                        fares.add(new PeriodFare(fareDto, toPeriod, Fare.PERIOD_ARBITRARY, languageCode));
                    // A value containing SEVERAL_MONTHS also yields a fare with the ARBITRARY
                    // count.
                    if (fareDto.rules.duration.value.contains(PERIOD_SEVERAL_MONTHS))
                        fares.add(new PeriodFare(fareDto, toPeriod, Fare.PERIOD_ARBITRARY, languageCode));
                    // A digits-only value becomes the period count; for example, "3" gives a
                    // PeriodFare spanning three periods from now.
                    if (TextUtils.isDigitsOnly(fareDto.rules.duration.value))
                        fares.add(new PeriodFare(fareDto, toPeriod, fareDto.rules.duration.value, languageCode));
                } catch (Exception e) {
                    AuditEvent.logException(e);
                    BilletUtils.logError(e);
                }
            }
        }
        return fares;
    }

    /**
     * The base class answers false to every kind query, and subclasses override the ones that
     * apply.
     */
    public boolean isPeriodic() {
        return false;
    }

    public boolean isPeriodBased() {
        return false;
    }

    public boolean isTimeBased() {
        return false;
    }

    public boolean isRoundTrip() {
        return false;
    }

    public boolean isUnlimited() {
        return false;
    }

    public abstract CurrencyUnit getCurrency();

    public int getPeriodLength() {
        return 0;
    }

    /**
     * Only subclasses that support a chosen start override this; on the base class it always
     * throws.
     */
    public void setStartDate(@NonNull Date startDate) {
        throw new IllegalStateException("Setting start date for non-arbitrary fare");
    }

    @Nullable
    public Date getEndDate() {
        return endDate;
    }

    @Nullable
    public String formatEndDate(@NonNull Context context, @Nullable String languageCodeForWideFormat) {
        // Returns a placeholder text, not null, when the end date or period type is missing. YEAR
        // and MONTH periods get a date-only format, language-specific if a code is given, while
        // other periods include the time.
        if (endDate == null || getPeriodType() == null) {
            return "undefined for " + getClass().getSimpleName();
        } else if (getPeriodType() == DateUtils.Period.YEAR
                || getPeriodType() == DateUtils.Period.MONTH) {
            return languageCodeForWideFormat != null
                ? FormatHelper.formatDateForLanguage(endDate, languageCodeForWideFormat)
                : FormatHelper.formatDate(endDate);
        } else {
            return FormatHelper.formatDateTime(endDate);
        }
    }

    @Nullable
    public Date getStartDate() {
        return startDate;
    }

    @NonNull
    public String formatStartDate(@NonNull Context context, @Nullable String languageCodeForWideFormat) {
        if (startDate == null || getPeriodType() == null) {
            return "undefined for " + getClass().getSimpleName();
        } else if (getPeriodType() == DateUtils.Period.YEAR
                || getPeriodType() == DateUtils.Period.MONTH) {
            return languageCodeForWideFormat != null
                    ? FormatHelper.formatDateForLanguage(startDate, languageCodeForWideFormat)
                    : FormatHelper.formatDate(startDate);
        } else {
            return FormatHelper.formatDateTime(startDate);
        }
    }

    /**
     * A null here sends both date formatters to their placeholder text.
     */
    @Nullable
    public DateUtils.Period getPeriodType() {
        return null;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public long getId() {
        return fareId;
    }

    @NonNull
    public String getName() {
        return displayName;
    }

    @Nullable
    public String getShortName() {
        return shortName;
    }

    @Nullable
    public String getPeriodCount() {
        return periodCount;
    }

    @Nullable
    public String getTicketValue() {
        return ticketValue;
    }

    public abstract long getDurationMillis();

    @NonNull
    public String formatPrice() {
        // getDurationMillis supplies the amount here, converted through centsToAmount for the
        // fare's own currency.
        return FormatHelper.formatCurrency(getCurrency(), getCurrency().centsToAmount(getDurationMillis()));
    }

    @NonNull
    public String formatPriceIn(@NonNull CurrencyUnit secondCurrency) {
        // Divides by a fixed factor before formatting in the other currency; for example, a price
        // value of 19.5583 formats as 10 in secondCurrency.
        return FormatHelper.formatCurrency(secondCurrency, getPriceValue() / 1.95583);
    }

    public double getPriceValue() {
        // A null currency gives 0 here, but formatPrice has no such check.
        if (getCurrency() == null) return 0;
        return getCurrency().centsToAmount(getDurationMillis());
    }

    @NonNull
    public long[] getTagIds() {
        return tagIds;
    }

    @NonNull
    public long[] getTravelLegIds() {
        return travelLegIds;
    }

    /**
     * Example: a null or empty locale reads "termAndCond". Locale "fr" reads "termAndCond_fr", and
     * when that key is absent it reads "termAndCond_en".
     */
    @Nullable
    public String getTermsAndConditions(@Nullable String locale) {
        if (termsAndConditions == null) return null;
        if (TextUtils.isEmpty(locale)) return termsAndConditions.get("termAndCond");
        String tc = termsAndConditions.get("termAndCond_" + locale);
        return tc == null ? termsAndConditions.get("termAndCond_en") : tc; // fall back to English T&C if not found by locale
    }

    public int getQuantity() {
        return passengerCount;
    }

    /**
     * Field order must match the Parcel constructor. Subclasses call this before writing their own
     * fields.
     */
    protected void writeFields(@NonNull Parcel dest) {
        dest.writeLong(fareId);
        dest.writeInt(flagged ? 1 : 0);
        dest.writeString(displayName);
        dest.writeString(description);
        dest.writeString(shortName);
        dest.writeString(periodCount);
        dest.writeString(ticketValue);
        dest.writeString(category);
        dest.writeString(subCategory);
        dest.writeString(zone);
        dest.writeLongArray(travelLegIds);
        dest.writeInt(passengerCount);
        // null dates are stored as 0
        dest.writeLong(startDate == null ? 0 : startDate.getTime());
        dest.writeLong(endDate == null ? 0: endDate.getTime());
        BilletUtils.writeStringMap(termsAndConditions, dest);
        dest.writeLongArray(tagIds);
    }
}
