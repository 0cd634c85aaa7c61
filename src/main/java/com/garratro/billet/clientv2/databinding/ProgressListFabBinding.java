/*
 * Inflates or binds the progress_list_fab layout and keeps its views in final fields. bind
 * resolves five ids in a fixed order, the last being an included layout that is passed to
 * ItemFareBinding.bind. The nested binding it returns is stored in place of the raw view. A
 * missing id ends the chain with a NullPointerException naming it, and only a full set reaches the
 * private constructor.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

/**
 * Typed references to the views of R.layout.progress_list_fab. The root is a
 * CustomFragmentContainerRelative, and one included layout is exposed through its own
 * ItemFareBinding.
 */
public final class ProgressListFabBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FabAccent fab;

  @NonNull
  public final TextView messageText;

  /**
   * Views inside the included layout are reached through this nested binding rather than through
   * fields of this class.
   */
  @NonNull
  public final ItemFareBinding includedBinding;

  /**
   * Only bind calls this, after each lookup has passed and the included view has been bound.
   */
  private ProgressListFabBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull FabAccent fab,
      @NonNull TextView messageText, @NonNull ItemFareBinding includedBinding) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.fab = fab;
    this.messageText = messageText;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressListFabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached and its layout_ attributes give no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressListFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps bind's input the inflated root. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.progress_list_fab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressListFabBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    // The first null lookup wins: if recyclerView and fab were both absent, the error would name
    // recyclerView, since the break happens before fab is searched.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fab;
      FabAccent fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.includedBinding;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // The included root view is handed to ItemFareBinding.bind only after every direct
      // lookup has passed, so a failure there can only come after them.
      ItemFareBinding binding_includedBinding = ItemFareBinding.bind(includedBinding);

      // The cast is reached only after every lookup and the nested bind succeed; another root type
      // fails here with ClassCastException.
      return new ProgressListFabBinding((CustomFragmentContainerRelative) rootView, progressBar,
          recyclerView, fab, messageText, binding_includedBinding);
    }
    // The message names the full resource, e.g. Missing required view with ID:
    // com.garratro.billet.clientv2:id/fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
