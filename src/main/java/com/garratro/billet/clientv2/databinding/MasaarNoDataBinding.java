/*
 * Declares the data-binding holder for the cards screen. It has nine view fields filled once
 * through the protected constructor, plus a bindable MasaarCardsViewModel variable. The static
 * inflate and bind overloads all route to ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_cards_masaar. They fill in DataBindingUtil's default component when the caller
 * gives none.
 */
package com.garratro.billet.clientv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.masaar.cards.MasaarCardsViewModel;
import com.garratro.billet.clientv2.masaar.control.BannerNoDataMasaar;
import com.garratro.billet.commonlib.control.ButtonFrameLayout;
import com.garratro.billet.commonlib.control.ajman.ButtonLargeMasaar;

/**
 * Data-binding base for R.layout.fragment_cards_masaar. It is abstract; the generated subclass implements
 * setCards and pushes the view model into the views.
 */
public abstract class MasaarNoDataBinding extends ViewDataBinding {
  @NonNull
  public final BannerNoDataMasaar bannerNoData;

  @NonNull
  public final ButtonFrameLayout buttonFrame;

  @NonNull
  public final ButtonLargeMasaar buttonLarge;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutThird;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView;

  /**
   * Backing field for the cards variable. getCards reads it, and it stays null until a setCards
   * implementation assigns it.
   */
  @Bindable
  protected MasaarCardsViewModel mCards;

  /**
   * The component, root and _localFieldCount are passed straight to ViewDataBinding, and the view
   * arguments are stored as given.
   */
  protected MasaarNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerNoDataMasaar bannerNoData, ButtonFrameLayout buttonFrame, ButtonLargeMasaar buttonLarge,
      LinearLayout layoutFirst, LinearLayout layoutSecond, LinearLayout layoutThird,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerNoData = bannerNoData;
    this.buttonFrame = buttonFrame;
    this.buttonLarge = buttonLarge;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.textView = textView;
  }

  /**
   * Implementations store cards in mCards and update the views. The annotation allows null.
   */
  public abstract void setCards(@Nullable MasaarCardsViewModel cards);

  @Nullable
  public MasaarCardsViewModel getCards() {
    return mCards;
  }

  @NonNull
  public static MasaarNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent, using the default component from
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MasaarNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MasaarNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_cards_masaar and returns its binding. The
    // explicit type argument fixes the result type, so no cast is needed.
    return ViewDataBinding.<MasaarNoDataBinding>inflateInternal(inflater, R.layout.fragment_cards_masaar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MasaarNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with no parent and attachToRoot false.
    return ViewDataBinding.<MasaarNoDataBinding>inflateInternal(inflater, R.layout.fragment_cards_masaar, null, false, component);
  }

  public static MasaarNoDataBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component. The view must come from
    // R.layout.fragment_cards_masaar.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MasaarNoDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind takes component, view and layout id in that order, unlike this method's
    // view-first signature. Its result is cast to MasaarNoDataBinding.
    return (MasaarNoDataBinding)bind(component, view, R.layout.fragment_cards_masaar);
  }
}
