/*
 * Binds the recycler_text layout, a list with a text view beside it inside a FrameLayout root, to
 * two typed fields. inflate produces the root and calls bind, which finds both children or throws
 * a NullPointerException naming the first one missing.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;

/**
 * Created only through bind, since the constructor is private, and never changes once built.
 */
public final class RecyclerTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    private RecyclerTextBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout_ attributes are not turned into layout params.
     */
    @NonNull
    public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind always gets the layout root itself. Attaching is
        // done afterwards and then requires a non-null parent.
        View root = inflater.inflate(R.layout.recycler_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerTextBinding bind(@NonNull View rootView) {
        int id;
        // The recycler list is checked before emptyText, so if both are absent only the list's id
        // is reported.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new RecyclerTextBinding((FrameLayout) rootView, recyclerView, emptyText);
        }
        // Resolves the failing id to a package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
