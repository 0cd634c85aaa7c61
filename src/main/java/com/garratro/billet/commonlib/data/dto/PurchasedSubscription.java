/*
 * Holds one purchased fare ticket as an ObjectBox entity that can also travel in a Parcel.
 * fromSubscriptionDto builds it from a FareTicket. It copies ids, names and dates, and it pulls
 * prepaid settings out of the fare's rules into plain string fields. getPeriodUnit,
 * getPrepaidExpiry and isActive later read those strings through FareWrapper.parsePeriodType. The
 * Parcel constructor and writeToParcel must read and write the same fields in the same order. Four
 * comparator factories wrap private compare methods that order subscriptions by activation, name,
 * activity and dates.
 */
package com.garratro.billet.commonlib.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.dd.data.fares.FareRule;
import com.garratro.billet.commonlib.dd.data.fares.FareTicket;
import com.garratro.billet.commonlib.dd.data.fares.FareWrapper;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.DateUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;
import com.garratro.billet.commonlib.utils.NonNullPair;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.annotation.Uid;

import java.util.Comparator;
import java.util.Date;
import java.util.Map;

@Entity
@Uid(1108231854728484016L)
public class PurchasedSubscription implements Parcelable {

    /**
     * Assignable id means ObjectBox keeps the id set in code instead of allocating one;
     * fromSubscriptionDto puts the ticket id here.
     */
    @Id(assignable = true)
    @Uid(6102550285823027424L)
    public long id;

    @Uid(4901520667730752225L)
    public long fareId;
    @Uid(1769738944308424829L)
    public long tagId;
    @Uid(7692350742290910565L)
    public int units;
    /**
     * Unit count from the fare's PREPAID_UNITS rule; it stays 0 when that rule is missing or not
     * an integer, while units holds the ticket's own count.
     */
    public int initialUnits;
    @Uid(4387664029097422811L)
    public String nameLocal;
    @Uid(408420758602244287L)
    public String tagName;
    @Uid(1894078545936829133L)
    public int status;

    @Nullable
    @Uid(7771470491959117150L)
    public Date startDate;
    @Nullable
    @Uid(8564566149855301200L)
    public Date expiryDate;
    @Uid(4147046547294923137L)
    public Date purchaseDate;

    /**
     * Null means not yet activated; isActivated, getPeriodUnit and isActive all branch on this.
     */
    @Nullable
    public Date activationDate;

    /**
     * Transient flags are not stored by ObjectBox and not parceled, so they are false on every
     * loaded or unparceled instance.
     */
    @Transient
    public boolean isDivider = false;

    @Transient
    public boolean isDividerEmpty = false;

    /**
     * Prepaid rule values copied from the fare: value1 holds a count and value2 a period type read
     * by FareWrapper.parsePeriodType. If value2 is null or unparseable, the prepaid logic treats
     * the rule as absent.
     */
    @Nullable
    public String prepaidExpiryValue1;
    @Nullable
    public String prepaidExpiryValue2;
    @Nullable
    public String prepaidActivationValue1;
    @Nullable
    public String prepaidActivationValue2;

    /**
     * Price in cents and currency code from the PREPAID_FEE_RATE rule.
     */
    public long priceCents;
    public String currency;


    /**
     * Keys are bare language codes for names, and "description_" plus a language code for
     * descriptions, as read by getLocalizedName and getLocalizedDescription.
     */
    @Nullable
    public Map</*lang*/String, /*local name*/String> localizationMap; // support localization for other languages


    @Nullable
    public Map</*param key*/String, /*param value*/String> params;

    @Nullable
    public String description;


    public PurchasedSubscription() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; one mismatch shifts every later
     * value.
     */
    protected PurchasedSubscription(Parcel in) {
        id = in.readLong();
        fareId = in.readLong();
        tagId = in.readLong();
        units = in.readInt();
        initialUnits = in.readInt();
        nameLocal = in.readString();
        tagName = in.readString();
        status = in.readInt();
        {
            // Dates travel as epoch milliseconds with 0 standing for null, so any value of 0 or
            // less reads back as null.
            long startDateLong = in.readLong();
            startDate = (startDateLong > 0) ? new Date(startDateLong) : null;
        }
        {
            long expiryDateLong = in.readLong();
            expiryDate = (expiryDateLong > 0) ? new Date(expiryDateLong) : null;
        }
        {
            long purchaseDateLong = in.readLong();
            purchaseDate = (purchaseDateLong > 0) ? new Date(purchaseDateLong) : null;
        }
        {
            long activationDateLong = in.readLong();
            activationDate = (activationDateLong > 0) ? new Date(activationDateLong) : null;
        }

        prepaidExpiryValue1 = in.readString();
        prepaidExpiryValue2 = in.readString();
        prepaidActivationValue1 = in.readString();
        prepaidActivationValue2 = in.readString();

        priceCents = in.readLong();
        currency = in.readString();
        localizationMap = BilletUtils.readStringMap(in);
    }



