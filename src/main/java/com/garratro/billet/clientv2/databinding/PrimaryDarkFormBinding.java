/*
 * Gives typed access to the ten child views of the primary_dark_form layout: two accent buttons,
 * an icon, a caption and value pair, a section title, three text views and a table. bind looks
 * them up by id in a fixed order and stops at the first one missing. Otherwise it builds an
 * instance holding all ten plus the root. inflate creates the layout and passes its root to bind,
 * so both paths use the same checks and give the same result for the same layout.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.ImageViewPrimaryDark;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

/**
 * All fields are final and set once in the constructor, so a binding never picks up views added to
 * the layout later.
 */
public final class PrimaryDarkFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonButtonLightAccent accessibilityButton;

    @NonNull
    public final CommonButtonLightAccent configurationButton;

    @NonNull
    public final ImageViewPrimaryDark iconImage;

    @NonNull
    public final TextView paramValue;

    @NonNull
    public final TextView paramCaption;

    @NonNull
    public final TextViewPrimaryDark sectionTitle;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TableLayout tableLayout;

    @NonNull
    public final TextView textView3;

    private PrimaryDarkFormBinding(@NonNull LinearLayout rootView,
            @NonNull CommonButtonLightAccent accessibilityButton,
            @NonNull CommonButtonLightAccent configurationButton,
            @NonNull ImageViewPrimaryDark iconImage, @NonNull TextView paramValue,
            @NonNull TextView paramCaption, @NonNull TextViewPrimaryDark sectionTitle,
            @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull TableLayout tableLayout, @NonNull TextView textView3) {
        this.rootView = rootView;
        this.accessibilityButton = accessibilityButton;
        this.configurationButton = configurationButton;
        this.iconImage = iconImage;
        this.paramValue = paramValue;
        this.paramCaption = paramCaption;
        this.sectionTitle = sectionTitle;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.tableLayout = tableLayout;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrimaryDarkFormBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add the returned root to a view hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrimaryDarkFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's root, which bind expects. The separate
        // addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.primary_dark_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrimaryDarkFormBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one jumps out with its id.
        int id;
        missingId: {
            // The lookup order decides which id a failure reports. A view checked later is
            // reported only after every earlier one has been found.
            id = R.id.accessibilityButton;
            CommonButtonLightAccent accessibilityButton = ViewBindings.findChildViewById(rootView, id);
            if (accessibilityButton == null) {
                break missingId;
            }
            id = R.id.configurationButton;
            CommonButtonLightAccent configurationButton = ViewBindings.findChildViewById(rootView, id);
            if (configurationButton == null) {
                break missingId;
            }
            id = R.id.iconImage;
            ImageViewPrimaryDark iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.paramValue;
            TextView paramValue = ViewBindings.findChildViewById(rootView, id);
            if (paramValue == null) {
                break missingId;
            }
            id = R.id.paramCaption;
            TextView paramCaption = ViewBindings.findChildViewById(rootView, id);
            if (paramCaption == null) {
                break missingId;
            }
            id = R.id.sectionTitle;
            TextViewPrimaryDark sectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (sectionTitle == null) {
                break missingId;
            }
            // The text views are checked in the order textView4, textView5, then after the table
            // textView3. For example, if both textView4 and textView3 are absent, the message
            // names textView4.
            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }
            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }
            id = R.id.tableLayout;
            TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
            if (tableLayout == null) {
                break missingId;
            }
            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }
            // Only reached after all ten lookups succeed. The root is cast to LinearLayout, and
            // any other root type throws ClassCastException here.
            return new PrimaryDarkFormBinding((LinearLayout) rootView, accessibilityButton,
                    configurationButton, iconImage, paramValue, paramCaption, sectionTitle, textView4,
                    textView5, tableLayout, textView3);
        }
        // getResourceName turns the integer id left from the failed lookup into the full resource
        // name, so the message names the missing view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
