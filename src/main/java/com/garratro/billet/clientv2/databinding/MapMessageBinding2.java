/*
 * Binds R.layout.map_message, whose root is a RelativeLayout. inflate creates the tree and hands
 * it to bind. bind resolves five descendants by ID before the private constructor stores them, so
 * a built instance holds no null field. An absent view aborts bind with a NullPointerException
 * naming its resource.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ExpandableLinearLayout;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.MessageBar;
import com.google.android.gms.maps.MapView;

public final class MapMessageBinding2 implements ViewBinding {
    @NonNull
    public final ImageButtonAccent accentButton;
    @NonNull
    public final FrameLayout frame;
    /**
     * Only located here. This class calls none of the MapView lifecycle methods, so whoever holds
     * the binding has to forward them.
     */
    @NonNull
    public final MapView mapView;
    @NonNull
    public final MessageBar messageBar;
    @NonNull
    public final ExpandableLinearLayout expandableLayout;
    @NonNull
    private final RelativeLayout rootView;

    private MapMessageBinding2(@NonNull RelativeLayout rootView, @NonNull ImageButtonAccent accentButton, @NonNull MessageBar messageBar, @NonNull FrameLayout frame, @NonNull ExpandableLinearLayout expandableLayout, @NonNull MapView mapView) {
        this.rootView = rootView;
        this.accentButton = accentButton;
        this.messageBar = messageBar;
        this.frame = frame;
        this.expandableLayout = expandableLayout;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapMessageBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapMessageBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams for the root. Attachment stays false so that the
        // root, not the parent, reaches bind and its RelativeLayout cast.
        View root = inflater.inflate(R.layout.map_message, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapMessageBinding2 bind(@NonNull View rootView) {
        // Looks up each required child in turn; a missing one breaks out with its ID.
        int id;
        // id holds the ID being tried, so after a break it names the first absent view in this
        // order.
        missingId: {
            id = R.id.mapAccentButton;
            ImageButtonAccent accentButton = ViewBindings.findChildViewById(rootView, id);
            if (accentButton == null) {
                break missingId;
            }

            id = R.id.messageBar;
            MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
            if (messageBar == null) {
                break missingId;
            }

            id = R.id.mapFrame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.expandableLayout;
            ExpandableLinearLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandableLayout == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            // The root cast comes after every lookup, so a root of the wrong type surfaces as
            // ClassCastException only when all five views were found.
            return new MapMessageBinding2((RelativeLayout) rootView, accentButton, messageBar, frame,
                    expandableLayout, mapView);
        }
        // getResourceName turns the failed ID into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
