/*
 * Binds the trip time layout, whose LinearLayout root holds a minutes text and a route text.
 * inflate and inflateWithParent inflate R.layout.trip_time and hand the root to bind. bind finds
 * both children by id and builds the binding only if both exist, otherwise it throws, naming the
 * missing one.
 */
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

import com.garratro.billet.commonlib.R;

public final class TripTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView minutesText;

    @NonNull
    public final TextView routeText;

    private TripTimeBinding(@NonNull LinearLayout rootView,
                            @NonNull TextView textMinutes, @NonNull TextView textRoute) {
        this.rootView = rootView;
        this.minutesText = textMinutes;
        this.routeText = textRoute;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching it anywhere.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static TripTimeBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params; attaching, when requested, happens in the next
        // step.
        View root = inflater.inflate(R.layout.trip_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripTimeBinding bind(@NonNull View rootView) {
        // view_id is kept current so that if text_minutes or text_route is missing, the exception
        // below names that id.
        int view_id = R.id.text_minutes;
        TextView textMinutes = ViewBindings.findChildViewById(rootView, view_id);
        if (textMinutes != null) {
            view_id = R.id.text_route;
            TextView textRoute = ViewBindings.findChildViewById(rootView, view_id);
            if (textRoute != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new TripTimeBinding((LinearLayout) rootView,
                                       textMinutes, textRoute);
            }
        }
        // Reached only on a null lookup. For example, if text_route is absent, view_id is
        // R.id.text_route and its resource name completes the message.
        String msg_id = "Missing required view with ID: ";
        throw new NullPointerException(msg_id.concat(
            rootView.getResources().getResourceName(view_id)));
    }
}
