/*
 * Holds the views of R.layout.fragment_custom_container, whose root is a
 * CustomFragmentContainerRelative. inflate and bind follow one path: the tree is inflated without
 * attachment, four descendants are looked up by ID, and the private constructor stores them with
 * the root. An ID that is not found ends bind with a NullPointerException naming it, so no partly
 * filled instance is returned.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.navigation.BottomNavigationPanel;
import com.garratro.billet.clientv2.control.navigation.NavigationPanel;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ajman.DrawerLayoutEx;

public final class NavigationBinding implements ViewBinding {
    @NonNull
    public final DrawerLayoutEx drawer;
    @NonNull
    public final BottomNavigationPanel bottomNavigationPanel;
    @NonNull
    public final NavigationPanel navigationPanel;
    @NonNull
    private final CustomFragmentContainerRelative rootView;

    /**
     * Same type as the root, but taken from its own lookup under R.id.fragmentContainer rather
     * than from casting the root, as DialogBinding2 does for contentRoot.
     */
    @NonNull
    public final CustomFragmentContainerRelative fragmentContainer;

    private NavigationBinding(@NonNull CustomFragmentContainerRelative rootView,
            @NonNull DrawerLayoutEx drawer, @NonNull CustomFragmentContainerRelative fragmentContainer, @NonNull NavigationPanel navigationPanel,
            @NonNull BottomNavigationPanel bottomNavigationPanel) {
        this.rootView = rootView;
        this.drawer = drawer;
        this.fragmentContainer = fragmentContainer;
        this.navigationPanel = navigationPanel;
        this.bottomNavigationPanel = bottomNavigationPanel;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attachment makes the inflated root, not the parent, the view handed to
        // bind, which its CustomFragmentContainerRelative cast requires.
        View root = inflater.inflate(R.layout.fragment_custom_container, parent, false);
        // Callers passing true must also pass a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; a missing one breaks out with its ID.
        int id;
        // id is updated before every lookup, so the failure path reports the first absent view of
        // the four, e.g. drawer when nothing is found.
        missingId: {
            id = R.id.drawer;
            DrawerLayoutEx drawer = ViewBindings.findChildViewById(rootView, id);
            if (drawer == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            CustomFragmentContainerRelative fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.navigationPanel;
            NavigationPanel navigationPanel = ViewBindings.findChildViewById(rootView, id);
            if (navigationPanel == null) {
                break missingId;
            }

            id = R.id.bottomNavigationPanel;
            BottomNavigationPanel bottomNavigationPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationPanel == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed; a root of another class throws
            // ClassCastException here.
            return new NavigationBinding((CustomFragmentContainerRelative) rootView, drawer, fragmentContainer, navigationPanel, bottomNavigationPanel);
        }
        // Turns the failed int ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
