/*
 * Fills a ListView with event cards, each backed by an EventViewHolder kept in the row's tag so
 * that recycled rows are rebound rather than set up again. Binding writes the date, texts,
 * notification badge and ticket icon, sizes the background image to the measured card, and wires
 * the menu and purchase buttons. Menu choices change the event's notifyDays in place, report the
 * choice to the EventActionListener and rebind the row so it updates at once. The compact flag
 * picks a simpler layout and a different way of sizing the image.
 */
package com.garratro.billet.clientv2.events;

import com.garratro.billet.clientv2.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.control.ImageButtonColor;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public final class EventListAdapter extends ArrayAdapter<DemoEvent> {

    private final EventActionListener listener;

    public interface EventActionListener {
        void onEventActionSelected(DemoEvent event, int action);
        void onPurchaseRequested(DemoEvent event);
    }

    /**
     * Card width in pixels, the screen width less a 16 dp margin; for example on a 1080 px screen
     * at 3× density, 1080 − 48 = 1032.
     */
    private final int itemWidth;
    /**
     * One and a half card widths (1548 px in the example above), used in compact mode only as the
     * maximum width of the name and description texts.
     */
    private final int imageWidth;
    private final boolean compact;

    /**
     * Replaces the whole content; the list is redrawn from the new events only.
     */
    public void setEvents(List<DemoEvent> list) {
        clear();
        addAll(list);
    }

    private class EventViewHolder {

        private final ViewGroup container;
        private final LinearLayout root;
        private final ImageView image;
        private final TextView monthText;
        private final TextView dayText;
        private final TextView yearText;
        private final TextView nameText;
        private final TextView timeText;
        private final TextView descriptionText;
        private final ImageButtonColor menuButton;
        private final ImageButtonColor purchaseButton;
        private final LinearLayout notifyLayout;
        private final TextView notifyText;

        /**
         * Event passed to the latest bind; menu actions and the purchase button act on it, so a
         * recycled holder works on the row it currently shows.
         */
        private DemoEvent event;
        /**
         * Blocks a second popup while one is showing; set in showPopupMenu and cleared only by the
         * dismiss listener.
         */
        private boolean menuOpen = false;

        public EventViewHolder(View view) {
            container = view.findViewById(R.id.root_container);
            root = view.findViewById(R.id.root);
            if (compact) {
                root.setMinimumWidth(itemWidth);
            }

            image = view.findViewById(R.id.image);

            monthText = view.findViewById(R.id.month);
            dayText = view.findViewById(R.id.day);
            yearText = view.findViewById(R.id.year);

            nameText = view.findViewById(R.id.name);
            if (compact) {
                nameText.setMaxWidth(imageWidth);
            }

            timeText = view.findViewById(R.id.date);

            descriptionText = view.findViewById(R.id.description);
            if (compact) {
                descriptionText.setMaxWidth(imageWidth);
            }

            menuButton = view.findViewById(R.id.menu);
            menuButton.setColor(Color.WHITE);

            purchaseButton = view.findViewById(R.id.purchase);
            purchaseButton.setColor(Color.WHITE);

            notifyLayout = view.findViewById(R.id.notify_layout);
            notifyText = view.findViewById(R.id.notify_value);

        }

        /**
         * Ids match those added in showPopupMenu: 1 and 2 set a 3 or 7 day notice and report 3 or
         * 7, 3 clears it and reports 0, and 4 asks for a purchase without changing the event. The
         * first three rebind so the badge updates; any other id returns false and is left
         * unhandled.
         */
        private boolean handleMenuItem(MenuItem item) {
            final int itemId = item.getItemId();
            if (itemId == 1) {
                if(listener != null) {
                    listener.onEventActionSelected(event, 3);
                }
                event.notifyDays = 3;
                bind(event);
                return true;
            } else if (itemId == 2) {
                if(listener != null) {
                    listener.onEventActionSelected(event, 7);
                }
                event.notifyDays = 7;
                bind(event);
                return true;
            } else if(itemId == 3){
                if(listener != null) {
                    listener.onEventActionSelected(event, 0);
                }
                event.notifyDays = null;
                bind(event);
                return true;
            } else if(itemId == 4){
                if(listener != null) {
                    listener.onPurchaseRequested(event);
                }
                return true;
            }

            return false;
        }

        private void onMenuDismissed(PopupMenu menu) {
            menuOpen = false;
        }

        private void showPopupMenu(DemoEvent event, View v) {
            if(menuOpen) {
                return;
            }
            menuOpen = true;
            PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
            // An event without a notice offers the two notice options and one with a notice offers
            // only removal, so ids 1 or 2 never appear together with 3.
            if(event.notifyDays == null) {
                popupMenu.getMenu().add(0, 1, 1, "Notify me in 3 days");
                popupMenu.getMenu().add(0, 2, 2, "Notify me in 7 days");
            } else {
                popupMenu.getMenu().add(0, 3, 3, "Remove notification");
            }

            // The purchase entry appears only when persons is null, the same case in which bind
            // shows the blue ticket icon.
            if(event.persons == null) {
                popupMenu.getMenu().add(0, 4, 4, "Purchase tickets");
            }

            popupMenu.setOnMenuItemClickListener(this::handleMenuItem);
            popupMenu.show();
            // The dismiss listener is what resets menuOpen; without it the menu could open only
            // once per holder.
            popupMenu.setOnDismissListener(this::onMenuDismissed);
        }

        private void onPurchaseClicked(View view) {
            listener.onPurchaseRequested(event);
        }

        @SuppressLint("SetTextI18n")
        public void bind(DemoEvent item) {
            this.event = item;

            monthText.setText(item.month);
            dayText.setText(item.day + "");
            yearText.setText(item.year + "");

            nameText.setText(item.name);
            timeText.setText(item.time);
            descriptionText.setText(item.description);

            if(event.persons != null) {
                purchaseButton.setImageResource(R.drawable.ic_ticket_red);
            } else {
                purchaseButton.setImageResource(R.drawable.ic_ticket_blue);
            }

            // INVISIBLE rather than GONE keeps the badge's space, so cards with and without a
            // notice lay out the same.
            if(item.notifyDays == null) {
                notifyLayout.setVisibility(View.INVISIBLE);
            } else {
                notifyLayout.setVisibility(View.VISIBLE);
                notifyText.setText("in " + item.notifyDays + " days");
            }

            String resPath = "ftb_backgrounds/" + item.resourceName;
            if (compact) {
                // Measure the card with and without a fixed width and size the background image to the result
                int widthSpecEx = View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                root.measure(widthSpecEx, heightSpec);
                int viewHeightEx = root.getMeasuredHeight();

                int widthSpecFree = View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                root.measure(widthSpecFree, heightSpec);
                int viewHeightFree = root.getMeasuredHeight();

                int measuredHeight;
                // Keeps whichever mode gave the smaller height and measures once more in that
                // mode, so the last measure of root matches measuredHeight; for example 420 with
                // the exact width and 380 with a free width gives 380, measured free.
                if(viewHeightEx > viewHeightFree) {
                    widthSpecFree = View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.UNSPECIFIED);
                    heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    root.measure(widthSpecFree, heightSpec);
                    measuredHeight = root.getMeasuredHeight();
                } else {
                    widthSpecFree = View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY);
                    heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    root.measure(widthSpecFree, heightSpec);
                    measuredHeight = root.getMeasuredHeight();
                }

                // With the height now fixed, a free width shows how wide the card lays out, and
                // the image gets exactly that size so CENTER_CROP fills the card.
                widthSpecFree = View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.UNSPECIFIED);
                int heightSpecEx = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
                root.measure(widthSpecFree, heightSpecEx);
                int measuredWidth = root.getMeasuredWidth();

                image.setLayoutParams(new FrameLayout.LayoutParams(measuredWidth, measuredHeight));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageBitmap(ImageUtils.loadAssetBitmap(getContext(), resPath));

                // Rows are recycled, so any scroll offset left by a previous event is reset to the
                // start.
                container.scrollTo(0, 0);
            } else {
                // Outside compact mode the image is one card width wide and as tall as the card
                // measured at that exact width.
                int widthSpecEx = View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                root.measure(widthSpecEx, heightSpec);
                int viewHeightEx = root.getMeasuredHeight();

                image.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, viewHeightEx));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageBitmap(ImageUtils.loadAssetBitmap(getContext(), resPath));
            }

            // The lambda captures this bind's item to choose the menu options, while
            // handleMenuItem acts on the event field; both are the same object until the holder is
            // bound again.
            menuButton.setOnClickListener(v -> {
                showPopupMenu(item, v);
            });

            purchaseButton.setOnClickListener(this::onPurchaseClicked);
        }

    }

    public EventListAdapter(@NonNull Context context, @NonNull EventActionListener listener, boolean compact) {
        super(context, R.layout.listitem_default, new ArrayList<>());
        this.listener = listener;
        this.itemWidth = Resources.getSystem().getDisplayMetrics().widthPixels - BilletUtils.dpToPxInt(context, 16);
        this.imageWidth = (int) (itemWidth * 1.5);
        this.compact = compact;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Both layouts must contain every id the holder looks up, since the holder is built the
        // same way for either.
        int resId = compact ? R.layout.view_event_simple_item : R.layout.view_event_item;

        EventViewHolder viewHolder;
        View view = convertView;
        // New rows are inflated and given a holder; recycled rows take theirs from the tag, which
        // is set at the end of every call.
        if(view == null) {
            view = LayoutInflater.from(getContext()).inflate(resId, parent, false);
            view.findViewById(R.id.root).setMinimumWidth(itemWidth);
            viewHolder = new EventViewHolder(view);
        } else {
            viewHolder = (EventViewHolder) view.getTag();
        }

        DemoEvent event = getItem(position);
        // A null item leaves the row showing its previous content.
        if(event != null) {
            viewHolder.bind(event);
        }

        view.setTag(viewHolder);
        return view;
    }

}
