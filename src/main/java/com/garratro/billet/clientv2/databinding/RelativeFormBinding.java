/*
 * Binds the relative_form layout: a submit button, a close button, four panels, two text inputs
 * and a caption, all found under a RelativeLayout root. inflate builds the view tree and passes
 * its root to bind. bind resolves nine children by id in a fixed order. The first absent one stops
 * the search and its resource name goes into a NullPointerException, so a returned binding never
 * holds a null field.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.control.ajman.ButtonRound;
import com.garratro.billet.commonlib.control.ajman.EditTextMasaar;

public final class RelativeFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the button_submit id, whose word order differs from the field name.
   */
  @NonNull
  public final ButtonRound submitButton;

  @NonNull
  public final ImageButtonColor closeButton;

  @NonNull
  public final LinearLayout panelOne;

  @NonNull
  public final LinearLayout panelTwo;

  /**
   * panelThree is a RelativeLayout while the other three panels are LinearLayouts. The typed
   * lookup casts on assignment, so a view of an incompatible type under panel_three throws
   * ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final RelativeLayout panelThree;

  @NonNull
  public final LinearLayout panelFour;

  @NonNull
  public final EditTextMasaar inputOne;

  @NonNull
  public final EditTextMasaar inputTwo;

  @NonNull
  public final TextView captionView;

  private RelativeFormBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonRound submitButton, @NonNull ImageButtonColor closeButton,
      @NonNull LinearLayout panelOne, @NonNull LinearLayout panelTwo,
      @NonNull RelativeLayout panelThree, @NonNull LinearLayout panelFour,
      @NonNull EditTextMasaar inputOne, @NonNull EditTextMasaar inputTwo,
      @NonNull TextView captionView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.closeButton = closeButton;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.panelFour = panelFour;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.captionView = captionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeFormBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the form root, which bind expects, rather
    // than parent.
    View root = inflater.inflate(R.layout.relative_form, parent, false);
    // Attaching needs a non-null parent; there is no null check before addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go submit, close, the four panels, the two inputs, then the caption. If, say,
    // panel_two and caption_view are both absent, only panel_two is reported, because the break at
    // its check skips the rest.
    missingId: {
      id = R.id.button_submit;
      ButtonRound submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButtonColor closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.panel_one;
      LinearLayout panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = R.id.panel_two;
      LinearLayout panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = R.id.panel_three;
      RelativeLayout panelThree = ViewBindings.findChildViewById(rootView, id);
      if (panelThree == null) {
        break missingId;
      }

      id = R.id.panel_four;
      LinearLayout panelFour = ViewBindings.findChildViewById(rootView, id);
      if (panelFour == null) {
        break missingId;
      }

      // inputOne and inputTwo share the EditTextMasaar type and differ only by the input_one and
      // input_two ids.
      id = R.id.input_one;
      EditTextMasaar inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.input_two;
      EditTextMasaar inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.caption_view;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // Only here is rootView cast, so a root that is not a RelativeLayout surfaces as
      // ClassCastException instead of a missing-view message.
      return new RelativeFormBinding((RelativeLayout) rootView, submitButton, closeButton,
          panelOne, panelTwo, panelThree, panelFour, inputOne, inputTwo, captionView);
    }
    // getResourceName maps the saved id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
