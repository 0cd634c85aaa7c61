package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for LinearLayout root 'action_snackbar':
 * <ol>
 * <li><b>actionButton (<i>ViewIds.action_button</i>)</b>: TextView</li>
 * <li><b>snackbarErrorText (<i>ViewIds.snackbar_error_text</i>)</b>: TextView</li>
 * </ol>
 */
public final class ActionSnackbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final TextView snackbarErrorText;

    /**
     * The constructor is private, so bind is the only way in. bind checks every child first, so no
     * field is ever null.
     */
    private ActionSnackbarBinding(@NonNull LinearLayout rootView, @NonNull TextView actionButton,
            @NonNull TextView snackbarErrorText) {
        this.root = rootView;
        this.actionButton = actionButton;
        this.snackbarErrorText = snackbarErrorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionSnackbarBinding bind(@NonNull View rootView) {
        TextView actionButton;
        TextView snackbarErrorText;
        // Holds the ID being looked up at the moment. After a break it names the child that was
        // not found.
        int _viewId;
        // A missing child view leaves the block and reports its ID below
        missingView: {
            _viewId = com.garratro.billet.commonlib.R.id.action_button;
            // The lookup does not check the view's class. A view with this ID but another type
            // fails here with ClassCastException, not through the missing-view report.
            actionButton = ViewBindings.findChildViewById(rootView, _viewId);
            if (actionButton == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.snackbar_error_text;
            snackbarErrorText = ViewBindings.findChildViewById(rootView, _viewId);
            if (snackbarErrorText == null) break missingView;

            // Throws ClassCastException if the given root is not a LinearLayout.
            return new ActionSnackbarBinding((LinearLayout) rootView, actionButton, snackbarErrorText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(_viewId)));
    }

    @NonNull
    public static ActionSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing false stops the inflater from attaching. It then returns the layout root instead
        // of parent, and parent still supplies the root's layout params.
        final View rootView = inflater.inflate(com.garratro.billet.commonlib.R.layout.action_snackbar, parent, false);
        // A true attachToRoot with a null parent throws NullPointerException here.
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
