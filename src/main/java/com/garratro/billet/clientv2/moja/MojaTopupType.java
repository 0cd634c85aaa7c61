/*
 * Lists the six topup kinds, each pairing a string resource label with a fixed key. getLabels
 * resolves the labels in declaration order. findKeyByLabel maps a shown label back to its key by
 * comparing it with each resolved label, and returns null when none matches.
 */
package com.garratro.billet.clientv2.moja;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.garratro.billet.clientv2.R;

import java.util.ArrayList;
import java.util.List;

public enum MojaTopupType {

    DAY_ONE_WAY(R.string.TopupMojaDaily1Way, "one_way"),
    DAY_BOTH_WAYS(R.string.TopupMojaDaily, "both_ways"),
    WEEK_ONE_WAY(R.string.TopupMojaWeekly1Way, "weekly_one_way"),
    WEEK_BOTH_WAYS(R.string.TopupMojaWeekly, "weekly_both_ways"),
    MONTH_ONE_WAY(R.string.TopupMojaMonth1Way, "monthly_one_way"),
    MONTH_BOTH_WAYS(R.string.TopupMojaMonth, "monthly_both_ways");

    @StringRes
    private final int labelResId;
    @NonNull
    private final String key;

    MojaTopupType(@StringRes int labelResId, @NonNull String key) {
        this.labelResId = labelResId;
        this.key = key;
    }

    @StringRes
    public int getLabelResId() {
        return labelResId;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    @NonNull
    public static List<String> getLabels(@NonNull Context context) {
        List<String> result = new ArrayList<>();
        // Label order follows declaration order, from the daily kinds to the monthly ones.
        for (MojaTopupType type : MojaTopupType.values()) {
            result.add(context.getString(type.getLabelResId()));
        }
        return result;
    }

    @androidx.annotation.Nullable
    public static String findKeyByLabel(@NonNull Context context, @NonNull String label) {
        // Labels are resolved in the given context before comparing, so the match follows that
        // context's language; if two labels resolved equal, the first declared one would win.
        for (MojaTopupType type : MojaTopupType.values()) {
            if (label.equals(context.getString(type.getLabelResId()))) {
                return type.getKey();
            }
        }
        return null;
    }
}
