/*
 * Binds the header_banner layout: a button container, a logo image and two text views, all under a
 * CustomFragmentContainerRelative root. Callers either inflate the layout through one of the
 * inflate overloads or pass an existing view to bind, and both paths end in the same sequence of
 * lookups. The first missing child stops the sequence with a NullPointerException that carries its
 * resource name, so a constructed binding always has every field filled.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

/**
 * View binding for CustomFragmentContainerRelative root 'header_banner':
 * <ol>
 * <li><b>containerButtons (<i>ViewIds.container_buttons</i>)</b>: LinearLayout</li>
 * <li><b>imageLogo (<i>ViewIds.image_logo</i>)</b>: ImageView</li>
 * <li><b>textBanner (<i>ViewIds.text_banner</i>)</b>: TextView</li>
 * <li><b>textHeaderLarge (<i>ViewIds.text_header_large</i>)</b>: TextView</li>
 * </ol>
 */
public final class HeaderBannerBinding implements ViewBinding {
    @NonNull
    private final CustomFragmentContainerRelative root;

    @NonNull
    public final LinearLayout containerButtons;

    @NonNull
    public final ImageView imageLogo;

    @NonNull
    public final TextView textBanner;

    @NonNull
    public final TextView textHeaderLarge;

    private HeaderBannerBinding(@NonNull CustomFragmentContainerRelative rootView,
            @NonNull LinearLayout containerButtons, @NonNull ImageView imageLogo,
            @NonNull TextView textBanner, @NonNull TextView textHeaderLarge) {
        this.root = rootView;
        this.containerButtons = containerButtons;
        this.imageLogo = imageLogo;
        this.textBanner = textBanner;
        this.textHeaderLarge = textHeaderLarge;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return root;
    }

    @NonNull
    public static HeaderBannerBinding bind(@NonNull View rootView) {
        LinearLayout containerButtons;
        ImageView imageLogo;
        TextView textBanner;
        TextView textHeaderLarge;
        // Updated before each lookup; after a break it still holds the ID that returned null.
        int _viewId;
        // A missing child view leaves the block and reports its ID below
        missingView: {
            // Lookups run in this order, so if both container_buttons and text_banner were
            // missing, only container_buttons would be reported.
            _viewId = com.garratro.billet.commonlib.R.id.container_buttons;
            containerButtons = ViewBindings.findChildViewById(rootView, _viewId);
            if (containerButtons == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.image_logo;
            imageLogo = ViewBindings.findChildViewById(rootView, _viewId);
            if (imageLogo == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.text_banner;
            textBanner = ViewBindings.findChildViewById(rootView, _viewId);
            if (textBanner == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.text_header_large;
            textHeaderLarge = ViewBindings.findChildViewById(rootView, _viewId);
            if (textHeaderLarge == null) break missingView;

            // Reached only when all four lookups succeed; the root must be a
            // CustomFragmentContainerRelative, or the cast throws ClassCastException.
            return new HeaderBannerBinding((CustomFragmentContainerRelative) rootView, containerButtons, imageLogo, textBanner, textHeaderLarge);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(_viewId)));
    }

    @NonNull
    public static HeaderBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent, which leaves the root detached and without
        // layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflating with attachToRoot false, even when attaching is requested, lets the method add
        // the root itself while still passing the root view to bind rather than the parent.
        final View rootView = inflater.inflate(com.garratro.billet.commonlib.R.layout.header_banner, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
