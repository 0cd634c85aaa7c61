/*
 * Stand-in for the checkout payment SDK (not served by any registry): the checkout screen. It is a
 * billing service, so it answers unpaid: it finishes at once with result 102 and a PaymentError.
 * Only a test's own call to setNextTransaction makes it return a transaction instead (result 100).
 */
package com.zentero.mobile.connect.checkout.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zentero.mobile.connect.exception.PaymentError;
import com.zentero.mobile.connect.provider.Transaction;

public class CheckoutActivity extends Activity {

    public static final String EXTRA_CHECKOUT_ID = "com.zentero.mobile.connect.checkout.dialog.CHECKOUT_ID";
    public static final String EXTRA_RESULT_TRANSACTION = "com.zentero.mobile.connect.checkout.dialog.CHECKOUT_RESULT_TRANSACTION";
    public static final String EXTRA_RESULT_ERROR = "com.zentero.mobile.connect.checkout.dialog.CHECKOUT_RESULT_ERROR";
    public static final int RESULT_OK = 100;
    public static final int RESULT_ERROR = 102;

    private static Transaction nextTransaction;

    /**
     * For tests only: the next checkout returns this transaction instead of the unpaid error.
     */
    public static void setNextTransaction(Transaction transaction) {
        nextTransaction = transaction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent result = new Intent();
        if (nextTransaction != null) {
            result.putExtra(EXTRA_RESULT_TRANSACTION, nextTransaction);
            nextTransaction = null;
            setResult(RESULT_OK, result);
        } else {
            result.putExtra(EXTRA_RESULT_ERROR, new PaymentError(PaymentError.ErrorCode.ERROR_CODE_PAYMENT_NOT_AVAILABLE,
                    "payment not made", "checkout stand-in"));
            setResult(RESULT_ERROR, result);
        }
        finish();
    }
}
