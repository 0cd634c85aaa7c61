/*
 * Builds a nested JSON body of the form data, then type and attributes holding amount and
 * username, with every layer created by the outer constructor.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferRequest {
    @SerializedName("data")
    @Expose
    TransferData data;

    public TransferRequest(long amountCents, @Nullable String username) {
        this.data = new TransferData(amountCents, username);
    }

    static class TransferData {
        @SerializedName("type")
        @Expose
        String type = "transfer";

        @SerializedName("attributes")
        @Expose
        TransferAttributes attributes;

        TransferData(long amountCents, @Nullable String username) {
            this.attributes = new TransferAttributes(amountCents, username);
        }
    }

    static class TransferAttributes {
        /**
         * The amount is written as the long it was given, with no conversion, so 250 is sent as
         * 250.
         */
        @SerializedName("amount")
        @Expose
        long amount;

        /**
         * username may be null, and by default Gson then omits the field.
         */
        @SerializedName("username")
        @Expose
        String username;

        public TransferAttributes(long amount, @Nullable String username) {
            this.amount = amount;
            this.username = username;
        }
    }
}
