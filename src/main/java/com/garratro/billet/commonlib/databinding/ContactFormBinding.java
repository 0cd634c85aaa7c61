/*
 * Binds the contact_form layout, exposing its button, email field, contact container, two spinners
 * and an embedded header binding as final fields. bind looks the children up in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException with that view's resource
 * name. The header child is itself passed to HeaderEntranceBinding.bind, so callers reach its
 * parts through a nested binding. Both inflate overloads end in bind. The constructor is private,
 * so every instance comes from a full set of non-null lookups, and bind never returns null.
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

import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SpinnerNameIdEntity;
import com.garratro.billet.commonlib.control.TextViewAccent;

/**
 * View binding for CustomFragmentContainerRelative root 'contact_form':
 * <ol>
 * <li><b>headerEntrance (<i>ViewIds.header_entrance</i>)</b>:com.garratro.billet.commonlib.databinding.HeaderEntranceBinding</li>
 * <li><b>btnNext (<i>ViewIds.btn_next</i>)</b>:com.garratro.billet.commonlib.control.CommonButtonRightIcon</li>
 * <li><b>contactEmail (<i>ViewIds.contact_email</i>)</b>:com.garratro.billet.commonlib.control.TextViewAccent</li>
 * <li><b>containerContact (<i>ViewIds.container_contact</i>)</b>: LinearLayout</li>
 * <li><b>locationCity (<i>ViewIds.location_city</i>)</b>:com.garratro.billet.commonlib.control.SpinnerNameIdEntity</li>
 * <li><b>locationCountry (<i>ViewIds.location_country</i>)</b>:com.garratro.billet.commonlib.control.SpinnerNameIdEntity</li>
 * </ol>
 */
public final class ContactFormBinding implements ViewBinding {
    @NonNull
    private final CustomFragmentContainerRelative root;

    @NonNull
    public final CommonButtonRightIcon btnNext;

    @NonNull
    public final TextViewAccent contactEmail;

    @NonNull
    public final LinearLayout containerContact;

    /**
     * Unlike the other fields, this holds a nested binding rather than a view; bind builds it from
     * the header_entrance child.
     */
    @NonNull
    public final HeaderEntranceBinding headerEntrance;

    @NonNull
    public final SpinnerNameIdEntity locationCity;

    @NonNull
    public final SpinnerNameIdEntity locationCountry;

    private ContactFormBinding(@NonNull CustomFragmentContainerRelative rootView,
            @NonNull CommonButtonRightIcon btnNext, @NonNull TextViewAccent contactEmail,
            @NonNull LinearLayout containerContact, @NonNull HeaderEntranceBinding headerEntrance,
            @NonNull SpinnerNameIdEntity locationCity, @NonNull SpinnerNameIdEntity locationCountry) {
        this.root = rootView;
        this.btnNext = btnNext;
        this.contactEmail = contactEmail;
        this.containerContact = containerContact;
        this.headerEntrance = headerEntrance;
        this.locationCity = locationCity;
        this.locationCountry = locationCountry;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return root;
    }

    @NonNull
    public static ContactFormBinding bind(@NonNull View rootView) {
        CommonButtonRightIcon btnNext;
        TextViewAccent contactEmail;
        LinearLayout containerContact;
        View headerEntranceView;
        HeaderEntranceBinding headerEntrance;
        SpinnerNameIdEntity locationCity;
        SpinnerNameIdEntity locationCountry;
        // Set before every lookup, so that whenever the block is left early it names the child
        // that was missing.
        int _viewId;
        // A missing child view leaves the block and reports its ID below
        missingView: {
            _viewId = com.garratro.billet.commonlib.R.id.btn_next;
            btnNext = ViewBindings.findChildViewById(rootView, _viewId);
            if (btnNext == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.contact_email;
            contactEmail = ViewBindings.findChildViewById(rootView, _viewId);
            if (contactEmail == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.container_contact;
            containerContact = ViewBindings.findChildViewById(rootView, _viewId);
            if (containerContact == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.header_entrance;
            // The header is first found as a plain View, because it can be handed on to build the
            // nested binding only after the null check.
            headerEntranceView = ViewBindings.findChildViewById(rootView, _viewId);
            if (headerEntranceView == null) break missingView;
            // Any exception thrown by this call propagates straight out of bind and bypasses the
            // message below that uses _viewId.
            headerEntrance = HeaderEntranceBinding.bind(headerEntranceView);
            _viewId = com.garratro.billet.commonlib.R.id.location_city;
            locationCity = ViewBindings.findChildViewById(rootView, _viewId);
            if (locationCity == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.location_country;
            locationCountry = ViewBindings.findChildViewById(rootView, _viewId);
            // Example: if every child is present except location_country, the five earlier lookups
            // succeed and the exception names location_country; checking stops at the first miss,
            // so only one missing view is ever reported.
            if (locationCountry == null) break missingView;

            // The cast requires rootView to be a CustomFragmentContainerRelative; any other view
            // type throws ClassCastException here, even after all lookups have passed.
            return new ContactFormBinding((CustomFragmentContainerRelative) rootView, btnNext, contactEmail, containerContact, headerEntrance, locationCity, locationCountry);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(_viewId)));
    }

    @NonNull
    public static ContactFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // The parent is passed only so the root receives matching layout params; when attachToRoot
        // is true, the explicit addView call adds the root.
        final View rootView = inflater.inflate(com.garratro.billet.commonlib.R.layout.contact_form, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
