/*
 * Binds a RelativeLayout-rooted form layout requiring eleven descendant views. These are two
 * right-icon buttons, three linear layouts, four CommonText views and two ActvTrainStation views.
 * inflate builds the tree and calls bind, which resolves the descendants by resource ID in a fixed
 * order and throws, naming the first absent one. The root is kept twice, as the private rootView
 * and as the public rlContainer.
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

import com.garratro.billet.clientv2.tickets.ActvTrainStation;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CommonText;

public final class StationFormBinding implements ViewBinding {
   @NonNull
   public final ActvTrainStation autoOrigin;

   @NonNull
   public final ActvTrainStation auto_where;

   @NonNull
   public final CommonButtonRightIcon buttonStationLeft;

   @NonNull
   public final CommonButtonRightIcon buttonStationRight;

   @NonNull
   public final LinearLayout containerD;

   /**
    * Set by bind from the root view itself, so it is the same instance as rootView and getRoot.
    */
   @NonNull
   public final RelativeLayout rlContainer;

   @NonNull
   public final LinearLayout rowOne;

   @NonNull
   public final LinearLayout rowTwo;

   @NonNull
   public final CommonText title1;

   @NonNull
   public final CommonText title2;

   @NonNull
   public final CommonText title3;

   @NonNull
   public final CommonText titleWhen;

   /**
    * Private and returned by getRoot typed as RelativeLayout.
    */
   @NonNull
   private final RelativeLayout rootView;

   /**
    * Parameter order differs from field order, with autoOrigin and auto_where last. bind calls
    * this positionally, so swapping the two ActvTrainStation arguments or any of the four
    * CommonText arguments would compile yet bind the wrong views.
    */
   private StationFormBinding(@NonNull RelativeLayout rootView, @NonNull CommonButtonRightIcon buttonStationLeft,
         @NonNull CommonButtonRightIcon buttonStationRight, @NonNull LinearLayout containerD,
         @NonNull RelativeLayout rlContainer, @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo,
         @NonNull CommonText title1, @NonNull CommonText title2, @NonNull CommonText title3,
         @NonNull CommonText titleWhen, @NonNull ActvTrainStation autoOrigin, @NonNull ActvTrainStation auto_where) {
      this.rootView = rootView;
      this.buttonStationLeft = buttonStationLeft;
      this.buttonStationRight = buttonStationRight;
      this.containerD = containerD;
      this.rlContainer = rlContainer;
      this.rowOne = rowOne;
      this.rowTwo = rowTwo;
      this.title1 = title1;
      this.title2 = title2;
      this.title3 = title3;
      this.titleWhen = titleWhen;
      this.autoOrigin = autoOrigin;
      this.auto_where = auto_where;
   }

   @NonNull
   public static StationFormBinding bind(@NonNull View view) {
      // id is set before each lookup so that a null result leaves it naming that view. With both
      // buttons present but containerD absent, for example, containerD's resource name reaches the
      // exception.
      int id = 2131361981;
      CommonButtonRightIcon buttonStationLeft = (CommonButtonRightIcon)ViewBindings.findChildViewById(view, 2131361981);
      if (buttonStationLeft != null) {
         id = 2131362001;
         CommonButtonRightIcon buttonStationRight = (CommonButtonRightIcon)ViewBindings.findChildViewById(view, 2131362001);
         if (buttonStationRight != null) {
            id = 2131362264;
            LinearLayout containerD = (LinearLayout)ViewBindings.findChildViewById(view, 2131362264);
            if (containerD != null) {
               // Cast rather than looked up. A root that is not a RelativeLayout throws
               // ClassCastException here, before rowOne and later views are checked.
               RelativeLayout rlContainer = (RelativeLayout)view;
               id = 2131362330;
               LinearLayout rowOne = (LinearLayout)ViewBindings.findChildViewById(view, 2131362330);
               if (rowOne != null) {
                  id = 2131362356;
                  LinearLayout rowTwo = (LinearLayout)ViewBindings.findChildViewById(view, 2131362356);
                  if (rowTwo != null) {
                     id = 2131362632;
                     CommonText title1 = (CommonText)ViewBindings.findChildViewById(view, 2131362632);
                     if (title1 != null) {
                        id = 2131362633;
                        CommonText title2 = (CommonText)ViewBindings.findChildViewById(view, 2131362633);
                        if (title2 != null) {
                           id = 2131362636;
                           CommonText title3 = (CommonText)ViewBindings.findChildViewById(view, 2131362636);
                           if (title3 != null) {
                              id = 2131362637;
                              // titleWhen is checked after title1 to title3, so its absence is
                              // reported only when all three titles were found.
                              CommonText titleWhen = (CommonText)ViewBindings.findChildViewById(view, 2131362637);
                              if (titleWhen != null) {
                                 id = 2131362655;
                                 ActvTrainStation autoOrigin = (ActvTrainStation)ViewBindings.findChildViewById(view, 2131362655);
                                 if (autoOrigin != null) {
                                    id = 2131362662;
                                    ActvTrainStation auto_where = (ActvTrainStation)ViewBindings.findChildViewById(view, 2131362662);
                                    if (auto_where != null) {
                                       // rlContainer is passed twice, as rootView and as
                                       // rlContainer, which is why both fields hold the root.
                                       return new StationFormBinding(rlContainer, buttonStationLeft, buttonStationRight, containerD, rlContainer, rowOne, rowTwo, title1, title2, title3, titleWhen, autoOrigin, auto_where);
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

      // Reached only after a lookup returned null; the resource name of the ID still in id goes
      // into the NullPointerException message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + resourceName);
   }

   @NonNull
   public static StationFormBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is supplied, so nothing is attached and the root's layout attributes are not
      // resolved against a container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static StationFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating unattached keeps root as the layout's own RelativeLayout, which bind casts. When
      // attachToParent is true, parent must be non-null or addView throws NullPointerException.
      View root = inflater.inflate(2131558674, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   @Override
   public RelativeLayout getRoot() {
      // Same instance as rlContainer.
      return this.rootView;
   }
}