    /**
     * Each factory returns a lambda over one private compare method; byLocalizedName captures the
     * language for every comparison.
     */
    @NonNull
    public static Comparator<PurchasedSubscription> byActivationDate() {
        return (a, b) -> PurchasedSubscription.compareByActivationDate(a, b);
    }

    @NonNull
    public static Comparator<PurchasedSubscription> byLocalizedName(String language) {
        return (a, b) -> PurchasedSubscription.compareByLocalizedName(language, a, b);
    }

    @NonNull
    public static Comparator<PurchasedSubscription> byActiveThenPurchase() {
        return (a, b) -> PurchasedSubscription.compareByActiveThenPurchase(a, b);
    }

    @NonNull
    public static Comparator<PurchasedSubscription> byActiveThenStart() {
        return (a, b) -> PurchasedSubscription.compareByActiveThenStart(a, b);
    }



    /**
     * Returns null only for a null ticket. A date that fails to parse stays null, because each
     * parse has its own empty catch. fare.id and idTag.tagId must be numeric strings, or
     * Long.parseLong throws out of this method.
     */
    @Nullable
    public static PurchasedSubscription fromSubscriptionDto(@Nullable FareTicket ticketDto) {
        if (ticketDto == null) return null;
        PurchasedSubscription subscription = new PurchasedSubscription();
        subscription.id = ticketDto.ticketId;
        subscription.fareId = Long.parseLong(ticketDto.fare.id);
        subscription.tagId = Long.parseLong(ticketDto.idTag.tagId);
        subscription.units = ticketDto.units;
        subscription.description = ticketDto.fare.description;

        try {
            subscription.startDate = FormatHelper.parseIsoDate(ticketDto.startDate);
        } catch (Exception exception) {}

        try {
            subscription.expiryDate = FormatHelper.parseIsoDate(ticketDto.expiryDate);
        } catch (Exception exception) {}

        try {
            subscription.activationDate = FormatHelper.parseIsoDate(ticketDto.activationDate);
        } catch (Exception exception) {}

        subscription.nameLocal = ticketDto.fare.name;
        subscription.localizationMap = ticketDto.fare.localizationMap;
        subscription.params = ticketDto.params;


        subscription.tagName = ticketDto.idTag.name;
        subscription.status = ticketDto.status;

        try {
            subscription.purchaseDate = FormatHelper.parseIsoDate(ticketDto.createdDate);
        } catch (Exception exception) {}

        // Walks every fare rule; if a rule id repeats, the later rule's values overwrite the
        // earlier ones.
        if (ticketDto.fare != null && ticketDto.fare.fareRules != null) {
            for (FareRule rule : ticketDto.fare.fareRules) {
                if ("PREPAID_EXPIRY".equals(rule.ruleId)) {
                    subscription.prepaidExpiryValue2 = rule.value2;
                    subscription.prepaidExpiryValue1 = rule.value1;
                }
                if ("PREPAID_ACTIVATION".equals(rule.ruleId)) {
                    subscription.prepaidActivationValue2 = rule.value2;
                    subscription.prepaidActivationValue1 = rule.value1;
                }
                // If resolving the code in value2 or parsing value1 throws, both fields are
                // cleared, so price and currency are never left half set; e.g. value1 "250" with a
                // valid code gives priceCents 250.
                if ("PREPAID_FEE_RATE".equals(rule.ruleId)) {
                    //this element is price with currency
                    try {
                        subscription.currency = CurrencyUnit.ofCode(rule.value2).getCode();
                        subscription.priceCents = Long.parseLong(rule.value1);
                    } catch (Exception exception) {
                        subscription.currency = null;
                        subscription.priceCents = 0;
                    }

                }
                if ("PREPAID_UNITS".equals(rule.ruleId)) {
                    try {
                        subscription.initialUnits = Integer.parseInt(rule.value1);
                    } catch (Exception exception) {

                    }
                }
            }
        }

        return subscription;
    }


