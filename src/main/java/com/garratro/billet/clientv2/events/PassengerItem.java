/*
 * Passenger entry built from a TrainPerson that can be passed between components as a Parcelable,
 * with an optional seat document and seat-map extras set later. Parceling writes and reads the
 * same seven fields in the same order.
 */
package com.garratro.billet.clientv2.events;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garratro.billet.commonlib.data.dtotrain.TrainPerson;
import com.garratro.billet.commonlib.trip.domain.intercity.IntercitySeat;

import java.util.List;
import java.util.stream.Collectors;

public class PassengerItem implements Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misreads every later field.
     */
    protected PassengerItem(Parcel in) {
        personKey = in.readString();
        lastName = in.readString();
        middleName = in.readString();
        firstName = in.readString();
        reduced = in.readByte() != 0;
        document = in.readParcelable(IntercitySeat.class.getClassLoader());
        extras = in.readParcelable(SeatMap.class.getClassLoader());
    }

    public static final Creator<PassengerItem> CREATOR = new Creator<PassengerItem>() {
        @Override
        public PassengerItem createFromParcel(Parcel in) {
            return new PassengerItem(in);
        }

        @Override
        public PassengerItem[] newArray(int size) {
            return new PassengerItem[size];
        }
    };

    public final String personKey;
    public final String lastName;
    public final String middleName;
    public final String firstName;
    public boolean reduced;
    public IntercitySeat document;
    public SeatMap extras;

    public PassengerItem(TrainPerson person) {
        // The numeric id is kept in its string form.
        personKey = person.getId() + "";
        lastName = person.getLastName();
        middleName = person.getPatronymicName();
        firstName = person.getFirstName();
        // The reduced flag starts from the person's selected state.
        reduced = person.getSelected();
        document = null;
        extras = null;
    }

    public static List<PassengerItem> fromTrainPersons(List<TrainPerson> persons) {
        return persons.stream().map(PassengerItem::new).collect(Collectors.toList());
    }

    public String getFullName() {
        // The middle name is skipped when null or empty, e.g. last Doe, middle K, first Jan gives
        // "Doe K Jan", and without K gives "Doe Jan".
        if (TextUtils.isEmpty(middleName)) {
            return lastName + " " + firstName;
        }
        return lastName + " " + middleName + " " + firstName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(personKey);
        dest.writeString(lastName);
        dest.writeString(middleName);
        dest.writeString(firstName);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (reduced ? 1 : 0));
        dest.writeParcelable(document, flags);
        dest.writeParcelable(extras, flags);
    }
}
