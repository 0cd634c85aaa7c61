/*
 * Stand-in for the checkout payment SDK (not served by any registry): whether a transaction's
 * result is known at once (SYNC) or comes later through the shopper result URL (ASYNC).
 */
package com.zentero.mobile.connect.provider;

public enum TransactionType {
    SYNC,
    ASYNC
}
