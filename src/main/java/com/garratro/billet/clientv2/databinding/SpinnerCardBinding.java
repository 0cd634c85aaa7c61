/*
 * Binds the twenty child views of the spinner_card layout, whose root is a LinearLayout, to final
 * public fields. inflate builds the layout from R.layout.spinner_card and passes its root to bind.
 * bind resolves each id in the order of the fields and builds the instance through the private
 * constructor. The first id with no matching view stops the search and raises a
 * NullPointerException naming that id's resource. Nothing is looked up after construction, so
 * callers read the fields directly for as long as the view tree lives.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.subscriptions.SpinnerCardDsk;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.ImageViewAccent;
import com.garratro.billet.commonlib.control.ShadowedFrameLayout;
import com.garratro.billet.commonlib.control.TextViewPrimaryDark;

public final class SpinnerCardBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButtonAccent actionButton;

  @NonNull
  public final LinearLayout amountBlock;

  @NonNull
  public final LinearLayout balanceBlock;

  /**
   * Typed as a plain LinearLayout, not a nested binding, so its children are not grouped under it
   * here. Views inside it are still found, because bind searches the whole tree below the root by
   * id.
   */
  @NonNull
  public final LinearLayout bottomInclude;

  /**
   * Like bottomInclude, a single TableLayout view rather than a binding of its own layout.
   */
  @NonNull
  public final TableLayout feesInclude;

  @NonNull
  public final ImageViewAccent orderCardIconImageView;

  @NonNull
  public final ShadowedFrameLayout orderCardLayout;

  @NonNull
  public final TextView orderCardTitleTextView;

  @NonNull
  public final TextViewPrimaryDark valueTextView;

  @NonNull
  public final TextView valueTitleTextView;

  @NonNull
  public final TextView validTimeTextView;

  /**
   * The type is SpinnerCardDsk, and bind assigns it straight from the generic lookup. A view with
   * this id of any other class throws ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public final SpinnerCardDsk yabaCard;

  @NonNull
  public final TextViewPrimaryDark yabaCardAmountTextView;

  @NonNull
  public final TextViewPrimaryDark yabaCardBalance;

  @NonNull
  public final TextView yabaCardCurrencyTextView;

  /**
   * yabaCardFee and yabaCardFeeTextView are separate views with separate ids, as are yabaCardTotal
   * and yabaCardTotalTextView; bind checks and stores each one independently.
   */
  @NonNull
  public final TextViewPrimaryDark yabaCardFee;

  @NonNull
  public final TextViewPrimaryDark yabaCardFeeTextView;

  @NonNull
  public final TextViewPrimaryDark yabaCardTotal;

  @NonNull
  public final TextViewPrimaryDark yabaCardTotalTextView;

  @NonNull
  public final TextViewPrimaryDark yabaCardValueTextView;

  /**
   * Receives views that bind has already checked for null and does no checks of its own, so only
   * bind should construct it.
   */
  private SpinnerCardBinding(@NonNull LinearLayout rootView, @NonNull ImageButtonAccent actionButton,
      @NonNull LinearLayout amountBlock, @NonNull LinearLayout balanceBlock,
      @NonNull LinearLayout bottomInclude, @NonNull TableLayout feesInclude,
      @NonNull ImageViewAccent orderCardIconImageView,
      @NonNull ShadowedFrameLayout orderCardLayout, @NonNull TextView orderCardTitleTextView,
      @NonNull TextViewPrimaryDark valueTextView, @NonNull TextView valueTitleTextView,
      @NonNull TextView validTimeTextView, @NonNull SpinnerCardDsk yabaCard,
      @NonNull TextViewPrimaryDark yabaCardAmountTextView,
      @NonNull TextViewPrimaryDark yabaCardBalance, @NonNull TextView yabaCardCurrencyTextView,
      @NonNull TextViewPrimaryDark yabaCardFee, @NonNull TextViewPrimaryDark yabaCardFeeTextView,
      @NonNull TextViewPrimaryDark yabaCardTotal,
      @NonNull TextViewPrimaryDark yabaCardTotalTextView,
      @NonNull TextViewPrimaryDark yabaCardValueTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.amountBlock = amountBlock;
    this.balanceBlock = balanceBlock;
    this.bottomInclude = bottomInclude;
    this.feesInclude = feesInclude;
    this.orderCardIconImageView = orderCardIconImageView;
    this.orderCardLayout = orderCardLayout;
    this.orderCardTitleTextView = orderCardTitleTextView;
    this.valueTextView = valueTextView;
    this.valueTitleTextView = valueTitleTextView;
    this.validTimeTextView = validTimeTextView;
    this.yabaCard = yabaCard;
    this.yabaCardAmountTextView = yabaCardAmountTextView;
    this.yabaCardBalance = yabaCardBalance;
    this.yabaCardCurrencyTextView = yabaCardCurrencyTextView;
    this.yabaCardFee = yabaCardFee;
    this.yabaCardFeeTextView = yabaCardFeeTextView;
    this.yabaCardTotal = yabaCardTotal;
    this.yabaCardTotalTextView = yabaCardTotalTextView;
    this.yabaCardValueTextView = yabaCardValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so adding it to a container brings every
    // bound view along with it.
    return rootView;
  }

  @NonNull
  public static SpinnerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but attach is forced off; addView
    // attaches instead. With attachToParent true the parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.spinner_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerCardBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message after the block can name whichever view was
    // missing.
    int id;
    // Every null check breaks out to the throw with id still at the failed lookup, and a full run
    // returns from inside. Lookups stop at the first null: with both amount_block and
    // yaba_card_fee absent, only amount_block is reported, because it comes second in the order
    // and yaba_card_fee comes sixteenth.
    missingId: {
      id = R.id.action_button;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of the wrong class fails here with ClassCastException, not with the null path.
      ImageButtonAccent actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.amount_block;
      LinearLayout amountBlock = ViewBindings.findChildViewById(rootView, id);
      if (amountBlock == null) {
        break missingId;
      }

      id = R.id.balance_block;
      LinearLayout balanceBlock = ViewBindings.findChildViewById(rootView, id);
      if (balanceBlock == null) {
        break missingId;
      }

      id = R.id.bottom_include;
      LinearLayout bottomInclude = ViewBindings.findChildViewById(rootView, id);
      if (bottomInclude == null) {
        break missingId;
      }

      id = R.id.fees_include;
      TableLayout feesInclude = ViewBindings.findChildViewById(rootView, id);
      if (feesInclude == null) {
        break missingId;
      }

      id = R.id.order_card_icon_imageView;
      ImageViewAccent orderCardIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderCardIconImageView == null) {
        break missingId;
      }

      id = R.id.order_card_layout;
      ShadowedFrameLayout orderCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderCardLayout == null) {
        break missingId;
      }

      id = R.id.order_card_title_textView;
      TextView orderCardTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderCardTitleTextView == null) {
        break missingId;
      }

      id = R.id.value_textView;
      TextViewPrimaryDark valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      id = R.id.value_title_textView;
      TextView valueTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTitleTextView == null) {
        break missingId;
      }

      id = R.id.valid_time_textView;
      TextView validTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (validTimeTextView == null) {
        break missingId;
      }

      // From here on, the lookups cover the yaba_card views; they follow the same order as the
      // fields, so the constructor arguments line up one to one with them.
      id = R.id.yaba_card;
      SpinnerCardDsk yabaCard = ViewBindings.findChildViewById(rootView, id);
      if (yabaCard == null) {
        break missingId;
      }

      id = R.id.yaba_card_amount_textView;
      TextViewPrimaryDark yabaCardAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (yabaCardAmountTextView == null) {
        break missingId;
      }

      id = R.id.yaba_card_balance;
      TextViewPrimaryDark yabaCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (yabaCardBalance == null) {
        break missingId;
      }

      id = R.id.yaba_card_currency_textView;
      TextView yabaCardCurrencyTextView = ViewBindings.findChildViewById(rootView, id);
      if (yabaCardCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.yaba_card_fee;
      TextViewPrimaryDark yabaCardFee = ViewBindings.findChildViewById(rootView, id);
      if (yabaCardFee == null) {
        break missingId;
      }

      id = R.id.yaba_card_fee_textView;
      TextViewPrimaryDark yabaCardFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (yabaCardFeeTextView == null) {
        break missingId;
      }

      id = R.id.yaba_card_total;
      TextViewPrimaryDark yabaCardTotal = ViewBindings.findChildViewById(rootView, id);
      if (yabaCardTotal == null) {
        break missingId;
      }

      id = R.id.yaba_card_total_textView;
      TextViewPrimaryDark yabaCardTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (yabaCardTotalTextView == null) {
        break missingId;
      }

      id = R.id.yaba_card_value_textView;
      TextViewPrimaryDark yabaCardValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (yabaCardValueTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all twenty lookups succeed, and throws
      // ClassCastException if the root is another type.
      return new SpinnerCardBinding((LinearLayout) rootView, actionButton, amountBlock,
          balanceBlock, bottomInclude, feesInclude, orderCardIconImageView, orderCardLayout,
          orderCardTitleTextView, valueTextView, valueTitleTextView, validTimeTextView, yabaCard,
          yabaCardAmountTextView, yabaCardBalance, yabaCardCurrencyTextView, yabaCardFee,
          yabaCardFeeTextView, yabaCardTotal, yabaCardTotalTextView, yabaCardValueTextView);
    }
    // Converts the id into its package:type/entry resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
