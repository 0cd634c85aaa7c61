/*
 * Gives typed access to the views of the accent_buttons layout. Either inflate variant builds the
 * view tree and hands it to bind, which looks up each required child by id. Only after every
 * lookup succeeds does bind call the private constructor, so each public field holds a live view.
 * A missing child ends bind with a NullPointerException that names the absent resource, and a root
 * that is not a RelativeLayout fails its casts.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.ImageViewAccent;

public final class AccentButtonsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButtonAccent button1;

    @NonNull
    public final ImageButtonAccent button2;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageViewAccent imageView;

    /**
     * Not looked up by id: bind casts the root itself into this field, so it is the same object
     * that getRoot returns.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView textView;

    private AccentButtonsBinding(@NonNull RelativeLayout rootView,
                                 @NonNull ImageButtonAccent button1,
                                 @NonNull ImageButtonAccent button2, @NonNull View divider,
                                 @NonNull ImageViewAccent imageView, @NonNull RelativeLayout container,
                                 @NonNull TextView textView) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.divider = divider;
        this.imageView = imageView;
        this.container = container;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccentButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is left detached, for
        // the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccentButtonsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params for the root.
        // Attaching is always false here and is done by addView below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.accent_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccentButtonsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.accentButton1;
            // findChildViewById searches the root's descendants, not the root itself, and yields
            // null on no match, which the check below turns into a jump to the error path.
            ImageButtonAccent button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.accentButton2;
            ImageButtonAccent button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.accentImage;
            ImageViewAccent imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // A plain cast with no lookup, placed before the txt lookup. A root of another type
            // therefore fails here with ClassCastException before a missing txt could be reported.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.txt;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new AccentButtonsBinding((RelativeLayout) rootView, button1, button2, divider,
                    imageView, container, textView);
        }
        // Reached only through a break, so id still holds the id of the lookup that failed.
        // getResourceName turns it into the full package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
