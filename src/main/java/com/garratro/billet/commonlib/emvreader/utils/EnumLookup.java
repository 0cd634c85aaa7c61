package com.garratro.billet.commonlib.emvreader.utils;

import com.garratro.billet.commonlib.emvreader.model.enums.KeyedEnum;

/**
 * Finds an EMV code list constant by its key.
 */
public final class EnumLookup {

    private EnumLookup() {
    }

    /**
     * Returns null when no constant has this key.
     */
    public static <T extends KeyedEnum> T find(final int key, final Class<T> type) {
        for (T value : type.getEnumConstants()) {
            if (value.getKey() == key) {
                return value;
            }
        }
        return null;
    }
}
