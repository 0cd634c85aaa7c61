/*
 * UI capabilities, each owning one distinct bit, folded into an int bitmask.
 */
package app.challenge;

import androidx.annotation.NonNull;

import java.util.EnumSet;
import java.util.Iterator;

public enum UiCapability {
    TEXT(0x01),
    SINGLE_SELECT(0x02),
    MULTI_SELECT(0x04),
    OOB(0x08),
    HTML(0x10);

    private final int value;

    UiCapability(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static int toBitmask(@NonNull EnumSet<UiCapability> capabilities) {
        Iterator<UiCapability> iterator = capabilities.iterator();
        int bitmask = 0;
        while (iterator.hasNext()) {
            // ORs each member's bit into the result, e.g. TEXT and HTML give 0x01 | 0x10 = 0x11
            // (17), while an empty set gives 0.
            bitmask |= iterator.next().value;
        }
        return bitmask;
    }
}
