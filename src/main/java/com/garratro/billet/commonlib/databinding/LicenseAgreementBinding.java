/*
 * Binds the license_agreement layout: an accept check box, a next button, a language spinner, a
 * web view and a nested header binding. bind finds each child in turn, and a null result ends the
 * lookups with a NullPointerException naming that child. The header view is further wrapped by
 * HeaderEntranceBinding.bind before the constructor receives it. The inflate overloads only create
 * the root and optionally attach it, leaving every lookup to bind.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SpinnerString;

/**
 * View binding for CustomFragmentContainerRelative root 'license_agreement':
 * <ol>
 * <li><b>headerEntrance (<i>ViewIds.header_entrance</i>)</b>:com.garratro.billet.commonlib.databinding.HeaderEntranceBinding</li>
 * <li><b>fLicenseBtnNext (<i>ViewIds.f_license_btn_next</i>)</b>:com.garratro.billet.commonlib.control.CommonButtonRightIcon</li>
 * <li><b>cbAccept (<i>ViewIds.cb_accept</i>)</b>: CheckBox</li>
 * <li><b>fLicenseLanguage (<i>ViewIds.f_license_language</i>)</b>:com.garratro.billet.commonlib.control.SpinnerString</li>
 * <li><b>webView (<i>ViewIds.web_view</i>)</b>: WebView</li>
 * </ol>
 */
public final class LicenseAgreementBinding implements ViewBinding {
    @NonNull
    private final CustomFragmentContainerRelative root;

    @NonNull
    public final CheckBox cbAccept;

    @NonNull
    public final CommonButtonRightIcon fLicenseBtnNext;

    @NonNull
    public final SpinnerString fLicenseLanguage;

    /**
     * Holds a binding rather than a view; bind builds it from the header_entrance child once that
     * child has been found.
     */
    @NonNull
    public final HeaderEntranceBinding headerEntrance;

    @NonNull
    public final WebView webView;

    private LicenseAgreementBinding(@NonNull CustomFragmentContainerRelative rootView,
            @NonNull CheckBox cbAccept, @NonNull CommonButtonRightIcon fLicenseBtnNext,
            @NonNull SpinnerString fLicenseLanguage, @NonNull HeaderEntranceBinding headerEntrance,
            @NonNull WebView webView) {
        this.root = rootView;
        this.cbAccept = cbAccept;
        this.fLicenseBtnNext = fLicenseBtnNext;
        this.fLicenseLanguage = fLicenseLanguage;
        this.headerEntrance = headerEntrance;
        this.webView = webView;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return root;
    }

    @NonNull
    public static LicenseAgreementBinding bind(@NonNull View rootView) {
        CheckBox cbAccept;
        CommonButtonRightIcon fLicenseBtnNext;
        SpinnerString fLicenseLanguage;
        View headerEntranceView;
        HeaderEntranceBinding headerEntrance;
        WebView webView;
        // Keeps the ID of the lookup in progress for the error message; as a local, it is
        // untouched by the nested bind call.
        int _viewId;
        // A missing child view leaves the block and reports its ID below
        missingView: {
            _viewId = com.garratro.billet.commonlib.R.id.cb_accept;
            cbAccept = ViewBindings.findChildViewById(rootView, _viewId);
            if (cbAccept == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.f_license_btn_next;
            fLicenseBtnNext = ViewBindings.findChildViewById(rootView, _viewId);
            if (fLicenseBtnNext == null) break missingView;
            _viewId = com.garratro.billet.commonlib.R.id.f_license_language;
            fLicenseLanguage = ViewBindings.findChildViewById(rootView, _viewId);
            if (fLicenseLanguage == null) break missingView;
            // Order matters only for reporting: if cb_accept is present and both header_entrance
            // and web_view are absent, the lookups stop here and the message names
            // header_entrance.
            _viewId = com.garratro.billet.commonlib.R.id.header_entrance;
            headerEntranceView = ViewBindings.findChildViewById(rootView, _viewId);
            if (headerEntranceView == null) break missingView;
            // The header view is known to be non-null at this point; an exception from this call
            // leaves bind directly without going through the throw below.
            headerEntrance = HeaderEntranceBinding.bind(headerEntranceView);
            _viewId = com.garratro.billet.commonlib.R.id.web_view;
            webView = ViewBindings.findChildViewById(rootView, _viewId);
            if (webView == null) break missingView;

            // All five lookups have succeeded, but the cast still throws ClassCastException if
            // rootView is not a CustomFragmentContainerRelative.
            return new LicenseAgreementBinding((CustomFragmentContainerRelative) rootView, cbAccept, fLicenseBtnNext, fLicenseLanguage, headerEntrance, webView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(_viewId)));
    }

    @NonNull
    public static LicenseAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LicenseAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing the parent with false gives the root suitable layout params while keeping the
        // returned view the root itself, which is what bind needs; addView then attaches it only
        // on request.
        final View rootView = inflater.inflate(com.garratro.billet.commonlib.R.layout.license_agreement, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
