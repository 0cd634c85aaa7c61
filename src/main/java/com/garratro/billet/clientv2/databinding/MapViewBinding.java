/*
 * Binds the map_view layout, whose root is itself a MapView, so bind needs no child lookups and
 * both getRoot() and map return that one view.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garratro.billet.clientv2.R;
import com.google.android.gms.maps.MapView;

public final class MapViewBinding implements ViewBinding {
  @NonNull
  private final MapView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final MapView map;

  private MapViewBinding(@NonNull MapView rootView, @NonNull MapView map) {
    this.rootView = rootView;
    this.map = map;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapViewBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only way a null root is reported; a
    // root that is not a MapView fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MapView map = (MapView) rootView;

    return new MapViewBinding((MapView) rootView, map);
  }
}
