/*
 * Holds typed references to the thirteen required child views of a full-screen two-button dialog
 * layout rooted in a RelativeLayout. Both inflate overloads end in bind, which looks up the
 * children by id one after another. It throws on the first missing view and names it by its
 * resource name. Once built, the object never changes and adds no behaviour beyond keeping the
 * view references together.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.DialogFooterFullScreen;
import com.garratro.billet.commonlib.control.DialogHeaderFullScreen;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class DialogTwoButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The message bar id has the same value that DialogSubscriptionBinding looks up, so both dialog
   * layouts put a MessageBar under that id.
   */
  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CommonButtonLightAccent accentButtonOne;

  @NonNull
  public final CommonButtonLightAccent accentButtonTwo;

  @NonNull
  public final CommonButtonLight lightButtonOne;

  @NonNull
  public final CommonButtonLight lightButtonTwo;

  @NonNull
  public final LabeledTextView fieldFirst;

  @NonNull
  public final LabeledTextView fieldSecond;

  @NonNull
  public final ListView listView;

  @NonNull
  public final DialogFooterFullScreen footer;

  @NonNull
  public final DialogHeaderFullScreen header;

  @NonNull
  public final TextViewPrimaryDark titleText;

  /**
   * Reached only from bind, once every one of the thirteen lookups has returned a view.
   */
  private DialogTwoButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull MessageBar messageBar, @NonNull LinearLayout layout,
      @NonNull CommonButtonLightAccent accentButtonOne,
      @NonNull CommonButtonLightAccent accentButtonTwo, @NonNull CommonButtonLight lightButtonOne,
      @NonNull CommonButtonLight lightButtonTwo, @NonNull LabeledTextView fieldFirst,
      @NonNull LabeledTextView fieldSecond, @NonNull ListView listView,
      @NonNull DialogFooterFullScreen footer, @NonNull DialogHeaderFullScreen header,
      @NonNull TextViewPrimaryDark titleText) {
    this.rootView = rootView;
    this.messageBar = messageBar;
    this.layout = layout;
    this.accentButtonOne = accentButtonOne;
    this.accentButtonTwo = accentButtonTwo;
    this.lightButtonOne = lightButtonOne;
    this.lightButtonTwo = lightButtonTwo;
    this.fieldFirst = fieldFirst;
    this.fieldSecond = fieldSecond;
    this.listView = listView;
    this.footer = footer;
    this.header = header;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root itself; the parent
    // still supplies its layout params.
    View root = inflater.inflate(2131558631, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. All the lookups can succeed and the cast in the return can
   * still throw ClassCastException.
   */
  @NonNull
  public static DialogTwoButtonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    // The lookups run in the order the fields are declared, so when several views are missing only
    // the first is named in the exception.
    missingId: {
      id = 2131362219;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = 2131362353;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The accent buttons, the light buttons and the two labeled fields come in pairs of the same
      // type. A swapped id within any pair would silently bind the wrong view.
      id = 2131362487;
      CommonButtonLightAccent accentButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (accentButtonOne == null) {
        break missingId;
      }

      id = 2131362488;
      CommonButtonLightAccent accentButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (accentButtonTwo == null) {
        break missingId;
      }

      id = 2131362490;
      CommonButtonLight lightButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (lightButtonOne == null) {
        break missingId;
      }

      id = 2131362491;
      CommonButtonLight lightButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (lightButtonTwo == null) {
        break missingId;
      }

      id = 2131362492;
      LabeledTextView fieldFirst = ViewBindings.findChildViewById(rootView, id);
      if (fieldFirst == null) {
        break missingId;
      }

      id = 2131362493;
      LabeledTextView fieldSecond = ViewBindings.findChildViewById(rootView, id);
      if (fieldSecond == null) {
        break missingId;
      }

      id = 2131362495;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // This footer id has the same value DialogSubscriptionBinding uses, but here the view is
      // expected to be a DialogFooterFullScreen. findChildViewById takes its type from this
      // assignment, so a view of another class fails with ClassCastException instead of being
      // reported as missing.
      id = 2131362669;
      DialogFooterFullScreen footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131362670;
      DialogHeaderFullScreen header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131363887;
      TextViewPrimaryDark titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogTwoButtonBinding((RelativeLayout) rootView, messageBar, layout,
          accentButtonOne, accentButtonTwo, lightButtonOne, lightButtonTwo, fieldFirst,
          fieldSecond, listView, footer, header, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
