/*
 * Gives typed access to the eight required child views of one dialog layout whose root is a
 * RelativeLayout. Both inflate overloads create the view tree and pass it to bind. bind looks up
 * each child by id and builds the binding, or throws naming the first id it could not find. After
 * construction the instance only holds these fixed references and does no further work.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.CommonText;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.SwitchAccent;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class AccentDialogBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to RelativeLayout; it is kept private and handed
   * out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final CommonText text;

  @NonNull
  public final SwitchAccent switchControl;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private AccentDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent accentButton, @NonNull CommonButtonLight lightButton,
      @NonNull MessageBar messageBar, @NonNull LinearLayoutDialogFooter footer,
      @NonNull LinearLayout layout, @NonNull TextViewDialogHeader header,
      @NonNull CommonText text, @NonNull SwitchAccent switchControl) {
    this.rootView = rootView;
    this.accentButton = accentButton;
    this.lightButton = lightButton;
    this.messageBar = messageBar;
    this.footer = footer;
    this.layout = layout;
    this.header = header;
    this.text = text;
    this.switchControl = switchControl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated layout root. With
    // true it would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(2131558554, parent, false);
    // A true flag needs a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccentDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception
    // code, with id still holding the lookup that failed.
    missingId: {
      id = R.id.accentButton;
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      id = R.id.lightButton;
      CommonButtonLight lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.text;
      CommonText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.switchControl;
      SwitchAccent switchControl = ViewBindings.findChildViewById(rootView, id);
      if (switchControl == null) {
        break missingId;
      }

      // The cast runs only after all eight children are found, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new AccentDialogBinding((RelativeLayout) rootView, accentButton, lightButton,
          messageBar, footer, layout, header, text, switchControl);
    }
    // getResourceName returns the full package:type/entry name. For example, if messageBar is
    // absent, id still holds R.id.messageBar and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
