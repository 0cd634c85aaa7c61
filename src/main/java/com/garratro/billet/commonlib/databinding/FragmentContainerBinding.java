/*
 * Binds the fragment_container layout, whose root is a CustomFragmentContainerRelative holding a
 * FrameLayout for content and an included header. bind checks both children by id. It then binds
 * the header subtree by passing the view found under header_entrance to
 * HeaderEntranceBinding.bind, and stores that nested binding instead of the raw view.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

/**
 * @see com.garratro.billet.commonlib.control.CustomFragmentContainerRelative
 */
public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    private final CustomFragmentContainerRelative rootView;

    @NonNull
    public final FrameLayout containerContent;

    /**
     * This is a nested binding rather than a plain View, so callers reach the header's children
     * through it.
     */
    @NonNull
    public final HeaderEntranceBinding headerEntrance;

    private FragmentContainerBinding(@NonNull CustomFragmentContainerRelative rootView,
                                     @NonNull FrameLayout containerContent,
                                     @NonNull HeaderEntranceBinding headerEntrance) {
        this.rootView = rootView;
        this.containerContent = containerContent;
        this.headerEntrance = headerEntrance;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.container_content;
            FrameLayout containerContent = ViewBindings.findChildViewById(rootView, id);
            if (containerContent == null) {
                break missingId;
            }

            id = R.id.header_entrance;
            // Looked up as a plain View because the included layout's root is bound separately in
            // the next step.
            View headerEntrance = ViewBindings.findChildViewById(rootView, id);
            if (headerEntrance == null) {
                break missingId;
            }
            // This runs only after the null check above, so HeaderEntranceBinding.bind always
            // receives a non-null view.
            HeaderEntranceBinding headerEntranceBinding = HeaderEntranceBinding.bind(headerEntrance);

            // The cast fixes the accepted root type: a tree whose root is not a
            // CustomFragmentContainerRelative throws ClassCastException.
            return new FragmentContainerBinding((CustomFragmentContainerRelative) rootView,
                    containerContent, headerEntranceBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root with no parent; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflated unattached. Attaching by hand when requested needs a non-null parent, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
