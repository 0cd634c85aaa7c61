/*
 * Binds a detail card rooted at a FrameLayout that exposes sixteen child references: LinearLayout
 * containers, a TableLayout, an ImageViewAccent, a ShadowedFrameLayout, and a set of TextView and
 * TextViewPrimaryDark labels. bind looks the views up one at a time in a fixed order, stops at the
 * first absent ID and reports it in the exception. containerLayout is not looked up at all; it is
 * the root view itself, so it is the same object that getRoot returns. The private constructor
 * runs only when all fifteen lookups succeed, so every public field of an instance is set. Both
 * inflate overloads create the tree and finish in bind.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class TicketDetailsBinding4 implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final TableLayout tableLayout;

   /**
    * The same object as rootView; it has no ID lookup, so it never appears in the missing-view
    * message.
    */
   @NonNull
   public final FrameLayout containerLayout;

   @NonNull
   public final LinearLayout footerLayout;

   @NonNull
   public final ImageViewAccent accentImage;

   @NonNull
   public final ShadowedFrameLayout shadowedFrame;

   @NonNull
   public final TextViewPrimaryDark titleText;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final TextView labelText;

   /**
    * Four fields share the type TextViewPrimaryDark and several share TextView, so only the IDs in
    * bind keep them apart.
    */
   @NonNull
   public final TextViewPrimaryDark amountText;

   @NonNull
   public final TextViewPrimaryDark priceText;

   @NonNull
   public final TextViewPrimaryDark priceLabel;

   @NonNull
   public final TextViewPrimaryDark totalText;

   @NonNull
   public final TextView noteText;

   @NonNull
   public final TextView statusText;

   @NonNull
   public final TextView hintText;

   /**
    * Instances come only from bind. Because neighbouring parameters share types, a swapped
    * argument in the call from bind would still compile and quietly mislabel fields.
    */
   private TicketDetailsBinding4(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
           @NonNull TableLayout tableLayout, @NonNull FrameLayout containerLayout,
           @NonNull LinearLayout footerLayout, @NonNull ImageViewAccent accentImage,
           @NonNull ShadowedFrameLayout shadowedFrame, @NonNull TextViewPrimaryDark titleText,
           @NonNull TextView subtitleText, @NonNull TextView labelText,
           @NonNull TextViewPrimaryDark amountText, @NonNull TextViewPrimaryDark priceText,
           @NonNull TextViewPrimaryDark priceLabel, @NonNull TextViewPrimaryDark totalText,
           @NonNull TextView noteText, @NonNull TextView statusText, @NonNull TextView hintText) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.tableLayout = tableLayout;
      this.containerLayout = containerLayout;
      this.footerLayout = footerLayout;
      this.accentImage = accentImage;
      this.shadowedFrame = shadowedFrame;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.labelText = labelText;
      this.amountText = amountText;
      this.priceText = priceText;
      this.priceLabel = priceLabel;
      this.totalText = totalText;
      this.noteText = noteText;
      this.statusText = statusText;
      this.hintText = hintText;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static TicketDetailsBinding4 bind(@NonNull View rootView) {
      // id holds the ID being looked up, so the exception names the first view missing in this
      // order. For example, if everything up to priceLabel is found and totalText is absent, id is
      // 2131363991 at the throw.
      int id = 2131362267;
      // An unchecked cast: a view with this ID but of another type throws ClassCastException
      // rather than the missing-view exception.
      LinearLayout contentLayout = ((LinearLayout)ViewBindings.findChildViewById(rootView, 2131362267));
      if (contentLayout != null) {
         id = 2131362283;
         TableLayout tableLayout = ((TableLayout)ViewBindings.findChildViewById(rootView, 2131362283));
         if (tableLayout != null) {
            // The root cast runs only after the first two lookups succeed. A root that is not a
            // FrameLayout therefore throws ClassCastException here, but only in that case.
            FrameLayout containerLayout = (FrameLayout)rootView;
            id = 2131362366;
            LinearLayout footerLayout = ((LinearLayout)ViewBindings.findChildViewById(rootView, 2131362366));
            if (footerLayout != null) {
               id = 2131362979;
               ImageViewAccent accentImage = ((ImageViewAccent)ViewBindings.findChildViewById(rootView, 2131362979));
               if (accentImage != null) {
                  id = 2131363223;
                  ShadowedFrameLayout shadowedFrame = ((ShadowedFrameLayout)ViewBindings.findChildViewById(rootView, 2131363223));
                  if (shadowedFrame != null) {
                     id = 2131363225;
                     TextViewPrimaryDark titleText = ((TextViewPrimaryDark)ViewBindings.findChildViewById(rootView, 2131363225));
                     if (titleText != null) {
                        id = 2131363872;
                        // Each later view is searched only after all earlier ones were found, so
                        // at most one missing view is reported per call even if several are
                        // absent.
                        TextView subtitleText = ((TextView)ViewBindings.findChildViewById(rootView, 2131363872));
                        if (subtitleText != null) {
                           id = 2131363873;
                           TextView labelText = ((TextView)ViewBindings.findChildViewById(rootView, 2131363873));
                           if (labelText != null) {
                              id = 2131363897;
                              TextViewPrimaryDark amountText = ((TextViewPrimaryDark)ViewBindings.findChildViewById(rootView, 2131363897));
                              if (amountText != null) {
                                 id = 2131363900;
                                 TextViewPrimaryDark priceText = ((TextViewPrimaryDark)ViewBindings.findChildViewById(rootView, 2131363900));
                                 if (priceText != null) {
                                    id = 2131363970;
                                    TextViewPrimaryDark priceLabel = ((TextViewPrimaryDark)ViewBindings.findChildViewById(rootView, 2131363970));
                                    if (priceLabel != null) {
                                       id = 2131363991;
                                       TextViewPrimaryDark totalText = ((TextViewPrimaryDark)ViewBindings.findChildViewById(rootView, 2131363991));
                                       if (totalText != null) {
                                          id = 2131363998;
                                          TextView noteText = ((TextView)ViewBindings.findChildViewById(rootView, 2131363998));
                                          if (noteText != null) {
                                             id = 2131364055;
                                             TextView statusText = ((TextView)ViewBindings.findChildViewById(rootView, 2131364055));
                                             if (statusText != null) {
                                                id = 2131364058;
                                                TextView hintText = ((TextView)ViewBindings.findChildViewById(rootView, 2131364058));
                                                if (hintText != null) {
                                                   // Reached only when all fifteen lookups returned
                                                   // non-null. rootView and containerLayout are the
                                                   // same object, passed twice.
                                                   return new TicketDetailsBinding4((FrameLayout)rootView, contentLayout, tableLayout, containerLayout, footerLayout, accentImage, shadowedFrame, titleText, subtitleText, labelText, amountText, priceText, priceLabel, totalText, noteText, statusText, hintText);
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Converts the numeric ID of the failed lookup into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static TicketDetailsBinding4 inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root is not attached and gets no parent-derived layout parameters.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TicketDetailsBinding4 inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false, so the returned view is the card root, not the parent.
      View root = inflater.inflate(2131558876, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true.
         parent.addView(root);
      }

      // bind runs after the optional attach, so a missing view throws only after the root may
      // already have been added to parent.
      return bind(root);
   }
}
