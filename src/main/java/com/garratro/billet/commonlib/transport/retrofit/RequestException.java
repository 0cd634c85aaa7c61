/*
 * Describes a failed request as a Throwable tagged with a RequestErrorType. It is built only
 * through static factories, each of which fills the HTTP code, server code, server message and
 * error body that its case has. getErrorText joins the message and a code into one line, and
 * getDisplayMessage either wraps that line in a localized string or swaps in a no-connection text.
 * The is* checks let callers branch on the kind.
 */
package com.garratro.billet.commonlib.transport.retrofit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.Locale;
import com.garratro.billet.commonlib.R;

public class RequestException extends Throwable {
    /**
     * Private, so callers test the kind through the is* methods. UNEXPECTED_RESPONSE, NETWORK and
     * REDIRECT have no such check.
     */
    private final RequestErrorType type;

    public final int httpCode;
    public final int serverCode;
    /**
     * Null for accountLocked, badPassword and unexpectedResponse, so getErrorText falls back to
     * its generic text for those.
     */
    public final String serverMessage;
    public final String errorBody;

    private RequestException(@NonNull RequestErrorType type, int httpCode, int serverCode, String serverMessage, String errorBody) {
        super("Request execute error");
        this.type = type;
        this.httpCode = httpCode;
        this.serverCode = serverCode;
        this.serverMessage = serverMessage;
        this.errorBody = errorBody;
    }

    @NonNull
    public static RequestException accountLocked() {
        return new RequestException(RequestErrorType.ACCOUNT_LOCKED, 0, 0, null, null);
    }

    @NonNull
    public static RequestException badPassword() {
        return new RequestException(RequestErrorType.BAD_PASSWORD, 0, 0, null, null);
    }

    @NonNull
    public static RequestException canceled() {
        return new RequestException(RequestErrorType.CANCELED, 0, 0, "Request canceled", null);
    }

    @NonNull
    public static RequestException network(String msg) {
        return new RequestException(RequestErrorType.NETWORK, 0, 0, msg, null);
    }

    @NonNull
    public static RequestException unexpectedResponse(@NonNull String displayError) {
        // The display text goes into errorBody, not serverMessage, so getErrorText does not
        // include it.
        return new RequestException(RequestErrorType.UNEXPECTED_RESPONSE, 0, 0, null, displayError);
    }

    @NonNull
    static RequestException redirect(int httpCode, @NonNull String location) {
        // The redirect target is kept in errorBody. httpCode is kept so that getErrorText can show
        // it.
        return new RequestException(RequestErrorType.REDIRECT, httpCode, 0, "Unexpected redirect",
                location);

    }

    public static RequestException sessionExpired() {
        return new RequestException(RequestErrorType.SESSION_EXPIRED, 0, 0, "Session expired",
                "Session expired");
    }

    @NonNull
    public static RequestException unexpectedServerResponse(int httpCode, int serverCode, String msg,
                                                            String errorBody) {
        return new RequestException(RequestErrorType.UNEXPECTED_RESPONSE, httpCode, serverCode,
                msg, errorBody);
    }

    @NonNull
    public String getErrorText() {
        // Worked example: serverMessage "Denied" with serverCode 0 and httpCode 403 gives "Denied
        // (403)". With both codes at 0 only the message is returned, and an empty message uses
        // this default text.
        String msg = "unexpected error";
        if (!TextUtils.isEmpty(serverMessage)) {
            msg = serverMessage;
        }
        int code = 0;
        // A positive server code wins over the HTTP code. A zero or negative code counts as
        // absent.
        if (serverCode > 0) {
            code = serverCode;
        } else if (httpCode > 0) {
            code = httpCode;
        }
        if (code > 0) {
            msg = String.format(Locale.getDefault(), "%1$s (%2$d)", msg, code);
        }
        return msg;
    }

    /** The message to show: the name some screens use for getDisplayMessage. */
    public String getNetworkError(@NonNull Context context) {
        return getDisplayMessage(context);
    }

    @NonNull
    public String getDisplayMessage(@NonNull Context context) {
        // Only an explicit false picks the no-connection text. A null or true result falls through
        // to the error text.
        Boolean isNetworkConnected = BilletUtils.isNetworkConnected(context);
        if (isNetworkConnected != null && !isNetworkConnected) {
            return context.getString(R.string.noConnection);
        }
        return context.getString(R.string.requestError, getErrorText());
    }

    public boolean isAccountLocked() {
        return type == RequestErrorType.ACCOUNT_LOCKED;
    }

    public boolean isBadPassword() {
        return type == RequestErrorType.BAD_PASSWORD;
    }

    public boolean isCanceled() {
        return type == RequestErrorType.CANCELED;
    }

    public boolean isSessionExpired() {
        return type == RequestErrorType.SESSION_EXPIRED;
    }
}