    /**
     * Order: two activated ones by earlier activation; an unactivated one before an activated one;
     * two unactivated ones by purchase date, else by start date when both have it, else equal.
     * E.g. a without activation against b activated gives -1.
     */
    private static int compareByActivationDate(PurchasedSubscription a, PurchasedSubscription b) {
        // Any non-null result from compareNulls settles the order before any field is read.
        Integer nullsFirst = BilletUtils.compareNulls(a, b);
        if (nullsFirst != null) return nullsFirst;

        // both activated: earlier activation first
        if (a.activationDate != null && b.activationDate != null) {
            return Long.compare(a.activationDate.getTime(), b.activationDate.getTime());
        }
        // prefer ones without activation date
        if (a.activationDate == null && b.activationDate != null) {
            return -1;
        }
        // prefer ones without activation date
        if (a.activationDate != null) {
            return 1;
        }
        // prefer by purchase date
        if (a.purchaseDate != null && b.purchaseDate != null) {
            return Long.compare(a.purchaseDate.getTime(), b.purchaseDate.getTime());
        }

        if (a.startDate != null && b.startDate != null) {
            return Long.compare(a.startDate.getTime(), b.startDate.getTime());
        }

        return 0;
    }

    /**
     * Compares the names from getLocalizedName for the given language, lets compareNulls settle
     * missing names, then uses String.compareTo, which is case-sensitive.
     */
    private static int compareByLocalizedName(String language, PurchasedSubscription a, PurchasedSubscription b) {
        Integer nullsFirst = BilletUtils.compareNulls(a, b);
        if (nullsFirst != null) return nullsFirst;
        Integer nullsFirstName = BilletUtils.compareNulls(a.getLocalizedName(language), b.getLocalizedName(language));
        if (nullsFirstName != null) return nullsFirstName;

        return a.getLocalizedName(language).compareTo(b.getLocalizedName(language));
    }


    /**
     * Active subscriptions come first. Among equals, compareNulls on startDate decides first, then
     * earlier purchase date. isActive reads the clock, so the order can change between sorts.
     */
    private static int compareByActiveThenPurchase(PurchasedSubscription a, PurchasedSubscription b) {
        Integer nullsFirst = BilletUtils.compareNulls(a, b);
        if (nullsFirst != null) return nullsFirst;

        if (a.isActive() && !b.isActive()) {
            return -1;
        }
        if (!a.isActive() && b.isActive()) {
            return 1;
        }

        Integer nullsStartAa = BilletUtils.compareNulls(a.startDate, b.startDate);
        if (nullsStartAa != null) return nullsStartAa;

        return Long.compare(a.purchaseDate.getTime(), b.purchaseDate.getTime());
    }

