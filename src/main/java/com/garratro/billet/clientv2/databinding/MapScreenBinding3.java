/*
 * Binds a map screen layout rooted in a RelativeLayout. It holds an accent image button, two plain
 * views, a FrameLayout, a ShadowedFrameLayout, a ListView and a Google Maps MapView. Both inflate
 * overloads go to bind, which fetches these seven children by id in declaration order and throws a
 * NullPointerException naming the first one not found. The binding only holds the MapView
 * reference and makes no lifecycle call on it, so the MapView lifecycle methods must be forwarded
 * by the code that owns this binding.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.google.android.gms.maps.MapView;

public final class MapScreenBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButtonAccent actionButton;

  /**
   * Declared as a plain View, so a view of any class under this id binds; nothing here checks its
   * type.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ShadowedFrameLayout shadowFrame;

  @NonNull
  public final ListView listView;

  @NonNull
  public final MapView mapView;

  private MapScreenBinding3(@NonNull RelativeLayout rootView,
      @NonNull ImageButtonAccent actionButton, @NonNull View viewBottom, @NonNull View viewTop,
      @NonNull FrameLayout frameLayout, @NonNull ShadowedFrameLayout shadowFrame,
      @NonNull ListView listView, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
    this.frameLayout = frameLayout;
    this.shadowFrame = shadowFrame;
    this.listView = listView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params without attaching it, so bind always sees the
    // layout root.
    View root = inflater.inflate(2131558684, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapScreenBinding3 bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = 2131362004;
      ImageButtonAccent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // viewBottom and viewTop are both plain Views, so swapping their ids would go unnoticed.
      id = 2131362158;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = 2131362161;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      id = 2131362253;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131362347;
      ShadowedFrameLayout shadowFrame = ViewBindings.findChildViewById(rootView, id);
      if (shadowFrame == null) {
        break missingId;
      }

      id = 2131363347;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131363363;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a RelativeLayout fails
      // this cast.
      return new MapScreenBinding3((RelativeLayout) rootView, actionButton, viewBottom, viewTop,
          frameLayout, shadowFrame, listView, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
