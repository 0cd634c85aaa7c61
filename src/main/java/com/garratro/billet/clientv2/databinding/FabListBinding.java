/*
 * Binds a list screen rooted at a CustomFragmentContainerRelative: a FabAccent button, a ListView,
 * an empty-state TextView and an included layout wrapped in a nested ItemFareBinding. bind
 * resolves the three direct views first, then finds the included root and lets
 * ItemFareBinding.bind resolve its children before the private constructor runs. The inflate
 * overloads only create the tree and route it through bind, so every instance has all five
 * references set.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

public final class FabListBinding implements ViewBinding {
   @NonNull
   private final CustomFragmentContainerRelative rootView;

   @NonNull
   public final FabAccent fabButton;

   @NonNull
   public final ListView listView;

   @NonNull
   public final TextView emptyText;

   /**
    * A binding object, not a view; the included layout's views are reached through its fields.
    */
   @NonNull
   public final ItemFareBinding toolbarBinding;

   private FabListBinding(@NonNull CustomFragmentContainerRelative rootView,
           @NonNull FabAccent fabButton, @NonNull ListView listView, @NonNull TextView emptyText,
           @NonNull ItemFareBinding toolbarBinding) {
      this.rootView = rootView;
      this.fabButton = fabButton;
      this.listView = listView;
      this.emptyText = emptyText;
      this.toolbarBinding = toolbarBinding;
   }

   @Override
   @NonNull
   public CustomFragmentContainerRelative getRoot() {
      return this.rootView;
   }

   @NonNull
   public static FabListBinding bind(@NonNull View rootView) {
      // id names the view currently being looked up, so the exception reports the first one
      // absent. For example, with the button and list present but no empty-state text, id is
      // 2131362854.
      int id = 2131362848;
      // An unchecked cast: a view with this ID but another type throws ClassCastException.
      FabAccent fabButton = ((FabAccent)ViewBindings.findChildViewById(rootView, 2131362848));
      if (fabButton != null) {
         id = 2131362853;
         ListView listView = ((ListView)ViewBindings.findChildViewById(rootView, 2131362853));
         if (listView != null) {
            id = 2131362854;
            TextView emptyText = ((TextView)ViewBindings.findChildViewById(rootView, 2131362854));
            if (emptyText != null) {
               id = 2131362933;
               // Fetched as a plain View because it is the root of an included layout.
               // ItemFareBinding.bind then resolves its children, and any exception it
               // throws propagates out of this method.
               View toolbarBinding = ViewBindings.findChildViewById(rootView, 2131362933);
               if (toolbarBinding != null) {
                  ItemFareBinding toolbarBinding4 = ItemFareBinding.bind(toolbarBinding);
                  // The root cast throws ClassCastException if the layout root is not a
                  // CustomFragmentContainerRelative.
                  return new FabListBinding((CustomFragmentContainerRelative)rootView, fabButton, listView, emptyText, toolbarBinding4);
               }
            }
         }
      }

      // Reached only when one of the four lookups returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static FabListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FabListBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false, so the inflated root itself is returned and bound.
      View root = inflater.inflate(2131558531, parent, false);
      if (attachToParent) {
         // Requires a non-null parent whenever attachToParent is true.
         parent.addView(root);
      }

      // bind runs after the optional attach, so the root can already be in parent if binding
      // throws.
      return bind(root);
   }
}
