/*
 * Binds the fab_recycler layout, a screen with a list, swipe refresh, header title, back button
 * and floating action button, to typed view fields. inflate creates the view tree and passes its
 * root to bind, or a caller passes an existing root to bind directly. bind resolves twelve
 * children in a fixed order and constructs the binding only when every one exists. Several fields
 * carry names that differ from their layout ids, so the id used in bind is the reliable key when
 * editing the XML.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonAccentDot;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

/**
 * Immutable holder: the private constructor is reached only from bind, and all fields are final.
 */
public final class FabRecyclerBinding implements ViewBinding {
    /**
     * Typed as CustomFragmentContainerRelative, so bind requires the layout's root to be that
     * class.
     */
    @NonNull
    private final CustomFragmentContainerRelative rootView;

    @NonNull
    public final ImageButtonAccentDot accentDotButton;

    /**
     * Found through R.id.cl_root_id despite the field name.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final FabAccent fab;

    /**
     * Kept as a plain View, so no type-specific methods are available through this field.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final BackButton backButton;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * headerView, topView, middleView and bottomView map to R.id.color_view_bar_1 through
     * color_view_bar_4 in that order. For example, topView is the view with id color_view_bar_2.
     */
    @NonNull
    public final View headerView;

    @NonNull
    public final View topView;

    @NonNull
    public final View middleView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final TextViewPrimaryDark titleText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Receives views that bind has already checked for null and stores them without further
     * checks.
     */
    private FabRecyclerBinding(@NonNull CustomFragmentContainerRelative rootView,
            @NonNull ImageButtonAccentDot accentDotButton,
            @NonNull LinearLayout layout,
            @NonNull FabAccent fab, @NonNull View overlayView, @NonNull BackButton backButton,
            @NonNull LinearLayout footerLayout,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull View headerView,
            @NonNull View topView, @NonNull View middleView, @NonNull View bottomView,
            @NonNull TextViewPrimaryDark titleText, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.accentDotButton = accentDotButton;
        this.layout = layout;
        this.fab = fab;
        this.overlayView = overlayView;
        this.backButton = backButton;
        this.footerLayout = footerLayout;
        this.swipeRefresh = swipeRefresh;
        this.headerView = headerView;
        this.topView = topView;
        this.middleView = middleView;
        this.bottomView = bottomView;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params derived from a container.
     */
    @NonNull
    public static FabRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FabRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build matching layout params. Adding to the
        // parent is done separately below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fab_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FabRecyclerBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break out of the block, it names the
        // view that was not found.
        int id;
        // A null result at any step breaks out to the exception path below. Views after the
        // failing one are never looked up.
        missingId: {
            id = R.id.accentDotButton;
            // The search covers the children of rootView and their descendants, not rootView
            // itself.
            ImageButtonAccentDot accentDotButton = ViewBindings.findChildViewById(rootView, id);
            if (accentDotButton == null) {
                break missingId;
            }

            id = R.id.cl_root_id;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.fab;
            FabAccent fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.overlayView;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            // Layout ids in this method mix camelCase and snake_case, such as back_button and
            // swipe_refresh, and must match the XML exactly.
            id = R.id.back_button;
            BackButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.color_view_bar_1;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.color_view_bar_2;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.color_view_bar_3;
            View middleView = ViewBindings.findChildViewById(rootView, id);
            if (middleView == null) {
                break missingId;
            }

            id = R.id.color_view_bar_4;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.text_header_id;
            TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the inflated root is not a
            // CustomFragmentContainerRelative.
            return new FabRecyclerBinding((CustomFragmentContainerRelative) rootView,
                    accentDotButton, layout, fab, overlayView, backButton, footerLayout,
                    swipeRefresh, headerView, topView, middleView, bottomView, titleText,
                    recyclerView);
        }
        // Turns the numeric id into its package:type/entry name. For example, a missing recycler
        // list yields a message ending in ":id/recyclerView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
