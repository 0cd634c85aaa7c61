/*
 * Gives typed access to the views of the item_fare layout, whose root is a LinearLayout. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up seven children in
 * a fixed order and throws, naming the first id it cannot find. ListFragmentBinding2 also calls
 * bind directly on an included copy of this layout.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonPrimaryDark;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

/**
 * The root is typed as LinearLayout, matching the cast in bind.
 */
public final class ItemFareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButtonPrimaryDark imageButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final TextViewPrimaryDark labelText;

  /**
   * Reached only from bind after all seven lookups return non-null views.
   */
  private ItemFareBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageView, @NonNull ImageButtonPrimaryDark imageButton,
      @NonNull TextView textView, @NonNull ImageView statusImage,
      @NonNull RelativeLayout rowLayout, @NonNull TextViewPrimaryDark labelText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.imageButton = imageButton;
    this.textView = textView;
    this.statusImage = statusImage;
    this.rowLayout = rowLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item's own root; attaching, if requested,
    // is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, including an include's root. The search starts
   * below rootView, so rootView's own id is not one of the matches.
   */
  @NonNull
  public static ItemFareBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // The lookup order decides which id is reported: if both imageView and labelText were missing,
    // only imageView would be named.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageButton;
      ImageButtonPrimaryDark imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // This lookup uses the row_layout id, which differs in form from the other ids here; the
      // field name does not follow from it.
      id = R.id.row_layout;
      RelativeLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextViewPrimaryDark labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast means the item's root element must be a LinearLayout, including when it is
      // reached through an include.
      return new ItemFareBinding((LinearLayout) rootView, frameLayout, imageView, imageButton,
          textView, statusImage, rowLayout, labelText);
    }
    // Only reached via break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
