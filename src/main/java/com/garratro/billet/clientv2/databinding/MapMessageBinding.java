/*
 * Holds typed references to the eight required child views of a RelativeLayout-rooted layout: a
 * map view, three colour image buttons, a message bar, a string spinner, a labeled text view and a
 * linear layout. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each child by resource ID and builds an instance only when every one is found, so every
 * public field is non-null once an instance exists. bind can also be called directly on a view
 * that was inflated elsewhere.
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

import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SpinnerString;
import com.google.android.gms.maps.MapView;

public final class MapMessageBinding implements ViewBinding {
   @NonNull
   public final ImageButtonColor btnNewMessage;

   @NonNull
   public final ImageButtonColor btnTrip;

   @NonNull
   public final ImageButtonColor btnWarn;

   @NonNull
   public final LinearLayout frame;

   @NonNull
   public final MapView map;

   @NonNull
   public final SpinnerString msgParam;

   @NonNull
   public final MessageBar msgText;

   /**
    * Private, and exposed through getRoot so callers receive it typed as RelativeLayout.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final LabeledTextView subject;

   /**
    * Only bind calls this, after each view has been checked for null. The argument order differs
    * from the field order, with msgText after btnWarn. The three ImageButtonColor parameters share
    * a type, so swapping them at the call site would compile but wire the wrong buttons.
    */
   private MapMessageBinding(@NonNull RelativeLayout rootView, @NonNull ImageButtonColor btnNewMessage,
         @NonNull ImageButtonColor btnTrip, @NonNull ImageButtonColor btnWarn, @NonNull MessageBar msgText,
         @NonNull LinearLayout frame, @NonNull MapView map, @NonNull SpinnerString msgParam,
         @NonNull LabeledTextView subject) {
      this.rootView = rootView;
      this.btnNewMessage = btnNewMessage;
      this.btnTrip = btnTrip;
      this.btnWarn = btnWarn;
      this.msgText = msgText;
      this.frame = frame;
      this.map = map;
      this.msgParam = msgParam;
      this.subject = subject;
   }

   @NonNull
   public static MapMessageBinding bind(@NonNull View view) {
      // id is reassigned just before each lookup so that the exception below names the view whose
      // lookup returned null. Checking stops at the first missing view, so a layout lacking both
      // btnTrip and map reports btnTrip only.
      int id = 2131362004;
      ImageButtonColor btnNewMessage = (ImageButtonColor)ViewBindings.findChildViewById(view, 2131362004);
      if (btnNewMessage != null) {
         id = 2131362044;
         ImageButtonColor btnTrip = (ImageButtonColor)ViewBindings.findChildViewById(view, 2131362044);
         if (btnTrip != null) {
            id = 2131362103;
            ImageButtonColor btnWarn = (ImageButtonColor)ViewBindings.findChildViewById(view, 2131362103);
            if (btnWarn != null) {
               id = 2131362219;
               MessageBar msgText = (MessageBar)ViewBindings.findChildViewById(view, 2131362219);
               if (msgText != null) {
                  id = 2131362259;
                  LinearLayout frame = (LinearLayout)ViewBindings.findChildViewById(view, 2131362259);
                  if (frame != null) {
                     id = 2131363363;
                     MapView map = (MapView)ViewBindings.findChildViewById(view, 2131363363);
                     if (map != null) {
                        id = 2131363754;
                        SpinnerString msgParam = (SpinnerString)ViewBindings.findChildViewById(view, 2131363754);
                        if (msgParam != null) {
                           id = 2131363964;
                           LabeledTextView subject = (LabeledTextView)ViewBindings.findChildViewById(view, 2131363964);
                           if (subject != null) {
                              // The root is cast only after all eight children are found. A root
                              // that is not a RelativeLayout throws ClassCastException, not the
                              // missing-view exception.
                              return new MapMessageBinding((RelativeLayout)view, btnNewMessage, btnTrip, btnWarn, msgText, frame, map, msgParam, subject);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. id still holds that lookup's resource ID, which
      // is turned into its name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + resourceName);
   }

   @NonNull
   public static MapMessageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static MapMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates unattached so that root is the layout's own root, which bind needs. Passing
      // parent still lets its layout parameters apply. When attachToParent is true, parent must be
      // non-null or addView throws NullPointerException.
      View root = inflater.inflate(2131558616, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   @Override
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
