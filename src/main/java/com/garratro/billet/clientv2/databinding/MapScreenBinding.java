/*
 * Wraps the map_screen layout in typed fields. Either inflate variant produces the view tree and
 * hands it to bind, which fetches fourteen children in a fixed order. The binding is constructed
 * only if every child is found, and the root is cast to RelativeLayout last. Otherwise bind throws
 * a NullPointerException naming the resource id of the first child it could not find.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonImage;
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.google.android.gms.maps.MapView;

public final class MapScreenBinding implements ViewBinding {
    /**
     * The view passed to bind, after its final cast to RelativeLayout. It is returned unchanged by
     * getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButtonPrimaryDark backButton;

    @NonNull
    public final CommonButtonImage button1;

    @NonNull
    public final CommonButtonImage button2;

    @NonNull
    public final CommonButtonImage button3;

    @NonNull
    public final ImageButtonPrimaryDark actionButton;

    @NonNull
    public final MessageBar messageBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final RelativeLayout mapContainer;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final TextViewPrimaryDark titleText;

    @NonNull
    public final TextViewPrimaryDark subtitleText;

    private MapScreenBinding(@NonNull RelativeLayout rootView,
                             @NonNull ImageButtonPrimaryDark backButton,
                             @NonNull CommonButtonImage button1, @NonNull CommonButtonImage button2,
                             @NonNull CommonButtonImage button3, @NonNull ImageButtonPrimaryDark actionButton,
                             @NonNull MessageBar messageBar, @NonNull LinearLayout contentLayout,
                             @NonNull FrameLayout frame, @NonNull RelativeLayout mapContainer,
                             @NonNull LinearLayout listLayout, @NonNull ImageView imageView,
                             @NonNull MapView mapView, @NonNull TextViewPrimaryDark titleText,
                             @NonNull TextViewPrimaryDark subtitleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.actionButton = actionButton;
        this.messageBar = messageBar;
        this.contentLayout = contentLayout;
        this.frame = frame;
        this.mapContainer = mapContainer;
        this.listLayout = listLayout;
        this.imageView = imageView;
        this.mapView = mapView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout params come only from the layout file, and the root
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapScreenBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to
        // parent. addView below does the actual attaching and needs parent non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.map_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapScreenBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.backButton;
            // Only descendants of rootView are searched, so the root's own id can never match. A
            // miss breaks to the error path with id left at this value.
            ImageButtonPrimaryDark backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.button1;
            CommonButtonImage button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            CommonButtonImage button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.button3;
            CommonButtonImage button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            id = R.id.actionButton;
            ImageButtonPrimaryDark actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.messageBar;
            MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
            if (messageBar == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.mapContainer;
            RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.map;
            // bind only finds this MapView. None of the code here calls its lifecycle methods such
            // as onCreate or onResume.
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.mapTitle;
            TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.mapSubtitle;
            TextViewPrimaryDark subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast runs after all fourteen lookups have succeeded. A root of another type
            // throws ClassCastException here rather than the missing-view error.
            return new MapScreenBinding((RelativeLayout) rootView, backButton, button1, button2,
                    button3, actionButton, messageBar, contentLayout, frame, mapContainer, listLayout,
                    imageView, mapView, titleText, subtitleText);
        }
        // Reachable only via a break, and id names the first failed lookup in the order above. For
        // example, if both frame and map are absent, the message names frame, because its lookup
        // comes earlier. getResourceName resolves the number into package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
