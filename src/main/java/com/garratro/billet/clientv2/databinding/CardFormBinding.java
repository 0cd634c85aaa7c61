/*
 * Inflates or binds the card_form layout and keeps the result in final fields. bind resolves eight
 * ids in a fixed order; one of them is an included layout, whose view is passed on to
 * ItemFareBinding.bind. The resulting nested binding is stored in place of the raw view. The first
 * missing id ends the chain with a NullPointerException naming it, and only a complete set of
 * lookups reaches the private constructor.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonRightIcon;
import com.garratro.billet.commonlib.control.CustomFragmentContainerRelative;
import com.garratro.billet.commonlib.control.MessageBar;

/**
 * Typed references to the views of R.layout.card_form, with a CustomFragmentContainerRelative root
 * and one included layout bound through ItemFareBinding.
 */
public final class CardFormBinding implements ViewBinding {
  @NonNull
  private final CustomFragmentContainerRelative rootView;

  @NonNull
  public final CommonButtonRightIcon iconButton;

  @NonNull
  public final CommonButtonRightIcon secondIconButton;

  @NonNull
  public final MessageBar messageBar;

  @NonNull
  public final MessageBar secondMessageBar;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final EditText secondInputText;

  /**
   * Holds the nested binding built from the view found under R.id.includedBinding, so views inside
   * the included layout are reached through it.
   */
  @NonNull
  public final ItemFareBinding includedBinding;

  @NonNull
  public final TextView valueText;

  /**
   * Called only from bind, after each plain view has been null-checked and the included view has
   * been bound.
   */
  private CardFormBinding(@NonNull CustomFragmentContainerRelative rootView,
      @NonNull CommonButtonRightIcon iconButton, @NonNull CommonButtonRightIcon secondIconButton,
      @NonNull MessageBar messageBar, @NonNull MessageBar secondMessageBar,
      @NonNull EditText inputText, @NonNull EditText secondInputText,
      @NonNull ItemFareBinding includedBinding, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.secondIconButton = secondIconButton;
    this.messageBar = messageBar;
    this.secondMessageBar = secondMessageBar;
    this.inputText = inputText;
    this.secondInputText = secondInputText;
    this.includedBinding = includedBinding;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public CustomFragmentContainerRelative getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams for that parent
    // and keeps bind's input the inflated root. A true attachToParent needs a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.card_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFormBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return, so the code after it
    // runs with id set to the first id that was not found.
    missingId: {
      id = R.id.iconButton;
      CommonButtonRightIcon iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      // secondIconButton is filled from R.id.imageButton, not from an id of its own name.
      id = R.id.imageButton;
      CommonButtonRightIcon secondIconButton = ViewBindings.findChildViewById(rootView, id);
      if (secondIconButton == null) {
        break missingId;
      }

      id = R.id.messageBar;
      MessageBar messageBar = ViewBindings.findChildViewById(rootView, id);
      if (messageBar == null) {
        break missingId;
      }

      id = R.id.secondMessageBar;
      MessageBar secondMessageBar = ViewBindings.findChildViewById(rootView, id);
      if (secondMessageBar == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.secondInputText;
      EditText secondInputText = ViewBindings.findChildViewById(rootView, id);
      if (secondInputText == null) {
        break missingId;
      }

      id = R.id.includedBinding;
      // Found as a plain View because only its id is known at this level; its own children are
      // resolved by ItemFareBinding.bind below.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // This runs before valueText is looked up. If ItemFareBinding.bind fails, that failure
      // is what surfaces, even when valueText is also absent.
      ItemFareBinding binding_includedBinding = ItemFareBinding.bind(includedBinding);

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast to CustomFragmentContainerRelative is reached only when all lookups succeed. A
      // root of another type fails here with ClassCastException.
      return new CardFormBinding((CustomFragmentContainerRelative) rootView, iconButton,
          secondIconButton, messageBar, secondMessageBar, inputText, secondInputText,
          binding_includedBinding, valueText);
    }
    // The integer id becomes its full resource name, e.g. Missing required view with ID:
    // com.garratro.billet.clientv2:id/valueText when valueText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
