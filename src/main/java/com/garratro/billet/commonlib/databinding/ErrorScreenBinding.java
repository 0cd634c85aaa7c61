/*
 * Wraps the error_screen layout in typed references to its nine child views and its root
 * container. Both inflate overloads create the view tree and pass it to bind, which looks up every
 * child by id and throws as soon as one is missing, so a returned binding never holds a null
 * field. Code that already has an inflated view can call bind directly.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class ErrorScreenBinding implements ViewBinding {

    @NonNull
    private final CustomFragmentContainerRelative rootView;

    @NonNull
    public final CommonButtonIconShadow btnAction;

    @NonNull
    public final TextView contactEmail;

    @NonNull
    public final LinearLayout containerContact;

    @NonNull
    public final ImageView imageError;

    @NonNull
    public final ImageView imageLogo;

    @NonNull
    public final TextView textError;

    @NonNull
    public final TextViewPrimaryDark textHeader;

    @NonNull
    public final TextView textSubheader;

    @NonNull
    public final TextView textWarning;

    private ErrorScreenBinding(@NonNull CustomFragmentContainerRelative rootView,
            @NonNull CommonButtonIconShadow btnAction, @NonNull TextView contactEmail,
            @NonNull LinearLayout containerContact, @NonNull ImageView imageError,
            @NonNull ImageView imageLogo, @NonNull TextView textError,
            @NonNull TextViewPrimaryDark textHeader, @NonNull TextView textSubheader,
            @NonNull TextView textWarning) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.contactEmail = contactEmail;
        this.containerContact = containerContact;
        this.imageError = imageError;
        this.imageLogo = imageLogo;
        this.textError = textError;
        this.textHeader = textHeader;
        this.textSubheader = textSubheader;
        this.textWarning = textWarning;
    }

    /**
     * Returns the container that bind cast from its root view.
     */
    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Call this method to inflate a view and set programmatically
     * @param parent - The ViewGroup into which the new view is to be added. Required layout params is applied to the resulting view.
     * @param attachToParent - true applies the resulting view to the parent; otherwise false
     */
    @NonNull
    public static ErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from it
        // while still returning the inflated view itself. addView then attaches the view only when
        // asked, so attachToParent true needs a non-null parent.
        View view = inflater.inflate(com.garratro.billet.commonlib.R.layout.error_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ErrorScreenBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so a failed lookup falls through to the throw naming
        // that first missing view; later views are never checked.
        int id = com.garratro.billet.commonlib.R.id.btn_action;
        CommonButtonIconShadow btnAction = ViewBindings.findChildViewById(rootView, id);
        if (btnAction != null) {
            id = com.garratro.billet.commonlib.R.id.contact_email;
            TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
            if (contactEmail != null) {
                id = com.garratro.billet.commonlib.R.id.container_contact;
                LinearLayout containerContact = ViewBindings.findChildViewById(rootView, id);
                if (containerContact != null) {
                    id = com.garratro.billet.commonlib.R.id.image_error;
                    ImageView imageError = ViewBindings.findChildViewById(rootView, id);
                    if (imageError != null) {
                        id = com.garratro.billet.commonlib.R.id.image_logo;
                        ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
                        if (imageLogo != null) {
                            id = com.garratro.billet.commonlib.R.id.text_error;
                            TextView textError = ViewBindings.findChildViewById(rootView, id);
                            if (textError != null) {
                                id = com.garratro.billet.commonlib.R.id.text_header;
                                TextViewPrimaryDark textHeader = ViewBindings.findChildViewById(rootView, id);
                                if (textHeader != null) {
                                    id = com.garratro.billet.commonlib.R.id.text_subheader;
                                    TextView textSubheader = ViewBindings.findChildViewById(rootView, id);
                                    if (textSubheader != null) {
                                        id = com.garratro.billet.commonlib.R.id.text_warning;
                                        TextView textWarning = ViewBindings.findChildViewById(rootView, id);
                                        if (textWarning != null) {
                                            // The root is cast rather than looked up, so a root
                                            // that is not a CustomFragmentContainerRelative throws
                                            // ClassCastException instead of the missing-view
                                            // error.
                                            return new ErrorScreenBinding((CustomFragmentContainerRelative) rootView, btnAction,
                                                    contactEmail, containerContact, imageError, imageLogo, textError,
                                                    textHeader, textSubheader, textWarning);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
