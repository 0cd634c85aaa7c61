/*
 * Gives typed access to the views of the edit_dialog layout, whose root is a RelativeLayout. The
 * views are a header, two message bars, a LinearLayout, an EditText, two CommonText fields and a
 * footer with a light and an accent button. Both inflate overloads inflate without attaching and
 * end in bind. bind can also wrap a root that is already inflated. bind checks ten ids in order
 * and constructs the binding only when every view exists; a missing one ends in an exception
 * naming that id. Fields are final and public, so callers read the views straight from them.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class EditDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout mRootView;

  @NonNull
  public final CommonButtonLightAccent accentButton;

  @NonNull
  public final CommonButtonLight lightButton;

  @NonNull
  public final MessageBar topMessage;

  @NonNull
  public final MessageBar bottomMessage;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  /**
   * The header, footer and lightButton fields are filled from the editHeader, editFooter and
   * editLightButton ids. The other fields use ids equal to their own names.
   */
  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final EditText editText;

  /**
   * textField and textField1 are both CommonText. They are told apart only by their ids, so
   * swapping the ids compiles and binds without error but exchanges the two views.
   */
  @NonNull
  public final CommonText textField;

  @NonNull
  public final CommonText textField1;

  private EditDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonButtonLightAccent accentButton, @NonNull CommonButtonLight lightButton,
      @NonNull MessageBar topMessage, @NonNull MessageBar bottomMessage, @NonNull LinearLayout layout,
      @NonNull LinearLayoutDialogFooter footer, @NonNull TextViewDialogHeader header,
      @NonNull EditText editText, @NonNull CommonText textField, @NonNull CommonText textField1) {
    this.mRootView = rootView;
    this.accentButton = accentButton;
    this.lightButton = lightButton;
    this.topMessage = topMessage;
    this.bottomMessage = bottomMessage;
    this.layout = layout;
    this.footer = footer;
    this.header = header;
    this.editText = editText;
    this.textField = textField;
    this.textField1 = textField1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return mRootView;
  }

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container; the other overload
    // is needed when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the dialog's root, which bind then searches.
    View root = inflater.inflate(R.layout.edit_dialog, parent, false);
    // The parent is used here without a null check, so attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block works as an early exit: any failed lookup breaks to the code after it,
    // where id still holds the id that failed.
    missingId: {
      id = R.id.accentButton;
      CommonButtonLightAccent accentButton = ViewBindings.findChildViewById(rootView, id);
      if (accentButton == null) {
        break missingId;
      }

      // Searched under the editLightButton id, although the value lands in the lightButton field.
      id = R.id.editLightButton;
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

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.editFooter;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.editHeader;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textField;
      CommonText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      id = R.id.textField1;
      CommonText textField1 = ViewBindings.findChildViewById(rootView, id);
      if (textField1 == null) {
        break missingId;
      }

      // Runs only after all ten views were found. The constructor's parameter order differs from
      // the lookup order, so new views must be added in both places consistently.
      return new EditDialogBinding((RelativeLayout) rootView, accentButton, lightButton, topMessage,
          bottomMessage, layout, footer, header, editText, textField, textField1);
    }
    // Builds the message from the resource name of the first missing id; with several views
    // absent, only that first one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
