/*
 * A flat set of 23 payment-gateway string parameters. fromUrl fills it from a URL's query,
 * Parcelable passes it between Android components, and getParams turns it back into a URL-encoded
 * query string. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order. Adding a parameter means touching fromUrl, getParams and both parcel methods. Absent
 * parameters stay null and are omitted by getParams.
 */
package com.garratro.billet.commonlib.data;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.data.dto.AuditEvent;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@Keep
public class PaymentParams0 implements Parcelable {

    /**
     * Field names match the query keys exactly, which fromUrl and getParams both rely on.
     */
    public String CURRENCY;
    public String RC;
    public String ORDER;
    public String TERMINAL;
    public String ACTION;
    public String AMOUNT;
    public String TIMESTAMP;
    public String APPROVAL;
    public String P_SIGN;
    public String TRTYPE;
    public String INT_REF;
    public String NONCE;
    public String RRN;
    public String MERCH_ADDRESS;
    public String EMAIL;
    public String MERCH_NAME;
    public String LANG;
    public String DESC;
    public String MERCHANT;
    public String MERCH_URL;
    public String MERCH_GMT;
    public String COUNTRY;
    public String BACKREF;

    /**
     * Leaves every field null. fromUrl starts from this.
     */
    public PaymentParams0() {
    }

    /**
     * Reads must follow the exact order of writeToParcel. A mismatch silently moves values into
     * the wrong fields.
     */
    protected PaymentParams0(Parcel in) {
        CURRENCY = in.readString();
        RC = in.readString();
        ORDER = in.readString();
        TERMINAL = in.readString();
        ACTION = in.readString();
        AMOUNT = in.readString();
        TIMESTAMP = in.readString();
        APPROVAL = in.readString();
        P_SIGN = in.readString();
        TRTYPE = in.readString();
        INT_REF = in.readString();
        NONCE = in.readString();
        RRN = in.readString();
        MERCH_ADDRESS = in.readString();
        EMAIL = in.readString();
        MERCH_NAME = in.readString();
        LANG = in.readString();
        DESC = in.readString();
        MERCHANT = in.readString();
        MERCH_URL = in.readString();
        MERCH_GMT = in.readString();
        COUNTRY = in.readString();
        BACKREF = in.readString();
    }

    /**
     * The Parcelable framework uses this to rebuild instances and arrays.
     */
    public static final Creator<PaymentParams0> CREATOR = new Creator<PaymentParams0>() {
        @Override
        public PaymentParams0 createFromParcel(Parcel in) {
            return new PaymentParams0(in);
        }

        @Override
        public PaymentParams0[] newArray(int size) {
            return new PaymentParams0[size];
        }
    };

    /**
     * Null values are skipped so absent parameters leave no key. Values are encoded as UTF-8 form
     * data, for example "A B&C" becomes "A+B%26C". If encoding throws, the error is logged and the
     * key is left out.
     */
    private void add(final Map<String, String> result, final String key, final String value) {
        if (value == null) {
            return;
        }

        try {
            result.put(key, URLEncoder.encode(value, StandardCharsets.UTF_8.name()));
        } catch (final UnsupportedEncodingException e) {
            AuditEvent.logException(e);
            BilletUtils.logError(e);
        }
    }

