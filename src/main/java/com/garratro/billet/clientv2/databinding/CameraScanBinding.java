/*
 * Holds typed references to the views of one inflated RelativeLayout screen: a camera PreviewView,
 * two CommonButtonIconShadow buttons inside a ButtonFrameLayout, a MessageBar, and a content area
 * with a title TextView and an icon ImageView. The inflate overloads build the view tree and hand
 * its root to bind. bind resolves all eight children by ID in a fixed order and passes them, with
 * the root, to the private constructor, so an instance exists only when every view was found. Each
 * instance only caches these lookups; nothing is shared between instances.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ButtonFrameLayout;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;
import com.garratro.billet.commonlib.control.MessageBar;

public final class CameraScanBinding implements ViewBinding {
   /**
    * Exposed only through getRoot; bind casts the given view to RelativeLayout, so binding any
    * other root type ends in ClassCastException.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final CommonButtonIconShadow firstButton;

   @NonNull
   public final CommonButtonIconShadow secondButton;

   @NonNull
   public final ButtonFrameLayout buttonFrame;

   @NonNull
   public final MessageBar messageBar;

   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final ImageView iconImage;

   @NonNull
   public final PreviewView previewView;

   private CameraScanBinding(@NonNull RelativeLayout rootView,
           @NonNull CommonButtonIconShadow firstButton,
           @NonNull CommonButtonIconShadow secondButton,
           @NonNull ButtonFrameLayout buttonFrame,
           @NonNull MessageBar messageBar, @NonNull LinearLayout contentLayout,
           @NonNull TextView titleText, @NonNull ImageView iconImage,
           @NonNull PreviewView previewView) {
      this.rootView = rootView;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.buttonFrame = buttonFrame;
      this.messageBar = messageBar;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.iconImage = iconImage;
      this.previewView = previewView;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CameraScanBinding bind(@NonNull View rootView) {
      // id always holds the ID of the lookup in progress. When a lookup returns null, control
      // falls out of the nested ifs with id still naming that view, and the exception below
      // reports it. For example, if both buttons are found but the button frame is not, id is
      // 2131362119 at the throw.
      int id = 2131361988;
      // The cast is not checked against the layout: a view with this ID but of another class
      // raises ClassCastException here, not the missing-view exception.
      CommonButtonIconShadow firstButton = ((CommonButtonIconShadow)ViewBindings.findChildViewById(rootView, 2131361988));
      if (firstButton != null) {
         id = 2131362062;
         CommonButtonIconShadow secondButton = ((CommonButtonIconShadow)ViewBindings.findChildViewById(rootView, 2131362062));
         if (secondButton != null) {
            id = 2131362119;
            ButtonFrameLayout buttonFrame = ((ButtonFrameLayout)ViewBindings.findChildViewById(rootView, 2131362119));
            if (buttonFrame != null) {
               id = 2131362219;
               MessageBar messageBar = ((MessageBar)ViewBindings.findChildViewById(rootView, 2131362219));
               if (messageBar != null) {
                  id = 2131362669;
                  LinearLayout contentLayout = ((LinearLayout)ViewBindings.findChildViewById(rootView, 2131362669));
                  if (contentLayout != null) {
                     id = 2131362670;
                     TextView titleText = ((TextView)ViewBindings.findChildViewById(rootView, 2131362670));
                     if (titleText != null) {
                        id = 2131363060;
                        ImageView iconImage = ((ImageView)ViewBindings.findChildViewById(rootView, 2131363060));
                        if (iconImage != null) {
                           id = 2131364136;
                           PreviewView previewView = ((PreviewView)ViewBindings.findChildViewById(rootView, 2131364136));
                           if (previewView != null) {
                              // Reached only after all eight lookups succeeded.
                              return new CameraScanBinding((RelativeLayout)rootView, firstButton, secondButton, buttonFrame, messageBar, contentLayout, titleText, iconImage, previewView);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric ID back into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static CameraScanBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so the root's layout parameters are not resolved against any
      // container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CameraScanBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed so it can supply layout parameters for the root, but attaching is
      // always declined here and done by hand below. This keeps the inflated view, not the parent,
      // as the value that is bound.
      View root = inflater.inflate(2131558673, parent, false);
      if (attachToParent) {
         // parent is dereferenced here, so a caller passing attachToParent true must also pass a
         // non-null parent.
         parent.addView(root);
      }

      // bind runs after the optional attach, so if it throws, the root has already been added to
      // parent.
      return bind(root);
   }
}
