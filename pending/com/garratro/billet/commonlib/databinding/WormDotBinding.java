package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for RelativeLayout root 'worm_dot':
 * <ol>
 * <li><b>wormDot (<i>ViewIds.worm_dot</i>)</b>: ImageView</li>
 * </ol>
 */
public final class WormDotBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView wormDot;

    private WormDotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView wormDot) {
        this.root = rootView;
        this.wormDot = wormDot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * There is only one child. Any failure names worm_dot, or the root cast throws.
     */
    @NonNull
    public static WormDotBinding bind(@NonNull View rootView) {
        ImageView wormDot;
        int _viewId;
        // A missing child view leaves the block and reports its ID below
        missingView: {
            _viewId = com.garratro.billet.commonlib.R.id.worm_dot;
            // Only views under rootView are searched. A view of another class with this ID fails
            // with ClassCastException.
            wormDot = ViewBindings.findChildViewById(rootView, _viewId);
            if (wormDot == null) break missingView;

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new WormDotBinding((RelativeLayout) rootView, wormDot);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(_viewId)));
    }

    @NonNull
    public static WormDotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WormDotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // false keeps the inflater from attaching, so rootView is the layout root.
        final View rootView = inflater.inflate(com.garratro.billet.commonlib.R.layout.worm_dot, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
