package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import com.garratro.billet.commonlib.R;

/**
 * Binding for country_select. Its root is a RelativeLayout, exposed both as the root and as
 * containerRoot.
 */
public final class CountrySelectBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnSelect;

    @NonNull
    public final LinearLayout containerContent;

    @NonNull
    public final RelativeLayout containerRoot;

    @NonNull
    public final ImageView imgFlag;

    private CountrySelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSelect,
            @NonNull LinearLayout containerContent, @NonNull RelativeLayout containerRoot,
            @NonNull ImageView imgFlag) {
        this.rootView = rootView;
        this.btnSelect = btnSelect;
        this.containerContent = containerContent;
        this.containerRoot = containerRoot;
        this.imgFlag = imgFlag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountrySelectBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.country_select, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CountrySelectBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.btn_select;
            ImageView btnSelect = androidx.viewbinding.ViewBindings.a(rootView, id);
            if (btnSelect == null) {
                break missingId;
            }

            id = R.id.container_content;
            LinearLayout containerContent = androidx.viewbinding.ViewBindings.a(rootView, id);
            if (containerContent == null) {
                break missingId;
            }

            // containerRoot is the root itself, not looked up by id, so it can never be reported
            // missing.
            RelativeLayout containerRoot = (RelativeLayout) rootView;

            id = R.id.img_flag;
            ImageView imgFlag = androidx.viewbinding.ViewBindings.a(rootView, id);
            if (imgFlag == null) {
                break missingId;
            }

            // rootView and containerRoot refer to the same view.
            return new CountrySelectBinding((RelativeLayout) rootView, btnSelect, containerContent,
                    containerRoot, imgFlag);
        }
        // Reached only through a break, so id names btn_select, container_content or img_flag,
        // whichever was first found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
