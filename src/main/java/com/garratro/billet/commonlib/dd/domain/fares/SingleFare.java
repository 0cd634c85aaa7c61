/*
 * A fare priced from the wrapper's purchase rule and carried between Android components as a
 * Parcel. The constructor parses purchase value1 as a decimal, rounds it to a long and resolves
 * value2 as a currency code. A missing rule or a bad value is logged and rethrown as
 * IllegalArgumentException. After the base class fields, only the price and the currency code are
 * written, and the Parcel constructor reads them back in that order.
 */
package com.garratro.billet.commonlib.dd.domain.fares;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.dd.data.fares.FareWrapper;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.utils.BilletUtils;

public class SingleFare extends Fare implements Parcelable
{

    @NonNull private final CurrencyUnit currency;
    private final long priceAmount;

    @SuppressWarnings("unused")
    SingleFare(@NonNull FareWrapper fareDto, @NonNull String language)
            throws IllegalArgumentException {

        super(fareDto, language);

        try {
            // Rounding to the nearest whole number turns "4.6" into 5; getDurationMillis returns
            // this value.
            this.priceAmount = Math.round(Double.parseDouble(fareDto.fareRules.purchase.value1));
            this.currency = CurrencyUnit.ofCode(fareDto.fareRules.purchase.value2);
        } catch (Exception e) {
            BilletUtils.logError(e);
            throw new IllegalArgumentException("Error parsing price", e);
        }
    }

    @SuppressWarnings("WeakerAccess")
    protected SingleFare(Parcel in) {
        super(in);
        priceAmount = in.readLong();
        currency = CurrencyUnit.ofCode(in.readString());
    }

    @Override
    public boolean isRoundTrip() {
        return true;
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
    public long getDurationMillis() {
        return priceAmount;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeFields(dest);
        dest.writeLong(priceAmount);
        dest.writeString(currency.getCode());
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<SingleFare> CREATOR = new Creator<SingleFare>() {
                @NonNull
                @Override
                public SingleFare createFromParcel(Parcel in) {
                    return new SingleFare(in);
                }

                @NonNull
                @Override
                public SingleFare[] newArray(int size) {
                    return new SingleFare[size];
                }
            };
}
