/*
 * A fare that covers calendar periods. It is built from a wrapper, a period type and a count that
 * is either the CURRENT, NEXT or ARBITRARY keyword or a number of periods. The constructor parses
 * the price and currency from fareRules.purchase, decides whether the fare is unlimited, and
 * derives start and end dates through DateUtils. ARBITRARY fares and unlimited numeric fares start
 * without dates until setStartDate computes them. Parceling appends this class's fields after the
 * base fields.
 */
package com.garratro.billet.commonlib.dd.domain.fares;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.garratro.billet.commonlib.dd.data.fares.FareWrapper;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.DateUtils;
import com.garratro.billet.commonlib.utils.NonNullPair;

import java.util.Date;
import com.garratro.billet.commonlib.R;

public class PeriodFare extends Fare implements Parcelable {
    public static final Parcelable.Creator<PeriodFare> CREATOR = new Parcelable.Creator<PeriodFare>() {
        @Override
        @NonNull
        public PeriodFare createFromParcel(Parcel in) {
            return new PeriodFare(in);
        }
        @Override
        @NonNull
        public PeriodFare[] newArray(int size) {
            return new PeriodFare[size];
        }
    };

    /**
     * Parsed purchase amount rounded to a long; it is exposed through getDurationMillis as the
     * price.
     */
    private final long price;
    @NonNull
    private final CurrencyUnit currency;
    private final boolean unlimited;
    @NonNull
    private final DateUtils.Period periodType;
    /**
     * 1 for the three keywords; otherwise the parsed count.
     */
    private final int periodLength;

    protected PeriodFare(@NonNull FareWrapper fareDto,
                         @NonNull DateUtils.Period period,
                         @NonNull String periodCount,
                         @NonNull String language) throws IllegalArgumentException {
        super(fareDto, language);
        // Replaces the base value taken from duration.value with the count chosen by createFares.
        this.periodCount = periodCount;

        this.periodType = period;

        try {
            // Example: "12.6" rounds to 13. A missing field or unparsable value is rethrown as
            // IllegalArgumentException, which createFares catches.
            this.price = Math.round(Double.parseDouble(fareDto.fareRules.purchase.value1));
            this.currency = CurrencyUnit.ofCode(fareDto.fareRules.purchase.value2);
        } catch (Exception e) {
            BilletUtils.logError(e);
            throw new IllegalArgumentException("Error parsing price", e);
        }
        // && binds tighter than ||, so ARBITRARY is always unlimited; any other count depends on
        // the unlimited rule.
        this.unlimited = Fare.PERIOD_ARBITRARY.equals(periodCount) || fareDto.rules.unlimited != null && Boolean.parseBoolean(fareDto.rules.unlimited.value);
        Pair<Date, Date> range;
        // Switching on a String requires periodCount to be non-null.
        switch (periodCount) {
            case Fare.PERIOD_ARBITRARY:
                // No dates until setStartDate is called.
                range = Pair.create(null, null);
                this.periodLength = 1;
                break;
            case Fare.PERIOD_CURRENT:
                range = DateUtils.getCurrentRange(period, null).toAndroidPair();
                this.periodLength = 1;
                break;
            case Fare.PERIOD_NEXT:
                range = DateUtils.getNextRange(period, null).toAndroidPair();
                this.periodLength = 1;
                break;
            default:
                try {
                    // Example: "3" gives length 3, and "3x" throws IllegalArgumentException.
                    this.periodLength = Integer.parseInt(periodCount);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("Invalid period count: " + periodCount);
                }
                if (unlimited) {
                    range = Pair.create(null, null);
                } else {
                    // A limited numeric fare starts now and spans periodLength periods of the
                    // given type.
                    range = DateUtils.getRangeFrom(period, new Date(), this.periodLength).toAndroidPair();
                }
                break;
        }

        this.startDate = range.first;
        this.endDate = range.second;
    }

    /**
     * Reads after the base fields in the exact order writeToParcel writes them. The period type is
     * restored from its enum name.
     */
    protected PeriodFare(Parcel in) {
        super(in);
        price = in.readLong();
        currency = CurrencyUnit.ofCode(in.readString());
        unlimited = in.readInt() == 1;
        periodType = DateUtils.Period.valueOf(in.readString());
        periodLength = in.readInt();
    }

    @Override
    public boolean isPeriodBased() {
        return true;
    }

    @Override
    public boolean isUnlimited() {
        return unlimited;
    }

    @Override
    public void setStartDate(@NonNull Date startDate) {
        // Unlike the base class, this recomputes both dates from the chosen start and the stored
        // length. The casts are needed because NonNullPair is used raw.
        NonNullPair range = DateUtils.getPeriodRanges(periodType, startDate, periodLength);
        this.startDate = (Date) range.first;
        this.endDate = (Date) range.second;
    }

    @NonNull
    @Override
    public CurrencyUnit getCurrency() {
        return currency;
    }

    @Nullable
    @Override
    public String formatEndDate(@NonNull Context context, @Nullable String languageCodeForWideFormat) {
        // A missing end date shows the localized "not set" string instead of the base placeholder.
        if (endDate == null) {
            return context.getString(R.string.date_not_set);
        } else {
            return super.formatEndDate(context, languageCodeForWideFormat);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String formatStartDate(@NonNull Context context, @Nullable String languageCodeForWideFormat) {
        if (startDate == null) {
            return context.getString(R.string.date_not_set);
        } else{
            return super.formatStartDate(context, languageCodeForWideFormat);
        }
    }

    @Override
    public int getPeriodLength() {
        return periodLength;
    }

    @NonNull
    @Override
    public DateUtils.Period getPeriodType() {
        return periodType;
    }

    @Override
    public long getDurationMillis() {
        return price;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeFields(dest);
        dest.writeLong(price);
        dest.writeString(currency.getCode());
        dest.writeInt(unlimited ? 1 : 0);
        // Written by enum name so that valueOf can restore it in the Parcel constructor.
        dest.writeString(periodType.name());
        dest.writeInt(periodLength);
    }
}
