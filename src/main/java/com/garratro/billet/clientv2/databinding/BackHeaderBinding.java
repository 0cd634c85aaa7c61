/*
 * Gives typed access to the views of the back_header layout. inflate builds the layout and passes
 * its root to bind. bind finds the back button, the linear layout and the title text by id, then
 * either wraps them with the root in a new instance or throws. Lookups happen only once, at bind
 * time; after that, getRoot and the public fields just return the views that were found then.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class BackHeaderBinding implements ViewBinding {
    @NonNull
    private final CustomFragmentContainerRelative rootView;

    @NonNull
    public final BackButton backButton;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextViewPrimaryDark textTitle;

    private BackHeaderBinding(@NonNull CustomFragmentContainerRelative rootView,
            @NonNull BackButton backButton, @NonNull LinearLayout linearLayout,
            @NonNull TextViewPrimaryDark textTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.linearLayout = linearLayout;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return rootView;
    }

    @NonNull
    public static BackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attaching, so the inflated root gets no layout params from
        // a parent and stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent, and that root is what bind needs. The parent, when given, only supplies
        // layout params. When attachToParent is true the parent must be non-null, because addView
        // is called on it directly.
        View root = inflater.inflate(R.layout.back_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackHeaderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one jumps out with its id.
        int id;
        missingId: {
            id = R.id.backButton;
            BackButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.textTitle;
            TextViewPrimaryDark textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }
            // The root is cast to CustomFragmentContainerRelative, so a layout whose top view is
            // another type fails here with ClassCastException rather than with the missing-view
            // message.
            return new BackHeaderBinding((CustomFragmentContainerRelative) rootView, backButton,
                    linearLayout, textTitle);
        }
        // id still holds the last id tried, so the message names the first view not found. For
        // example, if the back button and linear layout exist but textTitle does not, id is
        // R.id.textTitle and getResourceName turns it into the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
