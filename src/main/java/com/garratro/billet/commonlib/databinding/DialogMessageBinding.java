/*
 * Binds the dialog_message layout to typed view references. inflate builds the view tree, and bind
 * finds its six required children by id and wraps them with the RelativeLayout root in an
 * immutable holder. Lookups run in a fixed order through nested checks. The first missing view
 * aborts binding with a NullPointerException that names its resource.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonRound;
import com.garratro.billet.commonlib.R;

/**
 * Instances exist only after bind has found every view, so callers can use the public fields
 * without null checks.
 */
public final class DialogMessageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ButtonRound btnCancel;

    @NonNull
    public final ButtonLargeMasaar btnOk;

    @NonNull
    public final RelativeLayout containerHeader;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textTitle;

    /**
     * Private so that the only way in is bind, which has already verified each view is non-null.
     */
    private DialogMessageBinding(@NonNull RelativeLayout rootView,
                                 @NonNull ButtonRound btnCancel, @NonNull ButtonLargeMasaar btnOk,
                                 @NonNull RelativeLayout containerHeader, @NonNull ImageView imageIcon,
                                 @NonNull TextView textMessage, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.containerHeader = containerHeader;
        this.imageIcon = imageIcon;
        this.textMessage = textMessage;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so the returned view is the layout root that bind expects; when
        // attachToParent is true, parent must be non-null because the root is added to it
        // directly.
        View root = inflater.inflate(R.layout.dialog_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMessageBinding bind(@NonNull View rootView) {
        // The first view that is not found ends the lookup and is reported by its id.
        int id;
        // Each nested check sets id before its lookup and descends only when the view was found,
        // so a miss falls out to the throw with id naming that view. If btnCancel and btnOk exist
        // but containerHeader does not, the message reports containerHeader and the remaining
        // three views are never searched.
        id = R.id.btnCancel;
        ButtonRound btnCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnCancel != null) {
            id = R.id.btnOk;
            ButtonLargeMasaar btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk != null) {
                id = R.id.containerHeader;
                RelativeLayout containerHeader = ViewBindings.findChildViewById(rootView, id);
                if (containerHeader != null) {
                    id = R.id.imageIcon;
                    ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
                    if (imageIcon != null) {
                        id = R.id.textMessage;
                        TextView textMessage = ViewBindings.findChildViewById(rootView, id);
                        if (textMessage != null) {
                            id = R.id.textTitle;
                            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
                            if (textTitle != null) {
                                // Reached only when all six lookups succeeded; the cast requires
                                // the layout root to be a RelativeLayout.
                                return new DialogMessageBinding((RelativeLayout) rootView, btnCancel,
                                        btnOk, containerHeader, imageIcon, textMessage, textTitle);
                            }
                        }
                    }
                }
            }
        }
        // Every failure path arrives here with id still set to the view that was not found, and
        // the resource name makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
