/*
 * Feeds a ListView with a mixed list of ticket rows and shop-item rows, picking the row layout by
 * item type. getItemViewType splits items into TicketItem and everything else. getView inflates
 * the matching layout once per view and keeps a holder in the view's tag. Each holder's bind fills
 * the texts and installs click handlers. Clicks leave through ItemActionListener: a shop image
 * click reports the item id, and a ticket button click reports a text payload built from the
 * ticket.
 */
package com.garratro.billet.clientv2.events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.commonlib.control.ImageButtonAccent;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.utils.BilletUtils;

import java.util.ArrayList;
import java.util.List;

public final class EventItemAdapter extends ArrayAdapter<Object> {

    /**
     * View type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount()
     * minus 1, which means 0 and 1 with a count of 2.
     */
    private static final int TYPE_EVENT = 0;
    private static final int TYPE_SHOP = 1;

    private final ItemActionListener listener;
    /**
     * Pixel sizes computed once from 120dp and 180dp. ShopViewHolder receives narrowWidth as the
     * image width and wideWidth as the image height, so it requests a 120dp by 180dp bitmap.
     */
    private final int wideWidth;
    private final int narrowWidth;

    public interface ItemActionListener {
        void onShopItemSelected(long itemId);
        void onSignRequested(String payload);
    }

    public EventItemAdapter(@NonNull Context context,
                            @NonNull ItemActionListener listener) {
        // Starts with an empty list owned by the adapter, and content arrives only through
        // updateItems. item_card is only the default resource handed to ArrayAdapter, since
        // getView inflates its own layouts.
        super(context, R.layout.item_card, new ArrayList<>());
        this.listener = listener;
        this.narrowWidth = BilletUtils.dpToPxInt(context, 120);
        this.wideWidth = BilletUtils.dpToPxInt(context, 180);
    }

    /**
     * Replaces the whole content. The elements are copied into the adapter's own list, so later
     * changes to the passed list show only after another call.
     */
    public void updateItems(@NonNull List<Object> items) {
        clear();
        addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        final Object item = getItem(position);
        // Anything that is not a TicketItem is treated as a shop row, so every other item must be
        // a DemoItemShop or the cast in ShopViewHolder.bind fails.
        return (item instanceof TicketItem) ? TYPE_EVENT : TYPE_SHOP;
    }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final int type = getItemViewType(position);
        ItemViewHolder holder;

        // A view is inflated only when ListView has none to recycle. ListView recycles only views
        // of the same type, so the tag on a reused view holds the matching kind of holder.
        if (convertView == null) {
            if (type == TYPE_EVENT) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_event, parent, false);
                holder = new EventViewHolder(convertView);
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_shop, parent, false);
                holder = new ShopViewHolder(convertView, narrowWidth, wideWidth);
            }
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // Binding happens on every call, for new and recycled views alike. The tag is set
        // afterwards, so a freshly inflated view carries its holder for later reuse.
        holder.bind(getItem(position));
        convertView.setTag(holder);
        return convertView;
    }

    private abstract class ItemViewHolder {
        protected abstract void bind(Object item);
    }

    private class ShopViewHolder extends ItemViewHolder {
        private final ImageView imageView;
        private final TextView nameView;
        private final TextView propView;
        private final TextView descView;
        private final TextView priceView;
        private final int imageWidth;
        private final int imageHeight;

        private ShopViewHolder(View root, int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            nameView = root.findViewById(R.id.item_name);
            propView = root.findViewById(R.id.item_prop);
            descView = root.findViewById(R.id.item_desc);
            priceView = root.findViewById(R.id.item_price);
            imageView = root.findViewById(R.id.item_image);
        }

        private void onBuyClick(DemoItemShop item,View v) {
            listener.onShopItemSelected(item.id);
        }

        @Override
        protected void bind(Object item) {
            final DemoItemShop shopItem = (DemoItemShop) item;
            imageView.setImageBitmap(shopItem.getCheckoutBitmap(imageView.getContext(), imageWidth, imageHeight));
            nameView.setText(shopItem.name);
            propView.setText(shopItem.prop);
            descView.setText(shopItem.desc);
            priceView.setText(shopItem.getPriceDisplay(1));
            // The listener is replaced on each bind, so a recycled row reports the item it
            // currently shows rather than the one it first showed.
            imageView.setOnClickListener(v -> onBuyClick(shopItem,v));
        }
    }

    private class EventViewHolder extends ItemViewHolder {
        private final TextView titleView;
        private final TextView subtitleView;
        private final TextView priceView;
        private final TextView seatView;
        private final ImageButtonAccent buyButton;

        private  EventViewHolder(View root) {
            this.titleView = root.findViewById(R.id.ticket_event_name);
            this.subtitleView = root.findViewById(R.id.ticket_label);
            this.priceView = root.findViewById(R.id.person_name);
            this.seatView = root.findViewById(R.id.seat_sector);
            this.buyButton = root.findViewById(R.id.btn_buy);
            final View label = root.findViewById(R.id.label_ticket);
            // The outlined label background (a 1dp accent stroke with 12dp corners) is built once
            // per inflated row. The accent color is read here, so rows created earlier keep the
            // color they were made with.
            final GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setStroke(BilletUtils.dpToPxInt(titleView.getContext(), 1), AppSettings.getInstance().getAccentColor());
            shape.setCornerRadius(BilletUtils.dpToPxInt(titleView.getContext(), 12));
            label.setBackground(shape);
        }

        private void onSignClick(String dataTtl, View v) {
            listener.onSignRequested(dataTtl);
        }

        @Override
        @SuppressLint("SetTextI18n")
        protected void bind(Object item) {
            final TicketItem eventItem = (TicketItem) item;
            titleView.setText(eventItem.eventName);
            subtitleView.setText(eventItem.dateLine);
            // The view held in priceView shows the person's name.
            priceView.setText(eventItem.personName);
            // Two spaces separate sector and seat: sector "B" and seat 12 give "B  seat 12".
            seatView.setText(eventItem.sector + "  seat " + eventItem.seat);
            // The payload is dateLine, personName and a fixed text joined by semicolons. It is
            // built at bind time, so the button sends the values of the row it currently shows.
            final String payload = eventItem.dateLine + ";" + eventItem.personName + ";" +
                    "here will be a short TTL digital signature to prevent fraud";
            buyButton.setOnClickListener(v -> onSignClick(payload, v));
        }
    }
}
