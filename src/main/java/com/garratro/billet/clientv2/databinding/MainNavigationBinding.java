/*
 * Binds the fragment_navigation_container layout, whose root is a CustomFragmentContainerRelative.
 * It holds a bottom navigation bar, a drawer, six toolbar image buttons, two side panels, a
 * content area, a fragment frame, two images and a title. inflate delegates to bind, which
 * resolves sixteen ids in a fixed order and throws on the first one that is absent. The extra
 * getters at the end return some of the same field objects under other names, so a view read
 * through a getter and through its field is the same object. No getter creates or copies a view.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.meow.MeowBottomNavigation;

public final class MainNavigationBinding implements ViewBinding {
  /**
   * The root is cast to CustomFragmentContainerRelative in bind, so this layout's top element must
   * be that class or a subclass of it.
   */
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final MeowBottomNavigation bottomNavigation;

  @NonNull
  public final BackButton backButton;

  /**
   * The six toolbar buttons share the type ImageButton and are kept apart only by their ids; the
   * getters further down give each one a second name.
   */
  @NonNull
  public final ImageButton toolbarButtonOne;

  @NonNull
  public final ImageButton toolbarButtonTwo;

  @NonNull
  public final ImageButton toolbarButtonThree;

  @NonNull
  public final ImageButton toolbarButtonFour;

  @NonNull
  public final ImageButton toolbarButtonFive;

  @NonNull
  public final ImageButton toolbarButtonSix;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  /**
   * The DrawerLayout is a descendant of the root, not the root itself, so it is found by id like
   * the other views.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final FrameLayout fragmentFrame;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  private MainNavigationBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull MeowBottomNavigation bottomNavigation, @NonNull BackButton backButton,
      @NonNull ImageButton toolbarButtonOne, @NonNull ImageButton toolbarButtonTwo,
      @NonNull ImageButton toolbarButtonThree, @NonNull ImageButton toolbarButtonFour,
      @NonNull ImageButton toolbarButtonFive, @NonNull ImageButton toolbarButtonSix,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull DrawerLayout drawerLayout, @NonNull RelativeLayout contentContainer,
      @NonNull FrameLayout fragmentFrame, @NonNull ImageView iconImage,
      @NonNull ImageView logoImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.backButton = backButton;
    this.toolbarButtonOne = toolbarButtonOne;
    this.toolbarButtonTwo = toolbarButtonTwo;
    this.toolbarButtonThree = toolbarButtonThree;
    this.toolbarButtonFour = toolbarButtonFour;
    this.toolbarButtonFive = toolbarButtonFive;
    this.toolbarButtonSix = toolbarButtonSix;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.drawerLayout = drawerLayout;
    this.contentContainer = contentContainer;
    this.fragmentFrame = fragmentFrame;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Attaching is deferred to the addView
    // call below.
    View root = inflater.inflate(R.layout.fragment_navigation_container, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNavigationBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run from bottom_navigation to title_text. The first null breaks out with id naming
    // that view, and the lookups after it are not attempted.
    missingId: {
      // findChildViewById searches the descendants of rootView, so a view with this id placed on
      // the root itself would not be found.
      id = R.id.bottom_navigation;
      MeowBottomNavigation bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.back_button;
      BackButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbar_button_one;
      ImageButton toolbarButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButtonOne == null) {
        break missingId;
      }

      id = R.id.toolbar_button_two;
      ImageButton toolbarButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButtonTwo == null) {
        break missingId;
      }

      id = R.id.toolbar_button_three;
      ImageButton toolbarButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButtonThree == null) {
        break missingId;
      }

      id = R.id.toolbar_button_four;
      ImageButton toolbarButtonFour = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButtonFour == null) {
        break missingId;
      }

      id = R.id.toolbar_button_five;
      ImageButton toolbarButtonFive = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButtonFive == null) {
        break missingId;
      }

      id = R.id.toolbar_button_six;
      ImageButton toolbarButtonSix = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButtonSix == null) {
        break missingId;
      }

      id = R.id.left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_frame;
      FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrame == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root class is reported as ClassCastException only
      // after all sixteen children resolve.
      return new MainNavigationBinding((CustomFragmentContainerRelative) rootView, bottomNavigation,
          backButton, toolbarButtonOne, toolbarButtonTwo, toolbarButtonThree, toolbarButtonFour,
          toolbarButtonFive, toolbarButtonSix, leftPanel, rightPanel, drawerLayout, contentContainer,
          fragmentFrame, iconImage, logoImage, titleText);
    }
    // The missing id's resource name, in package:type/name form, is put into the message so it
    // identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // FragmentMainSa names the drawer's views by their role.
  @NonNull
  public BackButton getCloseMenuButton() {
    // Returns the backButton field itself, so listeners set through this getter and through the
    // field act on one view.
    return backButton;
  }

  @NonNull
  public ImageButton getWhatsappButton() {
    // Each of the next six getters returns one toolbar button field in order: getWhatsappButton
    // returns toolbarButtonOne, and so on up to getYoutubeButton returning toolbarButtonSix.
    // Reordering those buttons in the layout changes which view each name refers to.
    return toolbarButtonOne;
  }

  @NonNull
  public ImageButton getTelegramButton() {
    return toolbarButtonTwo;
  }

  @NonNull
  public ImageButton getTwitterButton() {
    return toolbarButtonThree;
  }

  @NonNull
  public ImageButton getFacebookButton() {
    return toolbarButtonFour;
  }

  @NonNull
  public ImageButton getInstagramButton() {
    return toolbarButtonFive;
  }

  @NonNull
  public ImageButton getYoutubeButton() {
    return toolbarButtonSix;
  }

  @NonNull
  public LinearLayout getMenuHeader() {
    // Returns leftPanel. getMenuItemsContainer below returns rightPanel, so the two panels are
    // told apart only by these getters and their ids.
    return leftPanel;
  }

  @NonNull
  public LinearLayout getMenuItemsContainer() {
    return rightPanel;
  }

  @NonNull
  public RelativeLayout getHeaderBackground() {
    // Returns contentContainer typed as RelativeLayout, the same object the field holds.
    return contentContainer;
  }

  @NonNull
  public ImageView getDecorImage() {
    // Returns iconImage. logoImage is a separate field and no getter here returns it.
    return iconImage;
  }

  @NonNull
  public TextView getUserName() {
    // Returns the titleText field, so text set through this getter shows in the view bound to
    // R.id.title_text.
    return titleText;
  }
}