    /**
     * Same as compareByActiveThenPurchase, except the final tie-break is the earlier start date.
     */
    private static int compareByActiveThenStart(PurchasedSubscription a, PurchasedSubscription b) {
        Integer nullsFirst = BilletUtils.compareNulls(a, b);
        if (nullsFirst != null) return nullsFirst;

        if (a.isActive() && !b.isActive()) {
            return -1;
        }
        if (!a.isActive() && b.isActive()) {
            return 1;
        }

        Integer nullsStartAa = BilletUtils.compareNulls(a.startDate, b.startDate);
        if (nullsStartAa != null) return nullsStartAa;

        return Long.compare(a.startDate.getTime(), b.startDate.getTime());
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gives the prepaid expiry as count and period, but only when the activation rule also parses.
     * E.g. value1 "30" with a value2 that parses yields (30, period). A null or non-numeric value1
     * makes parseInt throw, and null is returned.
     */
    @Nullable
    public NonNullPair<Integer, DateUtils.Period> getPrepaidExpiry() {
        if (!hasPrepaidActivation()) return null;
        DateUtils.Period period = FareWrapper.parsePeriodType(prepaidExpiryValue2);
        if (period == null) return null;

        try {
            return NonNullPair.of(Integer.parseInt(prepaidExpiryValue1 == null ? "" : prepaidExpiryValue1), period);
        } catch (Exception ex) {}
        return null;
    }

    /**
     * Looks up "description_" plus lang, then "description_en", then falls back to the description
     * field; e.g. lang "fr" tries "description_fr" first.
     */
    @Nullable
    public String getLocalizedDescription(@Nullable String lang) {
        if (localizationMap == null || lang == null) {
            return description;
        }
        String localizedName = localizationMap.get("description_" + lang);
        if (localizedName == null) {
            // fallback
            localizedName = localizationMap.get("description_en");
        }

        if (localizedName == null) {
            // no translation found
            return description;
        }

        return localizedName;
    }


    /**
     * Shows only the date when the period unit is unknown or is YEAR, MONTH or DAY; any other
     * period shows date and time.
     */
    @Nullable
    public String getFormattedExpiryDate() {
        if (expiryDate == null) return null;

        DateUtils.Period period = getPeriodUnit();
        if (period == null || period == DateUtils.Period.YEAR || period == DateUtils.Period.MONTH || period == DateUtils.Period.DAY) {
            return FormatHelper.formatDate(expiryDate);
        }
        return FormatHelper.formatDateTime(expiryDate);
    }



    /**
     * Returns the map entry keyed by the bare language code, or nameLocal when the map, the
     * language or the entry is null.
     */
    public String getLocalizedName(String lang) {
        if (localizationMap == null || lang == null || localizationMap.get(lang) == null) return nameLocal;
        else return localizationMap.get(lang);
    }

    /**
     * Without an activation rule only the expiry period is used; a null result makes both date
     * formatters show the date alone.
     */
    @Nullable
    public DateUtils.Period getPeriodUnit() {
        if (hasPrepaidActivation()) {
            // once activated the expiry period applies, before that the activation period
            return FareWrapper.parsePeriodType( isActivated() ? prepaidExpiryValue2 : prepaidActivationValue2);
        }
        return FareWrapper.parsePeriodType(prepaidExpiryValue2);
    }

    @Nullable
    public String getFormattedStartDate() {
        if (startDate == null) return null;

        DateUtils.Period period = getPeriodUnit();
        if (period == null || period == DateUtils.Period.YEAR || period == DateUtils.Period.MONTH || period == DateUtils.Period.DAY) {
            return FormatHelper.formatDate(startDate);
        }
        return FormatHelper.formatDateTime(startDate);
    }


    /**
     * True when the activation period type parses; this decides whether isActive and getPeriodUnit
     * use the prepaid rules.
     */
    public boolean hasPrepaidActivation() {
        return FareWrapper.parsePeriodType(prepaidActivationValue2) != null;
    }


    public boolean isActivated() {
        return activationDate != null;
    }

    /**
     * Activated or non-prepaid tickets are active strictly between startDate and expiryDate.
     * Unactivated prepaid tickets use a range that DateUtils.getRangeFrom builds from purchaseDate
     * and the prepaid expiry. If getPrepaidExpiry returns null, the resulting NullPointerException
     * is caught and the answer is false.
     */
    public boolean isActive() {
        if (!hasPrepaidActivation() || isActivated()) {
            //date based
            if (startDate == null || expiryDate == null) return false;

            long now = new Date().getTime();
            return  startDate.getTime() < now && expiryDate.getTime() > now;
        }

        //not activated - use prepaid params
        try {
            NonNullPair<Integer, DateUtils.Period> prepaidExpiry = getPrepaidExpiry();
            NonNullPair<Date, Date> dateExpiryRange = DateUtils.getRangeFrom(prepaidExpiry.second, purchaseDate, prepaidExpiry.first);
            long now = new Date().getTime();

            return dateExpiryRange.first.getTime() < now && dateExpiryRange.second.getTime() > now;

        } catch (Exception exception) {
            return false;
        }
    }


    /**
     * Date check alone, ignoring prepaid rules and activation; both bounds are exclusive.
     */
    public boolean isWithinValidityPeriod() {
        if (startDate == null || expiryDate == null) return false;

        long now = new Date().getTime();
        return startDate.getTime() < now && expiryDate.getTime() > now;
    }


    /**
     * The write order here defines the parcel layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(fareId);
        dest.writeLong(tagId);
        dest.writeInt(units);
        dest.writeInt(initialUnits);
        dest.writeString(nameLocal);
        dest.writeString(tagName);
        dest.writeInt(status);
        dest.writeLong((startDate == null) ? 0 : startDate.getTime());
        dest.writeLong((expiryDate == null) ? 0 : expiryDate.getTime());
        dest.writeLong((purchaseDate == null) ? 0 : purchaseDate.getTime());
        dest.writeLong((activationDate == null) ? 0 : activationDate.getTime());
        dest.writeString(prepaidExpiryValue1);
        dest.writeString(prepaidExpiryValue2);
        dest.writeString(prepaidActivationValue1);
        dest.writeString(prepaidActivationValue2);
        dest.writeLong(priceCents);
        dest.writeString(currency);
        BilletUtils.writeStringMap(localizationMap, dest);
    }

    /**
     * Required by Parcelable; it rebuilds instances through the Parcel constructor.
     */
    public static final Creator<PurchasedSubscription> CREATOR = new Creator<PurchasedSubscription>() {
        @Override
        public PurchasedSubscription createFromParcel(Parcel in) {
            return new PurchasedSubscription(in);
        }

        @Override
        public PurchasedSubscription[] newArray(int size) {
            return new PurchasedSubscription[size];
        }
    };
}
