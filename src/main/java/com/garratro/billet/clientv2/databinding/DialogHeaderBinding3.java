/*
 * Binds the views of a dialog layout rooted at a RelativeLayout: a CommonButtonLightAccent confirm
 * button, a CommonButtonLight cancel button, a MessageBar, a content LinearLayout, a
 * LinearLayoutDialogFooter, a TextViewDialogHeader and two SpinnerNameIdEntity controls. Both
 * inflate overloads create the tree and pass its root to bind. bind looks up the eight children
 * one by one and builds the instance through the private constructor only if none is missing.
 * Otherwise it throws before any object is created, naming the first ID that could not be found.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SpinnerNameIdEntity;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogHeaderBinding3 implements ViewBinding {
   /**
    * Returned by getRoot. It is the same view that bind received, cast to RelativeLayout.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final CommonButtonLightAccent confirmButton;

   @NonNull
   public final CommonButtonLight cancelButton;

   @NonNull
   public final MessageBar messageBar;

   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final LinearLayoutDialogFooter footerView;

   @NonNull
   public final TextViewDialogHeader headerView;

   /**
    * Both spinners have the same type, so only their IDs in bind tell them apart; swapping the two
    * lookups would still compile.
    */
   @NonNull
   public final SpinnerNameIdEntity firstSpinner;

   @NonNull
   public final SpinnerNameIdEntity secondSpinner;

   private DialogHeaderBinding3(@NonNull RelativeLayout rootView,
           @NonNull CommonButtonLightAccent confirmButton, @NonNull CommonButtonLight cancelButton,
           @NonNull MessageBar messageBar, @NonNull LinearLayout contentLayout,
           @NonNull LinearLayoutDialogFooter footerView,
           @NonNull TextViewDialogHeader headerView,
           @NonNull SpinnerNameIdEntity firstSpinner,
           @NonNull SpinnerNameIdEntity secondSpinner) {
      this.rootView = rootView;
      this.confirmButton = confirmButton;
      this.cancelButton = cancelButton;
      this.messageBar = messageBar;
      this.contentLayout = contentLayout;
      this.footerView = footerView;
      this.headerView = headerView;
      this.firstSpinner = firstSpinner;
      this.secondSpinner = secondSpinner;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static DialogHeaderBinding3 bind(@NonNull View rootView) {
      // id tracks the view currently being looked up, so on a failure it names exactly that view.
      // For example, if every view except the second spinner is present, id is 2131363739 when the
      // exception is built.
      int id = 2131361988;
      // An unchecked cast: a view with this ID but of a different class throws ClassCastException
      // instead of the missing-view exception.
      CommonButtonLightAccent confirmButton = ((CommonButtonLightAccent)ViewBindings.findChildViewById(rootView, 2131361988));
      if (confirmButton != null) {
         id = 2131362090;
         CommonButtonLight cancelButton = ((CommonButtonLight)ViewBindings.findChildViewById(rootView, 2131362090));
         if (cancelButton != null) {
            id = 2131362219;
            MessageBar messageBar = ((MessageBar)ViewBindings.findChildViewById(rootView, 2131362219));
            if (messageBar != null) {
               // Lookups are strictly sequential, so when several views are absent, only the
               // earliest in this order is reported.
               id = 2131362668;
               LinearLayout contentLayout = ((LinearLayout)ViewBindings.findChildViewById(rootView, 2131362668));
               if (contentLayout != null) {
                  id = 2131362669;
                  LinearLayoutDialogFooter footerView = ((LinearLayoutDialogFooter)ViewBindings.findChildViewById(rootView, 2131362669));
                  if (footerView != null) {
                     id = 2131362670;
                     TextViewDialogHeader headerView = ((TextViewDialogHeader)ViewBindings.findChildViewById(rootView, 2131362670));
                     if (headerView != null) {
                        id = 2131363735;
                        SpinnerNameIdEntity firstSpinner = ((SpinnerNameIdEntity)ViewBindings.findChildViewById(rootView, 2131363735));
                        if (firstSpinner != null) {
                           id = 2131363739;
                           SpinnerNameIdEntity secondSpinner = ((SpinnerNameIdEntity)ViewBindings.findChildViewById(rootView, 2131363739));
                           if (secondSpinner != null) {
                              // Reached only when all eight lookups returned non-null. The root
                              // cast here throws ClassCastException if the root is not a
                              // RelativeLayout.
                              return new DialogHeaderBinding3((RelativeLayout)rootView, confirmButton, cancelButton, messageBar, contentLayout, footerView, headerView, firstSpinner, secondSpinner);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Turns the numeric ID into its resource name so the message is readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static DialogHeaderBinding3 inflate(@NonNull LayoutInflater inflater) {
      // No parent means the root gets no parent-derived layout parameters and is not attached
      // anywhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogHeaderBinding3 inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, so inflate returns the inflated root itself; attaching,
      // when asked for, is done separately below.
      View root = inflater.inflate(2131558615, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true, or this call fails.
         parent.addView(root);
      }

      // bind runs after the optional attach, so if a view is missing, the root is already inside
      // parent when the exception is thrown.
      return bind(root);
   }
}
