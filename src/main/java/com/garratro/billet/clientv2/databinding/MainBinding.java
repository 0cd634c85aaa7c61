/*
 * Gathers the main screen's forty-two named views from the main layout into final typed fields of
 * one object whose root is a CustomFragmentContainerRelative. Either inflate overload inflates the
 * layout and passes the result to bind, and bind can also wrap a tree that an activity or fragment
 * already inflated. bind searches below the root for each id in declaration order and leaves at
 * the first one that is absent. Only then does it cast the root, so a wrong root class is reported
 * after every child was found. The object keeps no state besides these references and does no
 * drawing, listening or lifecycle work itself.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BottomSheetListView;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;
import com.google.android.gms.maps.MapView;

/**
 * Every field is assigned once in the private constructor from a reference bind has checked, so
 * after construction none of them is null and none can be replaced by another view.
 */
public final class MainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, narrowed to
   * CustomFragmentContainerRelative.
   */
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  /**
   * firstButton, secondButton, thirdButton and fourthButton share ImageButtonColor, while
   * primaryButton among them uses ImageButtonPrimaryDark; a layout that swaps these classes fails
   * in bind with ClassCastException, not the missing-view message.
   */
  @NonNull
  public final ImageButtonColor firstButton;

  @NonNull
  public final ImageButtonColor secondButton;

  @NonNull
  public final ImageButtonPrimaryDark primaryButton;

  @NonNull
  public final ImageButtonColor thirdButton;

  @NonNull
  public final ImageButtonColor fourthButton;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final FrameLayout summaryFrame;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final FrameLayout detailsFrame;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final BottomSheetListView sheetList;

  /**
   * MapView draws a map only after its owner forwards lifecycle calls such as onCreate, onResume,
   * onPause and onDestroy to it; binding the view does none of this.
   */
  @NonNull
  public final MapView mapView;

  /**
   * progressBar and progressFrame are separate views under separate ids; bind requires both and
   * changes neither one's visibility.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressFrame;

  /**
   * Typed as plain View, so the lookup only checks that the id exists and any widget class
   * satisfies it; dividerTwo and dividerThree work the same way.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView timeText;

  /**
   * statusText and actionStatusText use TextViewPrimaryDark while their neighbours are plain
   * TextView, so the layout must declare those two with that class or a subclass of it.
   */
  @NonNull
  public final TextViewPrimaryDark statusText;

  @NonNull
  public final LinearLayout firstRowLayout;

  @NonNull
  public final LinearLayout secondRowLayout;

  @NonNull
  public final FrameLayout thirdRowFrame;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final RelativeLayout fourthRowLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final FrameLayout actionFrame;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final RelativeLayout actionLeftLayout;

  @NonNull
  public final RelativeLayout actionRightLayout;

  @NonNull
  public final TextView actionTextOne;

  @NonNull
  public final TextView actionTextTwo;

  @NonNull
  public final TextView actionTextThree;

  @NonNull
  public final TextView actionTextFour;

  @NonNull
  public final TextView actionTextFive;

  @NonNull
  public final TextViewPrimaryDark actionStatusText;

  /**
   * Takes the root and the forty-two views in the order bind finds them; being private, it is
   * reached only through bind and assigns the references without checking them.
   */
  private MainBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ImageButtonColor firstButton, @NonNull ImageButtonColor secondButton,
      @NonNull ImageButtonPrimaryDark primaryButton, @NonNull ImageButtonColor thirdButton,
      @NonNull ImageButtonColor fourthButton, @NonNull RelativeLayout infoLayout,
      @NonNull LinearLayout summaryLayout, @NonNull FrameLayout summaryFrame,
      @NonNull LinearLayout detailsLayout, @NonNull FrameLayout detailsFrame,
      @NonNull RelativeLayout bottomLayout, @NonNull BottomSheetListView sheetList,
      @NonNull MapView mapView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressFrame, @NonNull View dividerOne,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView amountText,
      @NonNull TextView dateText, @NonNull TextView timeText,
      @NonNull TextViewPrimaryDark statusText, @NonNull LinearLayout firstRowLayout,
      @NonNull LinearLayout secondRowLayout, @NonNull FrameLayout thirdRowFrame,
      @NonNull View dividerTwo, @NonNull RelativeLayout fourthRowLayout,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull FrameLayout actionFrame, @NonNull View dividerThree,
      @NonNull RelativeLayout actionLeftLayout, @NonNull RelativeLayout actionRightLayout,
      @NonNull TextView actionTextOne, @NonNull TextView actionTextTwo,
      @NonNull TextView actionTextThree, @NonNull TextView actionTextFour,
      @NonNull TextView actionTextFive, @NonNull TextViewPrimaryDark actionStatusText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.primaryButton = primaryButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.infoLayout = infoLayout;
    this.summaryLayout = summaryLayout;
    this.summaryFrame = summaryFrame;
    this.detailsLayout = detailsLayout;
    this.detailsFrame = detailsFrame;
    this.bottomLayout = bottomLayout;
    this.sheetList = sheetList;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.progressFrame = progressFrame;
    this.dividerOne = dividerOne;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.firstRowLayout = firstRowLayout;
    this.secondRowLayout = secondRowLayout;
    this.thirdRowFrame = thirdRowFrame;
    this.dividerTwo = dividerTwo;
    this.fourthRowLayout = fourthRowLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.actionFrame = actionFrame;
    this.dividerThree = dividerThree;
    this.actionLeftLayout = actionLeftLayout;
    this.actionRightLayout = actionRightLayout;
    this.actionTextOne = actionTextOne;
    this.actionTextTwo = actionTextTwo;
    this.actionTextThree = actionTextThree;
    this.actionTextFour = actionTextFour;
    this.actionTextFive = actionTextFive;
    this.actionStatusText = actionStatusText;
  }

  /**
   * A covariant override of ViewBinding.getRoot, so callers can use
   * CustomFragmentContainerRelative methods without casting.
   */
  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root comes back detached and the layout
   * parameters on its tag are dropped by the inflater.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates main, optionally attaches the root to parent, then binds it; parent may be null only
   * when attachToParent is false.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching by itself, which would make it return parent
    // instead of the new root; parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the unbound root stays inside
      // parent.
      parent.addView(root);
    }
    // bind always receives the freshly inflated root, since the inflater was told not to attach
    // and so returned that root.
    return bind(root);
  }

  /**
   * rootView must be a CustomFragmentContainerRelative with all forty-two ids below it; otherwise
   * an exception is thrown and no binding is returned.
   */
  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // break missingId leaves this block with id holding the failing lookup's value; the block can
    // only end in its return, so the code after it runs on failure alone.
    missingId: {
      id = R.id.first_button;
      // findChildViewById searches the root's descendants and skips the root itself, so the root's
      // own id never satisfies any of these lookups.
      ImageButtonColor firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      ImageButtonColor secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.primary_button;
      ImageButtonPrimaryDark primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      ImageButtonColor thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourth_button;
      ImageButtonColor fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.summary_frame;
      FrameLayout summaryFrame = ViewBindings.findChildViewById(rootView, id);
      if (summaryFrame == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.details_frame;
      FrameLayout detailsFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailsFrame == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.sheet_list;
      BottomSheetListView sheetList = ViewBindings.findChildViewById(rootView, id);
      if (sheetList == null) {
        break missingId;
      }

      id = R.id.map_view;
      // A failure here, at the thirteenth lookup, means the twelve views before it were found; the
      // message names only map_view even if later ids are missing too.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_frame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      // R.id.title_text is one app-wide constant, also looked up by the shadowed card binding;
      // each binding searches only within its own tree, so the two never share a view.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextViewPrimaryDark statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.first_row_layout;
      LinearLayout firstRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRowLayout == null) {
        break missingId;
      }

      id = R.id.second_row_layout;
      LinearLayout secondRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRowLayout == null) {
        break missingId;
      }

      id = R.id.third_row_frame;
      FrameLayout thirdRowFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdRowFrame == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.fourth_row_layout;
      RelativeLayout fourthRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthRowLayout == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.action_frame;
      FrameLayout actionFrame = ViewBindings.findChildViewById(rootView, id);
      if (actionFrame == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.action_left_layout;
      RelativeLayout actionLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLeftLayout == null) {
        break missingId;
      }

      id = R.id.action_right_layout;
      RelativeLayout actionRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionRightLayout == null) {
        break missingId;
      }

      id = R.id.action_text_one;
      TextView actionTextOne = ViewBindings.findChildViewById(rootView, id);
      if (actionTextOne == null) {
        break missingId;
      }

      id = R.id.action_text_two;
      TextView actionTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (actionTextTwo == null) {
        break missingId;
      }

      id = R.id.action_text_three;
      TextView actionTextThree = ViewBindings.findChildViewById(rootView, id);
      if (actionTextThree == null) {
        break missingId;
      }

      id = R.id.action_text_four;
      TextView actionTextFour = ViewBindings.findChildViewById(rootView, id);
      if (actionTextFour == null) {
        break missingId;
      }

      id = R.id.action_text_five;
      TextView actionTextFive = ViewBindings.findChildViewById(rootView, id);
      if (actionTextFive == null) {
        break missingId;
      }

      // The last of the forty-two lookups; a layout missing only action_status_text passes every
      // earlier check and fails here.
      id = R.id.action_status_text;
      TextViewPrimaryDark actionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (actionStatusText == null) {
        break missingId;
      }

      // The root cast runs last, so a root of another class throws ClassCastException only after
      // all lookups succeeded; the same rootView object becomes the stored root.
      return new MainBinding((CustomFragmentContainerRelative) rootView, firstButton, secondButton,
          primaryButton, thirdButton, fourthButton, infoLayout, summaryLayout, summaryFrame,
          detailsLayout, detailsFrame, bottomLayout, sheetList, mapView, progressBar, progressFrame,
          dividerOne, leftLayout, rightLayout, titleText, subtitleText, amountText, dateText,
          timeText, statusText, firstRowLayout, secondRowLayout, thirdRowFrame, dividerTwo,
          fourthRowLayout, labelOne, labelTwo, labelThree, actionFrame, dividerThree,
          actionLeftLayout, actionRightLayout, actionTextOne, actionTextTwo, actionTextThree,
          actionTextFour, actionTextFive, actionStatusText);
    }
    // getResourceName maps the failing id to a readable name such as package:id/map_view, so the
    // message shows the layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of inflate or bind to the code that built the screen, and no
    // partly built MainBinding exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
