/*
 * Holds a payment form, with Gson-mapped fields for the event, tag, method, order number,
 * parameters, tickets and URL. The form can be parceled and turned into URL-encoded form bytes.
 * Parceling carries only url, orderNumber and paymentParams, so the other fields are null after a
 * round trip. The checkout id and the form body are both derived from paymentParams.
 */
package com.garratro.billet.commonlib.data.dtotrain;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.data.TicketRecord;
import com.garratro.billet.commonlib.dd.data.fares.FareTicket;
import com.garratro.billet.commonlib.utils.BilletUtils;

import app.nfc.tag.NfcTagRecord;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaymentForm implements Parcelable {
    public static final Parcelable.Creator<PaymentForm> CREATOR = new Parcelable.Creator<PaymentForm>() {
        @Override // android.os.Parcelable.Creator
        public PaymentForm createFromParcel(Parcel source) {
            return new PaymentForm(source);
        }

        @Override // android.os.Parcelable.Creator
        public PaymentForm[] newArray(int size) {
            return new PaymentForm[size];
        }
    };

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("event")
    public TicketRecord event;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("idtag")
    public NfcTagRecord idTag;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("method")
    @Nullable
    public String method;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("ordernumber")
    public String orderNumber;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("paymentParams")
    public Map<String, String> paymentParams;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("tickets")
    @Nullable
    public List<FareTicket> tickets;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("url")
    public String url;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Reads url, orderNumber and then the map, in the order writeToParcel writes them.
     * BilletUtils.readStringMap must consume exactly what writeStringMap produced.
     */
    protected PaymentForm(Parcel in) {
        this.url = in.readString();
        this.orderNumber = in.readString();
        this.paymentParams = BilletUtils.readStringMap(in);
    }

    /**
     * Returns "" both when paymentParams is null and when it has no checkoutId key, so callers
     * never get null.
     */
    @NonNull
    public String getCheckoutId() {
        Map<String, String> map = this.paymentParams;
        String v = map == null ? null : map.get("checkoutId");
        return v == null ? "" : v;
    }

    /**
     * Is false for a missing, null or empty checkoutId value.
     */
    public boolean hasCheckoutId() {
        return !TextUtils.isEmpty(getCheckoutId());
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.orderNumber);
        BilletUtils.writeStringMap(this.paymentParams, dest);
    }

    /**
     * Returns null or empty values unchanged. Otherwise it encodes with UTF-8, so "a b&c" becomes
     * "a+b%26c". If encoding fails, it logs the error and falls back to the raw value.
     */
    private String encodeValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            BilletUtils.logError(e);
            return value;
        }
    }

    /**
     * Returns an empty array when there are no params. Otherwise it joins key=value pairs with "&"
     * in the map's iteration order, encoding values but not keys. For example, a=x y and b=1 give
     * "a=x+y&b=1". getBytes() with no argument uses the platform default charset.
     */
    @NonNull
    public byte[] toFormBytes() {
        Map<String, String> map = this.paymentParams;
        if (map == null || map.isEmpty()) {
            return new byte[0];
        }
        StringBuilder form = new StringBuilder();
        List<Map.Entry<String, String>> params = new ArrayList<>(this.paymentParams.entrySet());
        form.append(params.get(0).getKey());
        form.append("=");
        form.append(encodeValue(params.get(0).getValue()));
        for (int i = 1; i < params.size(); i++) {
            form.append("&");
            form.append(params.get(i).getKey());
            form.append("=");
            form.append(encodeValue(params.get(i).getValue()));
        }
        return form.toString().getBytes();
    }
}
