/*
 * Carries one payment outcome as a string resource id plus a success flag that is true, false or
 * null, and can travel in a Parcel. writeToParcel and the Parcel constructor must stay in step:
 * first an int, then one byte.
 */
package com.garratro.billet.clientv2.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class PaymentEventResult implements Parcelable {

    public static final Parcelable.Creator<PaymentEventResult> CREATOR = new Parcelable.Creator<PaymentEventResult>() {
        @Override
        public PaymentEventResult createFromParcel(Parcel source) {
            return new PaymentEventResult(source);
        }

        @Override
        public PaymentEventResult[] newArray(int size) {
            return new PaymentEventResult[size];
        }
    };
    private final int code;
    @Nullable
    private final Boolean success;

    public PaymentEventResult(@StringRes int code, @Nullable Boolean success) {
        this.code = code;
        this.success = success;
    }

    public PaymentEventResult(@NonNull Parcel source) {
        code = source.readInt();
        byte b = source.readByte();
        // Byte 0 restores null, 1 restores true, and any other value gives false, matching the
        // 0/1/2 that writeToParcel writes.
        success = b == 0 ? null : b == 1;
    }

    @StringRes
    public int getCode() {
        return code;
    }

    public Boolean getSuccess() {
        return success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
    }
}
