/*
 * Binds the language_select layout. inflate builds the tree, and bind looks up four
 * SelectableText1 children by ID. The private constructor stores them with the LinearLayout root.
 * A missing child makes bind throw with that ID, so no binding is returned with a null field.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.ajman.SelectableText1;

public final class LanguageSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SelectableText1 spanish;

    @NonNull
    public final SelectableText1 french;

    @NonNull
    public final SelectableText1 romanian;

    @NonNull
    public final SelectableText1 vietnamese;

    /**
     * Parameters follow the layout IDs text_es, text_fr, text_ro and text_vi, and they land in
     * spanish, french, romanian and vietnamese in that order.
     */
    private LanguageSelectBinding(@NonNull LinearLayout rootView,
            @NonNull SelectableText1 textEs, @NonNull SelectableText1 textFr,
            @NonNull SelectableText1 textRo, @NonNull SelectableText1 textVi) {
        this.rootView = rootView;
        this.spanish = textEs;
        this.french = textFr;
        this.romanian = textRo;
        this.vietnamese = textVi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // adding it. The addView below does the attaching, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.language_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageSelectBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view and is reported when that view is missing.
        int id;
        missingId:
        {
            // Checked in the order es, fr, ro, vi; the first null breaks out with id still holding
            // that view's ID.
            id = R.id.text_es;
            SelectableText1 textEs = ViewBindings.findChildViewById(rootView, id);
            if (textEs == null) {
                break missingId;
            }

            id = R.id.text_fr;
            SelectableText1 textFr = ViewBindings.findChildViewById(rootView, id);
            if (textFr == null) {
                break missingId;
            }

            id = R.id.text_ro;
            SelectableText1 textRo = ViewBindings.findChildViewById(rootView, id);
            if (textRo == null) {
                break missingId;
            }

            id = R.id.text_vi;
            SelectableText1 textVi = ViewBindings.findChildViewById(rootView, id);
            if (textVi == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a LinearLayout.
            return new LanguageSelectBinding((LinearLayout) rootView, textEs, textFr, textRo,
                    textVi);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
