/*
 * Dialog that shows one shop item's details with a horizontally paged gallery of its full-size
 * pictures and an optional add-to-cart button. It is created through newInstance, looks the item
 * up by id in onCreate and builds the views in onCreateView. It then loads the pictures on a
 * background thread and hands them to the adapter on the main thread. A scroll listener shows or
 * hides the previous and next arrows according to the snapped page. Add-to-cart calls the host
 * listener with the item id and closes the dialog.
 */
package com.garratro.billet.clientv2.events;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.List;

public class ShopItemFragment extends AppCompatDialogFragment {

    private final static String ARG_ITEM_ID = "argItemId";
    private final static String ARG_SHOW_ADD_TO_CART = "argShowAddToCart";

    private LinearLayoutManager layoutManager;
    private BitmapAdapter adapter;

    private MessageBar messageBar;
    private RecyclerView previewList;
    private ProgressBar loadingIndicator;
    private FrameLayout prevButtonContainer;
    private FrameLayout nextButtonContainer;

    private ImageButtonAccent prevButton;
    private ImageButtonAccent nextButton;
    /**
     * Hides both arrows once a drag begins. When scrolling stops, it shows only the arrows that
     * lead somewhere: page 0 shows next only, the last page shows previous only, and other pages
     * show both. With fewer than two pictures it does nothing.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Keeps the hide step from repeating while one drag is under way.
        boolean scrolling = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (layoutManager.getItemCount() < 2)
                return;
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !scrolling) {
                BilletUtils.setVisibilityAnimated(prevButtonContainer, View.INVISIBLE);
                BilletUtils.setVisibilityAnimated(nextButtonContainer, View.INVISIBLE);
                scrolling = true;
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    BilletUtils.setVisibilityAnimated(prevButtonContainer, View.INVISIBLE);
                    BilletUtils.setVisibilityAnimated(nextButtonContainer, View.VISIBLE);
                } else if (layoutManager.findFirstCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    BilletUtils.setVisibilityAnimated(prevButtonContainer, View.VISIBLE);
                    BilletUtils.setVisibilityAnimated(nextButtonContainer, View.INVISIBLE);
                } else {
                    BilletUtils.setVisibilityAnimated(prevButtonContainer, View.VISIBLE);
                    BilletUtils.setVisibilityAnimated(nextButtonContainer, View.VISIBLE);
                }
                scrolling = false;
            }

        }
    };
    /**
     * Re-runs the idle branch so the arrows match the page after a button press, which moves the
     * list without a drag.
     */
    private final Runnable scrollStateRunnable = this::resetScrollState;

    private final View.OnClickListener prevClickListener = this::onPrevClick;
    private final View.OnClickListener nextClickListener = this::onNextClick;
    private final View.OnClickListener addToCartClickListener = this::onAddToCartClick;

    private DemoItemShop shop;
    private boolean showAddToCart;

    private AddToCartListener cartListener;

    /**
     * Runs off the main thread: decodes every picture, waits 500 ms, then posts the result to the
     * main thread.
     */
    private void loadBitmapsInBackground() {
        final List<Bitmap> bitmapList = shop.getFullBitmaps(getContext());
        try {
            Thread.sleep(500);
        } catch (InterruptedException ignore) {
        }
        BilletUtils.runOnMainThread(() -> onBitmapsLoaded(bitmapList));
    }

    /**
     * cartListener is set in onAttach and cleared in onDetach, so this relies on the dialog still
     * being attached.
     */
    private void onAddToCartClick(View v) {
        cartListener.addToCart(shop.id);
        dismiss();
    }

