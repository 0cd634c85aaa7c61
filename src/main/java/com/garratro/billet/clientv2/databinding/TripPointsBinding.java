/*
 * View binding for the two_trip_points layout. inflate inflates the layout unattached and hands
 * its root to bind. bind finds six required views by id in a fixed order and passes them, with the
 * root cast to LinearLayout, to the private constructor. If any lookup returns null, the remaining
 * lookups are skipped and a NullPointerException names that view's resource.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.TripPointDot;

public final class TripPointsBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot and not found by id.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TripPointDot firstDot;

    @NonNull
    public final TripPointDot secondDot;

    @NonNull
    public final TextView title;

    @NonNull
    public final LabeledTextView firstLabel;

    @NonNull
    public final LabeledTextView secondLabel;

    @NonNull
    public final LabeledTextView thirdLabel;

    /**
     * Private, so instances come only from bind after all six views have been found.
     */
    private TripPointsBinding(@NonNull LinearLayout root, @NonNull TripPointDot firstDot,
            @NonNull TripPointDot secondDot, @NonNull TextView title,
            @NonNull LabeledTextView firstLabel, @NonNull LabeledTextView secondLabel,
            @NonNull LabeledTextView thirdLabel) {
        this.root = root;
        this.firstDot = firstDot;
        this.secondDot = secondDot;
        this.title = title;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TripPointsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripPointsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached returns the layout root for bind; a true attachToParent then needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.two_trip_points, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripPointsBinding bind(@NonNull View rootView) {
        // Holds the id last searched for, so the exception names the first missing view.
        int id;
        missingId: {
            id = R.id.firstDot;
            // No cast is written because findChildViewById is generic and infers its type from the
            // variable, so a view of the wrong type fails with ClassCastException at this
            // assignment.
            TripPointDot firstDot = ViewBindings.findChildViewById(rootView, id);
            if (firstDot != null) {
                id = R.id.secondDot;
                TripPointDot secondDot = ViewBindings.findChildViewById(rootView, id);
                if (secondDot != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = R.id.firstLabel;
                        LabeledTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
                        if (firstLabel != null) {
                            id = R.id.secondLabel;
                            LabeledTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
                            if (secondLabel != null) {
                                id = R.id.thirdLabel;
                                LabeledTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
                                if (thirdLabel != null) {
                                    // The root cast throws ClassCastException if the layout root
                                    // is not a LinearLayout.
                                    return new TripPointsBinding((LinearLayout) rootView, firstDot, secondDot, title, firstLabel, secondLabel, thirdLabel);
                                }
                            }
                        }
                    }
                }
            }
            // For example, a missing secondLabel leaves id equal to R.id.secondLabel, and
            // thirdLabel is never looked up.
            break missingId;
        }
        // getResourceName turns the id into its full resource name for the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
