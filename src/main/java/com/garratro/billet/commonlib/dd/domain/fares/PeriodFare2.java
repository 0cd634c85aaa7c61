/*
 * Builds a period-based fare from a fare wrapper's rules and carries it between Android components
 * as a Parcel. The main constructor keeps the period count string, which is either an integer or
 * one of the keywords ARBITRARY, CURRENT or NEXT. It then reads the purchase amount, rounded to a
 * long, with its currency, and the prepaid expiry count and period type. Last, it sets the
 * inherited start and end dates from a DateUtils range. A bad price, a bad expiry or an unknown
 * period keyword ends in IllegalArgumentException, so callers must be ready to drop the fare.
 * writeToParcel writes six subclass fields after the base class fields, and the Parcel constructor
 * reads them back in the same order.
 */
package com.garratro.billet.commonlib.dd.domain.fares;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.garratro.billet.commonlib.dd.data.fares.FareWrapper;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.DateUtils;
import com.garratro.billet.commonlib.utils.DateUtils.Period;

import java.util.Date;

public class PeriodFare2 extends Fare implements Parcelable
{
    @NonNull
    private final CurrencyUnit currency;
    @NonNull
    private final Period expiryPeriodType;
    @NonNull
    private final Period periodType;

    /**
     * Number of periods the fare covers, returned by getPeriodLength; it is 1 for keyword
     * categories such as CURRENT.
     */
    private final int periodCount2;
    /**
     * Purchase value rounded to a whole number, for example "12.5" becomes 13, because Math.round
     * rounds halves up; getDurationMillis returns this value.
     */
    private final long priceAmount;
    private final int expiryCount;

    @SuppressWarnings("unused")
    protected PeriodFare2(@NonNull FareWrapper fareDto, @NonNull Period periodType,
                          @NonNull String periodCount, @NonNull String language)
            throws IllegalArgumentException {

        super(fareDto, language);
        // The raw count string is kept as the sub-category, keywords included.
        this.subCategory = periodCount;

        this.periodType = periodType;

        // Non-numeric categories count as a single period
        int parsedPeriodCount;
        try {
            // "3" parses to 3, while "NEXT" throws here and falls back to 1 below.
            parsedPeriodCount = Integer.parseInt(periodCount);
        } catch (Exception e) {
            parsedPeriodCount = 1;
        }
        this.periodCount2 = parsedPeriodCount;

        try {
            // A missing rule, a non-numeric value1 or an unknown currency code all land in the
            // catch, which logs the error and rethrows it.
            this.priceAmount = Math.round(Double.parseDouble(fareDto.fareRules.purchase.value1));
            this.currency = CurrencyUnit.ofCode(fareDto.fareRules.purchase.value2);
        } catch (Exception e) {
            BilletUtils.logError(e);
            throw new IllegalArgumentException("Error parsing price", e);
        }
        try {
            final Period pt = FareWrapper.parsePeriodType(fareDto.fareRules.prepaidExpiry.value2);
            // A null period type becomes an error here, so the non-null expiryPeriodType field is
            // never null; the catch below wraps this error and any parse failure alike.
            if (pt == null) {
                throw new IllegalArgumentException("Empty PREPAID_EXPIRY period value2");
            }
            this.expiryPeriodType = pt;
            this.expiryCount = Integer.parseInt(fareDto.fareRules.prepaidExpiry.value1);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }

        final Pair<Date, Date> range;
        switch (periodCount) {
            case "ARBITRARY":
                // ARBITRARY fixes no window, so both dates stay null.
                range = Pair.create(null, null);
                break;
            case "CURRENT":
                range = DateUtils.getCurrentRange(periodType, null).toAndroidPair();
                break;
            case "NEXT":
                range = DateUtils.getNextRange(periodType, null).toAndroidPair();
                break;
            default:
                try {
                    int parsedNum = Integer.parseInt(periodCount);
                    // A numeric count gets a range that DateUtils builds from the current time,
                    // the period type and the count; for "3" the count is 3.
                    range = DateUtils.getRangeFrom(this.periodType, new Date(), parsedNum).toAndroidPair();
                } catch (NumberFormatException e) {
                    // A string that is neither a keyword nor an integer, such as "WEEKLY", is
                    // rejected here even though the earlier parse gave it a count of 1.
                    throw new IllegalArgumentException("Invalid period count: " + periodCount);
                }
                break;
        }

        this.startDate = range.first;
        this.endDate = range.second;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; Period.valueOf throws if a
     * stored name matches no enum constant.
     */
    protected PeriodFare2(Parcel in) {
        super(in);
        priceAmount = in.readLong();
        currency = CurrencyUnit.ofCode(in.readString());
        periodType = Period.valueOf(in.readString());
        expiryCount = in.readInt();
        expiryPeriodType = Period.valueOf(in.readString());
        periodCount2 = in.readInt();
    }

    public int getExpiryCount() {
        return expiryCount;
    }

    @NonNull
    public Period getExpiryPeriodType() {
        return expiryPeriodType;
    }

    @NonNull
    @Override
    public CurrencyUnit getCurrency() {
        return currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getPeriodLength() {
        return periodCount2;
    }

    @NonNull
    @Override
    public Period getPeriodType() {
        return periodType;
    }

    @Override
    public long getDurationMillis() {
        return priceAmount;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The base class fields go first, then the subclass fields; changing this order breaks the
        // Parcel constructor.
        super.writeFields(dest);
        dest.writeLong(priceAmount);
        dest.writeString(currency.getCode());
        dest.writeString(periodType.name());
        dest.writeInt(expiryCount);
        dest.writeString(expiryPeriodType.name());
        dest.writeInt(periodCount2);
    }

    @Override
    public boolean isPeriodBased() {
        return true;
    }

    @Override
    public boolean isTimeBased() {
        return true;
    }

    /**
     * Android uses this to rebuild fares from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<PeriodFare2> CREATOR = new Parcelable.Creator<PeriodFare2>() {
        @NonNull
        @Override
        public PeriodFare2 createFromParcel(Parcel in) {
            return new PeriodFare2(in);
        }

        @NonNull
        @Override
        public PeriodFare2[] newArray(int size) {
            return new PeriodFare2[size];
        }
    };
}
