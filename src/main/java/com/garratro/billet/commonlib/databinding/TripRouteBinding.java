/*
 * Binds the trip route card: three containers, three route dots and seven text views covering
 * counter, minutes, route, start and end stops, and start and end times. inflate and
 * inflateWithParent inflate R.layout.trip_route and call bind, and bind may also be applied to a
 * view inflated by other means. bind checks all thirteen ids one by one in a fixed order and
 * constructs the binding only when every one resolves. The first id that resolves to null stops
 * the chain and is named in a NullPointerException.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.TripPointDot;

public final class TripRouteBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout counterContainer;

    /**
     * Bound from id container_counter_and_stops, so the field name and the layout id differ.
     */
    @NonNull
    public final LinearLayout stopsContainer;

    /**
     * Typed as the project's ShadowedFrameLayout, so the view under container_shadow must be of
     * that class or a subclass for the assignment to hold.
     */
    @NonNull
    public final ShadowedFrameLayout shadowContainer;

    /**
     * The three TripPointDot fields come from ids dot_counter, dot_end and dot_start, each a
     * separate view.
     */
    @NonNull
    public final TripPointDot counterDot;

    @NonNull
    public final TripPointDot endDot;

    @NonNull
    public final TripPointDot startDot;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView minutesText;

    @NonNull
    public final TextView routeText;

    @NonNull
    public final TextView stopEndText;

    @NonNull
    public final TextView stopStartText;

    @NonNull
    public final TextView timeEndText;

    @NonNull
    public final TextView timeStartText;

    /**
     * Parameters follow the lookup order in bind, which is alphabetical by id, not the order of
     * the fields' names; a new view must be added at the matching position in both places.
     */
    private TripRouteBinding(@NonNull FrameLayout rootView,
                             @NonNull LinearLayout containerCounter,
                             @NonNull LinearLayout containerCounterAndStops,
                             @NonNull ShadowedFrameLayout containerShadow,
                             @NonNull TripPointDot dotCounter, @NonNull TripPointDot dotEnd, @NonNull TripPointDot dotStart,
                             @NonNull TextView textCounter, @NonNull TextView textMinutes,
                             @NonNull TextView textRoute, @NonNull TextView textStopEnd, @NonNull TextView textStopStart,
                             @NonNull TextView textTimeEnd, @NonNull TextView textTimeStart) {
        this.rootView = rootView;
        this.counterContainer = containerCounter;
        this.stopsContainer = containerCounterAndStops;
        this.shadowContainer = containerShadow;
        this.counterDot = dotCounter;
        this.endDot = dotEnd;
        this.startDot = dotStart;
        this.counterText = textCounter;
        this.minutesText = textMinutes;
        this.routeText = textRoute;
        this.stopEndText = textStopEnd;
        this.stopStartText = textStopStart;
        this.timeEndText = textTimeEnd;
        this.timeStartText = textTimeStart;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripRouteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root keeps default layout params and stays detached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static TripRouteBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the root is added to parent below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.trip_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripRouteBinding bind(@NonNull View rootView) {
        // view_id is reassigned before each lookup, so whichever check fails first leaves its id
        // in view_id for the message at the end.
        int view_id = R.id.container_counter;
        LinearLayout containerCounter = ViewBindings.findChildViewById(rootView, view_id);
        if (containerCounter != null) {
            view_id = R.id.container_counter_and_stops;
            LinearLayout containerCounterAndStops = ViewBindings.findChildViewById(rootView, view_id);
            if (containerCounterAndStops != null) {
                view_id = R.id.container_shadow;
                ShadowedFrameLayout containerShadow = ViewBindings.findChildViewById(rootView, view_id);
                if (containerShadow != null) {
                    // The dot lookups expect TripPointDot views; the generic findChildViewById
                    // returns the found view as the variable's type.
                    view_id = R.id.dot_counter;
                    TripPointDot dotCounter = ViewBindings.findChildViewById(rootView, view_id);
                    if (dotCounter != null) {
                        view_id = R.id.dot_end;
                        TripPointDot dotEnd = ViewBindings.findChildViewById(rootView, view_id);
                        if (dotEnd != null) {
                            view_id = R.id.dot_start;
                            TripPointDot dotStart = ViewBindings.findChildViewById(rootView, view_id);
                            if (dotStart != null) {
                                // The seven TextView lookups follow, from text_counter to
                                // text_time_start, each nested inside the previous success.
                                view_id = R.id.text_counter;
                                TextView textCounter = ViewBindings.findChildViewById(rootView, view_id);
                                if (textCounter != null) {
                                    view_id = R.id.text_minutes;
                                    TextView textMinutes = ViewBindings.findChildViewById(rootView, view_id);
                                    if (textMinutes != null) {
                                        view_id = R.id.text_route;
                                        TextView textRoute = ViewBindings.findChildViewById(rootView, view_id);
                                        if (textRoute != null) {
                                            view_id = R.id.text_stop_end;
                                            TextView textStopEnd = ViewBindings.findChildViewById(rootView, view_id);
                                            if (textStopEnd != null) {
                                                view_id = R.id.text_stop_start;
                                                TextView textStopStart = ViewBindings.findChildViewById(rootView, view_id);
                                                if (textStopStart != null) {
                                                    view_id = R.id.text_time_end;
                                                    TextView textTimeEnd = ViewBindings.findChildViewById(rootView, view_id);
                                                    if (textTimeEnd != null) {
                                                        view_id = R.id.text_time_start;
                                                        TextView textTimeStart = ViewBindings.findChildViewById(rootView, view_id);
                                                        if (textTimeStart != null) {
                                                            // Reached only when all thirteen views exist; the
                                                            // root must be a FrameLayout, or this cast throws
                                                            // ClassCastException.
                                                            return new TripRouteBinding((FrameLayout) rootView,
                                                                                        containerCounter, containerCounterAndStops, containerShadow,
                                                                                        dotCounter, dotEnd, dotStart,
                                                                                        textCounter, textMinutes, textRoute, textStopEnd, textStopStart,
                                                                                        textTimeEnd, textTimeStart);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if dot_end is missing, view_id is R.id.dot_end, the remaining ten lookups
        // never run, and the message names that resource.
        String msg_id = "Missing required view with ID: ";
        throw new NullPointerException(msg_id.concat(
            rootView.getResources().getResourceName(view_id)));
    }
}
