package com.garratro.billet.commonlib.emvreader.model.enums;

/**
 * An EMV code list whose constants are found by the number the card sends.
 */
public interface KeyedEnum {
    int getKey();
}
