/*
 * Wraps the dialog_confirm layout in typed references to its root RelativeLayout and seven child
 * views. Every instance is built by bind, either directly on an already inflated view or through
 * the two inflate overloads, which both end in bind. bind resolves each child once and throws if
 * any is absent, so every public field is non-null afterwards. getRoot hands back the same root
 * for placing in a dialog.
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

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmDialogBinding implements ViewBinding {

    /**
     * Set from the view passed to bind, cast to RelativeLayout, so getRoot returns exactly that
     * instance.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonButtonLight btnCancel;
    @NonNull
    public final CommonButtonLight btnConfirm;
    @NonNull
    public final LinearLayout dialogContent;
    @NonNull
    public final LinearLayoutDialogFooter dialogFooter;
    @NonNull
    public final TextViewDialogHeader dialogHeader;
    @NonNull
    public final SwitchAccent switchConfirm;
    @NonNull
    public final TextView textMessage;

    /**
     * Only called from bind, after all seven lookups have returned non-null views.
     */
    private ConfirmDialogBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CommonButtonLight btnCancel,
            @NonNull CommonButtonLight btnConfirm,
            @NonNull LinearLayout dialogContent,
            @NonNull LinearLayoutDialogFooter dialogFooter,
            @NonNull TextViewDialogHeader dialogHeader,
            @NonNull SwitchAccent switchConfirm,
            @NonNull TextView textMessage
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.dialogContent = dialogContent;
        this.dialogFooter = dialogFooter;
        this.dialogHeader = dialogHeader;
        this.switchConfirm = switchConfirm;
        this.textMessage = textMessage;
    }

    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View rootView) {
        // id always holds the id of the view being looked up, so a failed lookup leaves it naming
        // that view. The checks run in a fixed order and stop at the first null. For example, if
        // btnCancel and btnConfirm resolve but dialogContent does not, id stays R.id.dialogContent
        // and the exception names that view.
        int id;
        id = R.id.btnCancel;
        // Searches the children of rootView. The cast throws ClassCastException if the view with
        // this id has another type.
        CommonButtonLight btnCancel = (CommonButtonLight) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.btnConfirm;
            CommonButtonLight btnConfirm = (CommonButtonLight) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm != null) {
                id = R.id.dialogContent;
                LinearLayout dialogContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (dialogContent != null) {
                    id = R.id.dialogFooter;
                    LinearLayoutDialogFooter dialogFooter = (LinearLayoutDialogFooter) ViewBindings.findChildViewById(rootView, id);
                    if (dialogFooter != null) {
                        id = R.id.dialogHeader;
                        TextViewDialogHeader dialogHeader = (TextViewDialogHeader) ViewBindings.findChildViewById(rootView, id);
                        if (dialogHeader != null) {
                            id = R.id.switch_confirm;
                            SwitchAccent switchConfirm = (SwitchAccent) ViewBindings.findChildViewById(rootView, id);
                            if (switchConfirm != null) {
                                id = R.id.text_message;
                                TextView textMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (textMessage != null) {
                                    // Reached only when all seven lookups succeed. The root view
                                    // must itself be a RelativeLayout, or this cast throws.
                                    return new ConfirmDialogBinding((RelativeLayout) rootView, btnCancel, btnConfirm, dialogContent, dialogFooter, dialogHeader, switchConfirm, textMessage);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name, for the case above one ending in
        // id/dialogContent, so the message points to the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root gets no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against parent without attaching lets parent supply LayoutParams, and root
        // stays the layout's own root for bind. If attachToParent is true, parent must be non-null
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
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
