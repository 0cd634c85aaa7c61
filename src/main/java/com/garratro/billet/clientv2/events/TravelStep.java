/*
 * Holds one trip step for seat selection: a generated SeatMap with its price, parcelled so it can
 * ride in SeatSelectionFragment's arguments.
 */
package com.garratro.billet.clientv2.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.data.dtotrain.TripStepPlace;
import com.garratro.billet.commonlib.model.CurrencyUnit;

import java.util.List;

 public class TravelStep implements Parcelable {

    private final double price;
    private final String tripId;
    /**
     * Null unless set from outside. writeTypedList writes null as a marker, and
     * createTypedArrayList restores it as null.
     */
    public List<TripStepPlace> options = null;
    public final SeatMap seatMap;
    private final int maxSeats;

     public TravelStep(@NonNull CurrencyUnit currencyUnit, String carriageId, double price) {
         // Route id "1" with 2 and 2 tiles builds a 140-seat map, with every seat at the given
         // price.
         this.seatMap = new SeatMap(
                 "1",
                 carriageId,
                 price,
                 2,
                 2
         );
        this.price = price;
        // tripId is filled from the currency unit's code.
        this.tripId = currencyUnit.getCode();
        this.maxSeats = 100;
    }

    /**
     * Reads in the same order writeToParcel writes: seatMap, price, tripId, options, maxSeats. Any
     * reordering must change both methods.
     */
    protected TravelStep(@NonNull Parcel in) {
        seatMap = in.readParcelable(SeatMap.class.getClassLoader());
        price = in.readDouble();
        tripId = in.readString();
        options = in.createTypedArrayList(TripStepPlace.CREATOR);
        maxSeats = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(seatMap, flags);
        dest.writeDouble(price);
        dest.writeString(tripId);
        dest.writeTypedList(options);
        dest.writeInt(maxSeats);
    }

    public static final Creator<TravelStep> CREATOR = new Creator<TravelStep>() {
        @Override
        public TravelStep createFromParcel(@NonNull Parcel in) {
            return new TravelStep(in);
        }

        @Override
        @NonNull
        public TravelStep[] newArray(int size) {
            return new TravelStep[size];
        }
    };

}
