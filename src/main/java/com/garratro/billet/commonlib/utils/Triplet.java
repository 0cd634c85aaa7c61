/*
 * Immutable holder of three values of any type, nulls allowed, with value equality, a matching
 * hash and a readable string form.
 */
package com.garratro.billet.commonlib.utils;

import androidx.annotation.NonNull;

import java.util.Objects;

public class Triplet<F, S, T> {
    public final F first;
    public final S second;
    public final T third;

    public Triplet(final F first, final S second, final T third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static <A, B, C> Triplet<A, B, C> of(A a, B b, C c) {
        return new Triplet<>(a, b, c);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Triplet)) return false;
        Triplet p = (Triplet) o;
        // Objects.equals lets null components match, so (null, x, y) equals another (null, x, y).
        return Objects.equals(p.first, first) && Objects.equals(p.second, second) && Objects.equals(p.third, third);
    }

    @Override
    public int hashCode() {
        // Null components contribute 0, consistent with equals; XOR ignores order, so permutations
        // of equal parts collide.
        return (first == null ? 0 : first.hashCode()) ^
                (second == null ? 0 : second.hashCode()) ^
                (third == null ? 0 : third.hashCode());
    }

    @NonNull
    @Override
    public String toString() {
        return "Triplet{" + first + " " + second + " " + third + "}";
    }
}
