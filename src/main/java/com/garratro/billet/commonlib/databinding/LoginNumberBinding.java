/*
 * Binds the phone-number login screen: the enroll and login buttons, a contact email text inside
 * its container, the number container with a flag image and an EditText, and a nested header
 * binding. inflate and inflateWithParent inflate R.layout.login_number and pass the root to bind.
 * bind resolves the eight children by id one after another. It builds the binding only when all
 * are found, wrapping the header view with HeaderEntranceBinding.bind along the way. The first
 * missing id ends the chain with a NullPointerException that names it.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.TextViewAccent;

public final class LoginNumberBinding implements ViewBinding {
    @NonNull
    private final CustomFragmentContainerRelative rootView;

    @NonNull
    public final CommonButtonRightIcon enrollButton;

    @NonNull
    public final TextViewAccent contactEmail;

    /**
     * Found under id container_contact; only the lookup ties it to contactEmail, and no
     * parent-child relation between them is checked.
     */
    @NonNull
    public final LinearLayout contactContainer;

    @NonNull
    public final LinearLayout numberContainer;

    @NonNull
    public final CommonButtonRightIcon loginButton;

    @NonNull
    public final ImageView numberFlag;

    /**
     * Binding for the header_entrance subtree, so callers reach the header's own views through it
     * rather than through this class.
     */
    @NonNull
    public final HeaderEntranceBinding headerEntrance;

    @NonNull
    public final EditText numberText;

    private LoginNumberBinding(@NonNull CustomFragmentContainerRelative rootView,
                               @NonNull CommonButtonRightIcon btnEnroll,
                               @NonNull TextViewAccent contactEmail, @NonNull LinearLayout containerContact,
                               @NonNull LinearLayout containerNumber,
                               @NonNull CommonButtonRightIcon fLoginBtnLogin,
                               @NonNull ImageView fNumberFlag, @NonNull HeaderEntranceBinding headerEntrance,
                               @NonNull EditText textNumber) {
        this.rootView = rootView;
        this.enrollButton = btnEnroll;
        this.contactEmail = contactEmail;
        this.contactContainer = containerContact;
        this.numberContainer = containerNumber;
        this.loginButton = fLoginBtnLogin;
        this.numberFlag = fNumberFlag;
        this.headerEntrance = headerEntrance;
        this.numberText = textNumber;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and leaves the root unattached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LoginNumberBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent while passing false yields fitting layout params without attaching;
        // addView below attaches only on request.
        View root = inflater.inflate(R.layout.login_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginNumberBinding bind(@NonNull View rootView) {
        // The ids are checked in the order the constructor takes them; view_id tracks the current
        // id so the error at the end can report which one was missing.
        int view_id = R.id.btn_enroll;
        CommonButtonRightIcon btnEnroll = ViewBindings.findChildViewById(rootView, view_id);
        if (btnEnroll != null) {
            view_id = R.id.contact_email;
            TextViewAccent contactEmail = ViewBindings.findChildViewById(rootView, view_id);
            if (contactEmail != null) {
                view_id = R.id.container_contact;
                LinearLayout containerContact = ViewBindings.findChildViewById(rootView, view_id);
                if (containerContact != null) {
                    view_id = R.id.container_number;
                    LinearLayout containerNumber = ViewBindings.findChildViewById(rootView, view_id);
                    if (containerNumber != null) {
                        view_id = R.id.f_login_btn_login;
                        CommonButtonRightIcon fLoginBtnLogin = ViewBindings.findChildViewById(rootView, view_id);
                        if (fLoginBtnLogin != null) {
                            view_id = R.id.f_number_flag;
                            ImageView fNumberFlag = ViewBindings.findChildViewById(rootView, view_id);
                            if (fNumberFlag != null) {
                                view_id = R.id.header_entrance;
                                View found_view_for_headerEntrance = ViewBindings.findChildViewById(rootView, view_id);
                                if (found_view_for_headerEntrance != null) {
                                    // The header binding is created mid-chain, so any failure
                                    // inside HeaderEntranceBinding.bind happens before text_number
                                    // is looked up.
                                    HeaderEntranceBinding headerEntrance = HeaderEntranceBinding.bind(found_view_for_headerEntrance);
                                    view_id = R.id.text_number;
                                    EditText textNumber = ViewBindings.findChildViewById(rootView, view_id);
                                    if (textNumber != null) {
                                        // This succeeds only if every lookup found its view and
                                        // the root is a CustomFragmentContainerRelative; a root of
                                        // another type throws ClassCastException here.
                                        return new LoginNumberBinding((CustomFragmentContainerRelative) rootView,
                                                                 btnEnroll, contactEmail,
                                                                 containerContact, containerNumber,
                                                                 fLoginBtnLogin, fNumberFlag, headerEntrance,
                                                                 textNumber);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if f_number_flag is missing, view_id is R.id.f_number_flag and the thrown
        // message ends with that resource's name.
        String msg_id = "Missing required view with ID: ";
        throw new NullPointerException(msg_id.concat(
            rootView.getResources().getResourceName(view_id)));
    }
}
