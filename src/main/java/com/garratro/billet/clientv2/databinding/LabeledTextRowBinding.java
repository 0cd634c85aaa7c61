/*
 * Binds the labeled_text_row layout. inflate creates the row and passes its root to bind, which
 * finds the accent button, the accent image and the labeled text by ID and builds the binding. If
 * any of them is missing, bind throws with the resource name of the first missing ID. The root
 * serves as both rootView and container, so those two fields always refer to one view.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.ImageViewAccent;

public final class LabeledTextRowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageButtonAccent accentButton;
    @NonNull
    public final ImageViewAccent accentImage;
    @NonNull
    public final LabeledTextView labeledText;
    @NonNull
    public final RelativeLayout container;

    /**
     * bind passes the same RelativeLayout as both rootView and container, so anything changed
     * through container changes the root returned by getRoot.
     */
    private LabeledTextRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageButtonAccent accentButton, @NonNull ImageViewAccent accentImage, @NonNull LabeledTextView labeledText, @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.accentButton = accentButton;
        this.accentImage = accentImage;
        this.labeledText = labeledText;
        this.container = container;
    }

    /**
     * The three lookups run in order, and the first one that returns null leaves id set and skips
     * the rest, so only that ID is reported. The container needs no lookup and so can never be the
     * missing view.
     */
    @NonNull
    public static LabeledTextRowBinding bind(@NonNull View rootView) {
        int id;
        ImageButtonAccent accentButton = (ImageButtonAccent) ViewBindings.findChildViewById(rootView, R.id.accent_button);
        if (accentButton == null) {
            id = R.id.accent_button;
        } else {
            ImageViewAccent accentImage = (ImageViewAccent) ViewBindings.findChildViewById(rootView, R.id.accent_image);
            if (accentImage == null) {
                id = R.id.accent_image;
            } else {
                LabeledTextView labeledText = (LabeledTextView) ViewBindings.findChildViewById(rootView, R.id.labeled_text);
                if (labeledText == null) {
                    id = R.id.labeled_text;
                } else {
                    // The root view doubles as the container.
                    RelativeLayout container = (RelativeLayout) rootView;
                    return new LabeledTextRowBinding((RelativeLayout) rootView, accentButton,
                            accentImage, labeledText, container);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LabeledTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LabeledTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the row's root instead of the parent.
        // Attaching happens next and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.labeled_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
