/*
 * Binds the views of a details layout whose root is a FrameLayout, giving callers final typed
 * fields for its containers, title texts and labeled value rows. inflate creates the tree from a
 * layout resource, optionally adds it to a parent, and hands it to bind; bind looks up eleven
 * views by ID in order and passes them with the root to the private constructor. A missing view
 * stops binding with a NullPointerException naming the first absent ID, so any instance that
 * exists has every field set.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garratro.billet.clientv2.control.LabeledTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FormDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout controlBottom;

  @NonNull
  public final LabeledTextView controlPan;

  @NonNull
  public final LabeledTextView controlRib;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LabeledTextView tarifnStatus;

  @NonNull
  public final TextView titleFace;

  @NonNull
  public final LabeledTextView tvAdresa;

  @NonNull
  public final LabeledTextView tvEmail;

  @NonNull
  public final LabeledTextView tvNameAndSurname;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this. The six LabeledTextView and three TextView parameters are matched by
   * position only, so their order must agree with the call in bind.
   */
  private FormDetailsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout controlBottom, @NonNull LabeledTextView controlPan,
      @NonNull LabeledTextView controlRib, @NonNull TextView labelTitle,
      @NonNull LabeledTextView tarifnStatus, @NonNull TextView titleFace,
      @NonNull LabeledTextView tvAdresa, @NonNull LabeledTextView tvEmail,
      @NonNull LabeledTextView tvNameAndSurname, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.controlBottom = controlBottom;
    this.controlPan = controlPan;
    this.controlRib = controlRib;
    this.labelTitle = labelTitle;
    this.tarifnStatus = tarifnStatus;
    this.titleFace = titleFace;
    this.tvAdresa = tvAdresa;
    this.tvEmail = tvEmail;
    this.tvNameAndSurname = tvNameAndSurname;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FormDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a real parent gives the root layout parameters suited to
    // parent while still returning the layout's own root view.
    View root = inflater.inflate(2131558831, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Each break leaves id set to the failing lookup's ID, which the error path after the block
    // reads.
    missingId: {
      id = 2131363242;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131363244;
      LinearLayout controlBottom = ViewBindings.findChildViewById(rootView, id);
      if (controlBottom == null) {
        break missingId;
      }

      id = 2131363245;
      LabeledTextView controlPan = ViewBindings.findChildViewById(rootView, id);
      if (controlPan == null) {
        break missingId;
      }

      id = 2131363248;
      LabeledTextView controlRib = ViewBindings.findChildViewById(rootView, id);
      if (controlRib == null) {
        break missingId;
      }

      id = 2131363251;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = 2131363256;
      // If the view under this ID is of another class than LabeledTextView, this assignment throws
      // ClassCastException rather than taking the missing-view path.
      LabeledTextView tarifnStatus = ViewBindings.findChildViewById(rootView, id);
      if (tarifnStatus == null) {
        break missingId;
      }

      id = 2131363258;
      TextView titleFace = ViewBindings.findChildViewById(rootView, id);
      if (titleFace == null) {
        break missingId;
      }

      id = 2131363259;
      LabeledTextView tvAdresa = ViewBindings.findChildViewById(rootView, id);
      if (tvAdresa == null) {
        break missingId;
      }

      id = 2131363261;
      LabeledTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = 2131363262;
      LabeledTextView tvNameAndSurname = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAndSurname == null) {
        break missingId;
      }

      id = 2131363881;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after all eleven views were found, so a wrong root type
      // shows up as ClassCastException, not as a missing view.
      return new FormDetailsBinding((FrameLayout) rootView, content, controlBottom, controlPan,
          controlRib, labelTitle, tarifnStatus, titleFace, tvAdresa, tvEmail, tvNameAndSurname,
          tvTitle);
    }
    // getResourceName resolves the failing ID to its full name, and throwing instead of returning
    // keeps half-bound objects from reaching callers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
