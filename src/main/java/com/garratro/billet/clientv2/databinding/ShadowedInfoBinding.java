/*
 * Gives typed access to the views of the shadowed_info layout: a shadowed frame, a container for
 * the card info and three text lines. bind looks each one up by id in order. It then either
 * creates an instance holding them with the FrameLayout root or throws with the first id that was
 * not found. inflate builds the layout and delegates to bind, and after construction the instance
 * only returns the stored references.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ShadowedInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ShadowedFrameLayout cardView;

    @NonNull
    public final LinearLayout layCardInfo;

    @NonNull
    public final TextViewPrimaryDark textInfo1;

    @NonNull
    public final TextViewPrimaryDark textInfo2;

    @NonNull
    public final TextViewPrimaryDark textInfo3;

    private ShadowedInfoBinding(@NonNull FrameLayout rootView, @NonNull ShadowedFrameLayout cardView,
            @NonNull LinearLayout layCardInfo, @NonNull TextViewPrimaryDark textInfo1,
            @NonNull TextViewPrimaryDark textInfo2, @NonNull TextViewPrimaryDark textInfo3) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.layCardInfo = layCardInfo;
        this.textInfo1 = textInfo1;
        this.textInfo2 = textInfo2;
        this.textInfo3 = textInfo3;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShadowedInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent without attaching, so the root has no layout params from a parent
        // until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShadowedInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the shadowed_info root, which bind
        // then casts. A true attachToParent requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.shadowed_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShadowedInfoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one jumps out with its id.
        int id;
        missingId: {
            // cardView is checked before its contents. If the frame is missing, cardView is
            // reported even when the info container and texts are also absent.
            id = R.id.cardView;
            ShadowedFrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.layCardInfo;
            LinearLayout layCardInfo = ViewBindings.findChildViewById(rootView, id);
            if (layCardInfo == null) {
                break missingId;
            }
            id = R.id.textInfo1;
            TextViewPrimaryDark textInfo1 = ViewBindings.findChildViewById(rootView, id);
            if (textInfo1 == null) {
                break missingId;
            }
            id = R.id.textInfo2;
            TextViewPrimaryDark textInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (textInfo2 == null) {
                break missingId;
            }
            id = R.id.textInfo3;
            TextViewPrimaryDark textInfo3 = ViewBindings.findChildViewById(rootView, id);
            if (textInfo3 == null) {
                break missingId;
            }
            // Only reached when all five children are found. A root that is not a FrameLayout
            // throws ClassCastException instead of the missing-view message.
            return new ShadowedInfoBinding((FrameLayout) rootView, cardView, layCardInfo, textInfo1,
                    textInfo2, textInfo3);
        }
        // id holds the last id tried. For example, when textInfo1 and textInfo2 exist but
        // textInfo3 does not, the message is built from R.id.textInfo3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
