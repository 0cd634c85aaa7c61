/*
 * Holds checked references to the checklist dialog's views, built by bind from an inflated layout
 * or from any existing root. Each of the nine required views is looked up by id in turn. The first
 * one that is absent stops binding with an exception naming it, so no instance exists with a
 * missing view. inflate only creates the root, and attaches it if asked, before passing it to
 * bind. Callers reach the LinearLayout root through getRoot.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.DialogHeaderFullScreen;

/**
 * Binding for R.layout.checklist_screen, the driver checklist dialog (masaar/checklist/DialogDriverChecklist):
 * a header with the checklist title, a progress strip, the scrolling list of items, the status line,
 * the reject and approve buttons and a progress overlay shown while the answers are sent.
 */
public final class ChecklistScreenBinding implements ViewBinding {
  /**
   * Kept private. Callers get it through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogHeaderFullScreen topAppBar;

  @NonNull
  public final FrameLayout groupHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout itemsContainer;

  @NonNull
  public final TextView status;

  @NonNull
  public final CommonButtonLight buttonCancel;

  @NonNull
  public final CommonButtonLightAccent actionButton;

  @NonNull
  public final FrameLayout groupProgress;

  /**
   * Stores the views only; all lookups and checks happen in bind.
   */
  private ChecklistScreenBinding(@NonNull LinearLayout rootView,
      @NonNull DialogHeaderFullScreen topAppBar,
      @NonNull FrameLayout groupHeader,
      @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView,
      @NonNull LinearLayout itemsContainer,
      @NonNull TextView status,
      @NonNull CommonButtonLight buttonCancel,
      @NonNull CommonButtonLightAccent actionButton,
      @NonNull FrameLayout groupProgress) {
    this.rootView = rootView;
    this.topAppBar = topAppBar;
    this.groupHeader = groupHeader;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.itemsContainer = itemsContainer;
    this.status = status;
    this.buttonCancel = buttonCancel;
    this.actionButton = actionButton;
    this.groupProgress = groupProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view itself afterwards. With attachToParent true and
    // a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.checklist_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistScreenBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Every lookup uses ViewBindings.findChildViewById, which searches the root's descendants but
    // not the root itself. An id placed on the root view would therefore count as missing.
    missingId: {
      id = R.id.top_app_bar;
      DialogHeaderFullScreen topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.group_header;
      FrameLayout groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.items_container;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      CommonButtonLight buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.action_button;
      CommonButtonLightAccent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // groupProgress is checked last, so it is named only when all eight views before it were
      // found.
      id = R.id.group_progress;
      FrameLayout groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The LinearLayout cast fails with a
      // ClassCastException for any other root type.
      return new ChecklistScreenBinding((LinearLayout) rootView, topAppBar, groupHeader, progressBar, scrollView, itemsContainer, status, buttonCancel, actionButton, groupProgress);
    }
    // Turns the numeric id back into its resource name, for example package:id/scroll_view, so the
    // message reads as a view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
