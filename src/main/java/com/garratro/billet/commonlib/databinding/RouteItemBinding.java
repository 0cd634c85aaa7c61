/*
 * Binds the route_item layout, whose FrameLayout root holds a ShadowedFrameLayout, two image
 * views, a GapLine and three text views. All seven children are required. bind checks them in the
 * order listed and throws a NullPointerException naming the first one missing; otherwise it hands
 * all of them to the private constructor. The inflate overloads create the root from the layout
 * resource, optionally attach it to a parent, and then rely on the same bind logic, so a binding
 * obtained either way has the same fields.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.GapLine;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

/**
 * View binding for FrameLayout root 'route_item':
 * <ol>
 * <li><b>containerShadow (<i>ViewIds.container_shadow</i>)</b>:com.garratro.billet.commonlib.control.ShadowedFrameLayout</li>
 * <li><b>iconBus (<i>ViewIds.icon_bus</i>)</b>: ImageView</li>
 * <li><b>iconWait (<i>ViewIds.icon_wait</i>)</b>: ImageView</li>
 * <li><b>line (<i>ViewIds.line</i>)</b>:com.garratro.billet.commonlib.control.GapLine</li>
 * <li><b>textMinutes (<i>ViewIds.text_minutes</i>)</b>: TextView</li>
 * <li><b>textRoute (<i>ViewIds.text_route</i>)</b>: TextView</li>
 * <li><b>textTime (<i>ViewIds.text_time</i>)</b>: TextView</li>
 * </ol>
 */
public final class RouteItemBinding implements ViewBinding {
    /**
     * The same object as the view passed to bind, typed as FrameLayout by the cast there.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ShadowedFrameLayout containerShadow;

    @NonNull
    public final ImageView iconBus;

    @NonNull
    public final ImageView iconWait;

    @NonNull
    public final GapLine line;

    @NonNull
    public final TextView textMinutes;

    @NonNull
    public final TextView textRoute;

    @NonNull
    public final TextView textTime;

    private RouteItemBinding(@NonNull FrameLayout rootView,
            @NonNull ShadowedFrameLayout containerShadow, @NonNull ImageView iconBus,
            @NonNull ImageView iconWait, @NonNull GapLine line, @NonNull TextView textMinutes,
            @NonNull TextView textRoute, @NonNull TextView textTime) {
        this.root = rootView;
        this.containerShadow = containerShadow;
        this.iconBus = iconBus;
        this.iconWait = iconWait;
        this.line = line;
        this.textMinutes = textMinutes;
        this.textRoute = textRoute;
        this.textTime = textTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RouteItemBinding bind(@NonNull View rootView) {
        ShadowedFrameLayout containerShadow;
        ImageView iconBus;
        ImageView iconWait;
        GapLine line;
        TextView textMinutes;
        TextView textRoute;
        TextView textTime;
        // Reassigned before each of the seven lookups, so after a break it holds exactly the ID
        // that came back null.
        int _viewId;
        // A missing child view leaves the block and reports its ID below
        missingView: {
            _viewId = com.garratro.billet.commonlib.R.id.container_shadow;
            containerShadow = ViewBindings.findChildViewById(rootView, _viewId);
            if (containerShadow == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.icon_bus;
            iconBus = ViewBindings.findChildViewById(rootView, _viewId);
            if (iconBus == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.icon_wait;
            iconWait = ViewBindings.findChildViewById(rootView, _viewId);
            if (iconWait == null) break missingView;
            // Example: if icon_bus and icon_wait exist but line does not, the three text lookups
            // are skipped and the message ends with the resource name for line.
            _viewId = com.garratro.billet.commonlib.R.id.line;
            line = ViewBindings.findChildViewById(rootView, _viewId);
            if (line == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.text_minutes;
            textMinutes = ViewBindings.findChildViewById(rootView, _viewId);
            if (textMinutes == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.text_route;
            textRoute = ViewBindings.findChildViewById(rootView, _viewId);
            if (textRoute == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.text_time;
            textTime = ViewBindings.findChildViewById(rootView, _viewId);
            if (textTime == null) break missingView;

            // Reached only after all seven checks pass; a root that is not a FrameLayout makes
            // this cast throw ClassCastException.
            return new RouteItemBinding((FrameLayout) rootView, containerShadow, iconBus, iconWait, line, textMinutes, textRoute, textTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(_viewId)));
    }

    @NonNull
    public static RouteItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, leaving layout params to whoever later adds
        // the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RouteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Always inflated with attachToRoot false so that the returned view is the root; the
        // parent, when given, only shapes the root's layout params before the optional addView.
        final View rootView = inflater.inflate(com.garratro.billet.commonlib.R.layout.route_item, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
