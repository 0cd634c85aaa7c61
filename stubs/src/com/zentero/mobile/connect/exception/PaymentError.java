/*
 * Stand-in for the checkout payment SDK (not served by any registry): the error the checkout
 * screen returns when no payment was made.
 */
package com.zentero.mobile.connect.exception;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentError implements Parcelable {

    public enum ErrorCode {
        ERROR_CODE_PAYMENT_NOT_AVAILABLE,
        ERROR_CODE_TRANSACTION_ABORTED
    }

    private final ErrorCode code;
    private final String message;
    private final String info;

    public PaymentError(ErrorCode code, String message, String info) {
        this.code = code;
        this.message = message;
        this.info = info;
    }

    protected PaymentError(Parcel in) {
        code = ErrorCode.values()[in.readInt()];
        message = in.readString();
        info = in.readString();
    }

    /** The error code (the app calls it by this name). */
    public ErrorCode d() {
        return code;
    }

    /** Extra detail (the app calls it by this name). */
    public String e() {
        return info;
    }

    /** The message (the app calls it by this name). */
    public String f() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code.ordinal());
        dest.writeString(message);
        dest.writeString(info);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentError> CREATOR = new Creator<PaymentError>() {
        @Override
        public PaymentError createFromParcel(Parcel in) {
            return new PaymentError(in);
        }

        @Override
        public PaymentError[] newArray(int size) {
            return new PaymentError[size];
        }
    };
}
