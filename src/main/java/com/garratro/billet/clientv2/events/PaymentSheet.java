/*
 * Bottom sheet that lists the cart items whose ids arrive in its arguments, shows their running
 * total and starts card payment. newInstance stores the ids, onCreate resolves each one through
 * CartFragment.findItemById into a CartAdapter, and onViewCreated binds that adapter and the total
 * label. The pay button opens CardPaymentSheet, whose onCardRegistered reports the paid total to
 * the host and closes this sheet. Removals update the adapter, the total and the host's stored
 * cart, and the host learns of dismissal through onSheetDismissed.
 */
package com.garratro.billet.clientv2.events;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.EntryPointAccessors;

import app.di.AppComponentEntryPoint;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class PaymentSheet extends BottomSheetDialogFragment implements CartAdapter.CartListener, ShopItemFragment.AddToCartListener, CardPaymentSheet.CardRegisterListener
{
    /**
     * The host implements this; it is the activity or the parent fragment, and CartFragment fills
     * this role.
     */
    public interface PaymentSheetListener
    {
        void onPaid(double value);
        void removeFromCart(long id);
        void onSheetDismissed();
    }

    private static final String ARG_ITEM_IDS = "argItemIds";

    private PaymentSheetListener listener;
    private TextView totalView;
    private RecyclerView recyclerView;
    /**
     * Set in onDismiss and checked before a delayed dismiss is queued, so no new dismiss is posted
     * once the sheet has closed.
     */
    private boolean dismissed = false;
    private CartAdapter itemsAdapter;
    private CommonButtonLight payButton;

    private final View.OnClickListener payClickListener = this::onPayClick;
    /**
     * Required by ShopItemFragment.AddToCartListener; adding from within this sheet does nothing.
     */
    @Override
    public void addToCart(long item){}

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);

        // The listener comes from the context first, then from getParentFragment(). If neither implements the
        // interface, attaching fails at once.
        if(context instanceof PaymentSheetListener)
            listener = (PaymentSheetListener)context;
        else if(getParentFragment() instanceof PaymentSheetListener)
            listener = (PaymentSheetListener)getParentFragment();
        else
        {
            throw new RuntimeException(getClass().getSimpleName() +
                    " can be attached only to " + PaymentSheetListener.class.getSimpleName() + " implementation.");
        }
    }

    @Override
    public void onCountChanged(int total, long id)
    {
        String accountTraceTotal = EntryPointAccessors.fromApplication(BilletApp.getAppContext(), AppComponentEntryPoint.class).getConfig().getPriceInfo().getCode();
        String price = "TOTAL: " + Currency.getInstance(accountTraceTotal).getSymbol() + FormatHelper.formatAmount(itemsAdapter.getTotal(), 2);

        totalView.setText(price);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        setStyle(STYLE_NO_TITLE, R.style.ThemeOverlay_CheckoutTheme);

        // Without arguments, itemsAdapter stays null. Each id string must parse as a long, and the
        // items keep the order of the id list.
        if(getArguments() != null)
        {
            List<String> ids = getArguments().getStringArrayList(ARG_ITEM_IDS);

            List<DemoItemShop> items = new ArrayList<>();

            for(String itemId : ids)
            {
                DemoItemShop item = CartFragment.findItemById(requireContext(), Long.parseLong(itemId));
                items.add(item);
            }
            itemsAdapter = new CartAdapter(items, this);
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.payment_sheet, container, false);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Clearing the listener lets onDismiss skip the host callback once the sheet is detached.
        listener = null;
    }

    @Override
    public void onCardRegistered(double total)
    {
        // The host is told the paid total before dismiss() runs, while the listener is still set.
        listener.onPaid(total);

        dismiss();
    }

    private void onPayClick(View view)
    {
        // CardPaymentSheet receives both the numeric total and a ready-made label built from the
        // same total and currency.
        String accountTraceTotal = EntryPointAccessors.fromApplication(BilletApp.getAppContext(), AppComponentEntryPoint.class).getConfig().getPriceInfo().getCode();
        String price = "TOTAL PAYMENT: " + Currency.getInstance(accountTraceTotal).getSymbol() + FormatHelper.formatAmount(
                itemsAdapter.getTotal(), 2);

        CardPaymentSheet.newInstance(itemsAdapter.getTotal(), price).show(getChildFragmentManager(), CardPaymentSheet.class.getSimpleName());
    }

    @Override
    public void onRemoveRequested(long id)
    {
        itemsAdapter.removeItem(id);
        // The total label is refreshed first. The host then drops the id from its stored cart
        // string.
        onCountChanged(0, 0);

        listener.removeFromCart(id);

        // Removing the last item schedules dismiss() after 300 ms, but only if the sheet has not
        // already been dismissed.
        if(itemsAdapter.getItemCount() == 0)
            if(!dismissed)
                BilletUtils.postDelayedOnMain(this::dismiss, 300);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog)
    {
        super.onDismiss(dialog);

        dismissed = true;

        if(listener != null)
            listener.onSheetDismissed();
    }

    @NonNull
    public static PaymentSheet newInstance(ArrayList<String> itemIds)
    {
        PaymentSheet sheet = new PaymentSheet();
        Bundle args = new Bundle();
        // The ids travel in the argument bundle so that onCreate can rebuild the list when the
        // fragment is recreated.
        args.putStringArrayList(ARG_ITEM_IDS, itemIds);
        sheet.setArguments(args);

        return sheet;
    }

    @Override
    @NonNull
    public String toString()
    {
        return getClass().getSimpleName();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        totalView = view.findViewById(R.id.checkoutTotal);
        recyclerView = view.findViewById(R.id.cartList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        recyclerView.setAdapter(itemsAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);

        payButton = view.findViewById(R.id.payButton);
        payButton.setOnClickListener(payClickListener);

        // Fills the total label once the views exist, since onCountChanged writes to totalView.
        onCountChanged(0, 0);
    }

    @Override
    public void onItemOpened(long id)
    {
        // Passes false as the second argument, unlike CartFragment.onItemSelected, which derives
        // it from cart membership.
        ShopItemFragment.newInstance(id, false).show(getChildFragmentManager(), ShopItemFragment.class.getSimpleName());
    }
}
