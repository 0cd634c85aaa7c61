/*
 * Holds typed references to the ticket search layout, whose root is a
 * CustomFragmentContainerRelative: a dot button, two EditTextMasaar inputs, a RecyclerView, a
 * SwipeRefreshLayout, side and footer layouts, a logo and six text views. One included sub-layout
 * is kept as a nested ItemFareBinding rather than as a raw view. Both inflate overloads end in
 * bind, which checks sixteen children in a fixed order, throws naming the first one missing, and
 * otherwise builds the holder, which never changes afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonAccentDot;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;

public final class TicketSearchBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ImageButtonAccentDot dotButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView fragmentTextOne;

  @NonNull
  public final TextView fragmentTextTwo;

  /**
   * A nested binding over the included layout; its views are reached as fields of this object, not
   * as fields of this class.
   */
  @NonNull
  public final ItemFareBinding includedInfo;

  @NonNull
  public final EditTextMasaar inputDestination;

  @NonNull
  public final EditTextMasaar inputDisPatch;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RecyclerView recyclerTicketSearch;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final SwipeRefreshLayout ticketSearchRefresh;

  @NonNull
  public final TextView txtTicketSearchHide;

  @NonNull
  public final TextView txtTicketSearchHide2;

  @NonNull
  public final TextView txtTicketSearchHide3;

  @NonNull
  public final TextView txtTicketSearchHide4;

  private TicketSearchBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ImageButtonAccentDot dotButton, @NonNull LinearLayout footerLayout,
      @NonNull TextView fragmentTextOne, @NonNull TextView fragmentTextTwo,
      @NonNull ItemFareBinding includedInfo, @NonNull EditTextMasaar inputDestination,
      @NonNull EditTextMasaar inputDisPatch, @NonNull LinearLayout leftLayout,
      @NonNull ImageView logoImage, @NonNull RecyclerView recyclerTicketSearch,
      @NonNull LinearLayout rightLayout, @NonNull SwipeRefreshLayout ticketSearchRefresh,
      @NonNull TextView txtTicketSearchHide, @NonNull TextView txtTicketSearchHide2,
      @NonNull TextView txtTicketSearchHide3, @NonNull TextView txtTicketSearchHide4) {
    this.rootView = rootView;
    this.dotButton = dotButton;
    this.footerLayout = footerLayout;
    this.fragmentTextOne = fragmentTextOne;
    this.fragmentTextTwo = fragmentTextTwo;
    this.includedInfo = includedInfo;
    this.inputDestination = inputDestination;
    this.inputDisPatch = inputDisPatch;
    this.leftLayout = leftLayout;
    this.logoImage = logoImage;
    this.recyclerTicketSearch = recyclerTicketSearch;
    this.rightLayout = rightLayout;
    this.ticketSearchRefresh = ticketSearchRefresh;
    this.txtTicketSearchHide = txtTicketSearchHide;
    this.txtTicketSearchHide2 = txtTicketSearchHide2;
    this.txtTicketSearchHide3 = txtTicketSearchHide3;
    this.txtTicketSearchHide4 = txtTicketSearchHide4;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new view itself; a non-null parent still lets
    // its layout params be applied before the optional manual add.
    View root = inflater.inflate(2131558726, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketSearchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each id is set before its search so that a break leaves it naming the view not found; the
    // first miss in this order ends the search.
    missingId: {
      id = 2131362110;
      ImageButtonAccentDot dotButton = ViewBindings.findChildViewById(rootView, id);
      if (dotButton == null) {
        break missingId;
      }

      id = 2131362264;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362283;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131362933;
      // Found as a plain View because it is the root of an included layout, whose own children are
      // then resolved by ItemFareBinding.bind.
      View includedInfo = ViewBindings.findChildViewById(rootView, id);
      ItemFareBinding binding_includedInfo;
      if (includedInfo != null) {
        // The nested bind runs here, before the remaining lookups below, and anything it throws
        // propagates out of this method unchanged.
        binding_includedInfo = ItemFareBinding.bind(includedInfo);
      } else {
        // A missing include is reported like any other missing view, by this id.
        break missingId;
      }

      id = 2131363030;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131363071;
      EditTextMasaar inputDestination = ViewBindings.findChildViewById(rootView, id);
      if (inputDestination == null) {
        break missingId;
      }

      id = 2131363072;
      EditTextMasaar inputDisPatch = ViewBindings.findChildViewById(rootView, id);
      if (inputDisPatch == null) {
        break missingId;
      }

      id = 2131363331;
      // Each typed lookup casts the found view to its local's type, so a view with the right id
      // but a different class fails with ClassCastException, not the missing-view error.
      RecyclerView recyclerTicketSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTicketSearch == null) {
        break missingId;
      }

      id = 2131363797;
      SwipeRefreshLayout ticketSearchRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ticketSearchRefresh == null) {
        break missingId;
      }

      id = 2131363836;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131363837;
      TextView txtTicketSearchHide = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketSearchHide == null) {
        break missingId;
      }

      id = 2131363838;
      TextView txtTicketSearchHide2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketSearchHide2 == null) {
        break missingId;
      }

      id = 2131363839;
      TextView txtTicketSearchHide3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketSearchHide3 == null) {
        break missingId;
      }

      id = 2131363841;
      TextView txtTicketSearchHide4 = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketSearchHide4 == null) {
        break missingId;
      }

      id = 2131363942;
      TextView fragmentTextOne = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTextOne == null) {
        break missingId;
      }

      id = 2131363973;
      TextView fragmentTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTextTwo == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after every lookup has passed. Arguments
      // follow the constructor's order, not the lookup order, and several are TextViews or
      // LinearLayouts, so a swapped pair would compile and cross the fields.
      return new TicketSearchBinding((CustomFragmentContainerRelative) rootView, dotButton,
          footerLayout, fragmentTextOne, fragmentTextTwo, binding_includedInfo, inputDestination,
          inputDisPatch, leftLayout, logoImage, recyclerTicketSearch, rightLayout,
          ticketSearchRefresh, txtTicketSearchHide, txtTicketSearchHide2, txtTicketSearchHide3,
          txtTicketSearchHide4);
    }
    // The id left by the failing step becomes a resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
