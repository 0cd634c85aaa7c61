/*
 * Appends one value to an int or long array by copying into a new array one element longer, so the
 * input array is never changed. A null array becomes a one-element array.
 */
package com.garratro.billet.commonlib.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

public class ArrayUtils {
    @NonNull
    public static int[] append(@Nullable int[] target, int item) {
        if (target == null) {
            return new int[]{item};
        }
        int[] result = Arrays.copyOf(target, target.length + 1);
        result[target.length] = item;
        return result;
    }

    @NonNull
    public static long[] append(@Nullable long[] target, long item) {
        if (target == null) {
            return new long[]{item};
        }
        long[] result = Arrays.copyOf(target, target.length + 1);
        result[target.length] = item;
        return result;
    }
}
