/*
 * A placeholder Fare built from a name alone. It wraps the name in a minimal FareWrapper and
 * passes that to the base constructor. Its price value is fixed at 1000 in USD, and that value
 * feeds the base class's price formatting. It round-trips through a Parcel by writing the base
 * fields first and its own two values after them.
 */
package com.garratro.billet.commonlib.dd.domain.fares;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.dd.data.fares.FareWrapper;
import com.garratro.billet.commonlib.model.CurrencyUnit;

public class DummyFare extends Fare implements Parcelable {
    public static final Parcelable.Creator<DummyFare> CREATOR = new Parcelable.Creator<DummyFare>() {
        @Override
        @NonNull
        public DummyFare createFromParcel(Parcel in) {
            return new DummyFare(in);
        }
        @Override
        @NonNull
        public DummyFare[] newArray(int size) {
            return new DummyFare[size];
        }
    };

    private final long durationMillis;
    @NonNull
    private final CurrencyUnit currency;

    /**
     * The language passed up is always "en". The base constructor reads only what
     * createDummyDetails sets, so the name becomes the display name.
     */
    public DummyFare(@NonNull String name) {
        super(createDummyDetails(name), "en");
        durationMillis = 1000;
        currency = CurrencyUnit.ofCode("USD");
    }

    /**
     * Must read in exactly the order writeToParcel writes: base fields, then the long, then the
     * currency code.
     */
    protected DummyFare(Parcel in) {
        super(in);
        durationMillis = in.readLong();
        currency = CurrencyUnit.ofCode(in.readString());
    }

    private static FareWrapper createDummyDetails(String name) {
        FareWrapper fareDetails = new FareWrapper();
        fareDetails.fare = new com.garratro.billet.commonlib.dd.data.fares.Fare();
        fareDetails.fare.name = name;
        // The id must be numeric because Fare parses it with Long.parseLong. A non-numeric id
        // would make the base constructor throw IllegalArgumentException.
        fareDetails.fare.id = "12345";
        // The rules object must be non-null because Fare dereferences it without a check. Its
        // sub-rules stay null, so the derived text fields become null and the quantity becomes 0.
        fareDetails.rules = new FareWrapper.Rules();
        return fareDetails;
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
        return durationMillis;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeFields(dest);
        // Written after the base fields so the Parcel constructor can read it back in the same
        // position.
        dest.writeLong(durationMillis);
        dest.writeString(currency.getCode());
    }
}
