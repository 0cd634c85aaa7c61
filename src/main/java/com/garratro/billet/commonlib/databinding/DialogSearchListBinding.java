/*
 * Gives typed access to the seven views of dialog_search_list, whose root is a RelativeLayout.
 * inflate creates the view tree, optionally adds it to a parent, and hands it to bind. bind
 * resolves each field's view by id in declaration order, stopping at the first one absent and
 * throwing a NullPointerException with its resource name. Only bind calls the private constructor.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.DialogHeaderFullScreen;
import com.garratro.billet.commonlib.control.MessageBar;

/**
 * Binding for the dialog_search_list layout of DialogDirectory: header, search field, progress,
 * message bar, the list and the two buttons.
 */
public final class DialogSearchListBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DialogHeaderFullScreen header;

  @NonNull
  public final CommonText searchInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final CommonButtonLight buttonCancel;

  @NonNull
  public final CommonButtonLightAccent buttonOk;

  /**
   * Private: reached only from bind, after every lookup has returned a view.
   */
  private DialogSearchListBinding(@NonNull RelativeLayout rootView,
      @NonNull DialogHeaderFullScreen header, @NonNull CommonText searchInput,
      @NonNull ProgressBar progressBar, @NonNull MessageBar messageBar,
      @NonNull RecyclerView recyclerList, @NonNull CommonButtonLight buttonCancel,
      @NonNull CommonButtonLightAccent buttonOk) {
    this.rootView = rootView;
    this.header = header;
    this.searchInput = searchInput;
    this.progressBar = progressBar;
    this.messageBar = messageBar;
    this.recyclerList = recyclerList;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only shapes the root's layout params, and adding
    // happens below.
    View root = inflater.inflate(R.layout.dialog_search_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchListBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it still names the failing view when a break happens.
    int id;
    missingId: {
      // Order matters only for the error: if both searchInput and buttonOk are absent, the message
      // names searchInput, the first one checked.
      id = R.id.header;
      DialogHeaderFullScreen header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.searchInput;
      CommonText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      CommonButtonLight buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      CommonButtonLightAccent buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // All lookups succeeded; a root that is not a RelativeLayout throws ClassCastException here.
      return new DialogSearchListBinding((RelativeLayout) rootView, header, searchInput,
          progressBar, messageBar, recyclerList, buttonCancel, buttonOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the name from getResourceName,
    // e.g. one ending in id/recyclerList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
