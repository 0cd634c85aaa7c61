/*
 * Binds a LinearLayout-rooted layout built around a TableLayout and requiring fifteen descendant
 * views. These are two linear layouts, the table, an accent image, four plain text views and seven
 * TextViewPrimaryDark views. inflate builds the tree and passes its root to bind, which resolves
 * each descendant by resource ID in a fixed order. When a descendant is absent, bind throws a
 * NullPointerException naming the first missing view, so a successful bind guarantees every public
 * field is set.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class TableFormBinding implements ViewBinding {
   /**
    * Private and returned by getRoot typed as LinearLayout.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final LinearLayout container;

   @NonNull
   public final TableLayout table;

   @NonNull
   public final ImageViewAccent accentImage;

   @NonNull
   public final LinearLayout layoutRow;

   @NonNull
   public final TextView firstTitle;

   @NonNull
   public final TextViewPrimaryDark firstValue;

   @NonNull
   public final TextView secondTitle;

   @NonNull
   public final TextViewPrimaryDark secondValue;

   @NonNull
   public final TextView note;

   @NonNull
   public final TextView title;

   @NonNull
   public final TextViewPrimaryDark detail;

   @NonNull
   public final TextViewPrimaryDark value;

   @NonNull
   public final TextViewPrimaryDark footerFirst;

   @NonNull
   public final TextViewPrimaryDark footerSecond;

   @NonNull
   public final TextViewPrimaryDark footerThird;

   /**
    * Only bind calls this, positionally with sixteen arguments. Seven of them are
    * TextViewPrimaryDark and four are TextView, so moving any value or footer argument would
    * compile but attach fields to the wrong views. Field order and argument order must be kept in
    * step by hand.
    */
   private TableFormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TableLayout table,
         @NonNull ImageViewAccent accentImage, @NonNull LinearLayout layoutRow, @NonNull TextView firstTitle,
         @NonNull TextViewPrimaryDark firstValue, @NonNull TextView secondTitle,
         @NonNull TextViewPrimaryDark secondValue, @NonNull TextView note, @NonNull TextView title,
         @NonNull TextViewPrimaryDark detail, @NonNull TextViewPrimaryDark value,
         @NonNull TextViewPrimaryDark footerFirst, @NonNull TextViewPrimaryDark footerSecond,
         @NonNull TextViewPrimaryDark footerThird) {
      this.rootView = rootView;
      this.container = container;
      this.table = table;
      this.accentImage = accentImage;
      this.layoutRow = layoutRow;
      this.firstTitle = firstTitle;
      this.firstValue = firstValue;
      this.secondTitle = secondTitle;
      this.secondValue = secondValue;
      this.note = note;
      this.title = title;
      this.detail = detail;
      this.value = value;
      this.footerFirst = footerFirst;
      this.footerSecond = footerSecond;
      this.footerThird = footerThird;
   }

   @NonNull
   public static TableFormBinding bind(@NonNull View view) {
      // id is reassigned before each of the fifteen lookups so that, when one returns null, the
      // exception names that view. If container and table exist but accentImage does not,
      // accentImage's resource name is reported and no later view is checked.
      int id = 2131362267;
      LinearLayout container = (LinearLayout)ViewBindings.findChildViewById(view, 2131362267);
      if (container != null) {
         id = 2131362283;
         TableLayout table = (TableLayout)ViewBindings.findChildViewById(view, 2131362283);
         if (table != null) {
            id = 2131362979;
            ImageViewAccent accentImage = (ImageViewAccent)ViewBindings.findChildViewById(view, 2131362979);
            if (accentImage != null) {
               id = 2131363223;
               LinearLayout layoutRow = (LinearLayout)ViewBindings.findChildViewById(view, 2131363223);
               if (layoutRow != null) {
                  id = 2131363224;
                  // The title and value views alternate in lookup order (firstTitle, firstValue,
                  // secondTitle, secondValue), which is also their order in the constructor call.
                  TextView firstTitle = (TextView)ViewBindings.findChildViewById(view, 2131363224);
                  if (firstTitle != null) {
                     id = 2131363225;
                     TextViewPrimaryDark firstValue = (TextViewPrimaryDark)ViewBindings.findChildViewById(view, 2131363225);
                     if (firstValue != null) {
                        id = 2131363226;
                        TextView secondTitle = (TextView)ViewBindings.findChildViewById(view, 2131363226);
                        if (secondTitle != null) {
                           id = 2131363227;
                           TextViewPrimaryDark secondValue = (TextViewPrimaryDark)ViewBindings.findChildViewById(view, 2131363227);
                           if (secondValue != null) {
                              id = 2131363232;
                              TextView note = (TextView)ViewBindings.findChildViewById(view, 2131363232);
                              if (note != null) {
                                 id = 2131363873;
                                 TextView title = (TextView)ViewBindings.findChildViewById(view, 2131363873);
                                 if (title != null) {
                                    id = 2131363897;
                                    TextViewPrimaryDark detail = (TextViewPrimaryDark)ViewBindings.findChildViewById(view, 2131363897);
                                    if (detail != null) {
                                       id = 2131363900;
                                       TextViewPrimaryDark value = (TextViewPrimaryDark)ViewBindings.findChildViewById(view, 2131363900);
                                       if (value != null) {
                                          // The three footer views are looked up last, so a layout
                                          // missing a footer and an earlier view reports only the
                                          // earlier one.
                                          id = 2131364090;
                                          TextViewPrimaryDark footerFirst = (TextViewPrimaryDark)ViewBindings.findChildViewById(view, 2131364090);
                                          if (footerFirst != null) {
                                             id = 2131364091;
                                             TextViewPrimaryDark footerSecond = (TextViewPrimaryDark)ViewBindings.findChildViewById(view, 2131364091);
                                             if (footerSecond != null) {
                                                id = 2131364092;
                                                TextViewPrimaryDark footerThird = (TextViewPrimaryDark)ViewBindings.findChildViewById(view, 2131364092);
                                                if (footerThird != null) {
                                                   // The root is cast only after all fifteen children
                                                   // were found; a root that is not a LinearLayout
                                                   // throws ClassCastException instead of the
                                                   // missing-view exception.
                                                   return new TableFormBinding((LinearLayout)view, container, table, accentImage, layoutRow, firstTitle, firstValue, secondTitle, secondValue, note, title, detail, value, footerFirst, footerSecond, footerThird);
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

      // Reached only when a lookup returned null. Callers that want to handle a layout without one
      // of these views must catch NullPointerException, since that is the type thrown.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + resourceName);
   }

   @NonNull
   public static TableFormBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's layout attributes have no container to be resolved against, and
      // the view is attached nowhere.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TableFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates unattached so that root is the layout's own LinearLayout rather than parent.
      // Attaching happens separately through addView, which requires a non-null parent when
      // attachToParent is true.
      View root = inflater.inflate(2131558877, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      // Returns the view passed to bind, typed as LinearLayout.
      return this.rootView;
   }
}
