/*
 * Binds the language_select_sa layout: a LinearLayout root holding six SelectableText1 views with
 * ids text_es, text_fr, text_kk, text_ro, text_ru and text_vi. The inflate overloads pass the
 * inflated root to bind. bind resolves the six views by id in that order and returns a binding
 * only if all are present; otherwise it throws NullPointerException naming the first absent id.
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
import com.garratro.billet.commonlib.control.sa.SelectableText1;

/**
 * Fields are final and filled once, so each instance is tied to the single view tree passed to
 * bind.
 */
public final class LanguageSelectBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SelectableText1 textEs;

    @NonNull
    public final SelectableText1 textFr;

    @NonNull
    public final SelectableText1 textKk;

    @NonNull
    public final SelectableText1 textRo;

    @NonNull
    public final SelectableText1 textRu;

    @NonNull
    public final SelectableText1 textVi;

    /**
     * Private, so every instance is built through bind after all six lookups have passed.
     */
    private LanguageSelectBinding2(@NonNull LinearLayout rootView, @NonNull SelectableText1 textEs,
                                   @NonNull SelectableText1 textFr, @NonNull SelectableText1 textKk,
                                   @NonNull SelectableText1 textRo, @NonNull SelectableText1 textRu,
                                   @NonNull SelectableText1 textVi) {
        this.rootView = rootView;
        this.textEs = textEs;
        this.textFr = textFr;
        this.textKk = textKk;
        this.textRo = textRo;
        this.textRu = textRu;
        this.textVi = textVi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageSelectBinding2 bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // With six required views, a layout that has everything but text_ro passes three checks,
        // then breaks with id set to R.id.text_ro.
        missingId:
        {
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

            id = R.id.text_kk;
            SelectableText1 textKk = ViewBindings.findChildViewById(rootView, id);
            if (textKk == null) {
                break missingId;
            }

            id = R.id.text_ro;
            SelectableText1 textRo = ViewBindings.findChildViewById(rootView, id);
            if (textRo == null) {
                break missingId;
            }

            id = R.id.text_ru;
            SelectableText1 textRu = ViewBindings.findChildViewById(rootView, id);
            if (textRu == null) {
                break missingId;
            }

            id = R.id.text_vi;
            SelectableText1 textVi = ViewBindings.findChildViewById(rootView, id);
            if (textVi == null) {
                break missingId;
            }

            // Requires the root itself to be a LinearLayout. The children are matched only by id,
            // not by their position inside it.
            return new LanguageSelectBinding2((LinearLayout) rootView, textEs, textFr, textKk,
                    textRo, textRu, textVi);
        }
        // Resolves the failed id to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LanguageSelectBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent; the caller is responsible for adding getRoot()
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageSelectBinding2 inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation. If attachToParent is true while
        // parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.language_select_sa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
