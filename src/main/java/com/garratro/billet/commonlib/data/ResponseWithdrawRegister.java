/*
 * Withdrawal registration response that Android can pass between components as a Parcelable. It
 * wraps a RegisterData holding status, code, description, id and two RegisterDetails blocks,
 * details and order, each with an id, a label and a string map. The accessors return null when any
 * link of this tree is missing, and the balance getters parse numbers from details.params. Each
 * class writes its fields to a Parcel and reads them back in the same order, so both sides must
 * change together.
 */
package com.garratro.billet.commonlib.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.Map;

@Keep
public class ResponseWithdrawRegister implements Parcelable {

    RegisterData data;

    /**
     * Parsed from the "balance" entry of details.params; null when that entry is absent, empty or
     * not a valid long.
     */
    @Nullable
    public Long getBalanceBeforeCents() {
        return getParamsLong("balance");
    }

    /**
     * Same lookup as above, for the "balance_after" entry.
     */
    @Nullable
    public Long getBalanceAfterCents() {
        return getParamsLong("balance_after");
    }

    /**
     * status is a primitive int, so once data exists this returns its value, 0 if it was never
     * set, and null only when data is null.
     */
    @Nullable
    public Integer getStatus() {
        return data == null ? null : data.status;
    }

    @Nullable
    public String getStatusDescription() {
        return data == null ? null : data.statusDescription;
    }

    /**
     * Walks data, details and params with null checks, so a missing level yields null.
     * Long.parseLong accepts only an optional sign and decimal digits: "1500" gives 1500, while
     * "15.00" or "1,500" throws and becomes null, as does a value beyond the long range.
     */
    @Nullable
    private Long getParamsLong(@NonNull String key) {
        String value = null;
        if (null != data && null != data.details && null != data.details.params) {
            value = data.details.params.get(key);
        }
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    protected ResponseWithdrawRegister(Parcel in) {
        // Reads the nested object written by writeToParcel; a null data written there comes back
        // as null.
        data = in.readParcelable(RegisterData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }

    /**
     * Creator that Android uses to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<ResponseWithdrawRegister> CREATOR = new Creator<ResponseWithdrawRegister>() {
        @Override
        public ResponseWithdrawRegister createFromParcel(Parcel in) {
            return new ResponseWithdrawRegister(in);
        }

        @Override
        public ResponseWithdrawRegister[] newArray(int size) {
            return new ResponseWithdrawRegister[size];
        }
    };

    static class RegisterData implements Parcelable {
        int status;
        @Nullable
        String code;

        @Nullable
        String statusDescription;

        @Nullable
        RegisterDetails details;

        /** The withdrawal's id, which RequestWithdrawComplete sends back. */
        @Nullable
        String id;

        /** The payment order of the withdrawal (its id, and a label when the server gives one). */
        @Nullable
        RegisterDetails order;

        /**
         * Fields are read in exactly the order writeToParcel writes them: status, code,
         * description, details, id, order.
         */
        protected RegisterData(Parcel in) {
            status = in.readInt();
            code = in.readString();
            statusDescription = in.readString();
            details = in.readParcelable(RegisterDetails.class.getClassLoader());
            id = in.readString();
            order = in.readParcelable(RegisterDetails.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(code);
            dest.writeString(statusDescription);
            dest.writeParcelable(details, flags);
            dest.writeString(id);
            dest.writeParcelable(order, flags);
        }

        public static final Creator<RegisterData> CREATOR = new Creator<RegisterData>() {
            @Override
            public RegisterData createFromParcel(Parcel in) {
                return new RegisterData(in);
            }

            @Override
            public RegisterData[] newArray(int size) {
                return new RegisterData[size];
            }
        };
    }

    static class RegisterDetails implements Parcelable {
        @Nullable
        String id;
        @Nullable
        String label;

        @Nullable
        Map<String, String> params;

        /**
         * params uses the BilletUtils string-map helpers on both sides, so their formats must
         * match.
         */
        protected RegisterDetails(Parcel in) {
            id = in.readString();
            label = in.readString();
            params = BilletUtils.readStringMap(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(label);
            BilletUtils.writeStringMap(params, dest);
        }

        public static final Creator<RegisterDetails> CREATOR = new Creator<RegisterDetails>() {
            @Override
            public RegisterDetails createFromParcel(Parcel in) {
                return new RegisterDetails(in);
            }

            @Override
            public RegisterDetails[] newArray(int size) {
                return new RegisterDetails[size];
            }
        };
    }
}
