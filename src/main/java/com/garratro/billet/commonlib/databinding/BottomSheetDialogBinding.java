/*
 * Binds the bottom_sheet_dialog layout, whose LinearLayout root holds a TextViewDialogHeader and a
 * BottomSheetWebView that are looked up by id. Both inflate overloads end in bind. bind either
 * returns a binding with both views resolved or throws, so any instance holds non-null references
 * to all three views.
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

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.BottomSheetWebView;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class BottomSheetDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextViewDialogHeader dialogHeader;

    @NonNull
    public final BottomSheetWebView webView;

    private BottomSheetDialogBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewDialogHeader dialogHeader, @NonNull BottomSheetWebView webView) {
        this.rootView = rootView;
        this.dialogHeader = dialogHeader;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run in field order, so when both views are missing the reported id is
        // dialog_header.
        missingId: {
            id = R.id.dialog_header;
            TextViewDialogHeader dialogHeader = ViewBindings.findChildViewById(rootView, id);
            if (dialogHeader == null) {
                break missingId;
            }

            id = R.id.web_view;
            BottomSheetWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast accepts only a root that is a LinearLayout; a root of any other type throws
            // ClassCastException here.
            return new BottomSheetDialogBinding((LinearLayout) rootView, dialogHeader, webView);
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // view instead of printing an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and parent only supplies layout params for the
        // root. The addView below does the attaching, so parent must be non-null when
        // attachToParent is true, or a NullPointerException is thrown.
        View root = inflater.inflate(R.layout.bottom_sheet_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
