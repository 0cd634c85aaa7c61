/*
 * Wraps the dialog_search layout in typed references to its root RelativeLayout and eight child
 * views, among them a search field, a RecyclerView list, a progress bar and a message bar. Every
 * instance is built by bind, either directly on an already inflated view or through the inflate
 * overloads. bind resolves each child once and fails at the first absent one, so every public
 * field is non-null afterwards. getRoot returns the same root that was bound.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonRound;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchDialogBinding implements ViewBinding {

    /**
     * Set from the view passed to bind, so it is the layout's root and not one of its children.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ButtonRound btnCancel;
    @NonNull
    public final ButtonLargeMasaar btnOk;
    @NonNull
    public final MessageBar commonMsgError;
    @NonNull
    public final RelativeLayout containerHeader;
    @NonNull
    public final LinearLayout dialogContent;
    @NonNull
    public final EditTextMasaar editSearch;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ProgressBar progress;

    private SearchDialogBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ButtonRound btnCancel,
            @NonNull ButtonLargeMasaar btnOk,
            @NonNull MessageBar commonMsgError,
            @NonNull RelativeLayout containerHeader,
            @NonNull LinearLayout dialogContent,
            @NonNull EditTextMasaar editSearch,
            @NonNull RecyclerView list,
            @NonNull ProgressBar progress
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.commonMsgError = commonMsgError;
        this.containerHeader = containerHeader;
        this.dialogContent = dialogContent;
        this.editSearch = editSearch;
        this.list = list;
        this.progress = progress;
    }

    @NonNull
    public static SearchDialogBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and stop at the first missing view, leaving id at that
        // view's id. For example, if every view up to editSearch resolves but list does not, id is
        // R.id.list when control reaches the exception.
        int id;
        id = R.id.btnCancel;
        ButtonRound btnCancel = (ButtonRound) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.btnOk;
            ButtonLargeMasaar btnOk = (ButtonLargeMasaar) ViewBindings.findChildViewById(rootView, id);
            if (btnOk != null) {
                id = R.id.commonMsgError;
                MessageBar commonMsgError = (MessageBar) ViewBindings.findChildViewById(rootView, id);
                if (commonMsgError != null) {
                    // The view is looked up by the container_header id, so renaming that id in the
                    // layout makes bind throw.
                    id = R.id.container_header;
                    RelativeLayout containerHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (containerHeader != null) {
                        id = R.id.dialogContent;
                        LinearLayout dialogContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (dialogContent != null) {
                            id = R.id.editSearch;
                            EditTextMasaar editSearch = (EditTextMasaar) ViewBindings.findChildViewById(rootView, id);
                            if (editSearch != null) {
                                id = R.id.list;
                                RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (list != null) {
                                    id = R.id.progress;
                                    ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                    if (progress != null) {
                                        // Reached only when all eight lookups succeed. The root
                                        // view must itself be a RelativeLayout, or the cast throws
                                        // ClassCastException.
                                        return new SearchDialogBinding((RelativeLayout) rootView, btnCancel, btnOk, commonMsgError, containerHeader, dialogContent, editSearch, list, progress);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the failing view by resource name instead of its number, for the case above a
        // name ending in id/list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the layout root is created without LayoutParams
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against parent without attaching lets parent supply LayoutParams while root
        // stays the layout's own root for bind. If attachToParent is true with a null parent,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same instance on every call, fixed when bind ran.
        return rootView;
    }
}
