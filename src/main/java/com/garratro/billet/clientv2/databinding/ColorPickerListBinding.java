/*
 * Binds the color_picker_list layout, whose root is a CustomFragmentContainerRelative, to nine
 * child views: three color buttons, a header row, a frame container, a RecyclerView, a separator
 * and two text views. inflate creates the tree and passes its root to bind. bind resolves each
 * child by id in the order the fields are declared and then builds a holder with final fields.
 * Some fields are named differently from their ids: title comes from color_picker_title and
 * toolbarTitle from color_picker_toolbar_title. The accessors at the end give second names to the
 * same fields and do no lookups of their own.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.ImageButtonColor;

public final class ColorPickerListBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final ImageButtonColor button1;

  @NonNull
  public final ImageButtonColor button2;

  @NonNull
  public final ImageButtonColor button3;

  @NonNull
  public final LinearLayout colorPickerListHeader;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toolbarTitle;

  private ColorPickerListBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull ImageButtonColor button1, @NonNull ImageButtonColor button2,
      @NonNull ImageButtonColor button3, @NonNull LinearLayout colorPickerListHeader,
      @NonNull FrameLayout container, @NonNull RecyclerView recyclerView, @NonNull View separator,
      @NonNull TextView title, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.colorPickerListHeader = colorPickerListHeader;
    this.container = container;
    this.recyclerView = recyclerView;
    this.separator = separator;
    this.title = title;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with layout params for parent but is not attached here; the step below
    // decides that.
    View root = inflater.inflate(R.layout.color_picker_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.button1;
      ImageButtonColor button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      ImageButtonColor button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      ImageButtonColor button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      // The id is written with underscores while the field is camelCase, and the missing-view
      // message reports the resource name, for example one ending in id/color_picker_list_header,
      // not the field name.
      id = R.id.color_picker_list_header;
      LinearLayout colorPickerListHeader = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerListHeader == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      // The result is typed only as View, so any view class under this id is accepted without a
      // ClassCastException.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The field title is bound to color_picker_title, not to an id named title, so renaming that
      // id in the layout means changing this lookup as well.
      id = R.id.color_picker_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.color_picker_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a wrong root class is reported
      // after the children are checked.
      return new ColorPickerListBinding((CustomFragmentContainerRelative) rootView, button1,
          button2, button3, colorPickerListHeader, container, recyclerView, separator, title,
          toolbarTitle);
    }
    // id holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The Sa tiles screen (TilesFragment) names these views by their role there: the welcome text,
   * the divider under the header and its three shortcut buttons.
   */
  @NonNull
  public TextView getSubtitle() {
    // Returns the same TextView as the public title field, so text set through either one changes
    // the same view.
    return title;
  }

  @NonNull
  public View getDivider() {
    // Returns the same view as the separator field.
    return separator;
  }

  @NonNull
  public ImageButtonColor getFirstColorButton() {
    // button1, button2 and button3 map in that order to the first, second and third color
    // accessors; each returns the field itself.
    return button1;
  }

  @NonNull
  public ImageButtonColor getSecondColorButton() {
    return button2;
  }

  @NonNull
  public ImageButtonColor getThirdColorButton() {
    return button3;
  }
}
