/*
 * Binds R.layout.path_stop_edit to typed fields: two PathStopEditEx views, two TripPointDot views,
 * a stop ListView, several buttons and containers, and a divider. inflate builds the tree and
 * calls bind. bind checks fifteen child ids in order, then passes them with the cast root to the
 * private constructor. A single absent id makes bind throw a NullPointerException naming it, so no
 * partially filled binding is returned.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.maps.PathStopEditEx;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonButtonRightIconPD;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.TripPointDot;

public final class PathStopEditBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CommonButtonRightIcon buttonFirst;

  @NonNull
  public final CommonButtonRightIcon buttonSecond;

  @NonNull
  public final CommonButtonRightIconPD buttonPd;

  @NonNull
  public final ImageButtonAccent buttonAccent;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TripPointDot dotStart;

  @NonNull
  public final TripPointDot dotEnd;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Typed only as View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ListView stopList;

  @NonNull
  public final PathStopEditEx stopEditFrom;

  @NonNull
  public final PathStopEditEx stopEditTo;

  /**
   * Parameter order matches the field order and the lookup order in bind. Several arguments share
   * a type, such as the two CommonButtonRightIcon or the two TripPointDot arguments, so swapping
   * them would still compile.
   */
  private PathStopEditBinding(@NonNull CustomFragmentContainerRelative root,
      @NonNull LinearLayout container, @NonNull CommonButtonRightIcon buttonFirst,
      @NonNull CommonButtonRightIcon buttonSecond, @NonNull CommonButtonRightIconPD buttonPd,
      @NonNull ImageButtonAccent buttonAccent, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout contentLayout, @NonNull TripPointDot dotStart,
      @NonNull TripPointDot dotEnd, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout layoutBottom, @NonNull View divider, @NonNull ListView stopList,
      @NonNull PathStopEditEx stopEditFrom, @NonNull PathStopEditEx stopEditTo) {
    this.root = root;
    this.container = container;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.buttonPd = buttonPd;
    this.buttonAccent = buttonAccent;
    this.frameContainer = frameContainer;
    this.contentLayout = contentLayout;
    this.dotStart = dotStart;
    this.dotEnd = dotEnd;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.divider = divider;
    this.stopList = stopList;
    this.stopEditFrom = stopEditFrom;
    this.stopEditTo = stopEditTo;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return root;
  }

  @NonNull
  public static PathStopEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout params, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PathStopEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching is left to addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.path_stop_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathStopEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The fifteen lookups run in field order. If dot_start and stop_list are both absent, for
    // example, the message names dot_start because it is checked first.
    missingId: {
      id = R.id.container;
      // findChildViewById searches rootView's children and their subtrees and returns the first
      // view carrying the id.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.button_first;
      CommonButtonRightIcon buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.button_second;
      CommonButtonRightIcon buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.button_pd;
      CommonButtonRightIconPD buttonPd = ViewBindings.findChildViewById(rootView, id);
      if (buttonPd == null) {
        break missingId;
      }

      id = R.id.button_accent;
      ImageButtonAccent buttonAccent = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccent == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dot_start;
      TripPointDot dotStart = ViewBindings.findChildViewById(rootView, id);
      if (dotStart == null) {
        break missingId;
      }

      id = R.id.dot_end;
      TripPointDot dotEnd = ViewBindings.findChildViewById(rootView, id);
      if (dotEnd == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // Because the divider is a plain View, this check tests only presence, not type.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.stop_list;
      ListView stopList = ViewBindings.findChildViewById(rootView, id);
      if (stopList == null) {
        break missingId;
      }

      // stopEditFrom and stopEditTo share the PathStopEditEx type, so only the ids keep them
      // apart. The ids used here decide which field receives which view.
      id = R.id.stop_edit_from;
      PathStopEditEx stopEditFrom = ViewBindings.findChildViewById(rootView, id);
      if (stopEditFrom == null) {
        break missingId;
      }

      id = R.id.stop_edit_to;
      PathStopEditEx stopEditTo = ViewBindings.findChildViewById(rootView, id);
      if (stopEditTo == null) {
        break missingId;
      }

      // The root cast expects a CustomFragmentContainerRelative and runs only after every lookup
      // has passed. A wrong root type therefore surfaces as ClassCastException, not as a missing
      // id.
      return new PathStopEditBinding((CustomFragmentContainerRelative) rootView, container,
          buttonFirst, buttonSecond, buttonPd, buttonAccent, frameContainer, contentLayout,
          dotStart, dotEnd, layoutTop, layoutBottom, divider, stopList, stopEditFrom, stopEditTo);
    }
    // id is whatever the failed lookup set. getResourceName gives its full package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
