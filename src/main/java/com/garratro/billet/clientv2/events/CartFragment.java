/*
 * Shows the shop catalogue in a two-column staggered grid and keeps the cart as a comma-joined id
 * string in SecureSettings. The catalogue is parsed once from a raw JSON resource into a static
 * list, which PaymentSheet also reads through findItemById. Tapping an item opens
 * ShopItemFragment, which calls back addToCart. The floating button opens PaymentSheet with the
 * current cart ids, and that sheet calls back removeFromCart, onPaid and onSheetDismissed. Each
 * cart change reposts updateCartBadge after 300 ms, and onAttach empties the cart each time the
 * fragment attaches.
 */
package com.garratro.billet.clientv2.events;

import com.garratro.billet.clientv2.contract.ListenerFragmentMain;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.HeaderView;
import com.garratro.billet.clientv2.databinding.ProgressListFabBinding;
import com.garratro.billet.clientv2.fab.FabAccent;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.model.ItemType;
import com.garratro.billet.commonlib.model.SecureSettings;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;
import com.google.gson.Gson;

import dagger.hilt.android.EntryPointAccessors;

import app.di.AppComponentEntryPoint;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CartFragment extends Fragment implements
        ShopItemAdapter.ItemSelectionListener,
        ShopItemFragment.AddToCartListener,
        PaymentSheet.PaymentSheetListener
{
    /**
     * Values stored under both keys are ids joined by commas, such as "3,7".
     */
    private static final String CART_ITEM_IDS_KEY = "cartItemIds";
    public static final String PURCHASED_ITEM_IDS_KEY = "purchasedItemIds";
    /**
     * Shared by every instance and filled once by loadAllItems; nothing here resets it.
     */
    private static List<DemoItemShop> cachedItems;

    private ShopItemAdapter adapter;
    private ListenerFragmentMain listener;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    private FabAccent fab;
    private TextView cartCountView;

    private static final int SPAN_COUNT = 2;
    /**
     * One listener instance is kept so that updateCartBadge can attach the same object on each
     * call.
     */
    private final View.OnClickListener fabClickListener = this::openCheckout;
    /**
     * Splits the stored string at commas and drops empty pieces, so "3,,7" gives {"3","7"} and an
     * empty string gives an empty set. Duplicates collapse, and the result is a new mutable
     * HashSet that callers change and write back.
     */
    static Set<String> loadItemIds(boolean forPurchased)
    {
        String purchased = SecureSettings.getString(forPurchased ? PURCHASED_ITEM_IDS_KEY : CART_ITEM_IDS_KEY);

        String[] strIds = purchased.split(",");

        Set<String> idsSet = new HashSet<>();

        if(strIds.length > 0)
            for(String str : strIds )
                if(TextUtils.isEmpty(str) == false)
                    idsSet.add(str);

        return idsSet;
    }
    
    private void openTickets()
    {
        listener.openItems(ItemType.EVENT_TICKETS, false);
    }
    
    /**
     * Scans the whole catalogue linearly and returns the first item whose id matches, or null when
     * none does.
     */
    @Nullable
    static DemoItemShop findItemById(@NonNull Context context, long id)
    {
        List<DemoItemShop> items = loadAllItems(context);

        for(DemoItemShop item : items)
            if(item.id == id)
                return item;

        return null;
    }
    
    /**
     * Parses the raw shop_items resource with Gson only on the first call. Later calls return the
     * same list whatever context they pass.
     */
    @NonNull
    static List<DemoItemShop> loadAllItems(@NonNull Context context)
    {
        if(cachedItems == null)
        {
            Gson gson = new Gson();
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<DemoItemShop>>() {}.getType();

            cachedItems = gson.fromJson(BilletUtils.readRawText(context, R.raw.shop_items), type);
        }

        return cachedItems;
    }

    private void submitItems(List<DemoItemShop> items)
    {
        adapter.setItems(items);
    }

    private void loadItems()
    {
        // This runs from a delayed post, so it checks getContext() before using requireContext().
        if(getContext() == null)
            return;

        List<DemoItemShop> items = loadAllItems(requireContext());

        // The adapter update is queued on the main thread, while the progress bar starts hiding
        // right away from here.
        BilletUtils.runOnMainThread(() -> submitItems(items));

        BilletUtils.setVisibilityAnimated(progressBar, View.INVISIBLE);
    }

    /**
     * Copies the cart set into an ArrayList because PaymentSheet.newInstance takes one. With an
     * empty cart, nothing opens.
     */
    private void openCheckout(View view)
    {
        List<String> cachedIds = new ArrayList<>(loadItemIds(false));

        if(cachedIds.size() > 0)
            PaymentSheet.newInstance((ArrayList<String>)cachedIds).show(getChildFragmentManager(), PaymentSheet.class.getSimpleName());
    }
    private void loadItemsDelayed()
    {
        // Waits 500 ms before reading the catalogue; loadItems then guards against the fragment
        // having lost its context in the meantime.
        BilletUtils.postDelayedOnMain(this::loadItems, 500);
    }

    @NonNull
    public static CartFragment newInstance()
    {
        // The argument bundle is left empty, and the fragment reads no arguments.
        CartFragment fragment = new CartFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    
    private void updateCartBadge()
    {
        // Views are looked up once per view and kept, and nothing happens without getView().
        if(getView() == null)
            return;

        if(fab == null)
            fab = getView().findViewById(R.id.cart_fab);
        if(cartCountView == null)
            cartCountView = getView().findViewById(R.id.cart_count);

        // The click listener is set before the size check, so it is already in place while the
        // button is hidden.
        fab.setOnClickListener(fabClickListener);

        Set<String> cachedIds = loadItemIds(false);

        if(cachedIds.size() == 0)
        {
            BilletUtils.setVisibilityAnimated(fab, View.INVISIBLE);
            BilletUtils.setVisibilityAnimated(cartCountView, View.INVISIBLE);
        }

        else
        {
            String countDisplay = "";

            // Counts above nine show as "9+": 4 ids give "4", and 12 give "9+". Concatenating with
            // the empty string turns the int into text.
            countDisplay = cachedIds.size() > 9 ?
                    "9+" : countDisplay + cachedIds.size();

            cartCountView.setText(countDisplay);
            BilletUtils.setVisibilityAnimated(fab, View.VISIBLE);
            BilletUtils.setVisibilityAnimated(cartCountView, View.VISIBLE);
        }

    }

    @Override
    public void onSheetDismissed()
    {
        // PaymentSheet calls this from its onDismiss, and the badge refresh waits 300 ms.
        BilletUtils.postDelayedOnMain(this::updateCartBadge, 300);
    }

    @Override
    public void addToCart(long item)
    {
        // Adding an id that is already in the cart leaves the cart unchanged. The ids are
        // rewritten in HashSet iteration order, not in the order they were added.
        Set<String> cachedIds = loadItemIds(false);
        cachedIds.add(""+item);

        SecureSettings.setString(CART_ITEM_IDS_KEY, String.join(",", cachedIds));

        BilletUtils.postDelayedOnMain(this::updateCartBadge, 300);
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);

        // The host activity is tried before the parent fragment. If neither implements
        // ListenerFragmentMain, attaching throws.
        if(context instanceof ListenerFragmentMain)
            listener = (ListenerFragmentMain)context;
        else if(getParentFragment() instanceof ListenerFragmentMain)
            listener = (ListenerFragmentMain)getParentFragment();
        else
        {
            throw new RuntimeException(
                    getClass().getSimpleName() + " can be attached only to " +
                            ListenerFragmentMain.class.getSimpleName() + " implementation."
            );
        }

        // Clear the cart
        SecureSettings.setString(CART_ITEM_IDS_KEY, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void removeFromCart(long id)
    {
        // PaymentSheet calls this for each removed item. Unlike addToCart, it does not refresh the
        // badge; that happens when the sheet reports its dismissal.
        Set<String> cachedIds = loadItemIds(false);
        cachedIds.remove(""+id);

        SecureSettings.setString(CART_ITEM_IDS_KEY, String.join(",", cachedIds));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ProgressListFabBinding binding = ProgressListFabBinding.inflate(inflater);

        HeaderView headerView = new HeaderView(binding.includedBinding, getString(R.string.nav_shop), listener, null);

        progressBar = binding.progressBar;
        progressBar.setIndeterminateTintList(
                new ColorStateList(new int[][]{{0}},
                        new int[]{AppSettings.getInstance().getAccentColor(), AppSettings.getInstance().getTextColor()}
                )
        );

        recyclerView = binding.recyclerView;
        recyclerView.setItemViewCacheSize(20);

        
        // Each grid column gets half the screen width, so a screen 1080 pixels wide gives covers
        // 540 pixels wide.
        int coverWidth = BilletUtils.getScreenRect(getActivity()).width() / SPAN_COUNT;

        adapter = new ShopItemAdapter(requireContext(), this, coverWidth);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL));

        // The badge refresh and the catalogue load are both deferred, so they run after this view
        // has been returned.
        BilletUtils.postDelayedOnMain(this::updateCartBadge, 300);
        BilletUtils.runOnMainThread(this::loadItemsDelayed);
        
        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Clearing the cached views makes updateCartBadge look them up again in the next view
        // instead of using views of the destroyed one.
        fab = null;
        cartCountView = null;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        listener = null;
    }

    @Override
    public void onItemSelected(long id)
    {
        Set<String> cachedIds = loadItemIds(false);

        // The second argument is true only when the id is not yet in the cart.
        ShopItemFragment.newInstance(id, cachedIds.contains(""+id) == false).show(getChildFragmentManager(), ShopItemFragment.class.getSimpleName());
    }

    @Override
    @NonNull
    public String toString()
    {
        return getClass().getSimpleName();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPaid(double total)
    {
        // The currency symbol comes from the configured currency code, and the total is formatted
        // to two decimals after it.
        String accountTraceTotal = EntryPointAccessors.fromApplication(BilletApp.getAppContext(), AppComponentEntryPoint.class).getConfig().getPriceInfo().getCode();
        String price = Currency.getInstance(accountTraceTotal).getSymbol() + FormatHelper.formatAmount(total, 2);

        // Tapping the message action calls openTickets, which asks the host to open the event
        // tickets list.
        listener.showMessageAction(price + " paid, starting order delivery. Tap here to see your orders", this::openTickets);

        // Transfer payed item IDs to purchased items list
        SecureSettings.setString(PURCHASED_ITEM_IDS_KEY, SecureSettings.getString(CART_ITEM_IDS_KEY));
        // The purchased list is replaced by the cart string, not merged with earlier purchases,
        // and the cart is then emptied.
        SecureSettings.setString(CART_ITEM_IDS_KEY, "");

        BilletUtils.postDelayedOnMain(this::updateCartBadge, 300);
    }
}
