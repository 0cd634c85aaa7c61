/*
 * Holds typed references to the views of R.layout.fragment_map_masaar and a bindable
 * ViewmodelFragmentMap. The screen has tab buttons, a confirm button, cards with round buttons,
 * expandable top and bottom sections, start and end search fields, a RecyclerView and a MapView.
 * The class is abstract: the inflate overloads funnel into inflateInternal and the bind overloads
 * into the ViewDataBinding lookup, both keyed by the layout id. The object returned is the data
 * binding subclass that implements setMapModel. Calls that omit a component use DataBindingUtil's
 * default component.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.masaar.map.ViewmodelFragmentMap;
import com.garratro.billet.commonlib.control.ExpandableLinearLayout;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.ajman.ButtonCheckableMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;
import com.garratro.billet.commonlib.control.ajman.ButtonRound;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;
import com.google.android.gms.maps.MapView;

/**
 * Abstract. The concrete class that implements setMapModel comes from inflate or bind, matched by
 * R.layout.fragment_map_masaar.
 */
public abstract class MapScreenBinding2 extends ViewDataBinding {
  /**
   * The three tab buttons are checkable; this class only references them and keeps no checked
   * state of its own.
   */
  @NonNull
  public final ButtonCheckableMasaar tabButtonFirst;

  @NonNull
  public final ButtonCheckableMasaar tabButtonSecond;

  @NonNull
  public final ButtonCheckableMasaar tabButtonThird;

  @NonNull
  public final ButtonLargeMasaar confirmButton;

  @NonNull
  public final ShadowedFrameLayout firstCard;

  @NonNull
  public final ButtonRound firstRoundButton;

  @NonNull
  public final ShadowedFrameLayout secondCard;

  @NonNull
  public final ButtonRound secondRoundButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ExpandableLinearLayout expandableTop;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final LinearLayout topLinear;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final ExpandableLinearLayout expandableBottom;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final EditTextMasaar startEdit;

  @NonNull
  public final EditTextMasaar endEdit;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only referenced here; as a Google Maps MapView it needs its onCreate, onResume and other
   * lifecycle calls forwarded by the screen that owns it, and this binding makes none of those
   * calls.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  /**
   * Protected so the subclass can assign it; it is null after construction.
   */
  @Bindable
  protected ViewmodelFragmentMap mMapModel;

  protected MapScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonCheckableMasaar tabButtonFirst, ButtonCheckableMasaar tabButtonSecond,
      ButtonCheckableMasaar tabButtonThird, ButtonLargeMasaar confirmButton,
      ShadowedFrameLayout firstCard, ButtonRound firstRoundButton,
      ShadowedFrameLayout secondCard, ButtonRound secondRoundButton,
      RelativeLayout headerLayout, ExpandableLinearLayout expandableTop, FrameLayout firstFrame,
      FrameLayout secondFrame, LinearLayout topLinear, LinearLayout bottomLinear,
      ExpandableLinearLayout expandableBottom, ScrollView scrollView, LinearLayout contentLayout,
      RelativeLayout footerLayout, LinearLayout searchLayout, EditTextMasaar startEdit,
      EditTextMasaar endEdit, View divider, RecyclerView recyclerView, MapView mapView,
      TextView statusText, TextView titleText) {
    // The base class takes the component, root and count, and every view field after it is final,
    // so the set of views is fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabButtonFirst = tabButtonFirst;
    this.tabButtonSecond = tabButtonSecond;
    this.tabButtonThird = tabButtonThird;
    this.confirmButton = confirmButton;
    this.firstCard = firstCard;
    this.firstRoundButton = firstRoundButton;
    this.secondCard = secondCard;
    this.secondRoundButton = secondRoundButton;
    this.headerLayout = headerLayout;
    this.expandableTop = expandableTop;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.topLinear = topLinear;
    this.bottomLinear = bottomLinear;
    this.expandableBottom = expandableBottom;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.searchLayout = searchLayout;
    this.startEdit = startEdit;
    this.endEdit = endEdit;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.mapView = mapView;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  /**
   * Implemented by the concrete binding, and the annotation permits null.
   */
  public abstract void setMapModel(@Nullable ViewmodelFragmentMap mapModel);

  @Nullable
  public ViewmodelFragmentMap getMapModel() {
    // Returns the stored model or null, with no fallback to any other source.
    return mMapModel;
  }

  @NonNull
  public static MapScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the layout is inflated with no root and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MapScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component and keeps the caller's root and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MapScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The type argument only fixes the return type; the layout id decides which concrete class
    // comes back.
    return ViewDataBinding.<MapScreenBinding2>inflateInternal(inflater, R.layout.fragment_map_masaar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MapScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<MapScreenBinding2>inflateInternal(inflater, R.layout.fragment_map_masaar, null, false, component);
  }

  public static MapScreenBinding2 bind(@NonNull View view) {
    // Uses the default component; the view must come from the same layout that the deprecated
    // overload names.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MapScreenBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from R.layout.fragment_map_masaar, since the binding is chosen by
    // that layout id.
    return (MapScreenBinding2)bind(component, view, R.layout.fragment_map_masaar);
  }
}
