/*
 * Binds a pull-to-refresh list screen rooted at a CustomFragmentContainerRelative: an empty-state
 * TextView, a ListView, a SwipeRefreshLayout and an included layout wrapped in ItemFareBinding.
 * bind resolves the three direct views in that order, then hands the included layout to
 * ItemFareBinding.bind. The instance is built only when every step succeeded. Both inflate
 * overloads end in bind.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

public final class SwipeListBinding2 implements ViewBinding {
   @NonNull
   private final CustomFragmentContainerRelative rootView;

   @NonNull
   public final TextView emptyText;

   @NonNull
   public final ListView listView;

   @NonNull
   public final SwipeRefreshLayout refreshLayout;

   /**
    * A nested binding, not a view; the included layout's children are reached through its fields.
    */
   @NonNull
   public final ItemFareBinding toolbarBinding;

   private SwipeListBinding2(@NonNull CustomFragmentContainerRelative rootView,
           @NonNull TextView emptyText, @NonNull ListView listView,
           @NonNull SwipeRefreshLayout refreshLayout,
           @NonNull ItemFareBinding toolbarBinding) {
      this.rootView = rootView;
      this.emptyText = emptyText;
      this.listView = listView;
      this.refreshLayout = refreshLayout;
      this.toolbarBinding = toolbarBinding;
   }

   @Override
   @NonNull
   public CustomFragmentContainerRelative getRoot() {
      return this.rootView;
   }

   @NonNull
   public static SwipeListBinding2 bind(@NonNull View rootView) {
      // id always names the lookup in progress. For example, with the empty text and list present
      // but no refresh layout, id is 2131362864 at the throw.
      int id = 2131362862;
      TextView emptyText = ((TextView)ViewBindings.findChildViewById(rootView, 2131362862));
      if (emptyText != null) {
         id = 2131362863;
         ListView listView = ((ListView)ViewBindings.findChildViewById(rootView, 2131362863));
         if (listView != null) {
            id = 2131362864;
            // An unchecked cast: a view with this ID but of another class throws
            // ClassCastException instead of the missing-view exception.
            SwipeRefreshLayout refreshLayout = ((SwipeRefreshLayout)ViewBindings.findChildViewById(rootView, 2131362864));
            if (refreshLayout != null) {
               id = 2131362933;
               // Fetched as a plain View because it is the root of an included layout. Its
               // children are resolved by ItemFareBinding.bind, whose exceptions pass
               // straight through.
               View toolbarBinding = ViewBindings.findChildViewById(rootView, 2131362933);
               if (toolbarBinding != null) {
                  ItemFareBinding toolbarBinding4 = ItemFareBinding.bind(toolbarBinding);
                  // The root cast throws ClassCastException unless the root is a
                  // CustomFragmentContainerRelative.
                  return new SwipeListBinding2((CustomFragmentContainerRelative)rootView, emptyText, listView, refreshLayout, toolbarBinding4);
               }
            }
         }
      }

      // Reached only when a lookup returned null; the resource name makes the failing view
      // identifiable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static SwipeListBinding2 inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root is neither attached nor given parent-derived layout parameters.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SwipeListBinding2 inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, so the inflated root is what gets bound.
      View root = inflater.inflate(2131558743, parent, false);
      if (attachToParent) {
         // A null parent with attachToParent true fails here.
         parent.addView(root);
      }

      return bind(root);
   }
}
