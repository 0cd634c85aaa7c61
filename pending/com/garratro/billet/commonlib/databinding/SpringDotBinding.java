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
 * View binding for RelativeLayout root 'spring_dot':
 * <ol>
 * <li><b>springDot (<i>ViewIds.spring_dot</i>)</b>: ImageView</li>
 * </ol>
 */
public final class SpringDotBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView springDot;

    private SpringDotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView springDot) {
        this.root = rootView;
        this.springDot = springDot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * There is only one child to find. Any failure names spring_dot, or the root cast throws.
     */
    @NonNull
    public static SpringDotBinding bind(@NonNull View rootView) {
        ImageView springDot;
        int _viewId;
        // A missing child view leaves the block and reports its ID below
        missingView: {
            _viewId = com.garratro.billet.commonlib.R.id.spring_dot;
            // Only views under rootView are searched. A view of another class with this ID fails
            // with ClassCastException.
            springDot = ViewBindings.findChildViewById(rootView, _viewId);
            if (springDot == null) break missingView;

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new SpringDotBinding((RelativeLayout) rootView, springDot);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(_viewId)));
    }

    @NonNull
    public static SpringDotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpringDotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // false keeps the inflater from attaching, so rootView is the layout root.
        final View rootView = inflater.inflate(com.garratro.billet.commonlib.R.layout.spring_dot, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
