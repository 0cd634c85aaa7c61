/*
 * Binds the item_shadowed layout, an icon and a label inside a shadowed frame, to typed fields on
 * a FrameLayout root. inflate creates the tree and calls bind. bind finds the content row, shadow
 * frame, icon and label, and reuses the root as the container field. The first child that is
 * missing ends binding with a NullPointerException naming its id.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

/**
 * Instances are made only by bind and keep the same views for their lifetime.
 */
public final class ShadowedItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Refers to the same object as rootView, so changes through container and through getRoot
     * affect one view.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ShadowedFrameLayout shadowFrame;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    /**
     * Stores views already checked by bind, without checking them again.
     */
    private ShadowedItemBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull FrameLayout container,
            @NonNull ShadowedFrameLayout shadowFrame, @NonNull ImageView iconImage,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.container = container;
        this.shadowFrame = shadowFrame;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not applied as layout params.
     */
    @NonNull
    public static ShadowedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShadowedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_shadowed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShadowedItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.containerLayout;
            // Resolved from R.id.containerLayout although the field is named contentLayout.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root view itself serves as the container
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.shadowFrame;
            ShadowedFrameLayout shadowFrame = ViewBindings.findChildViewById(rootView, id);
            if (shadowFrame == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // Uses the platform id android.R.id.text1 instead of an app id, so the label in the
            // layout must carry that framework id.
            id = android.R.id.text1;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout. The cast made earlier
            // for container would already have failed in that case.
            return new ShadowedItemBinding((FrameLayout) rootView, contentLayout, container,
                    shadowFrame, iconImage, labelText);
        }
        // Names the missing view in package:type/entry form. A missing label reports the android
        // package's text1 entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
