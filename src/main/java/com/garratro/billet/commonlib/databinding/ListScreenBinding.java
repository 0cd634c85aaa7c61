/*
 * Binds the list_screen layout to typed fields for its close, settings and start/stop buttons and
 * its RecyclerView, under a CustomFragmentContainerRelative root. The inflate overloads build the
 * view and delegate to bind, which requires all four children and throws naming the first one it
 * cannot find.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;

public final class ListScreenBinding implements ViewBinding {

    @NonNull
    private final CustomFragmentContainerRelative rootView;

    @NonNull
    public final ImageButtonPrimaryDark btnClose;

    @NonNull
    public final ImageButtonPrimaryDark btnSettings;

    @NonNull
    public final CommonButtonIconShadow btnStartStop;

    @NonNull
    public final RecyclerView recyclerList;

    private ListScreenBinding(@NonNull CustomFragmentContainerRelative rootView, @NonNull ImageButtonPrimaryDark btnClose,
            @NonNull ImageButtonPrimaryDark btnSettings, @NonNull CommonButtonIconShadow btnStartStop,
            @NonNull RecyclerView recyclerList) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSettings = btnSettings;
        this.btnStartStop = btnStartStop;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Call this method to inflate a view and set programmatically
     * @param parent - The ViewGroup into which the new view is to be added. Required layout params is applied to the resulting view.
     * @param attachToParent - true applies the resulting view to the parent; otherwise false
     */
    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true calls addView on parent, so it needs a non-null parent; the returned
        // binding always wraps the inflated view, not the parent.
        View view = inflater.inflate(com.garratro.billet.commonlib.R.layout.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // Each found view advances id to the next lookup, so on failure id still names the view
        // that was missing.
        int id = com.garratro.billet.commonlib.R.id.btn_close;
        ImageButtonPrimaryDark btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            id = com.garratro.billet.commonlib.R.id.btn_settings;
            ImageButtonPrimaryDark btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings != null) {
                id = com.garratro.billet.commonlib.R.id.btn_start_stop;
                CommonButtonIconShadow btnStartStop = ViewBindings.findChildViewById(rootView, id);
                if (btnStartStop != null) {
                    // The RecyclerView is found under R.id.list, not under an id matching its
                    // field name.
                    id = com.garratro.billet.commonlib.R.id.list;
                    RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerList != null) {
                        // The root is cast directly, so a different root type throws
                        // ClassCastException rather than the missing-view error.
                        return new ListScreenBinding((CustomFragmentContainerRelative) rootView, btnClose,
                                btnSettings, btnStartStop, recyclerList);
                    }
                }
            }
        }
        // getResourceName resolves the failed id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
