package com.garratro.billet.clientv2.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.garratro.billet.clientv2.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Widget action enum for displaying actions
 */
public enum WidgetAction {

    // region --------------------------- ENUM VALUES ---------------------------

    CHOOSE(R.string.espd_action_choose),
    /**
     * WidgetProvider parses its stored "Action" preference with valueOf, so stored values must
     * match these constant names exactly. A stored name that no longer matches leaves the widget
     * unrefreshed.
     */
    SCAN_QR(R.string.espd_action_scan_qr),
    BALANCE(R.string.espd_action_balance);

    // endregion --------------------------- ENUM VALUES ---------------------------


    // region ---------------------------- PROPERTIES ----------------------------

    /**
     * Label resource id
     */
    @StringRes
    private final int labelRes;

    // endregion ---------------------------- PROPERTIES ----------------------------


    // region --------------------------- CONSTRUCTOR ---------------------------

    /**
     * Creates new enum
     *
     * @param labelRes Label resource id
     */
    WidgetAction(@StringRes final int labelRes) {
        this.labelRes = labelRes;
    }

    // endregion --------------------------- CONSTRUCTOR ---------------------------


    // region ----------------------------- METHODS -----------------------------

    /**
     * Gets localized label
     *
     * @return Returns localized label
     */
    @NonNull
    public String getLabel(@NonNull final Context appContext) {
        return appContext.getString(labelRes);
    }

    /**
     * Gets all action labels as strings list. The first element is always action "CHOOSE"
     *
     * @return Returns labels list
     */
    @NonNull
    public static List<String> getAllLabels(@NonNull final Context appContext) {
        // Labels are built in declaration order, then CHOOSE is moved to the front: [choose, scan,
        // balance] becomes [scan, balance], then [choose, scan, balance].
        final List<String> labels = new LinkedList<>();
        for (WidgetAction action : values())
            labels.add(appContext.getString(action.labelRes));
        // Throws IllegalArgumentException if the CHOOSE constant is renamed.
        final WidgetAction chooseAction = WidgetAction.valueOf("CHOOSE");
        labels.remove(appContext.getString(chooseAction.labelRes));
        labels.add(0, appContext.getString(chooseAction.labelRes));
        return labels;
    }

    /**
     * Gets widget action from label
     *
     * @param label Label
     * @return Returns found action or NULL
     */
    @Nullable
    public static WidgetAction fromLabel(@NonNull final Context context, @Nullable final String label) {
        // Matches against labels in the current locale. A null or unmatched label returns null,
        // and when two labels have the same text the earliest-declared action wins.
        for (WidgetAction action : values()) {
            if (context.getString(action.labelRes).equals(label))
                return action;
        }
        return null;
    }

    // endregion ----------------------------- METHODS -----------------------------

}
