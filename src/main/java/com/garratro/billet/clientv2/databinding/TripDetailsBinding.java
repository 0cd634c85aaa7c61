/*
 * Holds typed references to a trip details layout with a RelativeLayout root: top and bottom
 * ExpandableLinearLayout sections, start and end TripPointDot markers, a GapLine, three row
 * layouts, an icon and five text views. Both inflate overloads pass the new view to bind. bind
 * finds fifteen required children in a fixed order and throws naming the first one missing;
 * otherwise it builds the holder. containerLayout is the root itself, so it and getRoot return the
 * same object.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ExpandableLinearLayout;
import com.garratro.billet.commonlib.control.GapLine;
import com.garratro.billet.commonlib.control.TripPointDot;

public final class TripDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableLinearLayout bottomExpandable;

  @NonNull
  public final LinearLayout bottomRightLayer;

  /**
   * Assigned the root view in bind, not a child found by id.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ExpandableLinearLayout topExpandable;

  @NonNull
  public final TripPointDot dotEnd;

  @NonNull
  public final TripPointDot dotStart;

  @NonNull
  public final TextView fragmentTextOne;

  @NonNull
  public final TextView fragmentTextTwo;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final GapLine lineOne;

  @NonNull
  public final LinearLayout rowOneLayout;

  @NonNull
  public final LinearLayout rowThreeLayout;

  @NonNull
  public final LinearLayout rowTwoLayout;

  @NonNull
  public final TextView txtTripDetailsHide;

  @NonNull
  public final TextView txtTripDetailsHide2;

  @NonNull
  public final TextView txtTripDetailsHide3;

  /**
   * Parameter order must match the call at the end of bind; many parameters share a type, so
   * swapping two, such as dotEnd and dotStart, would compile and cross the fields.
   */
  private TripDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableLinearLayout bottomExpandable, @NonNull LinearLayout bottomRightLayer,
      @NonNull RelativeLayout containerLayout, @NonNull ExpandableLinearLayout topExpandable,
      @NonNull TripPointDot dotEnd, @NonNull TripPointDot dotStart, @NonNull TextView fragmentTextOne,
      @NonNull TextView fragmentTextTwo,
      @NonNull ImageView iconImage, @NonNull GapLine lineOne, @NonNull LinearLayout rowOneLayout,
      @NonNull LinearLayout rowThreeLayout, @NonNull LinearLayout rowTwoLayout,
      @NonNull TextView txtTripDetailsHide, @NonNull TextView txtTripDetailsHide2,
      @NonNull TextView txtTripDetailsHide3) {
    this.rootView = rootView;
    this.bottomExpandable = bottomExpandable;
    this.bottomRightLayer = bottomRightLayer;
    this.containerLayout = containerLayout;
    this.topExpandable = topExpandable;
    this.dotEnd = dotEnd;
    this.dotStart = dotStart;
    this.fragmentTextOne = fragmentTextOne;
    this.fragmentTextTwo = fragmentTextTwo;
    this.iconImage = iconImage;
    this.lineOne = lineOne;
    this.rowOneLayout = rowOneLayout;
    this.rowThreeLayout = rowThreeLayout;
    this.rowTwoLayout = rowTwoLayout;
    this.txtTripDetailsHide = txtTripDetailsHide;
    this.txtTripDetailsHide2 = txtTripDetailsHide2;
    this.txtTripDetailsHide3 = txtTripDetailsHide3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new layout, not the parent; attaching, if
    // asked, is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(2131558807, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Lookups stop at the first miss and id is set before each one, so the exception names the
    // earliest view missing in this order.
    missingId: {
      id = 2131362280;
      ExpandableLinearLayout bottomExpandable = ViewBindings.findChildViewById(rootView, id);
      if (bottomExpandable == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, once bottomExpandable
      // has been found.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = 2131362358;
      ExpandableLinearLayout topExpandable = ViewBindings.findChildViewById(rootView, id);
      if (topExpandable == null) {
        break missingId;
      }

      id = 2131362359;
      LinearLayout bottomRightLayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightLayer == null) {
        break missingId;
      }

      id = 2131362399;
      // The view found is cast to the local's type, so a view with this id but a different class,
      // for example a plain view where a TripPointDot is expected, throws ClassCastException.
      TripPointDot dotEnd = ViewBindings.findChildViewById(rootView, id);
      if (dotEnd == null) {
        break missingId;
      }

      id = 2131363034;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363321;
      LinearLayout rowOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowOneLayout == null) {
        break missingId;
      }

      id = 2131363322;
      LinearLayout rowThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowThreeLayout == null) {
        break missingId;
      }

      id = 2131363323;
      TripPointDot dotStart = ViewBindings.findChildViewById(rootView, id);
      if (dotStart == null) {
        break missingId;
      }

      id = 2131363324;
      LinearLayout rowTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowTwoLayout == null) {
        break missingId;
      }

      id = 2131363325;
      GapLine lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = 2131363924;
      TextView fragmentTextOne = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTextOne == null) {
        break missingId;
      }

      id = 2131364008;
      TextView fragmentTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTextTwo == null) {
        break missingId;
      }

      id = 2131364024;
      TextView txtTripDetailsHide = ViewBindings.findChildViewById(rootView, id);
      if (txtTripDetailsHide == null) {
        break missingId;
      }

      id = 2131364027;
      TextView txtTripDetailsHide2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTripDetailsHide2 == null) {
        break missingId;
      }

      id = 2131364028;
      TextView txtTripDetailsHide3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTripDetailsHide3 == null) {
        break missingId;
      }

      // Every required view was found to reach this point, so all fields are non-null as their
      // annotations state.
      return new TripDetailsBinding((RelativeLayout) rootView, bottomExpandable, bottomRightLayer,
          containerLayout, topExpandable, dotEnd, dotStart, fragmentTextOne, fragmentTextTwo,
          iconImage, lineOne, rowOneLayout, rowThreeLayout, rowTwoLayout,
          txtTripDetailsHide, txtTripDetailsHide2, txtTripDetailsHide3);
    }
    // Resolves the id left by the failing lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
