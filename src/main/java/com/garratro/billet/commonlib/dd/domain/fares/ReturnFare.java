/*
 * A fare priced from the wrapper's return price rule and carried between Android components as a
 * Parcel. The constructor parses returnPrice value1 as a decimal, rounds it to a long and resolves
 * value2 as a currency code. Any failure is logged and rethrown as IllegalArgumentException. The
 * base class handles the shared fields; this class adds only the price and the currency code to
 * the Parcel, and they are read back in the same order.
 */
package com.garratro.billet.commonlib.dd.domain.fares;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.dd.data.fares.FareWrapper;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.utils.BilletUtils;

public class ReturnFare extends Fare implements Parcelable
{
    @NonNull private final CurrencyUnit currency;
    private final long priceAmount;

    @SuppressWarnings("unused")
    ReturnFare(@NonNull FareWrapper fareDto, @NonNull String language)
            throws IllegalArgumentException {

        super(fareDto, language);

        try {
            // For example, "7.49" rounds to 7 and "7.5" to 8.
            this.priceAmount = Math.round(Double.parseDouble(fareDto.fareRules.returnPrice.value1));
            this.currency = CurrencyUnit.ofCode(fareDto.fareRules.returnPrice.value2);
        } catch (Exception e) {
            BilletUtils.logError(e);
            throw new IllegalArgumentException("Error parsing price", e);
        }
    }

    @SuppressWarnings("WeakerAccess")
    protected ReturnFare(Parcel in) {
        super(in);
        priceAmount = in.readLong();
        currency = CurrencyUnit.ofCode(in.readString());
    }

    @Override
    @NonNull
    public CurrencyUnit getCurrency() {
        return currency;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override
    public long getDurationMillis() {
        return priceAmount;
    }

    /**
     * Every instance reports true, whatever its rules hold.
     */
    @Override public boolean isPeriodic() {
        return true;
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
    public static final Creator<ReturnFare> CREATOR = new Creator<ReturnFare>() {
        @NonNull
        @Override
        public ReturnFare createFromParcel(Parcel in) {
            return new ReturnFare(in);
        }

        @NonNull
        @Override
        public ReturnFare[] newArray(int size) {
            return new ReturnFare[size];
        }
    };
}
