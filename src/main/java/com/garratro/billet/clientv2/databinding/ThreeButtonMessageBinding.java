/*
 * Holds typed references to the views of the three_button_message layout, whose root is a
 * CustomFragmentContainerRelative. The inflate methods build that tree and pass its root to bind,
 * which looks up nine child views by id in a fixed order and gives them to the private
 * constructor. The view found under included_block is not stored as a View. Instead it is handed
 * to ItemFareBinding.bind, so the block's own views are reached through the nested binding in
 * includedBlock.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.MessageBar;

public final class ThreeButtonMessageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final CommonButtonRightIcon buttonFirst;

  @NonNull
  public final CommonButtonRightIcon buttonSecond;

  @NonNull
  public final CommonButtonRightIcon buttonThird;

  @NonNull
  public final MessageBar infoBar;

  @NonNull
  public final MessageBar warningBar;

  /**
   * A nested binding rather than a view; its root is the view that bind found under
   * included_block.
   */
  @NonNull
  public final ItemFareBinding includedBlock;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  private ThreeButtonMessageBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull CommonButtonRightIcon buttonFirst, @NonNull CommonButtonRightIcon buttonSecond,
      @NonNull CommonButtonRightIcon buttonThird, @NonNull MessageBar infoBar,
      @NonNull MessageBar warningBar, @NonNull ItemFareBinding includedBlock,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.buttonThird = buttonThird;
    this.infoBar = infoBar;
    this.warningBar = warningBar;
    this.includedBlock = includedBlock;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeButtonMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeButtonMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false so that the inflater returns this layout's root, which bind
    // requires; any attaching is done by addView below.
    View root = inflater.inflate(R.layout.three_button_message, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeButtonMessageBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it names the missing view once the block is left early.
    int id;
    // Every null check breaks to the exception below, so the return inside is reached only when
    // all nine lookups succeed.
    missingId: {
      id = R.id.buttonFirst;
      CommonButtonRightIcon buttonFirst = (CommonButtonRightIcon) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.buttonSecond;
      CommonButtonRightIcon buttonSecond = (CommonButtonRightIcon) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.buttonThird;
      CommonButtonRightIcon buttonThird = (CommonButtonRightIcon) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonThird == null) {
        break missingId;
      }

      id = R.id.info_bar;
      MessageBar infoBar = (MessageBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }

      id = R.id.warning_bar;
      MessageBar warningBar = (MessageBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (warningBar == null) {
        break missingId;
      }

      id = R.id.included_block;
      // Fetched as a plain View with no cast, since only ItemFareBinding.bind uses it. The null
      // check still comes first, so an absent block is reported under included_block.
      View includedBlock = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedBlock == null) {
        break missingId;
      }
      // Runs before titleText, subtitleText and footerText are looked up, so a failure while
      // binding the block surfaces ahead of the checks on those three views.
      ItemFareBinding binding_includedBlock = ItemFareBinding.bind(includedBlock);

      id = R.id.titleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Casting the root here means a root of another class fails with ClassCastException after
      // all children were found.
      return new ThreeButtonMessageBinding((CustomFragmentContainerRelative) rootView, buttonFirst,
          buttonSecond, buttonThird, infoBar, warningBar, binding_includedBlock, titleText,
          subtitleText, footerText);
    }
    // Example: if warning_bar is absent, the lookups stop there, id holds R.id.warning_bar, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
