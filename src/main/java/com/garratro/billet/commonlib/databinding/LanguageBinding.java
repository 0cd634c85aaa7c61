/*
 * Collects typed references to the language screen's views: the city-lost text, the language
 * spinner, the next button, the banner and policy texts, and a nested header binding. inflate and
 * inflateWithParent inflate R.layout.language and pass the root to bind. bind looks up each child
 * by id in a fixed order. The header child is not stored as a plain view but is wrapped by
 * HeaderEntranceBinding.bind, so its own children are bound as part of this call. If any lookup
 * returns null, construction stops and a NullPointerException names the first missing id.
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
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.garratro.billet.commonlib.control.TextViewAccent;

public final class LanguageBinding implements ViewBinding {
    @NonNull
    private final CustomFragmentContainerRelative rootView;

    @NonNull
    public final TextViewAccent cityLostText;

    @NonNull
    public final SpinnerString languageSpinner;

    @NonNull
    public final CommonButtonIconShadow nextButton;

    /**
     * Binding for the included header layout, built from the view with id header_entrance rather
     * than holding that view directly.
     */
    @NonNull
    public final HeaderEntranceBinding headerEntrance;

    @NonNull
    public final TextView bannerText;

    @NonNull
    public final TextView policyText;

    private LanguageBinding(@NonNull CustomFragmentContainerRelative rootView,
                            @NonNull TextViewAccent fLanguageCityLost,
                            @NonNull SpinnerString fLanguageLanguage,
                            @NonNull CommonButtonIconShadow fLanguageNext,
                            @NonNull HeaderEntranceBinding headerEntrance,
                            @NonNull TextView textBanner, @NonNull TextView textPolicy) {
        this.rootView = rootView;
        this.cityLostText = fLanguageCityLost;
        this.languageSpinner = fLanguageLanguage;
        this.nextButton = fLanguageNext;
        this.headerEntrance = headerEntrance;
        this.bannerText = textBanner;
        this.policyText = textPolicy;
    }

    @Override
    @NonNull
    public CustomFragmentContainerRelative getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflateWithParent with no parent and no attaching, so the root has no container
        // layout params.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LanguageBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params are generated for it; attaching is done by
        // hand below when attachToParent is true.
        View root = inflater.inflate(R.layout.language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order, and view_id is updated before each one, so on the first
        // null it carries that id into the error message.
        int view_id = R.id.f_language_city_lost;
        TextViewAccent fLanguageCityLost = ViewBindings.findChildViewById(rootView, view_id);
        if (fLanguageCityLost != null) {
            view_id = R.id.f_language_language;
            SpinnerString fLanguageLanguage = ViewBindings.findChildViewById(rootView, view_id);
            if (fLanguageLanguage != null) {
                view_id = R.id.f_language_next;
                CommonButtonIconShadow fLanguageNext = ViewBindings.findChildViewById(rootView, view_id);
                if (fLanguageNext != null) {
                    view_id = R.id.header_entrance;
                    View found_view_for_headerEntrance = ViewBindings.findChildViewById(rootView, view_id);
                    if (found_view_for_headerEntrance != null) {
                        // The header is bound as soon as its view is found, before the banner and
                        // policy lookups, so any failure inside HeaderEntranceBinding.bind
                        // surfaces ahead of those checks.
                        HeaderEntranceBinding headerEntrance = HeaderEntranceBinding.bind(found_view_for_headerEntrance);
                        view_id = R.id.text_banner;
                        TextView textBanner = ViewBindings.findChildViewById(rootView, view_id);
                        if (textBanner != null) {
                            view_id = R.id.text_policy;
                            TextView textPolicy = ViewBindings.findChildViewById(rootView, view_id);
                            if (textPolicy != null) {
                                // The root must be a CustomFragmentContainerRelative; otherwise
                                // this cast throws ClassCastException even though every child was
                                // found.
                                return new LanguageBinding((CustomFragmentContainerRelative) rootView,
                                                           fLanguageCityLost, fLanguageLanguage,
                                                           fLanguageNext, headerEntrance,
                                                           textBanner, textPolicy);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if text_banner is missing,
        // view_id equals R.id.text_banner and the message ends with that resource's name.
        String msg_id = "Missing required view with ID: ";
        throw new NullPointerException(msg_id.concat(
            rootView.getResources().getResourceName(view_id)));
    }
}
