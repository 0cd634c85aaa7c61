/*
 * Binds a card layout rooted at a FrameLayout: a ShadowedFrameLayout, an ImageView and two
 * TextViews. bind looks up those four children by ID and reuses the root itself as frameContainer,
 * so that field and getRoot return the same object. Both inflate overloads create the tree and
 * finish in bind, which throws and names the first missing ID if a lookup fails.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ShadowedFrameLayout;

public final class ImageCardBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final ShadowedFrameLayout shadowedFrame;

   /**
    * The same object as rootView. It has no lookup of its own, so it can never be the view named
    * in the missing-view exception.
    */
   @NonNull
   public final FrameLayout frameContainer;

   @NonNull
   public final ImageView iconImage;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextView subtitleText;

   private ImageCardBinding(@NonNull FrameLayout rootView, @NonNull ShadowedFrameLayout shadowedFrame,
           @NonNull FrameLayout frameContainer, @NonNull ImageView iconImage,
           @NonNull TextView titleText, @NonNull TextView subtitleText) {
      this.rootView = rootView;
      this.shadowedFrame = shadowedFrame;
      this.frameContainer = frameContainer;
      this.iconImage = iconImage;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ImageCardBinding bind(@NonNull View rootView) {
      // id follows the lookup in progress. For example, if the shadowed frame and image are found
      // but the first TextView is not, id is 2131363898 when the exception is thrown.
      int id = 2131362267;
      ShadowedFrameLayout shadowedFrame = ((ShadowedFrameLayout)ViewBindings.findChildViewById(rootView, 2131362267));
      if (shadowedFrame != null) {
         // No null check is needed because rootView is non-null. If the root is not a FrameLayout,
         // this throws ClassCastException after the first lookup and before the rest.
         FrameLayout frameContainer = (FrameLayout)rootView;
         id = 2131363042;
         ImageView iconImage = ((ImageView)ViewBindings.findChildViewById(rootView, 2131363042));
         if (iconImage != null) {
            id = 2131363898;
            TextView titleText = ((TextView)ViewBindings.findChildViewById(rootView, 2131363898));
            if (titleText != null) {
               id = 2131363899;
               TextView subtitleText = ((TextView)ViewBindings.findChildViewById(rootView, 2131363899));
               if (subtitleText != null) {
                  // Reached only after all four lookups succeeded.
                  return new ImageCardBinding((FrameLayout)rootView, shadowedFrame, frameContainer, iconImage, titleText, subtitleText);
               }
            }
         }
      }

      // Converts the failing numeric ID to its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false, so the returned view is the card root itself.
      View root = inflater.inflate(2131558446, parent, false);
      if (attachToParent) {
         // When attachToParent is true, parent must be non-null or this call fails.
         parent.addView(root);
      }

      return bind(root);
   }
}
