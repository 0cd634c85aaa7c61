/*
 * Immutable pair of two values marked non-null, with value equality, a combined hash and
 * conversion to the androidx Pair.
 */
package com.garratro.billet.commonlib.utils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.Objects;

public class NonNullPair<F, S> {
    @NonNull
    public final F first;
    @NonNull
    public final S second;

    public NonNullPair(@NonNull final F first, @NonNull final S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> NonNullPair<A, B> of(@NonNull A a, @NonNull B b) {
        return new NonNullPair<>(a, b);
    }

    public Pair<F, S> toAndroidPair() {
        return Pair.create(first, second);
    }

    @Override
    public boolean equals(Object o) {
        // Type arguments are not compared; both components must match in order through
        // Objects.equals.
        if (!(o instanceof NonNullPair)) return false;
        NonNullPair p = (NonNullPair) o;
        return Objects.equals(p.first, first) && Objects.equals(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR makes swapped pairs such as (a, b) and (b, a) hash alike while staying unequal.
        return first.hashCode() ^ second.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "PairNN{" + first + " " + second + "}";
    }
}
