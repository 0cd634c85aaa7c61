/*
 * Stand-in for the checkout payment SDK (not served by any registry): a failed SDK call, carrying
 * its PaymentError.
 */
package com.zentero.mobile.connect.exception;

public class PaymentException extends Exception {

    private final PaymentError error;

    public PaymentException(PaymentError error) {
        super(error.f());
        this.error = error;
    }

    public PaymentError getError() {
        return error;
    }
}
