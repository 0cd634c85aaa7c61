/*
 * Holds typed references to the views of the dialog_footer_2 layout. The instance is built either
 * by inflating that layout or by binding a root that is already inflated. Both inflate overloads
 * end in bind, which looks up eleven required children by id. If any child is absent, bind throws
 * and names the first missing id; otherwise it passes every view to the private constructor. The
 * object only stores references, so its fields are the same view objects that sit in the root's
 * hierarchy.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.LabeledTextView;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LinearLayoutDialogFooter;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.control.TextViewDialogHeader;

public final class DialogFooterBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonButtonLight confirmButton;

  /**
   * Filled from R.id.message_bar_one, an id that does not match the field name.
   */
  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final LinearLayoutDialogFooter footer;

  @NonNull
  public final CommonButtonLightAccent acceptButton;

  @NonNull
  public final CommonButtonLight cancelButton;

  @NonNull
  public final LabeledTextView titleField;

  @NonNull
  public final LabeledTextView subtitleField;

  @NonNull
  public final TextViewDialogHeader header;

  @NonNull
  public final ListView listView;

  /**
   * Filled from R.id.dialog_content_layout; it is a child and is separate from the LinearLayout
   * held in rootView.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  /**
   * Private, so the only way to get an instance is bind, which has already checked each argument
   * for null.
   */
  private DialogFooterBinding4(@NonNull LinearLayout rootView,
      @NonNull CommonButtonLight confirmButton, @NonNull MessageBar messageBar,
      @NonNull LinearLayoutDialogFooter footer, @NonNull CommonButtonLightAccent acceptButton,
      @NonNull CommonButtonLight cancelButton, @NonNull LabeledTextView titleField,
      @NonNull LabeledTextView subtitleField, @NonNull TextViewDialogHeader header,
      @NonNull ListView listView, @NonNull LinearLayout contentLayout, @NonNull View divider) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.messageBar = messageBar;
    this.footer = footer;
    this.acceptButton = acceptButton;
    this.cancelButton = cancelButton;
    this.titleField = titleField;
    this.subtitleField = subtitleField;
    this.header = header;
    this.listView = listView;
    this.contentLayout = contentLayout;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so no container resolves the root's layout
   * params.
   */
  @NonNull
  public static DialogFooterBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFooterBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets the parent resolve the root's layout
    // params, while attachment follows attachToParent alone.
    View root = inflater.inflate(R.layout.dialog_footer_2, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws when the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogFooterBinding4 bind(@NonNull View rootView) {
    // Looks up every required child view and stops at the first one that is missing.
    int id;
    // On each failed lookup the labeled block skips the constructor call and jumps to the throw
    // below, with id still holding the id that was not found. Lookups run in a fixed order, so if
    // several children are missing only the first one in this order is reported.
    missingId: {
      id = R.id.confirm_button;
      CommonButtonLight confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.message_bar_one;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayoutDialogFooter footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.accept_button;
      CommonButtonLightAccent acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      CommonButtonLight cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.title_field;
      LabeledTextView titleField = ViewBindings.findChildViewById(rootView, id);
      if (titleField == null) {
        break missingId;
      }

      id = R.id.subtitle_field;
      LabeledTextView subtitleField = ViewBindings.findChildViewById(rootView, id);
      if (subtitleField == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewDialogHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.dialog_content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // a ClassCastException, after all children were found.
      return new DialogFooterBinding4((LinearLayout) rootView, confirmButton, messageBar, footer,
          acceptButton, cancelButton, titleField, subtitleField, header, listView, contentLayout,
          divider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // footer gives a message ending in id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
