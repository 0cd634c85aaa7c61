/*
 * Full-screen dialog in which each passenger picks a seat on a SeatMap drawn as one bitmap; the
 * passengers are then handed back to the host. newInstance stores the passengers and a TravelStep
 * as arguments, onAttach finds the host listener, and onCreate reads the arguments. onCreateView
 * binds every passenger to the step's map with an empty placeholder seat, fills both spinners and
 * builds the overlay paints. Drawing and listener wiring wait until setupImageView runs 100 ms
 * later. A seat can then be chosen through the seat spinner or by tapping the image; both write
 * the current passenger's document, and onConfirmClick requires every passenger to hold a
 * non-empty seat.
 */
package com.garratro.billet.clientv2.events;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;

import com.garratro.billet.clientv2.R;
import com.garratro.billet.clientv2.control.SpinnerTSeat;
import com.garratro.billet.clientv2.train.SeatInfo;
import com.garratro.billet.commonlib.bitmapzoom.ImageDisplayTypes;
import com.garratro.billet.commonlib.bitmapzoom.ImageViewTouch;
import com.garratro.billet.commonlib.control.CommonButtonLight;
import com.garratro.billet.commonlib.control.CommonButtonLightAccent;
import com.garratro.billet.commonlib.control.LabeledSpinner;
import com.garratro.billet.commonlib.control.MessageBar;
import com.garratro.billet.commonlib.model.settings.AppSettings;
import com.garratro.billet.commonlib.trip.domain.intercity.IntercitySeat;
import com.garratro.billet.commonlib.utils.BilletUtils;
import com.garratro.billet.commonlib.utils.FormatHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SeatSelectionFragment extends AppCompatDialogFragment
        implements SpinnerTSeat.SeatInfoProvider {

    private static final String ARG_PERSONS = "argPersons";
    private static final String ARG_TRAVEL_STEP = "argTravelStep";
    private static final String ARG_PRICE = "argPrice";
    private static final String ARG_BANNER = "argBanner";

    /**
     * This is the same list object that onSeatsConfirmed receives; seat choices are written into
     * its items in place.
     */
    private List<PassengerItem> persons;
    private TravelStep travelStep;
    private double price;
    private String banner;
    /**
     * Taken from travelStep in onCreateView. Every passenger's extras points at this same
     * instance, so getSelectableSeats recognises them.
     */
    private SeatMap seatMap;
    private MessageBar messageBar;
    /**
     * Both paints are built in onCreateView before the map is first drawn. They use alpha 176 with
     * DARKEN, so seat tiles show through darkened instead of being covered.
     */
    private Paint highlightPaint;
    private Paint blockedPaint;
    private ImageViewTouch seatImageView;
    private CommonButtonLight confirmButton;
    private SpinnerDemoPerson personSpinner;
    private SpinnerTSeat seatSpinner;
    /**
     * Canvas of the bitmap currently shown. drawSeatMap replaces it on each call, and onImageTap
     * paints straight into it before invalidating the view.
     */
    private Canvas canvas;
    /**
     * Set in onAttach and cleared in onDetach; onConfirmClick does nothing while it is null.
     */
    private OnSeatsConfirmedListener listener;
    public SeatSelectionFragment() {
        // Required empty public constructor

    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Called from setupImageView through BilletUtils.runOnMainThread. It draws the initial map,
     * then wires the spinner listeners.
     */
    private void setupSelectors() {
        drawSeatMap(personSpinner.getContext(), this.seatMap);
        personSpinner.setOnSelectListener(personSelectListener);
        seatSpinner.setOnSelectListener(seatSelectListener);
    }


    /**
     * Create instances only through this method. onCreate reads the persons and the travel step from
     * these arguments, and onCreateView dereferences both.
     */
    public static SeatSelectionFragment newInstance(
            @NonNull ArrayList<PassengerItem> persons,
            @NonNull TravelStep travelStep,
            double price,
            String banner
    ) {
        final SeatSelectionFragment fragment = new SeatSelectionFragment();
        final Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PERSONS, persons);
        args.putParcelable(ARG_TRAVEL_STEP, travelStep);
        args.putDouble(ARG_PRICE, price);
        args.putString(ARG_BANNER, banner);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the whole map bitmap from scratch: a white background, one 64-dp tile per seat
     * copied at its coordinates, then a translucent box over each passenger's seat on this
     * carriage. The box uses highlightPaint for the passenger shown in personSpinner and
     * blockedPaint for everyone else.
     */
    private void drawSeatMap(@NonNull Context context, @NonNull SeatMap seatMap) {

        final Paint copyPaint = new Paint();
        // SRC mode replaces the destination pixels with the tile instead of blending, so a redrawn
        // tile wipes any earlier overlay.
        copyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        // Sized from seatMap.width and height, which already include a margin so the last tile
        // ends inside the bitmap.
        final Bitmap bitmap = Bitmap.createBitmap(seatMap.width, seatMap.height, Bitmap.Config.ARGB_4444);

        canvas = new Canvas(bitmap);

        final Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        final Rect destInner = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRect(destInner, paint);

        float fontSize = (float) seatMap.width / Math.max(9, 9);
        final Paint textPaint = new Paint();
        textPaint.setColor(AppSettings.getInstance().getTextColor());
        textPaint.setTextSize(fontSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        for (IntercitySeat seat : seatMap.seats) {

            final Bitmap seatBitmap = drawSeatBitmap(context, seat);

            canvas.drawBitmap(
                    seatBitmap,
                    null,
                    new Rect(
                            seat.getXCoordinate(),
                            seat.getYCoordinate(),
                            seat.getXCoordinate() + seatBitmap.getWidth(),
                            seat.getYCoordinate() + seatBitmap.getHeight()
                    ),
                    copyPaint);
        }

        for (PassengerItem pItem : persons) {
            // Passengers are matched by carriage id, not by map identity. Every passenger's extras
            // must be set, which onCreateView ensures.
            if (!seatMap.carriageId.equals(pItem.extras.carriageId)) continue;
            if (pItem.document != null) {
                // person is selected
                if (pItem.equals(personSpinner.getItem())) {
                    canvas.drawRect(pItem.document.toRect(), highlightPaint);
                } else {
                    canvas.drawRect(pItem.document.toRect(), blockedPaint);
                }
            }
        }
        seatImageView.setDisplayType(ImageDisplayTypes.DisplayType.FIT_TO_SCREEN);
        seatImageView.setImageBitmap(bitmap);
    }

    /**
     * Runs 100 ms after the view is created and does nothing if getContext() is null by then.
     */
    private void setupImageView() {
        if (getContext() == null) {
            return;
        }
        // Double tap and quick scale are off while pinch scaling stays on; single taps reach
        // onImageTap through singleTapListener.
        seatImageView.setDoubleTapEnabled(false);
        seatImageView.setScaleEnabled(true);
        seatImageView.setQuickScaleEnabled(false);
        seatImageView.setSingleTapListener(singleTapListener);
        BilletUtils.runOnMainThread(() -> setupSelectors());
    }

    private void showError(String message) {
        if (messageBar != null) {
            messageBar.setText(message);
        }
    }

    /**
     * Renders one 64-dp square tile with the seat number at the top left. For available seats the
     * price goes at the bottom right: cost 1299 is passed as 12.99 to FormatHelper with two
     * decimals. A 24-dp seat icon sits 20 dp in, so 20 + 24 + 20 = 64 centres it, and a 1-dp light
     * grey border closes the tile.
     */
    private Bitmap drawSeatBitmap(@NonNull Context context, @NonNull IntercitySeat seat) {
        final int marker = BilletUtils.dpToPxInt(context, 64);
        final int airConditionHalf = BilletUtils.dpToPxInt(context, 24);
        final int airConditionPadding = BilletUtils.dpToPxInt(context, 20);
        final int fontSize = BilletUtils.dpToPxInt(context, 12);
        final int padding = BilletUtils.dpToPxInt(context, 4);
        final int lineWidth = BilletUtils.dpToPxInt(context, 1);

        final Bitmap bitmap = Bitmap.createBitmap(marker, marker, Bitmap.Config.ARGB_8888);

        final Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        final Rect destInner = new Rect(0, 0, marker, marker);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(destInner, paint);

        final Paint copyPaint = new Paint();
        copyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        copyPaint.setAntiAlias(true);

        Bitmap icon;

        final Paint fontPaint = new Paint();

        fontPaint.setTextSize(fontSize);
        fontPaint.setAntiAlias(true);
        fontPaint.setTextAlign(Paint.Align.LEFT);
        if (seat.isAvailableSeat()) {
            fontPaint.setColor(Color.BLACK);
            // The text baseline is set fontSize + padding = 16 dp down, so the number sits below
            // the top padding.
            canvas.drawText(seat.getSeatNumber(), padding, fontSize + padding, fontPaint);
            final String seatAttributes = FormatHelper.formatAmount(seat.getCost() / 100.0, 2);
            fontPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(seatAttributes, bitmap.getWidth() - padding, bitmap.getHeight() - padding, fontPaint);
            final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_seat_1);
            icon = drawableToBitmap(drawable, airConditionHalf);
        } else {
            // Unavailable seats show only the number and the blocked icon, with no price.
            fontPaint.setColor(Color.BLACK);
            canvas.drawText(seat.getSeatNumber(), padding, fontSize + padding, fontPaint);
            final Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_seat_blocked_1);
            icon = drawableToBitmap(drawable, airConditionHalf);

        }
        canvas.drawBitmap(
                icon,
                null,
                new Rect(
                        airConditionPadding,
                        airConditionPadding,
                        airConditionPadding + icon.getWidth(),
                        airConditionPadding + icon.getHeight()
                ),
                copyPaint);
        final Paint rectPaint = new Paint();
        rectPaint.setColor(Color.LTGRAY);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(lineWidth);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), rectPaint);
        return bitmap;
    }

    /**
     * Paints a white square of side marker and scales the drawable into all of it, so the icon is
     * marker by marker whatever its intrinsic size.
     */
    private Bitmap drawableToBitmap(@NonNull Drawable drawable, int marker) {

        final Bitmap bitmap = Bitmap.createBitmap(marker, marker, Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(bitmap);

        final Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        final Rect dest = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRect(dest, paint);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Called when the seat spinner selection changes. It writes to whichever passenger
     * personSpinner shows and redraws the whole map.
     */
    private void assignSeat(IntercitySeat seat) {
        personSpinner.getItem().document = seat;
        drawSeatMap(personSpinner.getContext(), this.seatMap);
    }

    /**
     * Refreshes the seat spinner from the chosen passenger's own map, with a blank entry at index
     * 0. It then selects that passenger's current seat and redraws, so the highlight moves to
     * them.
     */
    private void onPersonSelected(PassengerItem personItem) {
        seatSpinner.setInfoProvider(this);
        final List<IntercitySeat> items = personItem.extras.getBookableSeats();
        items.add(0, IntercitySeat.SeatFactory.createEmptySeat(""));
        seatSpinner.setItems(items);
        seatSpinner.selectItem(personItem.document);
        drawSeatMap(seatSpinner.getContext(), personItem.extras);
    }

    private void onConfirmClick(View view) {
        if (getContext() == null || listener == null) {
            return;
        }
        // The first passenger whose seat is of type EMPTY stops confirmation with a message naming
        // them. Nothing reaches the listener until every passenger has a seat.
        for (PassengerItem pItem: persons) {
            if (pItem.document.getType() == IntercitySeat.SeatType.EMPTY) {
                showError(getString(R.string.no_seat_for, pItem.getFullName()));
                return;
            }
        }
        listener.onSeatsConfirmed(persons);
        dismiss();
    }

    /**
     * Walks the seats this passenger may take. A hit first repaints the passenger's previous seat
     * tile, clearing its highlight. It then releases the seat if it is the one tapped, or else
     * highlights and assigns the new one. Seats held by other passengers are not in the list, so
     * taps on them do nothing.
     */
    private void onImageTap(MotionEvent event, int x, int y) {
        if (personSpinner.getItem() == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }

        final Paint copyPaint = new Paint();
        copyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        for (IntercitySeat seat : seatMap.getSelectableSeats(persons, personSpinner.getItem())
        ) {
            if (seat.containsPoint(x, y)) {
                // tapped seat is bookable; redraw the previously chosen one first
                if (personSpinner.getItem().document != null) {
                    // The previous tile is redrawn through copyPaint's SRC mode, which replaces
                    // the highlight pixels rather than darkening over them.
                    final Bitmap bitmap = drawSeatBitmap(getContext(), personSpinner.getItem().document);
                    canvas.drawBitmap(
                            bitmap,
                            null,
                            personSpinner.getItem().document.toRect(),
                            copyPaint
                    );
                }

                if (seat.equals(personSpinner.getItem().document)) { // already selected, revert selection
                    personSpinner.getItem().document = IntercitySeat.SeatFactory.createEmptySeat("");
                    // The seat spinner gets all bookable seats, including those held by others,
                    // plus the blank entry at index 0.
                    final List<IntercitySeat> items = seatMap.getBookableSeats();
                    items.add(0, IntercitySeat.SeatFactory.createEmptySeat(""));
                    seatSpinner.setItems(items);
                } else {
                    canvas.drawRect(seat.toRect(), highlightPaint);
                    personSpinner.getItem().document = seat;
                    final List<IntercitySeat> items = seatMap.getBookableSeats();
                    items.add(0, IntercitySeat.SeatFactory.createEmptySeat(""));
                    seatSpinner.setItems(items);
                    seatSpinner.selectItem(seat);
                }
                // Drawing into canvas changes the shown bitmap in place, so invalidate is needed
                // for the view to repaint it.
                seatImageView.invalidate();
            }
        }

    }

    /**
     * Takes the listener from the context first, then from getParentFragment(). If neither implements it,
     * attaching fails.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnSeatsConfirmedListener) {
            this.listener = (OnSeatsConfirmedListener) context;
            return;
        }
        if (getParentFragment() instanceof OnSeatsConfirmedListener) {
            this.listener = (OnSeatsConfirmedListener) getParentFragment();
            return;
        }
        throw new RuntimeException(
                this.getClass().getSimpleName() +
                        " can be attached only to " +
                        OnSeatsConfirmedListener.class.getSimpleName() +
                        " implementation."
        );

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Theme_Apptheme_FullScreenDialog);
        // Arguments are read only when getArguments() is non-null. Without them, persons and travelStep stay
        // null and onCreateView fails.
        if (getArguments() != null) {
            persons = getArguments().getParcelableArrayList(ARG_PERSONS);
            travelStep = getArguments().getParcelable(ARG_TRAVEL_STEP);
            price = getArguments().getDouble(ARG_PRICE);
            banner = getArguments().getString(ARG_BANNER);
        }

        // Set the style for the dialog
        setStyle(STYLE_NO_TITLE, R.style.Theme_Apptheme_FullScreenDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.seat_selection_fragment, container, false);

        messageBar = v.findViewById(R.id.main_message);
        seatImageView = v.findViewById(R.id.bitmap_select_view);

        TextView bannerView = v.findViewById(R.id.et_banner);
        bannerView.setText(banner);

        // create the seat map from travel step got from input args

        this.seatMap = this.travelStep.seatMap;

        // Every passenger is bound to this map and reset to a blank seat, discarding any seat they
        // carried in.
        for (PassengerItem requestPerson : persons) {
            requestPerson.extras = this.seatMap;
            requestPerson.document = IntercitySeat.SeatFactory.createEmptySeat("");
        }
        personSpinner = v.findViewById(R.id.spinner_demo_person);
        personSpinner.setItems(persons);
        personSpinner.setLabel("Choose attendee");
        seatSpinner = v.findViewById(R.id.spinner_demo_selected_seat);
        seatSpinner.setLabel("Choose seat for selected attendee");
        seatSpinner.setInfoProvider(this);
        final List<IntercitySeat> items = seatMap.getBookableSeats();
        items.add(0, IntercitySeat.SeatFactory.createEmptySeat(""));
        seatSpinner.setItems(items);
        if (personSpinner.getItem().document.getType() != IntercitySeat.SeatType.EMPTY) {
            seatSpinner.selectItem(personSpinner.getItem().document);
        }
        final CommonButtonLightAccent closeButton = v.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this::onCloseClick);
        confirmButton = v.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(confirmClickListener);
        // The highlight colour is the accent colour's RGB at alpha 176 of 255; for example, accent
        // 0xFF2196F3 gives 0xB02196F3.
        int c = AppSettings.getInstance().getAccentColor();
        int a = 176;
        int r = Color.red(c);
        int g = Color.green(c);
        int b = Color.blue(c);
        int hlColor = Color.argb(a, r, g, b);
        highlightPaint = new Paint();
        highlightPaint.setColor(hlColor);
        highlightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        blockedPaint = new Paint();
        // blockedPaint uses the same alpha of 176, with grey 0xA0 on every channel.
        blockedPaint.setARGB(a, 0xA0, 0xA0, 0xA0);
        blockedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        // Drawing is deferred 100 ms after the view is built. Until setupImageView runs, taps and
        // spinner selections have no listeners.
        v.postDelayed(this::setupImageView, 100);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes onConfirmClick return early once the host has gone away.
        listener = null;
    }

    @Override
    public SeatInfo getSeatDetails(@NonNull @NotNull IntercitySeat seat) {
        return new SeatInfo(
                "",
                "",
                "",
                true
        );
    }

    @NonNull
    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }


    /**
     * Implemented by the hosting context or the parent fragment. It receives the passengers with
     * their chosen seats in each document.
     */
    public interface OnSeatsConfirmedListener {
        void onSeatsConfirmed(List<PassengerItem> persons);
    }

    /**
     * Method references bound to this fragment; setupSelectors and setupImageView hand them to the
     * spinners and the image view.
     */
    private final LabeledSpinner.SelectListener<IntercitySeat> seatSelectListener =
            this::assignSeat;

    private final LabeledSpinner.SelectListener<PassengerItem> personSelectListener =
            this::onPersonSelected;

    private final View.OnClickListener confirmClickListener =
            this::onConfirmClick;

    private final ImageViewTouch.OnSingleTapListener singleTapListener =
            this::onImageTap;


}
