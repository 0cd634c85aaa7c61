/*
 * Binds the selection_item layout, a RelativeLayout root with a FrameLayout item container and
 * four ImageViewPrimaryDark icons, to typed fields. The icons cover every combination of selected
 * or not selected with the single or multiply variant. inflate builds the tree detached,
 * optionally adds it to a parent, and calls bind. bind checks container_item, casts the root, then
 * resolves the four icons in order, throwing a NullPointerException naming the first missing ID.
 * The root RelativeLayout is stored twice, as the private root and as the public rootContainer.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.control.ImageViewPrimaryDark;
import com.garratro.billet.commonlib.R;

public final class SelectionItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout itemContainer;

  /**
   * Holds the same object as rootLayout, so getRoot and rootContainer return one view.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageViewPrimaryDark notSelectedMultiplyIcon;

  @NonNull
  public final ImageViewPrimaryDark notSelectedSingleIcon;

  @NonNull
  public final ImageViewPrimaryDark selectedMultiplyIcon;

  @NonNull
  public final ImageViewPrimaryDark selectedSingleIcon;

  private SelectionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerItem, @NonNull RelativeLayout containerRoot,
      @NonNull ImageViewPrimaryDark imaegeNotSelectedMultiply,
      @NonNull ImageViewPrimaryDark imaegeNotSelectedSingle,
      @NonNull ImageViewPrimaryDark imaegeSelectedMultiply,
      @NonNull ImageViewPrimaryDark imaegeSelectedSingle) {
    this.rootLayout = rootView;
    this.itemContainer = containerItem;
    this.rootContainer = containerRoot;
    this.notSelectedMultiplyIcon = imaegeNotSelectedMultiply;
    this.notSelectedSingleIcon = imaegeNotSelectedSingle;
    this.selectedMultiplyIcon = imaegeSelectedMultiply;
    this.selectedSingleIcon = imaegeSelectedSingle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SelectionItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view can be reported by name.
    int id;
    // container_item is checked first. If it is missing, id is R.id.container_item and nothing
    // else is looked up.
    missingId: {
      id = R.id.container_item;
      FrameLayout itemContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // The root view itself serves as the root container.
      RelativeLayout rootContainer2 = (RelativeLayout) rootView;

      // The root cast has already run by this point, so a root that is not a RelativeLayout throws
      // ClassCastException even if an icon below is also missing. The icons are then found in the
      // order not-selected multiply, not-selected single, selected multiply, selected single.
      id = R.id.imaege_not_selected_multiply;
      ImageViewPrimaryDark notSelectedMultiplyIcon = (ImageViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notSelectedMultiplyIcon == null) {
        break missingId;
      }

      id = R.id.imaege_not_selected_single;
      ImageViewPrimaryDark notSelectedSingleIcon = (ImageViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notSelectedSingleIcon == null) {
        break missingId;
      }

      id = R.id.imaege_selected_multiply;
      ImageViewPrimaryDark selectedMultiplyIcon = (ImageViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectedMultiplyIcon == null) {
        break missingId;
      }

      id = R.id.imaege_selected_single;
      ImageViewPrimaryDark selectedSingleIcon = (ImageViewPrimaryDark) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectedSingleIcon == null) {
        break missingId;
      }

      // rootView is passed twice, once cast here and once as rootContainer2, which is why both
      // root fields point to the same layout.
      return new SelectionItemBinding((RelativeLayout) rootView, itemContainer, rootContainer2,
          notSelectedMultiplyIcon, notSelectedSingleIcon, selectedMultiplyIcon, selectedSingleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the RelativeLayout itself. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
