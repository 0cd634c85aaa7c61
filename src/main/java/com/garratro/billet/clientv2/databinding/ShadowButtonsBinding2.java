/*
 * Binds the shadow_buttons layout: three icon buttons with shadows, an accent image button, title
 * and subtitle texts, two accent texts and an included fare item, to typed fields. inflate creates
 * the tree and hands its root to bind, which resolves each child in a fixed order. The included
 * child is wrapped in its own ItemFareBinding instead of being stored as a raw view. Construction
 * happens only when every lookup succeeds. Otherwise the first missing id is reported in a
 * NullPointerException.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

/**
 * The private constructor is reached only from bind, and every field is final.
 */
public final class ShadowButtonsBinding2 implements ViewBinding {
    /**
     * Requires a CustomFragmentContainerRelative as the layout root; bind casts to this type.
     */
    @NonNull
    private final CustomFragmentContainerRelative rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CommonButtonIconShadow firstButton;

    @NonNull
    public final CommonButtonIconShadow secondButton;

    @NonNull
    public final CommonButtonIconShadow thirdButton;

    /**
     * Found through R.id.accentImageButton, not an id named accentButton.
     */
    @NonNull
    public final ImageButtonAccent accentButton;

    /**
     * Resolved from R.id.actionsLayout despite being called footerLayout here.
     */
    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RelativeLayout containerLayout;

    /**
     * Holds a nested binding, not a view. Its views are reached through this object, and its own
     * root is the view with id includeView.
     */
    @NonNull
    public final ItemFareBinding includedView;

    /**
     * Resolved from R.id.mainTitleText.
     */
    @NonNull
    public final TextViewPrimaryDark titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextViewAccent accentText;

    @NonNull
    public final TextViewAccent actionText;

    /**
     * Stores the views and nested binding that bind has checked; no validation happens here.
     */
    private ShadowButtonsBinding2(@NonNull CustomFragmentContainerRelative rootView,
            @NonNull LinearLayout contentLayout, @NonNull CommonButtonIconShadow firstButton,
            @NonNull CommonButtonIconShadow secondButton,
            @NonNull CommonButtonIconShadow thirdButton, @NonNull ImageButtonAccent accentButton,
            @NonNull LinearLayout footerLayout, @NonNull RelativeLayout containerLayout,
            @NonNull ItemFareBinding includedView, @NonNull TextViewPrimaryDark titleText,
            @NonNull TextView subtitleText, @NonNull TextViewAccent accentText,
            @NonNull TextViewAccent actionText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.accentButton = accentButton;
        this.footerLayout = footerLayout;
        this.containerLayout = containerLayout;
        this.includedView = includedView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.accentText = accentText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes have no container to produce
     * layout params from.
     */
    @NonNull
    public static ShadowButtonsBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShadowButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. The root is
        // added to the parent separately, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.shadow_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShadowButtonsBinding2 bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the exception path can name the view that was
        // missing.
        int id;
        // Each lookup assigns id and then breaks out of this block on null, skipping every later
        // lookup.
        missingId: {
            id = R.id.contentLayout;
            // findChildViewById searches beneath rootView, so the root's own id is never matched.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.firstButton;
            CommonButtonIconShadow firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.secondButton;
            CommonButtonIconShadow secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.thirdButton;
            CommonButtonIconShadow thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = R.id.accentImageButton;
            ImageButtonAccent accentButton = ViewBindings.findChildViewById(rootView, id);
            if (accentButton == null) {
                break missingId;
            }

            id = R.id.actionsLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.containerLayout;
            RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.includeView;
            // Looked up as a plain View because only its presence is checked here. Its contents
            // are resolved by the nested binding on the next step.
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView == null) {
                break missingId;
            }
            // This nested bind runs before the remaining lookups, so any failure it raises comes
            // before a missing title or text in this layout would be reported.
            ItemFareBinding binding_includedView = ItemFareBinding.bind(includedView);

            id = R.id.mainTitleText;
            TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.accentText;
            TextViewAccent accentText = ViewBindings.findChildViewById(rootView, id);
            if (accentText == null) {
                break missingId;
            }

            id = R.id.actionText;
            TextViewAccent actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a
            // CustomFragmentContainerRelative.
            return new ShadowButtonsBinding2((CustomFragmentContainerRelative) rootView,
                    contentLayout, firstButton, secondButton, thirdButton, accentButton,
                    footerLayout, containerLayout, binding_includedView, titleText, subtitleText,
                    accentText, actionText);
        }
        // Converts the failing id to its package:type/entry name. For example, a missing actions
        // row reports ":id/actionsLayout", not footerLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
