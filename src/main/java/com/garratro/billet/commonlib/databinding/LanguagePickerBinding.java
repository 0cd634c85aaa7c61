/*
 * Gives typed access to the language picker screen: four large language buttons, a large header
 * text and a nested back-header binding. inflate and inflateWithParent inflate
 * R.layout.language_picker and pass the result to bind, and bind can also be called on a view
 * inflated elsewhere. bind finds each child by id in a set order and builds the binding only once
 * all six are found. Otherwise it throws, naming the first missing id.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;

public final class LanguagePickerBinding implements ViewBinding {
    @NonNull
    private final CustomFragmentContainerRelative rootView;

    @NonNull
    public final ButtonLargeMasaar arabicButton;

    @NonNull
    public final ButtonLargeMasaar englishButton;

    @NonNull
    public final ButtonLargeMasaar hindiButton;

    @NonNull
    public final ButtonLargeMasaar otherButton;

    /**
     * Nested binding over the fragment_header subtree, created by HeaderBackBinding2.bind from the
     * view found under that id.
     */
    @NonNull
    public final HeaderBackBinding2 fragmentHeader;

    @NonNull
    public final TextView headerTextLarge;

    private LanguagePickerBinding(@NonNull CustomFragmentContainerRelative rootView,
                                  @NonNull ButtonLargeMasaar btnArabic, @NonNull ButtonLargeMasaar btnEnglish,
                                  @NonNull ButtonLargeMasaar btnHindi,
                                  @NonNull ButtonLargeMasaar btnOther,
                                  @NonNull HeaderBackBinding2 fragmentHeader, @NonNull TextView textHeaderLarge) {
        this.rootView = rootView;
        this.arabicButton = btnArabic;
        this.englishButton = btnEnglish;
        this.hindiButton = btnHindi;
        this.otherButton = btnOther;
        this.fragmentHeader = fragmentHeader;
        this.headerTextLarge = textHeaderLarge;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent, so no container layout params are applied.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LanguagePickerBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root params for that container; it
        // is added to parent below only when attachToParent is set.
        View root = inflater.inflate(R.layout.language_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguagePickerBinding bind(@NonNull View rootView) {
        // Before each lookup, view_id is set to the id being searched, so on the first failure it
        // still holds that id for the exception message.
        int view_id = R.id.btn_arabic;
        ButtonLargeMasaar btnArabic = ViewBindings.findChildViewById(rootView, view_id);
        if (btnArabic != null) {
            view_id = R.id.btn_english;
            ButtonLargeMasaar btnEnglish = ViewBindings.findChildViewById(rootView, view_id);
            if (btnEnglish != null) {
                view_id = R.id.btn_hindi;
                ButtonLargeMasaar btnHindi = ViewBindings.findChildViewById(rootView, view_id);
                if (btnHindi != null) {
                    view_id = R.id.btn_other;
                    ButtonLargeMasaar btnOther = ViewBindings.findChildViewById(rootView, view_id);
                    if (btnOther != null) {
                        view_id = R.id.fragment_header;
                        View found_view_for_fragmentHeader = ViewBindings.findChildViewById(rootView, view_id);
                        if (found_view_for_fragmentHeader != null) {
                            // The header view is turned into its own binding as soon as it is
                            // found, so a failure inside HeaderBackBinding2.bind occurs before
                            // text_header_large is checked.
                            HeaderBackBinding2 fragmentHeader = HeaderBackBinding2.bind(found_view_for_fragmentHeader);
                            view_id = R.id.text_header_large;
                            TextView textHeaderLarge = ViewBindings.findChildViewById(rootView, view_id);
                            if (textHeaderLarge != null) {
                                // The cast requires the root to be a
                                // CustomFragmentContainerRelative; any other root type throws
                                // ClassCastException here.
                                return new LanguagePickerBinding((CustomFragmentContainerRelative) rootView,
                                                             btnArabic, btnEnglish,
                                                             btnHindi, btnOther, fragmentHeader,
                                                             textHeaderLarge);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, with btn_hindi absent, view_id is
        // R.id.btn_hindi and its resource name is appended to this prefix.
        String msg_id = "Missing required view with ID: ";
        throw new NullPointerException(msg_id.concat(
            rootView.getResources().getResourceName(view_id)));
    }
}
