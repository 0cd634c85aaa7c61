/*
 * Gives typed access to the views of R.layout.frame_layout, whose root is a FrameLayout. inflate
 * builds the tree and passes it to bind. bind looks up thirteen descendants by ID, reuses the root
 * itself as firstFrame, and only then calls the private constructor, so every field of a built
 * instance is non-null. The first ID not found ends bind with a NullPointerException that names
 * it.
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
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.TextViewAccent;

public final class FrameLayoutBinding2 implements ViewBinding {
    @NonNull
    public final TextViewAccent accentLabel;
    /**
     * Never looked up: bind sets it to the root, so it is the same object getRoot returns, while
     * secondFrame comes from its own lookup.
     */
    @NonNull
    public final FrameLayout firstFrame;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final LinearLayout firstLayout;
    /**
     * firstColorButton and secondColorButton share a type, as do the six TextView labels and the
     * two LinearLayouts, so a swapped constructor argument would compile and bind the wrong view.
     */
    @NonNull
    public final ImageButtonColor firstColorButton;
    @NonNull
    public final TextView fifthLabel;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final ImageView image;
    @NonNull
    public final FrameLayout secondFrame;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final ImageButtonColor secondColorButton;
    @NonNull
    public final TextView sixthLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    private final FrameLayout rootView;

    /**
     * Parameters follow the order of the lookups in bind, not the field declaration order; each
     * assignment goes by name.
     */
    private FrameLayoutBinding2(@NonNull FrameLayout rootView, @NonNull ImageView image,
            @NonNull ImageButtonColor firstColorButton, @NonNull ImageButtonColor secondColorButton,
            @NonNull LinearLayout firstLayout, @NonNull TextView firstLabel,
            @NonNull TextView secondLabel, @NonNull LinearLayout secondLayout,
            @NonNull TextViewAccent accentLabel, @NonNull FrameLayout firstFrame,
            @NonNull FrameLayout secondFrame, @NonNull TextView thirdLabel,
            @NonNull TextView fourthLabel, @NonNull TextView fifthLabel,
            @NonNull TextView sixthLabel) {
        this.rootView = rootView;
        this.image = image;
        this.firstColorButton = firstColorButton;
        this.secondColorButton = secondColorButton;
        this.firstLayout = firstLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.secondLayout = secondLayout;
        this.accentLabel = accentLabel;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to LayoutInflater, so the returned view is the inflated
        // FrameLayout and not the parent, which the FrameLayout casts in bind depend on.
        View root = inflater.inflate(R.layout.frame_layout, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameLayoutBinding2 bind(@NonNull View rootView) {
        // Looks up each required child in turn; a missing one breaks out with its ID.
        int id;
        // id tracks the lookup in progress, so the exit below reports the first absent ID in this
        // order; with both image and sixthLabel absent, the message names image.
        missingId: {
            id = R.id.image;
            // A view of another class under this ID throws ClassCastException on this assignment
            // instead of yielding null.
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.firstColorButton;
            ImageButtonColor firstColorButton = ViewBindings.findChildViewById(rootView, id);
            if (firstColorButton == null) {
                break missingId;
            }

            id = R.id.secondColorButton;
            ImageButtonColor secondColorButton = ViewBindings.findChildViewById(rootView, id);
            if (secondColorButton == null) {
                break missingId;
            }

            id = R.id.frameFirstLayout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.firstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.secondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.frameSecondLayout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.accentLabel;
            TextViewAccent accentLabel = ViewBindings.findChildViewById(rootView, id);
            if (accentLabel == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, before secondFrame
            // through sixthLabel are checked, and no missing-view message is built.
            FrameLayout firstFrame = (FrameLayout) rootView;

            id = R.id.secondFrame;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            id = R.id.thirdLabel;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.fourthLabel;
            TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = R.id.fifthLabel;
            TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) {
                break missingId;
            }

            id = R.id.sixthLabel;
            TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
            if (sixthLabel == null) {
                break missingId;
            }

            // The root is cast again and passed as rootView, so this argument and firstFrame are
            // the same reference.
            return new FrameLayoutBinding2((FrameLayout) rootView, image, firstColorButton,
                    secondColorButton, firstLayout, firstLabel, secondLabel, secondLayout,
                    accentLabel, firstFrame, secondFrame, thirdLabel, fourthLabel, fifthLabel,
                    sixthLabel);
        }
        // Only reached by a break. The int ID becomes its package:type/name string so the
        // exception says which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
