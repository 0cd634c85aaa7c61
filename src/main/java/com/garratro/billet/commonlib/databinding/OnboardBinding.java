/*
 * Declares the data-binding base for the fragment_onboard_sa layout. It holds the back button,
 * view pager, dots container, dots indicator and host text, plus a bindable
 * FragmentOnboardViewModel. The static inflate and bind overloads route through
 * ViewDataBinding.inflateInternal or bind with that layout ID, use the default component when none
 * is given, and cast the result to this type. Storing the view model is left to subclasses through
 * setViewModel.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garratro.billet.commonlib.control.dots.WormDotsIndicator;
import com.garratro.billet.commonlib.onboard.FragmentOnboardViewModel;
import com.garratro.billet.commonlib.R;

public abstract class OnboardBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull public final com.garratro.billet.commonlib.control.BackButton btnBack;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final FrameLayout containerDots;
    @NonNull public final TextView textHost;
    @NonNull public final WormDotsIndicator dotsIndicator;
    // variables
    @androidx.databinding.Bindable protected com.garratro.billet.commonlib.onboard.FragmentOnboardViewModel mViewModel;

    /**
     * The pager arrives as container and the indicator as dots, matching the layout IDs. They are
     * stored as viewPager and dotsIndicator.
     */
    protected OnboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.garratro.billet.commonlib.control.BackButton btnBack
        , ViewPager2 container
        , FrameLayout containerDots
        , com.garratro.billet.commonlib.control.dots.WormDotsIndicator dots
        , TextView textHost
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.btnBack = btnBack;
        this.viewPager = container;
        this.containerDots = containerDots;
        this.dotsIndicator = dots;
        this.textHost = textHost;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable FragmentOnboardViewModel ViewModel);
    /**
     * Returns whatever a subclass last stored, or null before any setViewModel call.
     */
    @androidx.annotation.Nullable public com.garratro.billet.commonlib.onboard.FragmentOnboardViewModel getViewModel() { return mViewModel; }

    @NonNull
    public static OnboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnboardBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OnboardBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast assumes inflateInternal produced a binding of this type for the layout; if not,
        // it throws ClassCastException.
        return (OnboardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboard_sa, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static OnboardBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (OnboardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboard_sa, null, false, component);
    }

    public static OnboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OnboardBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // Binds an already inflated view instead of inflating one. The view must come from
        // fragment_onboard_sa for the cast to hold.
        return (OnboardBinding) bind(component, view, R.layout.fragment_onboard_sa);
    }
}