    /**
     * getQueryParameter decodes each value and returns null for a missing key. For example, the
     * query "?RC=00&AMOUNT=100" sets RC to "00" and AMOUNT to "100" and leaves the other 21 fields
     * null.
     */
    public static PaymentParams0 fromUrl(final String url) {
        final Uri u = Uri.parse(url);
        final PaymentParams0 p = new PaymentParams0();

        p.CURRENCY = u.getQueryParameter("CURRENCY");
        p.RC = u.getQueryParameter("RC");
        p.ORDER = u.getQueryParameter("ORDER");
        p.TERMINAL = u.getQueryParameter("TERMINAL");
        p.ACTION = u.getQueryParameter("ACTION");
        p.AMOUNT = u.getQueryParameter("AMOUNT");
        p.TIMESTAMP = u.getQueryParameter("TIMESTAMP");
        p.APPROVAL = u.getQueryParameter("APPROVAL");
        p.P_SIGN = u.getQueryParameter("P_SIGN");
        p.TRTYPE = u.getQueryParameter("TRTYPE");
        p.INT_REF = u.getQueryParameter("INT_REF");
        p.NONCE = u.getQueryParameter("NONCE");
        p.RRN = u.getQueryParameter("RRN");
        p.MERCH_ADDRESS = u.getQueryParameter("MERCH_ADDRESS");
        p.EMAIL = u.getQueryParameter("EMAIL");
        p.MERCH_NAME = u.getQueryParameter("MERCH_NAME");
        p.LANG = u.getQueryParameter("LANG");
        p.DESC = u.getQueryParameter("DESC");
        p.MERCHANT = u.getQueryParameter("MERCHANT");
        p.MERCH_URL = u.getQueryParameter("MERCH_URL");
        p.MERCH_GMT = u.getQueryParameter("MERCH_GMT");
        p.COUNTRY = u.getQueryParameter("COUNTRY");
        p.BACKREF = u.getQueryParameter("BACKREF");

        return p;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds "KEY=value" pairs from the non-null fields. Because they are collected in a HashMap,
     * the output order follows the map, not the declaration order. RC "00" and AMOUNT "100" may
     * give "RC=00&AMOUNT=100" or "AMOUNT=100&RC=00". With every field null, the result is an empty
     * string.
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public String getParams() {

        final Map<String, String> result = new HashMap<>();

        add(result, "CURRENCY", CURRENCY);
        add(result, "RC", RC);
        add(result, "ORDER", ORDER);
        add(result, "TERMINAL", TERMINAL);
        add(result, "ACTION", ACTION);
        add(result, "AMOUNT", AMOUNT);
        add(result, "TIMESTAMP", TIMESTAMP);
        add(result, "APPROVAL", APPROVAL);
        add(result, "P_SIGN", P_SIGN);
        add(result, "TRTYPE", TRTYPE);
        add(result, "INT_REF", INT_REF);
        add(result, "NONCE", NONCE);
        add(result, "RRN", RRN);

        add(result, "MERCH_ADDRESS", MERCH_ADDRESS);
        add(result, "EMAIL", EMAIL);
        add(result, "MERCH_NAME", MERCH_NAME);
        add(result, "LANG", LANG);
        add(result, "DESC", DESC);

        add(result, "MERCHANT", MERCHANT);
        add(result, "MERCH_URL", MERCH_URL);
        add(result, "MERCH_GMT", MERCH_GMT);
        add(result, "COUNTRY", COUNTRY);
        add(result, "BACKREF", BACKREF);

        final StringBuilder sb = new StringBuilder();
        for (final Map.Entry<String, String> s : result.entrySet()) {
            // Adds a separator only between pairs, so there is no leading or trailing "&".
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(s.getKey())
                    .append("=")
                    .append(s.getValue());
        }

        return sb.toString();
    }

    /**
     * Writes must follow the same order as the Parcel constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CURRENCY);
        dest.writeString(RC);
        dest.writeString(ORDER);
        dest.writeString(TERMINAL);
        dest.writeString(ACTION);
        dest.writeString(AMOUNT);
        dest.writeString(TIMESTAMP);
        dest.writeString(APPROVAL);
        dest.writeString(P_SIGN);
        dest.writeString(TRTYPE);
        dest.writeString(INT_REF);
        dest.writeString(NONCE);
        dest.writeString(RRN);
        dest.writeString(MERCH_ADDRESS);
        dest.writeString(EMAIL);
        dest.writeString(MERCH_NAME);
        dest.writeString(LANG);
        dest.writeString(DESC);
        dest.writeString(MERCHANT);
        dest.writeString(MERCH_URL);
        dest.writeString(MERCH_GMT);
        dest.writeString(COUNTRY);
        dest.writeString(BACKREF);
    }
}
