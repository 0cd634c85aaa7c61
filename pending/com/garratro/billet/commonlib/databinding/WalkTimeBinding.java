package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for LinearLayout root 'walk_time':
 * <ol>
 * <li><b>iconWalk (<i>ViewIds.icon_walk</i>)</b>: ImageView</li>
 * <li><b>textMinutes (<i>ViewIds.text_minutes</i>)</b>: TextView</li>
 * </ol>
 */
public final class WalkTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView iconWalk;

    @NonNull
    public final TextView textMinutes;

    private WalkTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconWalk,
            @NonNull TextView textMinutes) {
        this.root = rootView;
        this.iconWalk = iconWalk;
        this.textMinutes = textMinutes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The first missing child ends the search, so with both missing only icon_walk is reported.
     */
    @NonNull
    public static WalkTimeBinding bind(@NonNull View rootView) {
        ImageView iconWalk;
        TextView textMinutes;
        // Holds the ID being looked up at the moment. After a break it names the child that was
        // missing.
        int _viewId;
        // A missing child view leaves the block and reports its ID below
        missingView: {
            _viewId = com.garratro.billet.commonlib.R.id.icon_walk;
            iconWalk = ViewBindings.findChildViewById(rootView, _viewId);
            if (iconWalk == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.text_minutes;
            // text_minutes also appears in other layouts. The search is limited to rootView, so
            // only this hierarchy is used.
            textMinutes = ViewBindings.findChildViewById(rootView, _viewId);
            if (textMinutes == null) break missingView;

            // Throws ClassCastException if the root is not a LinearLayout.
            return new WalkTimeBinding((LinearLayout) rootView, iconWalk, textMinutes);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(_viewId)));
    }

    @NonNull
    public static WalkTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalkTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // false keeps the inflater from attaching. A true attachToRoot with a null parent throws
        // NullPointerException below.
        final View rootView = inflater.inflate(com.garratro.billet.commonlib.R.layout.walk_time, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
