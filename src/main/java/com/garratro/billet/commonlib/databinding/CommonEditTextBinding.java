/*
 * Binds the common_edit_text layout: a RelativeLayout holding an EditText, its label, a label
 * container, a label_mandatory TextView, an action ImageView, a container and an underline View.
 * Every way in ends in bind, either through one of the inflate overloads or by passing an already
 * inflated view. bind resolves each of the seven child views by id and either returns a fully
 * populated binding or throws NullPointerException naming the first id it could not find.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;

/**
 * Each public field is final and set once by the private constructor, so a binding keeps pointing
 * at the views of the tree it was built from. Rebinding a different tree needs a new bind call.
 */
public final class CommonEditTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView action;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final EditText edit;

    @NonNull
    public final TextView label;

    @NonNull
    public final LinearLayout labelContainer;

    @NonNull
    public final TextView labelMandatory;

    @NonNull
    public final View underline;

    /**
     * The parameter names differ from the fields they fill; for example, commonEditTextAction goes
     * to action. The mapping is one to one in declaration order.
     */
    private CommonEditTextBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView commonEditTextAction, @NonNull LinearLayout commonEditTextContainer,
            @NonNull EditText commonEditTextEdit, @NonNull TextView commonEditTextLabel,
            @NonNull LinearLayout commonEditTextLabelContainer,
            @NonNull TextView commonEditTextLabelMandatory, @NonNull View commonEditTextUnderline) {
        this.rootView = rootView;
        this.action = commonEditTextAction;
        this.container = commonEditTextContainer;
        this.edit = commonEditTextEdit;
        this.label = commonEditTextLabel;
        this.labelContainer = commonEditTextLabelContainer;
        this.labelMandatory = commonEditTextLabelMandatory;
        this.underline = commonEditTextUnderline;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonEditTextBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The seven lookups run in the order action, container, edit, label, label container,
        // label mandatory, underline. id always holds the id of the current lookup, so a break
        // reports that one. For example, a layout without the underline passes six checks and
        // reports common_edit_text_underline.
        missingId: {
            id = R.id.common_edit_text_action;
            ImageView commonEditTextAction = ViewBindings.findChildViewById(rootView, id);
            if (commonEditTextAction == null) {
                break missingId;
            }

            id = R.id.common_edit_text_container;
            LinearLayout commonEditTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (commonEditTextContainer == null) {
                break missingId;
            }

            id = R.id.common_edit_text_edit;
            EditText commonEditTextEdit = ViewBindings.findChildViewById(rootView, id);
            if (commonEditTextEdit == null) {
                break missingId;
            }

            id = R.id.common_edit_text_label;
            TextView commonEditTextLabel = ViewBindings.findChildViewById(rootView, id);
            if (commonEditTextLabel == null) {
                break missingId;
            }

            id = R.id.common_edit_text_label_container;
            LinearLayout commonEditTextLabelContainer = ViewBindings.findChildViewById(rootView, id);
            if (commonEditTextLabelContainer == null) {
                break missingId;
            }

            id = R.id.common_edit_text_label_mandatory;
            TextView commonEditTextLabelMandatory = ViewBindings.findChildViewById(rootView, id);
            if (commonEditTextLabelMandatory == null) {
                break missingId;
            }

            id = R.id.common_edit_text_underline;
            View commonEditTextUnderline = ViewBindings.findChildViewById(rootView, id);
            if (commonEditTextUnderline == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast requires the passed root to
            // be a RelativeLayout, otherwise it throws ClassCastException.
            return new CommonEditTextBinding((RelativeLayout) rootView, commonEditTextAction,
                    commonEditTextContainer, commonEditTextEdit, commonEditTextLabel,
                    commonEditTextLabelContainer, commonEditTextLabelMandatory,
                    commonEditTextUnderline);
        }
        // Reached only through a break, with id still holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CommonEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's XML layout params are not resolved against any
        // container and the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonEditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params from it. Attaching is done by hand
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.common_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
