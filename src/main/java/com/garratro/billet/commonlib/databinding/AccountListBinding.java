/*
 * Binds the views of the account_list layout to typed fields, so callers can reach the next
 * button, the entrance header, the account list and the empty-list text without looking them up.
 * inflate builds the view tree and passes it to bind. bind looks up each required child by ID in a
 * fixed order and stops at the first one that is missing, throwing a NullPointerException that
 * names that ID's resource. The header is a nested layout, so the view found for it is bound again
 * through HeaderEntranceBinding.bind and kept as that binding rather than as a raw view.
 */
package com.garratro.billet.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.R;

public final class AccountListBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is the custom container class
   * rather than plain View.
   */
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final CommonButtonRightIcon nextButton;

  @NonNull
  public final HeaderEntranceBinding entranceHeader;

  @NonNull
  public final ListView accountList;

  @NonNull
  public final TextView emptyText;

  private AccountListBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull CommonButtonRightIcon btnNext, @NonNull HeaderEntranceBinding headerEntrance,
      @NonNull ListView listAccounts, @NonNull TextView textEmptyList) {
    this.rootView = rootView;
    this.nextButton = btnNext;
    this.entranceHeader = headerEntrance;
    this.accountList = listAccounts;
    this.emptyText = textEmptyList;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id still set to the view just tried. The block
    // returns only when all four views are found, so the lines after it run only on failure.
    missingId: {
      id = R.id.btn_next;
      CommonButtonRightIcon btnNext = (CommonButtonRightIcon) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.header_entrance;
      View containerHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerHeader == null) {
        break missingId;
      }
      // The header view has already been checked for null above, so HeaderEntranceBinding.bind is
      // never handed null here.
      HeaderEntranceBinding binding_containerHeader = HeaderEntranceBinding.bind(containerHeader);

      id = R.id.list_accounts;
      ListView listAccounts = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listAccounts == null) {
        break missingId;
      }

      id = R.id.text_empty_list;
      TextView textEmptyList = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textEmptyList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CustomFragmentContainerRelative; any other
      // root type makes this throw ClassCastException.
      return new AccountListBinding((CustomFragmentContainerRelative) rootView, btnNext,
          binding_containerHeader, listAccounts, textEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AccountListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root itself, with parent used only
    // for layout parameters. Attaching is done by hand below. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
