package com.garratro.billet.commonlib.dd.domain.routes;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable value. equals, hashCode and the componentN accessors all cover the same four fields,
 * in constructor order.
 */
public final class StopAttributes {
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
     * Each set bit in i keeps the current value of one field: 1 for stopId, 2 for isRecent, 4 for
     * isSaved, 8 for isTrip. Example: i = 13 keeps every field except isRecent, which takes z. obj
     * is not read.
     */
    public static StopAttributes copy$default(StopAttributes stopAttributes, long j, boolean z, boolean z2, boolean z3, int i, Object obj) {
        if ((i & 1) != 0) {
            j = stopAttributes.stopId;
        }
        if ((i & 2) != 0) {
            z = stopAttributes.isRecent;
        }
        if ((i & 4) != 0) {
            z2 = stopAttributes.isSaved;
        }
        if ((i & 8) != 0) {
            z3 = stopAttributes.isTrip;
        }
        return stopAttributes.copy(j, z, z2, z3);
    }

    /**
     * componentN return the fields in constructor order, so destructuring follows that order.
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
    public final StopAttributes copy(long j, boolean z, boolean z2, boolean z3) {
        return new StopAttributes(j, z, z2, z3);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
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
        // The fields are folded in declaration order with factor 31, so objects that are equal
        // always hash alike.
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
