/*
 * Lists the four map tabs in ordinal order NONE, RECENT, SAVED, TRIPS. One EnumEntries is built
 * from values() at class load, and getEntries() returns that same object on every call.
 */
package com.garratro.billet.clientv2.masaar.map;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MapTab {
    NONE,
    RECENT,
    SAVED,
    TRIPS;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MapTab> getEntries() {
        return entries;
    }
}
