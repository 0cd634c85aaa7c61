/*
 * Gives typed access to the views of the dialog_address layout: a RelativeLayout root with a
 * header, a content area, two entity spinners, two message bars and a next button. Both inflate
 * overloads inflate the layout without attaching it and pass the root to bind. bind looks up each
 * required view by ID and builds the immutable holder, or throws an exception naming the first ID
 * not found.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SpinnerNameIdEntity;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;
import com.garratro.billet.commonlib.R;

public final class DialogAddressBinding implements androidx.viewbinding.ViewBinding {

    /**
     * This is the root of the inflated layout. bind casts the passed view to RelativeLayout, so
     * binding any other root type throws ClassCastException.
     */
    @NonNull private final RelativeLayout rootView;

    // views
    @NonNull public final CommonButtonIconShadow btnNext;
    @NonNull public final MessageBar commonMsgError;
    @NonNull public final MessageBar commonMsgMessage;
    @NonNull public final LinearLayout dialogContent;
    @NonNull public final TextViewDialogHeader dialogHeader;
    @NonNull public final SpinnerNameIdEntity spinnerCity;
    @NonNull public final SpinnerNameIdEntity spinnerCountry;

    private DialogAddressBinding(@NonNull RelativeLayout rootView
        , @NonNull com.garratro.billet.commonlib.control.CommonButtonIconShadow btnNext
        , @NonNull com.garratro.billet.commonlib.control.MessageBar commonMsgError
        , @NonNull com.garratro.billet.commonlib.control.MessageBar commonMsgMessage
        , @NonNull LinearLayout dialogContent
        , @NonNull com.garratro.billet.commonlib.control.TextViewDialogHeader dialogHeader
        , @NonNull com.garratro.billet.commonlib.control.SpinnerNameIdEntity spinnerCity
        , @NonNull com.garratro.billet.commonlib.control.SpinnerNameIdEntity spinnerCountry
    ) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.commonMsgError = commonMsgError;
        this.commonMsgMessage = commonMsgMessage;
        this.dialogContent = dialogContent;
        this.dialogHeader = dialogHeader;
        this.spinnerCity = spinnerCity;
        this.spinnerCountry = spinnerCountry;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the root is not attached and its layout attributes get no
     * parent to resolve against.
     */
    @NonNull
    public static DialogAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddressBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params and the view
        // is added by hand below. When attachToParent is true the parent must be non-null, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddressBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it still names the view that
        // was missing.
        int viewId;

        // Leaves the block at the first required view that is missing.
        viewid: {
        viewId = R.id.btnNext;
        // A view with the right ID but another type fails the cast with ClassCastException and
        // never reaches the null check.
        CommonButtonIconShadow btnNext = (CommonButtonIconShadow) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (btnNext == null) { break viewid; }
        viewId = R.id.commonMsgError;
        MessageBar commonMsgError = (MessageBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (commonMsgError == null) { break viewid; }
        viewId = R.id.commonMsgMessage;
        MessageBar commonMsgMessage = (MessageBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (commonMsgMessage == null) { break viewid; }
        viewId = R.id.dialogContent;
        LinearLayout dialogContent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (dialogContent == null) { break viewid; }
        viewId = R.id.dialogHeader;
        TextViewDialogHeader dialogHeader = (TextViewDialogHeader) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (dialogHeader == null) { break viewid; }
        viewId = R.id.spinnerCity;
        SpinnerNameIdEntity spinnerCity = (SpinnerNameIdEntity) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (spinnerCity == null) { break viewid; }
        viewId = R.id.spinnerCountry;
        SpinnerNameIdEntity spinnerCountry = (SpinnerNameIdEntity) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        // Lookups run in a fixed order, so when both spinners are absent the error reports
        // spinnerCity, the earlier one.
        if (spinnerCountry == null) { break viewid; }

        return new DialogAddressBinding((RelativeLayout) rootView
            , btnNext
            , commonMsgError
            , commonMsgMessage
            , dialogContent
            , dialogHeader
            , spinnerCity
            , spinnerCountry
        );
        }
        // Reached only through a break. The message joins the fixed prefix with the full resource
        // name of viewId, for example the spinnerCountry entry when only that spinner is missing.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
