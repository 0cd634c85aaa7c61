/*
 * Stand-in for the checkout payment SDK (not served by any registry): a transaction the checkout
 * screen returns. The stand-in checkout returns one only when a test asks for it.
 */
package com.zentero.mobile.connect.provider;

import android.os.Parcel;
import android.os.Parcelable;

public class Transaction implements Parcelable {

    private final TransactionType type;

    public Transaction(TransactionType type) {
        this.type = type;
    }

    protected Transaction(Parcel in) {
        type = TransactionType.values()[in.readInt()];
    }

    /** The transaction type (the app calls it by this name). */
    public TransactionType l() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
