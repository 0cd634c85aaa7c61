/*
 * Binds the rating_feedback layout, whose root is a CustomFragmentContainerRelative. It holds a
 * back button, a button with a right icon, a buttons layout, a comment EditText and three
 * RatingBar views. inflate inflates detached, optionally adds the root to the parent and calls
 * bind. bind looks up seven children by id in a fixed order and returns the binding, or throws a
 * NullPointerException naming the first id it fails to find.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.BackButton;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;

public final class RatingFeedbackBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final CommonButtonRightIcon iconButton;

  /**
   * The three rating bars are separate views resolved from rating_bar, rating_bar_second and
   * rating_bar_third; nothing in this class links their values.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RatingBar ratingBarSecond;

  @NonNull
  public final RatingBar ratingBarThird;

  private RatingFeedbackBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull BackButton backButton, @NonNull LinearLayout buttonsLayout,
      @NonNull EditText commentInput, @NonNull CommonButtonRightIcon iconButton,
      @NonNull RatingBar ratingBar, @NonNull RatingBar ratingBarSecond,
      @NonNull RatingBar ratingBarThird) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonsLayout = buttonsLayout;
    this.commentInput = commentInput;
    this.iconButton = iconButton;
    this.ratingBar = ratingBar;
    this.ratingBarSecond = ratingBarSecond;
    this.ratingBarThird = ratingBarThird;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the view has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params during inflation and adding happens via addView, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.rating_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingFeedbackBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block is left by break on the first null lookup; the code after it runs only
    // then, with id naming the view that was not found.
    missingId: {
      id = R.id.back_button;
      BackButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.icon_button;
      CommonButtonRightIcon iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.comment_input;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      // The rating bars are checked last, after the back button, icon button, buttons layout and
      // comment input, so a missing bar is reported only when those four exist.
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_bar_second;
      RatingBar ratingBarSecond = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarSecond == null) {
        break missingId;
      }

      id = R.id.rating_bar_third;
      RatingBar ratingBarThird = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarThird == null) {
        break missingId;
      }

      // The root is cast to CustomFragmentContainerRelative only once all seven views exist; a
      // root of another type throws ClassCastException.
      return new RatingFeedbackBinding((CustomFragmentContainerRelative) rootView, backButton,
          buttonsLayout, commentInput, iconButton, ratingBar, ratingBarSecond, ratingBarThird);
    }
    // For instance, if rating_bar and rating_bar_second are found but rating_bar_third is not, the
    // message ends with rating_bar_third's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
