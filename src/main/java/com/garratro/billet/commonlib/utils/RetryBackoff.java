/*
 * Names three fixed sequences of delay values, read through getDelays. getEntries offers the
 * constants as a Kotlin EnumEntries list.
 */
package com.garratro.billet.commonlib.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RetryBackoff {
	SUCCESS(new long[]{0, 1000}),
	FAIL_SOFT(new long[]{0, 250}),
	FAIL_HARD(new long[]{0, 250, 250, 500});

	private static final EnumEntries<RetryBackoff> entries = EnumEntriesKt.enumEntries(values());

	@NotNull
	private final long[] delays;

	RetryBackoff(long[] delays) {
		this.delays = delays;
	}

	@NotNull
	public static EnumEntries<RetryBackoff> getEntries() {
		return entries;
	}

	@NotNull
	public final long[] getDelays() {
		// The stored array itself is returned, so writing into it changes the constant for all
		// callers.
		return delays;
	}
}
