/*
 * Gives typed access to the item_select layout: a RelativeLayout root holding a select button, a
 * content container, a flag image, label and content texts, and an underline view. Every inflate
 * overload ends in bind, the only path to the private constructor, and bind throws if any of the
 * six children is missing, so all public fields are non-null.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ImageButtonAccent;

public final class ItemSelectBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButtonAccent btnSelect;

    @NonNull
    public final LinearLayout containerContent;

    @NonNull
    public final ImageView imgFlag;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final TextView textLabel;

    @NonNull
    public final View underline;

    private ItemSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageButtonAccent btnSelect,
            @NonNull LinearLayout containerContent, @NonNull ImageView imgFlag,
            @NonNull TextView textContent, @NonNull TextView textLabel, @NonNull View underline) {
        this.rootView = rootView;
        this.btnSelect = btnSelect;
        this.containerContent = containerContent;
        this.imgFlag = imgFlag;
        this.textContent = textContent;
        this.textLabel = textLabel;
        this.underline = underline;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Call this method to inflate a view and set programmatically
     * @param parent - The ViewGroup into which the new view is to be added. Required layout params is applied to the resulting view.
     * @param attachToParent - true applies the resulting view to the parent; otherwise false
     */
    @NonNull
    public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is given parent with attach set to false so layout params come from the
        // parent while the item's own root is returned; attachToParent true then needs a non-null
        // parent for addView.
        View view = inflater.inflate(com.garratro.billet.commonlib.R.layout.item_select, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSelectBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order, and id tracks the current one, so the exception names the
        // first absent child only.
        int id = com.garratro.billet.commonlib.R.id.btn_select;
        ImageButtonAccent btnSelect = ViewBindings.findChildViewById(rootView, id);
        if (btnSelect != null) {
            id = com.garratro.billet.commonlib.R.id.container_content;
            LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
            if (containerContent != null) {
                id = com.garratro.billet.commonlib.R.id.img_flag;
                ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
                if (imgFlag != null) {
                    id = com.garratro.billet.commonlib.R.id.text_content;
                    TextView textContent = ViewBindings.findChildViewById(rootView, id);
                    if (textContent != null) {
                        id = com.garratro.billet.commonlib.R.id.text_label;
                        TextView textLabel = ViewBindings.findChildViewById(rootView, id);
                        if (textLabel != null) {
                            id = com.garratro.billet.commonlib.R.id.underline;
                            // underline is typed as a plain View, so any view with that id
                            // satisfies the lookup.
                            View underline = ViewBindings.findChildViewById(rootView, id);
                            if (underline != null) {
                                // The root must be a RelativeLayout for this cast; other root
                                // types throw ClassCastException.
                                return new ItemSelectBinding((RelativeLayout) rootView, btnSelect,
                                        containerContent, imgFlag, textContent, textLabel, underline);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
