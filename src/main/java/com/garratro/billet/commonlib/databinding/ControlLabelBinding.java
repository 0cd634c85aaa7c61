/*
 * Binds the control_label layout: a RelativeLayout root with a label container, text_content,
 * text_label and text_mandatory TextViews, an underline View and an ImageButtonAccent clear
 * button. bind resolves all six children by id in field order and builds the binding only once
 * every one is found. The inflate overloads inflate the layout and hand the root to bind, so a
 * binding from this class never holds a missing view.
 */
package com.garratro.billet.commonlib.databinding;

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

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.ImageButtonAccent;

public final class ControlLabelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButtonAccent btnClear;

    @NonNull
    public final LinearLayout containerLabel;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final TextView textLabel;

    @NonNull
    public final TextView textMandatory;

    @NonNull
    public final View underline;

    /**
     * Stores the views exactly as bind found them. The constructor is private, so no instance can
     * exist without passing the null checks in bind.
     */
    private ControlLabelBinding(@NonNull RelativeLayout rootView,
                                @NonNull ImageButtonAccent btnClear,
                                @NonNull LinearLayout containerLabel,
                                @NonNull TextView textContent,
                                @NonNull TextView textLabel,
                                @NonNull TextView textMandatory,
                                @NonNull View underline) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.containerLabel = containerLabel;
        this.textContent = textContent;
        this.textLabel = textLabel;
        this.textMandatory = textMandatory;
        this.underline = underline;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControlLabelBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Checks run in the order btn_clear, container_label, text_content, text_label,
        // text_mandatory, underline. A layout lacking both text_label and underline reports
        // text_label, because it is checked first.
        missingId:
        {
            id = R.id.btn_clear;
            ImageButtonAccent btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.container_label;
            LinearLayout containerLabel = ViewBindings.findChildViewById(rootView, id);
            if (containerLabel == null) {
                break missingId;
            }

            id = R.id.text_content;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            id = R.id.text_label;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            id = R.id.text_mandatory;
            TextView textMandatory = ViewBindings.findChildViewById(rootView, id);
            if (textMandatory == null) {
                break missingId;
            }

            id = R.id.underline;
            View underline = ViewBindings.findChildViewById(rootView, id);
            if (underline == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout means bind accepts only a tree whose root is that
            // type. Any other root throws ClassCastException before construction.
            return new ControlLabelBinding((RelativeLayout) rootView, btnClear, containerLabel,
                    textContent, textLabel, textMandatory, underline);
        }
        // Reached only through a break, with id still set to the lookup that failed, so the
        // message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ControlLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is returned unattached and without a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControlLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached. When attachToParent is true, parent must be non-null because
        // addView is called on it directly, and the view is added as its last child.
        View root = inflater.inflate(R.layout.control_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
