/*
 * Wraps the fragment_wallet layout, whose root is a CustomFragmentContainerRelative, and holds
 * typed references to twelve required children. One of them, the view with ID toolbar, is not
 * stored directly but wrapped in a nested ItemFareBinding. Both inflate overloads funnel into
 * bind. bind finds every child in a fixed order, builds the instance through the private
 * constructor, and throws a NullPointerException naming the first missing ID.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonColor;

public final class FragmentWalletBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; bind fills it by casting the passed root, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final CommonButtonRightIcon button1;

  @NonNull
  public final CommonButtonRightIcon button2;

  @NonNull
  public final CommonButtonRightIcon button3;

  @NonNull
  public final ImageButtonColor colorButton;

  @NonNull
  public final CommonButtonRightIcon fourthButton;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final LinearLayout secondInnerLayout;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * A nested binding, not a view: bind finds the view with ID toolbar and passes it to
   * ItemFareBinding.bind, and this field keeps what that returns.
   */
  @NonNull
  public final ItemFareBinding toolbar;

  @NonNull
  public final View view;

  @NonNull
  public final TextView walletTitle;

  /**
   * Private, so bind is the only way in, and it calls this only after all twelve lookups
   * succeeded.
   */
  private FragmentWalletBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull CommonButtonRightIcon button1, @NonNull CommonButtonRightIcon button2,
      @NonNull CommonButtonRightIcon button3, @NonNull ImageButtonColor colorButton,
      @NonNull CommonButtonRightIcon fourthButton, @NonNull LinearLayout innerLayout,
      @NonNull TextView pageTitle, @NonNull LinearLayout secondInnerLayout,
      @NonNull LinearLayout secondLayout, @NonNull ItemFareBinding toolbar,
      @NonNull View view, @NonNull TextView walletTitle) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.colorButton = colorButton;
    this.fourthButton = fourthButton;
    this.innerLayout = innerLayout;
    this.pageTitle = pageTitle;
    this.secondInnerLayout = secondInnerLayout;
    this.secondLayout = secondLayout;
    this.toolbar = toolbar;
    this.view = view;
    this.walletTitle = walletTitle;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it still holds the ID
    // that came back null. For example, if button1 and button2 are found but button3 is not, the
    // message names button3 and the later lookups never run.
    missingId: {
      id = R.id.button1;
      // findChildViewById looks among the views inside rootView and returns null when none has
      // this ID.
      CommonButtonRightIcon button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      CommonButtonRightIcon button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      CommonButtonRightIcon button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.colorButton;
      ImageButtonColor colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.fourthButton;
      CommonButtonRightIcon fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.secondInnerLayout;
      LinearLayout secondInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInnerLayout == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view must be present before it is wrapped; the nested bind runs here, in the
      // middle of the sequence, before view and walletTitle are checked.
      ItemFareBinding binding_toolbar = ItemFareBinding.bind(toolbar);

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.walletTitle;
      TextView walletTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletTitle == null) {
        break missingId;
      }

      // All lookups succeeded; the root is cast to the container type the layout declares at its
      // top.
      return new FragmentWalletBinding((CustomFragmentContainerRelative) rootView, button1,
          button2, button3, colorButton, fourthButton, innerLayout, pageTitle, secondInnerLayout,
          secondLayout, binding_toolbar, view, walletTitle);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException if the ID does not exist in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
