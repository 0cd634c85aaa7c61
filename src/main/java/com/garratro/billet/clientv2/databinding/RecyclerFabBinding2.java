/*
 * Maps the recycler_fab_2 layout to typed fields. Either inflate variant builds the tree, and bind
 * checks eight ids in order. For the included header it nests an ItemFareBinding before finishing
 * with the refresh layout. The binding exists only when every lookup, including that nested bind,
 * succeeds. An absent id surfaces as a NullPointerException naming it, while any exception from
 * ItemFareBinding.bind propagates out uncaught.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.CustomFragmentContainerLinear;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

/**
 * Typed handle on the views of R.layout.recycler_fab_2. Its root is a CustomFragmentContainerLinear,
 * not a plain layout, and includedHeader is a nested binding rather than a view.
 */
public final class RecyclerFabBinding2 implements ViewBinding {
    /**
     * Typed as the container class itself, so getRoot hands callers that type without a cast.
     */
    @NonNull
    private final CustomFragmentContainerLinear rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final FabAccent fab;

    @NonNull
    public final TextViewPrimaryDark titleText;

    @NonNull
    public final TextViewPrimaryDark subtitleText;

    /**
     * Holds the binding built from the view found under R.id.includedHeader. That view itself is
     * not stored as a separate field.
     */
    @NonNull
    public final ItemFareBinding includedHeader;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private RecyclerFabBinding2(@NonNull CustomFragmentContainerLinear rootView,
                                @NonNull RecyclerView recyclerView, @NonNull ImageView imageView1,
                                @NonNull ImageView imageView2, @NonNull FabAccent fab,
                                @NonNull TextViewPrimaryDark titleText,
                                @NonNull TextViewPrimaryDark subtitleText,
                                @NonNull ItemFareBinding includedHeader,
                                @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.fab = fab;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.includedHeader = includedHeader;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public CustomFragmentContainerLinear getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerFabBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no parent-derived layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerFabBinding2 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, and the parent serves only to shape the root's layout
        // params. Attaching is left to addView, which requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_fab_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerFabBinding2 bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.recyclerView;
            // Searches the descendants of rootView, never the root itself. A null result breaks to
            // the error path with this id recorded.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.fab;
            FabAccent fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextViewPrimaryDark subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.includedHeader;
            // The included layout's root is fetched as a plain View, because
            // ItemFareBinding.bind does its own typing of that subtree.
            View includedHeader = ViewBindings.findChildViewById(rootView, id);
            if (includedHeader == null) {
                break missingId;
            }
            // Runs after the null check but is not itself checked by this block. Any exception
            // from ItemFareBinding.bind is therefore not turned into the missing-view message, and
            // it fires before refreshLayout is looked up.
            ItemFareBinding binding_includedHeader = ItemFareBinding.bind(includedHeader);

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed. A root that is not a
            // CustomFragmentContainerLinear throws ClassCastException here.
            return new RecyclerFabBinding2((CustomFragmentContainerLinear) rootView, recyclerView,
                    imageView1, imageView2, fab, titleText, subtitleText, binding_includedHeader,
                    refreshLayout);
        }
        // Only reached via break, where id is the first id not found. getResourceName gives its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
