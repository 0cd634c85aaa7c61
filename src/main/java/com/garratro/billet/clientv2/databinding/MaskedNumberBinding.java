/*
 * Binds a LinearLayout-rooted layout holding two masked number inputs, a label, an icon and a unit
 * text view. inflate builds the tree and passes its root to bind, which finds each child by ID in
 * a fixed order. If any child is absent, bind throws and names the first missing one. getHint
 * offers the unit view under a second name.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CommonMaskedNumber;
import com.garratro.billet.commonlib.control.CommonText;

public final class MaskedNumberBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final CommonMaskedNumber amountInput;

   @NonNull
   public final CommonText label;

   @NonNull
   public final CommonMaskedNumber secondAmountInput;

   @NonNull
   public final ImageView icon;

   @NonNull
   public final TextView unit;

   /**
    * Only bind calls this, after null-checking each view. amountInput and secondAmountInput share
    * a type, so their positions in the call must be kept aligned with the fields by hand; a swap
    * would still compile.
    */
   private MaskedNumberBinding(@NonNull LinearLayout rootView, @NonNull CommonMaskedNumber amountInput,
         @NonNull CommonText label, @NonNull CommonMaskedNumber secondAmountInput, @NonNull ImageView icon,
         @NonNull TextView unit) {
      this.rootView = rootView;
      this.amountInput = amountInput;
      this.label = label;
      this.secondAmountInput = secondAmountInput;
      this.icon = icon;
      this.unit = unit;
   }

   @NonNull
   public static MaskedNumberBinding bind(@NonNull View view) {
      // id tracks the lookup in progress so the exception below names the first view not found.
      // For example, when amountInput exists but the label does not, the label's resource name is
      // reported.
      int id = 2131362734;
      CommonMaskedNumber amountInput = (CommonMaskedNumber)ViewBindings.findChildViewById(view, 2131362734);
      if (amountInput != null) {
         id = 2131362741;
         CommonText label = (CommonText)ViewBindings.findChildViewById(view, 2131362741);
         if (label != null) {
            id = 2131362749;
            CommonMaskedNumber secondAmountInput = (CommonMaskedNumber)ViewBindings.findChildViewById(view, 2131362749);
            if (secondAmountInput != null) {
               id = 2131363044;
               ImageView icon = (ImageView)ViewBindings.findChildViewById(view, 2131363044);
               if (icon != null) {
                  id = 2131363949;
                  TextView unit = (TextView)ViewBindings.findChildViewById(view, 2131363949);
                  if (unit != null) {
                     // The root cast comes last; a root that is not a LinearLayout throws
                     // ClassCastException after all five children were found.
                     return new MaskedNumberBinding((LinearLayout)view, amountInput, label, secondAmountInput, icon, unit);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + resourceName);
   }

   @NonNull
   public static MaskedNumberBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static MaskedNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is applied by addView afterwards rather than passed to inflate, so root is
      // the layout's root and not parent. A true flag with a null parent throws
      // NullPointerException.
      View root = inflater.inflate(2131558447, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }

   /** The card form (BankCardFragment) reads its hint text view under this name. */
   @NonNull
   public TextView getHint() {
      // Returns the same object as the unit field, so text set through either reference lands in
      // one TextView.
      return unit;
   }
}
