/*
 * Gives typed access to the views of the dialog_scroll layout, whose root is a ScrollView. The
 * views are a header, a content container, two message bars and a footer holding a light and an
 * accent button. inflate builds the layout without attaching it and then delegates to bind, which
 * can also be called on a root inflated elsewhere. bind resolves the seven children in a fixed
 * order and returns a binding only if all are present; otherwise it throws and names the first id
 * it could not find. Each field is final and refers to the same view for the binding's whole life.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogScrollBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView mRootView;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonButtonLight lightButton;

  /**
   * topMessage and bottomMessage share the MessageBar type. If their ids were swapped in the
   * layout, bind would still succeed and simply hand back the wrong bar, so only the ids tell them
   * apart.
   */
  @NonNull
  public final MessageBar topMessage;

  @NonNull
  public final MessageBar bottomMessage;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  /**
   * Plain FrameLayout inside the scrolling root. It has no typed content of its own in this
   * binding, so callers add their own views to it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextViewDialogHeader header;

  private DialogScrollBinding2(@NonNull ScrollView rootView,
      @NonNull CommonButtonLightAccent accentButton, @NonNull CommonButtonLight lightButton,
      @NonNull MessageBar topMessage, @NonNull MessageBar bottomMessage,
      @NonNull LinearLayoutDialogFooter footer, @NonNull FrameLayout container,
      @NonNull TextViewDialogHeader header) {
    this.mRootView = rootView;
    this.accentButton = accentButton;
    this.lightButton = lightButton;
    this.topMessage = topMessage;
    this.bottomMessage = bottomMessage;
    this.footer = footer;
    this.container = container;
    this.header = header;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return mRootView;
  }

  @NonNull
  public static DialogScrollBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScrollBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when a parent is given; the
    // parent then only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.dialog_scroll, parent, false);
    // With attachToParent true, the root is added as the parent's last child before bind runs. The
    // lookups search under rootView, so they give the same result whether or not the root is
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScrollBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so that breaking out of this block leaves
    // id holding the first missing view's id for the message below.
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

      id = R.id.topMessage;
      MessageBar topMessage = ViewBindings.findChildViewById(rootView, id);
      if (topMessage == null) {
        break missingId;
      }

      id = R.id.bottomMessage;
      MessageBar bottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (bottomMessage == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root must be a ScrollView or this
      // cast throws ClassCastException.
      return new DialogScrollBinding2((ScrollView) rootView, accentButton, lightButton, topMessage,
          bottomMessage, footer, container, header);
    }
    // getResourceName resolves against rootView's resources, giving a readable name in the message
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
