/*
 * Binds the views of the ticket_map layout, whose root is a CustomFragmentContainerRelative. The
 * inflate methods create the layout and pass it to bind. bind looks up six children by ID and
 * builds the binding only when all of them are present. A missing child raises an exception naming
 * its resource, and a finished binding keeps final references that never change.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.MessageBar;
import com.google.android.gms.maps.MapView;

public final class TicketMapBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ImageButtonColor backButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LabeledTextView labeledText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageButtonColor closeButton;

  /**
   * The parameter order differs from the lookup order in bind. backButton and closeButton share
   * the type ImageButtonColor, so swapping them in the call would compile yet wire each field to
   * the other button.
   */
  private TicketMapBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ImageButtonColor backButton, @NonNull MessageBar messageBar,
      @NonNull LabeledTextView labeledText, @NonNull ListView listView, @NonNull MapView mapView,
      @NonNull ImageButtonColor closeButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.messageBar = messageBar;
    this.labeledText = labeledText;
    this.listView = listView;
    this.mapView = mapView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself. It is added to parent by
    // hand only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ticket_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketMapBinding bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButtonColor backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The map is looked up under R.id.map, so the field name mapView does not match its layout
      // ID.
      id = R.id.map;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButtonColor closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.labeledText;
      LabeledTextView labeledText = ViewBindings.findChildViewById(rootView, id);
      if (labeledText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CustomFragmentContainerRelative,
      // even when all six children were found.
      return new TicketMapBinding((CustomFragmentContainerRelative) rootView, backButton,
          messageBar, labeledText, listView, mapView, closeButton);
    }
    // id still holds the ID whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