    private void resetScrollState() {
        scrollListener.onScrollStateChanged(previewList, RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Ignored while the list is moving, so quick taps cannot skip pages, and it does nothing on
     * page 0. The arrow state is refreshed 10 ms later.
     */
    private void onPrevClick(View v) {
        if (previewList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position > 0) {
            previewList.smoothScrollToPosition(position - 1);
            BilletUtils.postDelayedOnMain(scrollStateRunnable, 10);
        }
    }

    /**
     * Uses the same guard as onPrevClick and does nothing on the last page; otherwise it jumps to
     * the next page without animation.
     */
    private void onNextClick(View v) {
        if (previewList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position < layoutManager.getItemCount() - 1) {
            layoutManager.scrollToPosition(position + 1);
            BilletUtils.postDelayedOnMain(scrollStateRunnable, 10);
        }
    }

    private void onBackClick(View v) {
        dismiss();
    }

    private void startBitmapLoading() {
        new Thread(this::loadBitmapsInBackground).start();
    }

    @NonNull
    public static ShopItemFragment newInstance(long itemId, boolean showAddToCart) {
        ShopItemFragment fragment = new ShopItemFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_ITEM_ID, itemId);
        args.putBoolean(ARG_SHOW_ADD_TO_CART, showAddToCart);
        fragment.setArguments(args);
        return fragment;
    }

    private void showError(String value) {
        if (messageBar != null) {
            messageBar.setText(value);
        }
    }

    private void updateAdapter(List<Bitmap> list) {
        adapter.replaceBitmaps(list);
    }

    /**
     * Drops the result when the dialog has lost its context or has no adapter yet. The next arrow
     * is shown only when there is more than one picture, since the first page needs no previous
     * arrow.
     */
    private void onBitmapsLoaded(List<Bitmap> list) {
        if (getContext() == null || adapter == null)
            return;
        BilletUtils.setVisibilityAnimated(loadingIndicator, View.INVISIBLE);
        if (list.size() > 1)
            BilletUtils.setVisibilityAnimated(nextButtonContainer, View.VISIBLE);
        BilletUtils.runOnMainThread(() -> updateAdapter(list));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AddToCartListener) {
            cartListener = (AddToCartListener) context;
        } else if (getParentFragment() instanceof AddToCartListener) {
            cartListener = (AddToCartListener) getParentFragment();
        } else { // throws
            throw new RuntimeException(
                    getClass().getSimpleName()
                            + " can be attached only to "
                            + AddToCartListener.class.getSimpleName()
                            + " implementation."
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 2132017532);
        if (getArguments() != null) {
            // shop stays null without arguments, and onCreateView reads it directly, so the dialog
            // must be created through newInstance.
            shop = CartFragment.findItemById(getContext(), getArguments().getLong(ARG_ITEM_ID));
            showAddToCart = getArguments().getBoolean(ARG_SHOW_ADD_TO_CART);
        }
        setStyle(STYLE_NO_TITLE, 2132017532);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_fragment_shop_item, container, false);
        messageBar = root.findViewById(R.id.message_bar);

        prevButtonContainer = root.findViewById(R.id.prev_btn_container);
        prevButton = root.findViewById(R.id.prev_btn);
        prevButton.setOnClickListener(prevClickListener);

        nextButtonContainer = root.findViewById(R.id.next_btn_container);
        nextButton = root.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(nextClickListener);

        loadingIndicator = root.findViewById(R.id.preview_loading_indicator);
        ColorStateList tintList = new ColorStateList(
                new int[][]{new int[]{0},},
                new
                        int[]{
                        AppSettings.getInstance().getAccentColor(),
                        AppSettings.getInstance().getTextColor()
                }
        );
        loadingIndicator.setIndeterminateTintList(tintList);

        TextView priceText = root.findViewById(R.id.item_shop_amount_text);
        // The detail view shows the price for a quantity of one.
        priceText.setText(shop.getPriceDisplay(1));
        TextView saleText = root.findViewById(R.id.item_shop_sale_text);
        saleText.setText(shop.sale);
        if (shop.sale == null) {
            saleText.setVisibility(View.GONE);
        }
        TextView nameText = root.findViewById(R.id.item_shop_name_text);
        nameText.setText(shop.name);
        TextView propText = root.findViewById(R.id.item_shop_prop_text);
        propText.setText(shop.prop);
        TextView descText = root.findViewById(R.id.item_shop_desc_text);
        descText.setText(shop.desc);

        previewList = root.findViewById(R.id.preview_list);
        previewList.addOnScrollListener(scrollListener);
        // Keeps up to 20 off-screen page views cached, so swiping back does not rebind them.
        previewList.setItemViewCacheSize(20);
        adapter = new BitmapAdapter();
        previewList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        previewList.setLayoutManager(layoutManager);
        // Snaps each swipe to a whole page, so findFirstCompletelyVisibleItemPosition matches the
        // picture shown.
        new PagerSnapHelper().attachToRecyclerView(previewList);

        CommonButtonLightAccent backButton = root.findViewById(R.id.shop_back_btn);
        backButton.setOnClickListener(this::onBackClick);

        CommonButtonLight addButton = root.findViewById(R.id.shop_add_to_cart_btn);
        // Without the flag, the add button is removed from the layout.
        if (showAddToCart) {
            addButton.setOnClickListener(addToCartClickListener);
        } else {
            addButton.setVisibility(View.GONE);
        }

        // Loading starts after the adapter is set, because onBitmapsLoaded discards the result
        // while the adapter is null.
        startBitmapLoading();
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the dialog does not keep a detached host.
        cartListener = null;
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    /**
     * Host contract for adding the shown item to the cart by its id.
     */
    public interface AddToCartListener {

        void addToCart(long shopItemId);
    }
}
