/*
 * Binds a layout whose root is a HorizontalScrollView and which requires thirteen descendant
 * views. These are an image, two colour image buttons, two linear layouts, a frame layout, six
 * text views and an accent text view. inflate builds the tree and calls bind, which resolves each
 * descendant by resource ID in a fixed order and fails on the first absent one with an exception
 * naming it. The root is stored twice, as rootView and as scrollView, both holding the object
 * passed to bind.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.TextViewAccent;

public final class ScrollButtonsBinding implements ViewBinding {
   /**
    * Private copy of the root; getRoot returns it typed as HorizontalScrollView.
    */
   @NonNull
   private final HorizontalScrollView rootView;

   @NonNull
   public final ImageView icon;

   @NonNull
   public final ImageButtonColor leftButton;

   @NonNull
   public final ImageButtonColor rightButton;

   @NonNull
   public final LinearLayout buttonRow;

   @NonNull
   public final TextView label1;

   @NonNull
   public final TextView label2;

   @NonNull
   public final LinearLayout row2;

   @NonNull
   public final TextViewAccent accentLabel;

   /**
    * Not looked up among the descendants: bind sets it to the root itself, so it is the same
    * instance getRoot returns.
    */
   @NonNull
   public final HorizontalScrollView scrollView;

   @NonNull
   public final FrameLayout frame;

   @NonNull
   public final TextView label3;

   @NonNull
   public final TextView label4;

   @NonNull
   public final TextView label5;

   @NonNull
   public final TextView label6;

   /**
    * Only bind invokes this, positionally. The six TextView parameters are split, with label1 and
    * label2 before row2 and label3 to label6 after frame. The label order in bind must therefore
    * match the fields, since a swap between labels still compiles.
    */
   private ScrollButtonsBinding(@NonNull HorizontalScrollView rootView, @NonNull ImageView icon,
         @NonNull ImageButtonColor leftButton, @NonNull ImageButtonColor rightButton,
         @NonNull LinearLayout buttonRow, @NonNull TextView label1, @NonNull TextView label2,
         @NonNull LinearLayout row2, @NonNull TextViewAccent accentLabel, @NonNull HorizontalScrollView scrollView,
         @NonNull FrameLayout frame, @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5,
         @NonNull TextView label6) {
      this.rootView = rootView;
      this.icon = icon;
      this.leftButton = leftButton;
      this.rightButton = rightButton;
      this.buttonRow = buttonRow;
      this.label1 = label1;
      this.label2 = label2;
      this.row2 = row2;
      this.accentLabel = accentLabel;
      this.scrollView = scrollView;
      this.frame = frame;
      this.label3 = label3;
      this.label4 = label4;
      this.label5 = label5;
      this.label6 = label6;
   }

   @NonNull
   public static ScrollButtonsBinding bind(@NonNull View view) {
      // Each id assignment precedes its lookup. If a lookup returns null, the nested checks fall
      // through with id still naming that view. For example, when icon and leftButton exist but
      // rightButton does not, rightButton's resource is reported.
      int id = 2131363105;
      ImageView icon = (ImageView)ViewBindings.findChildViewById(view, 2131363105);
      if (icon != null) {
         id = 2131363106;
         ImageButtonColor leftButton = (ImageButtonColor)ViewBindings.findChildViewById(view, 2131363106);
         if (leftButton != null) {
            id = 2131363107;
            ImageButtonColor rightButton = (ImageButtonColor)ViewBindings.findChildViewById(view, 2131363107);
            if (rightButton != null) {
               id = 2131363112;
               LinearLayout buttonRow = (LinearLayout)ViewBindings.findChildViewById(view, 2131363112);
               if (buttonRow != null) {
                  id = 2131363114;
                  TextView label1 = (TextView)ViewBindings.findChildViewById(view, 2131363114);
                  if (label1 != null) {
                     id = 2131363120;
                     TextView label2 = (TextView)ViewBindings.findChildViewById(view, 2131363120);
                     if (label2 != null) {
                        id = 2131363121;
                        LinearLayout row2 = (LinearLayout)ViewBindings.findChildViewById(view, 2131363121);
                        if (row2 != null) {
                           id = 2131363122;
                           TextViewAccent accentLabel = (TextViewAccent)ViewBindings.findChildViewById(view, 2131363122);
                           if (accentLabel != null) {
                              // The root is cast here rather than searched for. A root that is not
                              // a HorizontalScrollView throws ClassCastException at this point,
                              // before frame and label3 to label6 are checked.
                              HorizontalScrollView scrollView = (HorizontalScrollView)view;
                              id = 2131363126;
                              FrameLayout frame = (FrameLayout)ViewBindings.findChildViewById(view, 2131363126);
                              if (frame != null) {
                                 id = 2131363131;
                                 TextView label3 = (TextView)ViewBindings.findChildViewById(view, 2131363131);
                                 if (label3 != null) {
                                    id = 2131363132;
                                    TextView label4 = (TextView)ViewBindings.findChildViewById(view, 2131363132);
                                    if (label4 != null) {
                                       id = 2131363133;
                                       TextView label5 = (TextView)ViewBindings.findChildViewById(view, 2131363133);
                                       if (label5 != null) {
                                          id = 2131363134;
                                          TextView label6 = (TextView)ViewBindings.findChildViewById(view, 2131363134);
                                          if (label6 != null) {
                                             // scrollView fills both the rootView and scrollView
                                             // parameters, which is what makes the two fields
                                             // identical.
                                             return new ScrollButtonsBinding(scrollView, icon, leftButton, rightButton, buttonRow, label1, label2, row2, accentLabel, scrollView, frame, label3, label4, label5, label6);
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

      // Reached only when some lookup returned null. The numeric ID is resolved to its resource
      // name for the message, and callers see a NullPointerException.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + resourceName);
   }

   @NonNull
   public static ScrollButtonsBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root is inflated without a container to resolve its layout attributes
      // against, and it is attached nowhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ScrollButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflates unattached so that root is the layout's own HorizontalScrollView. When
      // attachToParent is true, addView attaches it, and parent must then be non-null.
      View root = inflater.inflate(2131558532, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   @Override
   public HorizontalScrollView getRoot() {
      // Returns the view bind received, the same instance as scrollView.
      return this.rootView;
   }
}
