/*
 * Enum of the three news categories, NONE, ALERT and NEWS, with ordinals 0 to 2. The static block
 * wraps values() as Kotlin EnumEntries, which getEntries returns.
 */
package com.garratro.billet.clientv2.news;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum NewsCategory {

    NONE,
    ALERT,
    NEWS;

    private static final EnumEntries<NewsCategory> entries;

    @NotNull
    public static EnumEntries<NewsCategory> getEntries() {
        return entries;
    }

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }
}
