/*
 * Constants for one-byte transaction type values, keyed by the byte itself, so 0x20 finds REFUND.
 */
package com.garratro.billet.commonlib.emvreader.model.enums;

/**
 * EMV transaction type (tag 9C).
 */
public enum TransactionType implements KeyedEnum {
    PURCHASE(0x00),
    CASH_ADVANCE(0x01),
    CASHBACK(0x09),
    REFUND(0x20);

    private final int key;

    TransactionType(final int key) {
        this.key = key;
    }

    @Override
    public int getKey() {
        return key;
    }
}
