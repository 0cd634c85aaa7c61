/*
 * Wraps the walk_stop_item layout as a view binding exposing its shadow container, walk icon,
 * location image, gap line and three text views. Both inflate overloads inflate detached and hand
 * the root to bind, which is also the entry point for a view already inflated elsewhere. bind
 * finds each of the seven children by id in a fixed order and throws on the first one absent. A
 * returned binding therefore has every field populated.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.control.GapLine;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.R;

/**
 * All fields are final and are assigned once by the private constructor, which is reached only
 * through bind.
 */
public final class WalkStopItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The layout's root, returned by getRoot. bind casts it to FrameLayout, so another root type
     * throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ShadowedFrameLayout containerShadow;

    @NonNull
    public final ImageView iconWalk;

    @NonNull
    public final ImageView imageLocation;

    @NonNull
    public final GapLine line;

    @NonNull
    public final TextView textMinutes;

    @NonNull
    public final TextView textStop;

    @NonNull
    public final TextView textTime;

    private WalkStopItemBinding(@NonNull FrameLayout rootView, @NonNull ShadowedFrameLayout containerShadow,
            @NonNull ImageView iconWalk, @NonNull ImageView imageLocation, @NonNull GapLine line,
            @NonNull TextView textMinutes, @NonNull TextView textStop, @NonNull TextView textTime) {
        this.rootView = rootView;
        this.containerShadow = containerShadow;
        this.iconWalk = iconWalk;
        this.imageLocation = imageLocation;
        this.line = line;
        this.textMinutes = textMinutes;
        this.textStop = textStop;
        this.textTime = textTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalkStopItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the caller must place getRoot() in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalkStopItemBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view separately, so bind receives the layout's
        // root rather than the parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.walk_stop_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalkStopItemBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when more than one view is
            // missing.
            id = R.id.container_shadow;
            ShadowedFrameLayout containerShadow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (containerShadow == null) {
                break missingId;
            }

            id = R.id.icon_walk;
            ImageView iconWalk = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconWalk == null) {
                break missingId;
            }

            id = R.id.image_location;
            ImageView imageLocation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageLocation == null) {
                break missingId;
            }

            id = R.id.line;
            GapLine line = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.text_minutes;
            TextView textMinutes = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textMinutes == null) {
                break missingId;
            }

            id = R.id.text_stop;
            TextView textStop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textStop == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            // The cast of the root happens only after all seven children were found.
            return new WalkStopItemBinding((FrameLayout) rootView, containerShadow, iconWalk, imageLocation,
                    line, textMinutes, textStop, textTime);
        }
        // id still holds the id whose lookup returned null. For example, if both icon_walk and
        // text_stop are missing, the message names icon_walk, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
