/*
 * Binds the views of R.layout.button_icon_shadow. inflate creates the tree from that layout, and
 * bind collects its children by id into the final fields. bind throws a NullPointerException
 * naming the first id it cannot find. The root is exposed twice, through getRoot and through the
 * layout field.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonIconShadow;

public final class ButtonIconShadowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButtonIconShadow buttonShadowFirst;

  @NonNull
  public final CommonButtonIconShadow buttonShadowSecond;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * Called only from bind once all five lookups succeed. rootView and layout receive the same
   * object.
   */
  private ButtonIconShadowBinding(@NonNull LinearLayout rootView,
      @NonNull CommonButtonIconShadow buttonShadowFirst,
      @NonNull CommonButtonIconShadow buttonShadowSecond, @NonNull LinearLayout layout,
      @NonNull ImageView imageView, @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.buttonShadowFirst = buttonShadowFirst;
    this.buttonShadowSecond = buttonShadowSecond;
    this.layout = layout;
    this.imageView = imageView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonIconShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonIconShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent.
    // Adding is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.button_icon_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonIconShadowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_shadow_first;
      CommonButtonIconShadow buttonShadowFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonShadowFirst == null) {
        break missingId;
      }

      id = R.id.button_shadow_second;
      CommonButtonIconShadow buttonShadowSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonShadowSecond == null) {
        break missingId;
      }

      // There is no lookup here. The layout field is the root view itself, cast to LinearLayout,
      // so it cannot be missing and sets no id for the error message. A root of another type fails
      // at this cast, before the remaining lookups run.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // textSecond is stored from the view under R.id.title_text, so renaming that id in the
      // layout means changing this line.
      id = R.id.title_text;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      return new ButtonIconShadowBinding((LinearLayout) rootView, buttonShadowFirst,
          buttonShadowSecond, layout, imageView, textFirst, textSecond);
    }
    // id still holds the lookup that failed. getResourceName turns it into the package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
