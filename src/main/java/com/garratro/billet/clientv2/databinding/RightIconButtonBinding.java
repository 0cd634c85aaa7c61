/*
 * Binds a row rooted at a LinearLayout that holds a CommonButtonRightIcon and a
 * TextViewPrimaryDark title. bind finds the two children by ID and passes the root twice, as
 * rootView and as contentLayout, so both refer to one object. The inflate overloads create the
 * tree and finish in bind.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class RightIconButtonBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final CommonButtonRightIcon iconButton;

   /**
    * The same instance as the private root, so changes made through it are changes to getRoot.
    */
   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final TextViewPrimaryDark titleText;

   private RightIconButtonBinding(@NonNull LinearLayout rootView,
           @NonNull CommonButtonRightIcon iconButton, @NonNull LinearLayout contentLayout,
           @NonNull TextViewPrimaryDark titleText) {
      this.rootView = rootView;
      this.iconButton = iconButton;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static RightIconButtonBinding bind(@NonNull View rootView) {
      // id moves to the title's ID only after the button is found. For a layout lacking just the
      // title, the exception names 2131363967.
      int id = 2131361977;
      CommonButtonRightIcon iconButton = ((CommonButtonRightIcon)ViewBindings.findChildViewById(rootView, 2131361977));
      if (iconButton != null) {
         // The root cast sits between the two lookups, so a root that is not a LinearLayout fails
         // with ClassCastException only if the button was found.
         LinearLayout contentLayout = (LinearLayout)rootView;
         id = 2131363967;
         TextViewPrimaryDark titleText = ((TextViewPrimaryDark)ViewBindings.findChildViewById(rootView, 2131363967));
         if (titleText != null) {
            // contentLayout is passed twice on purpose: once as the root and once as the public
            // field.
            return new RightIconButtonBinding(contentLayout, iconButton, contentLayout, titleText);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static RightIconButtonBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static RightIconButtonBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false, so the row root itself is returned and bound.
      View root = inflater.inflate(2131558822, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true.
         parent.addView(root);
      }

      return bind(root);
   }
}
