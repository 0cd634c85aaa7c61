/*
 * Receives the result of a completed 3-D Secure operation. Data wraps a type and DataAttributes,
 * which holds the status, amounts, codes and an AccountDto. Amounts and dates stay strings, and
 * only actionType is numeric.
 */
package com.garratro.billet.commonlib.data;

import androidx.annotation.Keep;

import com.garratro.billet.commonlib.dd.data.accounts.AccountDto;

@Keep
public class Response3DsComplete {
    @Keep
    public static class Data {
        public String type;
        public DataAttributes attributes;
    }

    @Keep
    public static class DataAttributes {
        public String action;
        public Params params;
        public String status;
        public AccountDto account;
        public String description;
        public String eventDate;
        public String ern;
        public String id;
        public String responseCode;
        public String amount;
        public String amountCurrency;
        public String panHash;
        public int actionType;
    }

    @Keep
    public static class Params {
        /**
         * The affected idtag id, kept as a string.
         */
        public String idtagId;
    }

    public Data data;
}
