/*
 * Gives typed access to nine child views of the text_form layout under a
 * CustomFragmentContainerRelative root. The inflate overloads inflate that layout and pass its
 * root to bind; callers that already hold the root call bind directly. bind finds the children in
 * a fixed order, starting at buttonBack and ending at spinnerSelect. It returns a binding only
 * when all are present, otherwise throwing with the first missing id's name. Fields are final and
 * set once by the private constructor.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SpinnerString;

public final class TextFormBinding implements ViewBinding {
    /**
     * Same object as the rootView passed to bind, typed as CustomFragmentContainerRelative.
     */
    @NonNull
    private final CustomFragmentContainerRelative rootLayout;

    @NonNull
    public final BackButton backButton;

    @NonNull
    public final CommonButtonIconShadow leftButton;

    @NonNull
    public final CommonButtonIconShadow rightButton;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Bound to the view with id headerText.
     */
    @NonNull
    public final CommonText titleText;

    @NonNull
    public final CommonText subtitleText;

    @NonNull
    public final CommonText valueText;

    @NonNull
    public final CommonText hintText;

    /**
     * Bound to the view with id spinnerSelect, the last lookup bind makes.
     */
    @NonNull
    public final SpinnerString spinner;

    /**
     * Only bind calls this, after finding every view non-null.
     */
    private TextFormBinding(@NonNull final CustomFragmentContainerRelative rootLayout,
            @NonNull final BackButton backButton, @NonNull final CommonButtonIconShadow leftButton,
            @NonNull final CommonButtonIconShadow rightButton,
            @NonNull final LinearLayout contentLayout, @NonNull final CommonText titleText,
            @NonNull final CommonText subtitleText, @NonNull final CommonText valueText,
            @NonNull final CommonText hintText, @NonNull final SpinnerString spinner) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextFormBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextFormBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Passing false makes the inflater return the layout root itself; a non-null parent still
        // supplies layout params.
        final View root = inflater.inflate(R.layout.text_form, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextFormBinding bind(@NonNull final View rootView) {
        // Tracks the id being searched, so an early exit leaves it on the missing view.
        int id;
        // The first null skips every later lookup and drops to the throw below. If headerText is
        // missing, id is R.id.headerText and the four lookups after it never run.
        missingId: {
            id = R.id.buttonBack;
            final BackButton backButton = ViewBindings.findChildViewById(rootView, R.id.buttonBack);
            if (backButton != null) {
                id = R.id.buttonLeftIcon;
                final CommonButtonIconShadow leftButton = ViewBindings.findChildViewById(rootView, R.id.buttonLeftIcon);
                if (leftButton != null) {
                    id = R.id.buttonRight;
                    final CommonButtonIconShadow rightButton = ViewBindings.findChildViewById(rootView, R.id.buttonRight);
                    if (rightButton != null) {
                        id = R.id.layoutContent;
                        final LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.layoutContent);
                        if (contentLayout != null) {
                            id = R.id.headerText;
                            final CommonText titleText = ViewBindings.findChildViewById(rootView, R.id.headerText);
                            if (titleText != null) {
                                id = R.id.subtitleText;
                                final CommonText subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
                                if (subtitleText != null) {
                                    id = R.id.valueText;
                                    final CommonText valueText = ViewBindings.findChildViewById(rootView, R.id.valueText);
                                    if (valueText != null) {
                                        id = R.id.hintText;
                                        final CommonText hintText = ViewBindings.findChildViewById(rootView, R.id.hintText);
                                        if (hintText != null) {
                                            id = R.id.spinnerSelect;
                                            final SpinnerString spinner = ViewBindings.findChildViewById(rootView, R.id.spinnerSelect);
                                            if (spinner != null) {
                                                // Reached when all nine lookups succeeded; the cast
                                                // throws ClassCastException unless the root is a
                                                // CustomFragmentContainerRelative.
                                                return new TextFormBinding((CustomFragmentContainerRelative) rootView,
                                                        backButton, leftButton, rightButton, contentLayout, titleText,
                                                        subtitleText, valueText, hintText, spinner);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the id to its resource name for the exception message.
        final String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
