/*
 * Holds typed references to the views of the list_screen layout so callers can reach them without
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up each required child by id in a fixed order, binds the included toolbar through
 * ItemFareBinding, and passes everything to the private constructor. The first id that yields no
 * view ends the lookups with a NullPointerException naming that id's resource. Every field is
 * final and set once, so an instance reflects the view tree exactly as it was when bound.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewAccent;

public final class ListScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very object passed to bind, cast to
   * CustomFragmentContainerRelative.
   */
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final CommonButtonLightAccent buttActionOrder;

  @NonNull
  public final CommonButtonLight buttActionOrderSecond;

  @NonNull
  public final LinearLayout itemsListViewHeader;

  @NonNull
  public final SwitchAccent switch1;

  @NonNull
  public final TextViewAccent switch2;

  @NonNull
  public final SwitchAccent switch3;

  @NonNull
  public final SwitchAccent switch4;

  @NonNull
  public final FabAccent ticketsFab;

  @NonNull
  public final ListView ticketsListView;

  @NonNull
  public final TextView ticketsTextEmpty;

  @NonNull
  public final SwipeRefreshLayout ticketsTypeSwipeRefresh;

  /**
   * Holds a nested binding rather than a View, so the toolbar's own children are reached through
   * the fields of toolbarInclude.
   */
  @NonNull
  public final ItemFareBinding toolbarInclude;

  private ListScreenBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull CommonButtonLightAccent buttActionOrder,
      @NonNull CommonButtonLight buttActionOrderSecond,
      @NonNull LinearLayout itemsListViewHeader, @NonNull SwitchAccent switch1,
      @NonNull TextViewAccent switch2, @NonNull SwitchAccent switch3,
      @NonNull SwitchAccent switch4, @NonNull FabAccent ticketsFab,
      @NonNull ListView ticketsListView, @NonNull TextView ticketsTextEmpty,
      @NonNull SwipeRefreshLayout ticketsTypeSwipeRefresh,
      @NonNull ItemFareBinding toolbarInclude) {
    this.rootView = rootView;
    this.buttActionOrder = buttActionOrder;
    this.buttActionOrderSecond = buttActionOrderSecond;
    this.itemsListViewHeader = itemsListViewHeader;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.switch3 = switch3;
    this.switch4 = switch4;
    this.ticketsFab = ticketsFab;
    this.ticketsListView = ticketsListView;
    this.ticketsTextEmpty = ticketsTextEmpty;
    this.ticketsTypeSwipeRefresh = ticketsTypeSwipeRefresh;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so inflation can use its layout params, but attach is always false here
    // and attaching is done by addView instead. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block can name the
    // view that was missing.
    int id;
    // Each break leaves this block with id still set to the failed lookup, while a full run
    // returns from inside and never reaches the throw. Lookups stop at the first null, so with
    // both buttActionOrder and switch3 absent the message names only buttActionOrder.
    missingId: {
      id = R.id.buttActionOrder;
      CommonButtonLightAccent buttActionOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttActionOrder == null) {
        break missingId;
      }

      id = R.id.buttActionOrderSecond;
      CommonButtonLight buttActionOrderSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttActionOrderSecond == null) {
        break missingId;
      }

      id = R.id.items_list_view_header;
      LinearLayout itemsListViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemsListViewHeader == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchAccent switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.switch2;
      TextViewAccent switch2 = ViewBindings.findChildViewById(rootView, id);
      if (switch2 == null) {
        break missingId;
      }

      id = R.id.switch3;
      SwitchAccent switch3 = ViewBindings.findChildViewById(rootView, id);
      if (switch3 == null) {
        break missingId;
      }

      id = R.id.switch4;
      SwitchAccent switch4 = ViewBindings.findChildViewById(rootView, id);
      if (switch4 == null) {
        break missingId;
      }

      id = R.id.tickets_fab;
      FabAccent ticketsFab = ViewBindings.findChildViewById(rootView, id);
      if (ticketsFab == null) {
        break missingId;
      }

      id = R.id.tickets_list_view;
      ListView ticketsListView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsListView == null) {
        break missingId;
      }

      id = R.id.tickets_text_empty;
      TextView ticketsTextEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTextEmpty == null) {
        break missingId;
      }

      id = R.id.tickets_type_swipe_refresh;
      SwipeRefreshLayout ticketsTypeSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ticketsTypeSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      // Found as a plain View because only its children are typed; checking the included root's
      // contents is left to ItemFareBinding.bind.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // ItemFareBinding.bind handles the included layout's own views. If it throws, the
      // exception propagates from this line and skips the message below.
      ItemFareBinding binding_toolbarInclude = ItemFareBinding.bind(toolbarInclude);

      // The cast throws ClassCastException if the root given to bind is not a
      // CustomFragmentContainerRelative, and this happens only after every lookup has already
      // succeeded.
      return new ListScreenBinding((CustomFragmentContainerRelative) rootView, buttActionOrder,
          buttActionOrderSecond, itemsListViewHeader, switch1, switch2, switch3, switch4,
          ticketsFab, ticketsListView, ticketsTextEmpty, ticketsTypeSwipeRefresh,
          binding_toolbarInclude);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
