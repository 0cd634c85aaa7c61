/*
 * Binds the auth_entrance layout to typed view references. inflate builds the view tree from the
 * layout, and bind looks up each required child by id. When every child is found, bind wraps them
 * and the root in an immutable holder whose public fields give direct access. The included header
 * gets its own HeaderEntranceBinding. The first view that cannot be found stops binding with a
 * NullPointerException naming that view's resource, so a holder is never built with a null field.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SpinnerPhoneCode;
import com.garratro.billet.commonlib.control.TextViewAccent;
import com.garratro.billet.commonlib.R;

/**
 * Holds non-null references to the views of one inflated auth_entrance tree; instances come only
 * from bind, so every public field is guaranteed to be present.
 */
public final class AuthEntranceBinding implements ViewBinding {
    @NonNull
    private final CustomFragmentContainerRelative rootView;

    @NonNull
    public final CommonButtonRightIcon btnSignIn;

    @NonNull
    public final CommonButtonRightIcon btnSignUp;

    @NonNull
    public final CommonText textNumber;

    @NonNull
    public final TextViewAccent contactEmail;

    @NonNull
    public final LinearLayout containerButtons;

    @NonNull
    public final LinearLayout containerContact;

    @NonNull
    public final LinearLayout containerNumber;

    @NonNull
    public final TextView numberHostText;

    /**
     * Binding for the included header layout; its own inner views are resolved by
     * HeaderEntranceBinding.bind at the time this holder is built.
     */
    @NonNull
    public final HeaderEntranceBinding headerEntrance;

    @NonNull
    public final SpinnerPhoneCode phoneCodeSpinner;

    /**
     * Private so that construction goes through bind, which has already checked every argument for
     * null before calling here.
     */
    private AuthEntranceBinding(@NonNull CustomFragmentContainerRelative rootView,
                                @NonNull CommonButtonRightIcon btnSignIn,
                                @NonNull CommonButtonRightIcon btnSignUp,
                                @NonNull CommonText commonTextNumber,
                                @NonNull TextViewAccent contactEmail,
                                @NonNull LinearLayout containerButtons,
                                @NonNull LinearLayout containerContact,
                                @NonNull LinearLayout containerNumber,
                                @NonNull TextView fNumberHost,
                                @NonNull HeaderEntranceBinding headerEntrance,
                                @NonNull SpinnerPhoneCode spinnerPhoneCode) {
        this.rootView = rootView;
        this.btnSignIn = btnSignIn;
        this.btnSignUp = btnSignUp;
        this.textNumber = commonTextNumber;
        this.contactEmail = contactEmail;
        this.containerButtons = containerButtons;
        this.containerContact = containerContact;
        this.containerNumber = containerNumber;
        this.numberHostText = fNumberHost;
        this.headerEntrance = headerEntrance;
        this.phoneCodeSpinner = spinnerPhoneCode;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout parameters are not resolved against
     * any container.
     */
    @NonNull
    public static AuthEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthEntranceBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // is the view bind needs; the root is then added by hand. A true attachToParent requires a
        // non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.auth_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthEntranceBinding bind(@NonNull View rootView) {
        // The first view that is not found ends the lookup and is reported by its id.
        int id;
        // Each lookup stores its id in id before searching, and a miss breaks out of this block
        // past the return, so the throw below reports exactly the view that failed. For example,
        // if btnSignIn and btnSignUp exist but textNumber does not, id still holds R.id.textNumber
        // at the break and the later views are never searched.
        missingId:
        {
            id = R.id.btnSignIn;
            CommonButtonRightIcon btnSignIn = ViewBindings.findChildViewById(rootView, id);
            if (btnSignIn == null) {
                break missingId;
            }

            id = R.id.btnSignUp;
            CommonButtonRightIcon btnSignUp = ViewBindings.findChildViewById(rootView, id);
            if (btnSignUp == null) {
                break missingId;
            }

            id = R.id.textNumber;
            CommonText textNumber = ViewBindings.findChildViewById(rootView, id);
            if (textNumber == null) {
                break missingId;
            }

            id = R.id.contactEmail;
            TextViewAccent contactEmail = ViewBindings.findChildViewById(rootView, id);
            if (contactEmail == null) {
                break missingId;
            }

            id = R.id.containerButtons;
            LinearLayout containerButtons = ViewBindings.findChildViewById(rootView, id);
            if (containerButtons == null) {
                break missingId;
            }

            id = R.id.containerContact;
            LinearLayout containerContact = ViewBindings.findChildViewById(rootView, id);
            if (containerContact == null) {
                break missingId;
            }

            id = R.id.containerNumber;
            LinearLayout containerNumber = ViewBindings.findChildViewById(rootView, id);
            if (containerNumber == null) {
                break missingId;
            }

            id = R.id.numberHostText;
            TextView numberHostText = ViewBindings.findChildViewById(rootView, id);
            if (numberHostText == null) {
                break missingId;
            }

            id = R.id.headerEntrance;
            // The header is an included layout, so it is found as a plain View and then wrapped;
            // HeaderEntranceBinding.bind can itself throw for views missing inside the header
            // before the spinner is checked.
            View headerEntrance = ViewBindings.findChildViewById(rootView, id);
            if (headerEntrance == null) {
                break missingId;
            }
            HeaderEntranceBinding headerEntranceBinding = HeaderEntranceBinding.bind(headerEntrance);

            id = R.id.phoneCodeSpinner;
            SpinnerPhoneCode phoneCodeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (phoneCodeSpinner == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the root itself must be a
            // CustomFragmentContainerRelative, otherwise the cast fails with ClassCastException.
            return new AuthEntranceBinding((CustomFragmentContainerRelative) rootView, btnSignIn,
                    btnSignUp, textNumber, contactEmail, containerButtons, containerContact,
                    containerNumber, numberHostText, headerEntranceBinding, phoneCodeSpinner);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the missing view instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
