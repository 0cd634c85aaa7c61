/*
 * Binds the main screen layout, whose root is a CustomFragmentContainerRelative, to typed fields
 * for its bottom navigation, drawer, fragment container, four linear containers and three text
 * views. inflate builds the tree and optionally attaches it, bind finds eleven views by ID in a
 * fixed order and passes them to the private constructor, and a missing view ends in a
 * NullPointerException naming the first absent ID. The accessor methods at the end return the same
 * field objects under other names, so a view reached through a field and through its accessor is
 * one object.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ajman.ButtonRound;
import com.garratro.billet.commonlib.control.ajman.DrawerLayoutEx;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
  /**
   * Typed as CustomFragmentContainerRelative, so getRoot returns that type and the final cast in
   * bind requires it.
   */
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ButtonRound btnActionBottom;

  @NonNull
  public final LinearLayout containerLeft;

  @NonNull
  public final LinearLayout containerMiddle;

  @NonNull
  public final LinearLayout containerRight;

  @NonNull
  public final DrawerLayoutEx drawerLayout;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final FragmentContainerView mainFragmentContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView textVersion;

  /**
   * Parameters of shared types, such as the four LinearLayout and three TextView ones, match by
   * position only and must keep the order used in bind.
   */
  private MainScreenBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ButtonRound btnActionBottom,
      @NonNull LinearLayout containerLeft, @NonNull LinearLayout containerMiddle,
      @NonNull LinearLayout containerRight, @NonNull DrawerLayoutEx drawerLayout,
      @NonNull LinearLayout llBottomView, @NonNull FragmentContainerView mainFragmentContainer,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2, @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnActionBottom = btnActionBottom;
    this.containerLeft = containerLeft;
    this.containerMiddle = containerMiddle;
    this.containerRight = containerRight;
    this.drawerLayout = drawerLayout;
    this.llBottomView = llBottomView;
    this.mainFragmentContainer = mainFragmentContainer;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach false so the root gets layout parameters from it; attaching,
    // when asked, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(2131558749, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Each break exits with id holding the failing lookup's value; the block otherwise ends in its
    // return.
    missingId: {
      id = 2131361959;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = 2131362056;
      ButtonRound btnActionBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnActionBottom == null) {
        break missingId;
      }

      id = 2131362239;
      LinearLayout containerLeft = ViewBindings.findChildViewById(rootView, id);
      if (containerLeft == null) {
        break missingId;
      }

      id = 2131362296;
      LinearLayout containerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (containerMiddle == null) {
        break missingId;
      }

      id = 2131362319;
      LinearLayout containerRight = ViewBindings.findChildViewById(rootView, id);
      if (containerRight == null) {
        break missingId;
      }

      id = 2131362702;
      DrawerLayoutEx drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = 2131362703;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = 2131362903;
      // A view under this ID that is not a FragmentContainerView throws ClassCastException at this
      // assignment, not the missing-view exception.
      FragmentContainerView mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = 2131363958;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131363965;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = 2131363970;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeeded, so a root of another type
      // fails with ClassCastException here.
      return new MainScreenBinding((CustomFragmentContainerRelative) rootView, bottomNavigation,
          btnActionBottom, containerLeft, containerMiddle, containerRight, drawerLayout,
          llBottomView, mainFragmentContainer, tvTitle, tvTitle2, textVersion);
    }
    // Resolves the first missing ID, in lookup order, to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // FragmentMainMasaar names the drawer's views by their role.
  @NonNull
  public ButtonRound getButtonCloseDrawer() {
    // Returns the btnActionBottom field itself; no lookup or null check happens here.
    return btnActionBottom;
  }

  @NonNull
  public LinearLayout getButtonFeedback() {
    // Same object as containerLeft.
    return containerLeft;
  }

  @NonNull
  public LinearLayout getButtonFeedbackSecond() {
    // Same object as containerMiddle.
    return containerMiddle;
  }

  @NonNull
  public LinearLayout getButtonLogout() {
    // Same object as containerRight.
    return containerRight;
  }

  @NonNull
  public TextView getTextLogin() {
    // Same object as tvTitle.
    return tvTitle;
  }

  @NonNull
  public TextView getTextSubtitle() {
    // Same object as tvTitle2.
    return tvTitle2;
  }

  @NonNull
  public TextView getTextUserName() {
    // Same object as textVersion.
    return textVersion;
  }
}
