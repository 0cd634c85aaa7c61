/*
 * Binds the views of the dialog_account_radio layout to typed fields so callers reach them without
 * repeated findViewById calls. A caller either inflates the layout through one of the inflate
 * methods, which end in bind, or passes an already inflated root straight to bind. bind looks up
 * fifteen child views in a fixed order. It builds the instance only when every one is found, and
 * otherwise throws a NullPointerException naming the first absent id. Every field is final and set
 * once, so an instance keeps pointing at the same view objects for its whole life.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerAccount;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.ExpandableLinearLayout;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.LinearLayoutDialogHeader;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewAccent;

/**
 * Holds the root RelativeLayout and one public reference per required child view; the private
 * constructor means instances are made only by bind.
 */
public final class AccountRadioBinding2 implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.accentButton, an id that differs from the field name, so a layout edit
   * must keep that id on this button.
   */
  @NonNull
  public final CommonButtonRightIcon leftButton;

  @NonNull
  public final CommonButtonRightIcon rightButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final LinearLayoutDialogHeader header;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ExpandableLinearLayout expandableFirst;

  @NonNull
  public final ExpandableLinearLayout expandableSecond;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioButtonFirst;

  @NonNull
  public final RadioButton radioButtonSecond;

  @NonNull
  public final SpinnerAccount accountSpinner;

  @NonNull
  public final TextViewAccent titleText;

  /**
   * Private so that every instance comes from bind, where each argument has already been checked
   * for null before this runs.
   */
  private AccountRadioBinding2(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonRightIcon leftButton, @NonNull CommonButtonRightIcon rightButton,
      @NonNull MessageBar messageBar, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout bodyLayout, @NonNull LinearLayoutDialogFooter footer,
      @NonNull LinearLayoutDialogHeader header, @NonNull LinearLayout contentLayout,
      @NonNull ExpandableLinearLayout expandableFirst,
      @NonNull ExpandableLinearLayout expandableSecond, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioButtonFirst, @NonNull RadioButton radioButtonSecond,
      @NonNull SpinnerAccount accountSpinner, @NonNull TextViewAccent titleText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.messageBar = messageBar;
    this.frameLayout = frameLayout;
    this.bodyLayout = bodyLayout;
    this.footer = footer;
    this.header = header;
    this.contentLayout = contentLayout;
    this.expandableFirst = expandableFirst;
    this.expandableSecond = expandableSecond;
    this.radioGroup = radioGroup;
    this.radioButtonFirst = radioButtonFirst;
    this.radioButtonSecond = radioButtonSecond;
    this.accountSpinner = accountSpinner;
    this.titleText = titleText;
  }

  /**
   * Returns the same view that bind received; after the one-argument inflate it has no parent, and
   * the caller must attach it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * for the caller to place.
   */
  @NonNull
  public static AccountRadioBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountRadioBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match the
    // parent's type while leaving the view detached, so attaching stays under the flag below.
    View root = inflater.inflate(R.layout.dialog_account_radio, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly; the
    // view is added before bind checks its children, so a failing bind leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the descendants of rootView with ViewBindings.findChildViewById, which does not match
   * rootView itself; rootView must be a RelativeLayout or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static AccountRadioBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it holds exactly the id that failed;
      // for example, if the footer is absent, id is R.id.footer, the later eight views are never
      // searched, and the message names the footer.
      id = R.id.accentButton;
      CommonButtonRightIcon leftButton = ViewBindings.findChildViewById(rootView, R.id.accentButton);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      CommonButtonRightIcon rightButton = ViewBindings.findChildViewById(rootView, R.id.rightButton);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, R.id.messageBar);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, R.id.bodyLayout);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, R.id.footer);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutDialogHeader header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.expandableFirst;
      ExpandableLinearLayout expandableFirst = ViewBindings.findChildViewById(rootView, R.id.expandableFirst);
      if (expandableFirst == null) {
        break missingId;
      }

      id = R.id.expandableSecond;
      ExpandableLinearLayout expandableSecond = ViewBindings.findChildViewById(rootView, R.id.expandableSecond);
      if (expandableSecond == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radioGroup);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioButtonFirst;
      RadioButton radioButtonFirst = ViewBindings.findChildViewById(rootView, R.id.radioButtonFirst);
      if (radioButtonFirst == null) {
        break missingId;
      }

      id = R.id.radioButtonSecond;
      RadioButton radioButtonSecond = ViewBindings.findChildViewById(rootView, R.id.radioButtonSecond);
      if (radioButtonSecond == null) {
        break missingId;
      }

      id = R.id.accountSpinner;
      SpinnerAccount accountSpinner = ViewBindings.findChildViewById(rootView, R.id.accountSpinner);
      if (accountSpinner == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextViewAccent titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every constructor argument is
      // non-null.
      return new AccountRadioBinding2((RelativeLayout) rootView, leftButton, rightButton,
          messageBar, frameLayout, bodyLayout, footer, header, contentLayout, expandableFirst,
          expandableSecond, radioGroup, radioButtonFirst, radioButtonSecond, accountSpinner,
          titleText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the error
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
