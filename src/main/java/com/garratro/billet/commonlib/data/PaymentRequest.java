/*
 * Builds the JSON body of a payment call in one of three shapes, each made by a static factory on
 * an empty instance. forCardPayment puts card data into an NfcTagRecord and asks for a
 * THREEDS_CHECK action with client info; forTicketPurchase sends the ids of locked tickets with a
 * tag key of "0"; forOrder sends an order number plus parameters copied from a payment URL.
 * Success and fail URLs come from BilletUtils in the first two shapes, and any field a factory
 * does not set stays null.
 */
package com.garratro.billet.commonlib.data;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.trip.domain.intercity.LockedTicket;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.nfc.tag.NfcTagRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PaymentRequest {
    @SerializedName("idtag")
    @Expose
    NfcTagRecord idtag;
    @SerializedName("tickets")
    @Expose
    List<LockedTicketId> tickets;
    @SerializedName("url")
    @Expose
    String url;
    @SerializedName("paymentParams")
    @Expose
    Map<String, String> paymentParams;
    @SerializedName("actionType")
    @Expose
    String actionType;
    @SerializedName("failUrl")
    @Expose
    String failUrl;
    @SerializedName("ordernumber")
    @Expose
    public String orderNumber;

    /**
     * Card number, CVV and holder go into the tag record's key, code and description; email is
     * optional and only added to paymentParams when non-null.
     */
    @NonNull
    public static PaymentRequest forCardPayment(String cardNumber, String cardCvv, String expireYear, String expireMonth, String cardHolder, @Nullable String email) {
        PaymentRequest result = new PaymentRequest();
        result.url = BilletUtils.getSuccessUrl();
        result.failUrl = BilletUtils.getFailUrl();

        result.idtag = new NfcTagRecord();
        result.idtag.key = cardNumber;
        result.idtag.code = cardCvv;
        // Expiry becomes year, month and a fixed day "03" joined by dashes, each part used exactly
        // as passed, so any zero padding is up to the caller.
        result.idtag.expiry = expireYear + "-" + expireMonth + "-03";
        result.idtag.description = cardHolder;

        result.actionType = "THREEDS_CHECK";

        result.paymentParams = new HashMap<>();
        // clientInfo is a JSON string stored as a map value; only browserLanguage varies, taken
        // from the default locale's language, while Locale.ROOT keeps the formatting itself
        // locale-neutral.
        result.paymentParams.put("clientInfo", String.format(Locale.ROOT, "{\"userAgent\":\"Mozilla/5.0 (Linux; Android 4.0.4; Galaxy Nexus Build/IMM76B) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19\", \"browserLanguage\":\"%s\"}", Locale.getDefault().getLanguage()));
        if (null != email) {
            result.paymentParams.put("email", email);
        }

        return result;
    }

    @NonNull
    public static PaymentRequest forTicketPurchase(List<LockedTicket> tickets) {
        PaymentRequest result = new PaymentRequest();

        result.actionType = "TICKET_PURCHASE";
        result.url = BilletUtils.getSuccessUrl();
        result.failUrl = BilletUtils.getFailUrl();

        result.idtag = new NfcTagRecord();
        // Ticket purchases still send an idtag object, with key "0" and its other fields left
        // unset.
        result.idtag.key = "0";

        result.tickets = new ArrayList<>();
        // Each locked ticket is reduced to its numeric id; an empty list yields an empty tickets
        // array, and a null list throws a NullPointerException.
        for (LockedTicket ticket : tickets) {
            result.tickets.add(new LockedTicketId(ticket));
        }

        return result;
    }

    /**
     * Only orderNumber and paymentParams are set here; url, failUrl, idtag and actionType remain
     * null.
     */
    @NonNull
    public static PaymentRequest forOrder(String orderNumber, @Nullable String paymentUrl) {
        PaymentRequest result = new PaymentRequest();
        result.orderNumber = orderNumber;

        result.applyPaymentUrl(paymentUrl);

        return result;
    }

    // Copies the query parameters of the payment URL into paymentParams.
    private void applyPaymentUrl(@Nullable String paymentUrl) {

        // A null or empty URL clears paymentParams, so no parameters are sent.
        if (TextUtils.isEmpty(paymentUrl)) {
            this.paymentParams = null;
            return;
        }

        // An existing map is kept so earlier entries survive; coming from forOrder the map is
        // always null at this point.
        if (null == paymentParams) {
            paymentParams = new HashMap<>();
        }

        // Each of the 23 names below is copied under the same key; a parameter absent from the URL
        // is stored as a null value, which HashMap permits, so the key set is always these 23
        // names.
        Uri parameters = Uri.parse(paymentUrl);
        paymentParams.put("CURRENCY", parameters.getQueryParameter("CURRENCY"));
        paymentParams.put("RC", parameters.getQueryParameter("RC"));
        paymentParams.put("ORDER", parameters.getQueryParameter("ORDER"));
        paymentParams.put("TERMINAL", parameters.getQueryParameter("TERMINAL"));
        paymentParams.put("ACTION", parameters.getQueryParameter("ACTION"));
        paymentParams.put("AMOUNT", parameters.getQueryParameter("AMOUNT"));
        paymentParams.put("TIMESTAMP", parameters.getQueryParameter("TIMESTAMP"));
        paymentParams.put("APPROVAL", parameters.getQueryParameter("APPROVAL"));
        paymentParams.put("P_SIGN", parameters.getQueryParameter("P_SIGN"));
        paymentParams.put("TRTYPE", parameters.getQueryParameter("TRTYPE"));
        paymentParams.put("INT_REF", parameters.getQueryParameter("INT_REF"));
        paymentParams.put("NONCE", parameters.getQueryParameter("NONCE"));
        paymentParams.put("RRN", parameters.getQueryParameter("RRN"));
        paymentParams.put("MERCH_ADDRESS", parameters.getQueryParameter("MERCH_ADDRESS"));
        paymentParams.put("EMAIL", parameters.getQueryParameter("EMAIL"));
        paymentParams.put("MERCH_NAME", parameters.getQueryParameter("MERCH_NAME"));
        paymentParams.put("LANG", parameters.getQueryParameter("LANG"));
        paymentParams.put("DESC", parameters.getQueryParameter("DESC"));
        paymentParams.put("MERCHANT", parameters.getQueryParameter("MERCHANT"));
        paymentParams.put("MERCH_URL", parameters.getQueryParameter("MERCH_URL"));
        paymentParams.put("MERCH_GMT", parameters.getQueryParameter("MERCH_GMT"));
        paymentParams.put("COUNTRY", parameters.getQueryParameter("COUNTRY"));
        paymentParams.put("BACKREF", parameters.getQueryParameter("BACKREF"));
    }

    /**
     * Serializes a locked ticket as an object holding only its numeric id under "id".
     */
    private static class LockedTicketId {
        private LockedTicketId(@NonNull LockedTicket t) {
            this.id = t.getTicketIdValue();
        }

        @SerializedName("id")
        @Expose
        long id;
    }
}
