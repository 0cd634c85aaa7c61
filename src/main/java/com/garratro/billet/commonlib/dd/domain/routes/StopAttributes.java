/*
 * Immutable value holding a stop id and three flags (recent, saved, trip). Equality and hashing
 * cover all four fields. A changed value is always a new instance built through copy or
 * copy$default, and StopAttributesDao saves and returns whole instances of it.
 */
package com.garratro.billet.commonlib.dd.domain.routes;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public final class StopAttributes {
    /**
     * All fields are final and set only in the constructor, so an instance never changes once
     * built and can be shared without copying.
     */
    private final long stopId;
    private final boolean isRecent;
    private final boolean isSaved;
    private final boolean isTrip;

    public StopAttributes(long stopId, boolean isRecent, boolean isSaved, boolean isTrip) {
        this.stopId = stopId;
        this.isRecent = isRecent;
        this.isSaved = isSaved;
        this.isTrip = isTrip;
    }

    /**
     * Each set bit in mask keeps the current value of one field: 1 for stopId, 2 for isRecent, 4 for
     * isSaved, 8 for isTrip. Example: mask = 13 keeps every field except isRecent, which takes the
     * given isRecent. marker is not read.
     */
    public static StopAttributes copy$default(StopAttributes stopAttributes, long stopId, boolean isRecent, boolean isSaved, boolean isTrip, int mask, Object marker) {
        if ((mask & 1) != 0) {
            stopId = stopAttributes.stopId;
        }
        if ((mask & 2) != 0) {
            isRecent = stopAttributes.isRecent;
        }
        if ((mask & 4) != 0) {
            isSaved = stopAttributes.isSaved;
        }
        if ((mask & 8) != 0) {
            isTrip = stopAttributes.isTrip;
        }
        // Delegates to copy, so a new instance is returned even when mask keeps every field (mask
        // = 15).
        return stopAttributes.copy(stopId, isRecent, isSaved, isTrip);
    }

    /**
     * component1 to component4 return the fields in constructor order, which allows positional
     * destructuring.
     */
    public final long component1() {
        return this.stopId;
    }

    public final boolean component2() {
        return this.isRecent;
    }

    public final boolean component3() {
        return this.isSaved;
    }

    public final boolean component4() {
        return this.isTrip;
    }

    @NotNull
    public final StopAttributes copy(long stopId, boolean isRecent, boolean isSaved, boolean isTrip) {
        return new StopAttributes(stopId, isRecent, isSaved, isTrip);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // Null fails this instanceof test, so equals(null) returns false.
        if (!(other instanceof StopAttributes)) {
            return false;
        }
        StopAttributes stopAttributes = (StopAttributes) other;
        return this.stopId == stopAttributes.stopId && this.isRecent == stopAttributes.isRecent && this.isSaved == stopAttributes.isSaved && this.isTrip == stopAttributes.isTrip;
    }

    public final long getStopId() {
        return this.stopId;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination, where Boolean.hashCode gives 1231 for true and 1237
        // for false. Example: stopId 5 with all flags false gives ((5*31+1237)*31+1237)*31+1237 =
        // 1377296.
        return ((Long.hashCode(this.stopId) * 31 + Boolean.hashCode(this.isRecent)) * 31
                + Boolean.hashCode(this.isSaved)) * 31 + Boolean.hashCode(this.isTrip);
    }

    public final boolean isRecent() {
        return this.isRecent;
    }

    public final boolean isSaved() {
        return this.isSaved;
    }

    public final boolean isTrip() {
        return this.isTrip;
    }

    @Override
    @NotNull
    public String toString() {
        return "StopAttributes(stopId=" + this.stopId + ", isRecent=" + this.isRecent + ", isSaved=" + this.isSaved + ", isTrip=" + this.isTrip + ')';
    }
}
