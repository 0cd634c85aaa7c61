/*
 * Binds R.layout.fragment_container, whose root must be a CustomFragmentContainerRelative, and
 * exposes a content LinearLayout, a RecyclerView and a header. The header is not kept as a plain
 * view. bind finds it by id and wraps it in an ItemFareBinding, so callers reach the header's
 * children through that nested binding. The first missing id aborts bind with a
 * NullPointerException naming it.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

public final class FragmentContainerBinding3 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Holds a nested binding built from the header view, not the view itself.
   */
  @NonNull
  public final ItemFareBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentContainerBinding3(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull LinearLayout content, @NonNull ItemFareBinding header,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding3 bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so that a missing view can be reported by name.
    int id;
    missingId: {
      // The content field is filled from the view whose id is areaContent.
      id = R.id.areaContent;
      LinearLayout content = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up untyped because it is only handed to ItemFareBinding.bind, not stored.
      View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The wrap happens before the recyclerView lookup, and id is not changed for it, so it adds
      // no name of its own to the missing-id report.
      ItemFareBinding binding_header = ItemFareBinding.bind(header);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a CustomFragmentContainerRelative, or this cast throws
      // ClassCastException.
      return new FragmentContainerBinding3((CustomFragmentContainerRelative) rootView, content,
          binding_header, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
