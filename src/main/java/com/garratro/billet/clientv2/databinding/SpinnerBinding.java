/*
 * Binds the spinner layout, a LinearLayout root holding a FrameLayout container and a
 * CommonSpinner, to two typed fields. inflate builds the tree and calls bind, which finds both
 * children by id or throws a NullPointerException naming the first one missing.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonSpinner;

/**
 * Only bind constructs instances; the fields are final.
 */
public final class SpinnerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CommonSpinner spinner;

    private SpinnerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull CommonSpinner spinner) {
        this.rootView = rootView;
        this.container = container;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    @NonNull
    public static SpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching to the parent happens after inflation and then needs a non-null parent.
        View root = inflater.inflate(R.layout.spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerBinding bind(@NonNull View rootView) {
        int id;
        // The container is looked up before the spinner. If both are absent, only the container's
        // id appears in the message.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.spinner;
            CommonSpinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            // Throws ClassCastException when the layout root is not a LinearLayout.
            return new SpinnerBinding((LinearLayout) rootView, container, spinner);
        }
        // Gives the failing id as a package:type/entry name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
