/*
 * Generates a synthetic seat layout for one carriage, with every seat at the same price, and
 * carries it as a Parcelable so it can travel inside TravelStep through fragment arguments. The
 * constructor lays seats out in tiles of 5 rows by 7 columns and finds their extent. If the layout
 * is wider than tall it swaps the axes, then scales every coordinate by SCALE and turns each place
 * into an IntercitySeat, sorted by seat number. getBookableSeats and getSelectableSeats give the
 * selection screen fresh lists for its spinner and for hit-testing taps. The currency code comes
 * from the app configuration, not from the caller.
 */
package com.garratro.billet.clientv2.events;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.data.dtotrain.ServicePointPlaceDto;
import com.garratro.billet.commonlib.data.dtotrain.TopLeftDto;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.trip.domain.intercity.IntercitySeat;
import com.garratro.billet.commonlib.utils.BilletUtils;

import dagger.hilt.android.EntryPointAccessors;

import app.di.AppComponentEntryPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class SeatMap implements Parcelable {
    public final String routeId;
    public final String carriageId;
    public final double price;
    public final String currencyCode;
    /**
     * Sorted ascending by the numeric part of each seat number; coordinates are already swapped
     * and scaled to bitmap pixels.
     */
    public final List<IntercitySeat> seats;
    /**
     * width and height are the pixel size of the whole map bitmap, including one 64-dp margin so
     * the last seat's tile fits inside it.
     */
    public final int width;
    public final int height;
    private static final int SCALE = 4;

    public SeatMap(
            String routeId,
            String carriageId,
            double price,
            int rowsInTile,
            int selfInRow
    ) {
        this.routeId = routeId;
        this.carriageId = carriageId;
        this.price = price;
        // Read from the app-wide configuration through the Hilt entry point, so every map uses the
        // configured currency whatever price is given.
        this.currencyCode = EntryPointAccessors.fromApplication(BilletApp.getContext(), AppComponentEntryPoint.class).getConfig().getPriceInfo().getCode();

        this.seats = new ArrayList<>();
        Random r = new Random();

        List<ServicePointPlaceDto> servicePointPlaceDtos = new ArrayList<>();

        // Seat numbers run from 1 to N in generation order, with N = selfInRow × rowsInTile × 35;
        // TravelStep's 2 and 2 give 140 seats.
        int seatNumber = 0;
        // The outer loop runs selfInRow times and moves tiles down; the second loop runs
        // rowsInTile times and moves tiles right.
        for (int rowsCounter = 0; rowsCounter < selfInRow; rowsCounter++) {
            for (int columnsCounter = 0; columnsCounter < rowsInTile; columnsCounter++) {
                int maxRowInTile = 5;
                for (int rowInTile = 0; rowInTile < maxRowInTile; rowInTile++) {
                    int maxColumnInTile = 7;
                    for (int columnInTile = 0; columnInTile < maxColumnInTile; columnInTile++) {

                        seatNumber++;
                        String seatNumberInTile = String.valueOf(seatNumber);
                        // The price is converted to cents, so a price of 12.99 gives 1299 for
                        // every seat.
                        long seatCostCents = Math.round(price * 100);
                        HashMap<String, String> seatAttributesMap = new HashMap<>();
                        long seatId = seatNumber;

                        // Seats sit 50 apart inside a tile, and tiles step by 70 + 7 × 50 = 420
                        // across. For columnInTile 6 in the second tile, x = 300 + 70 + 350 = 720.
                        Double topLeftXValue = Double.valueOf(columnInTile * 50 + columnsCounter * 70 + maxColumnInTile * columnsCounter * 50);
                        // Vertically, tiles step by 70 + 5 × 50 = 320, so rowInTile 4 in the
                        // second tile row gives y = 200 + 70 + 250 = 520.
                        Double topLeftYValue = Double.valueOf(rowInTile * 50 + rowsCounter * 70 + maxRowInTile * rowsCounter * 50);
                        TopLeftDto newTopLeftDto = new TopLeftDto(
                                topLeftXValue,
                                topLeftYValue
                        );
                        ServicePointPlaceDto newServicePointPlaceDto = new ServicePointPlaceDto(
                                seatCostCents,
                                seatId,
                                seatNumberInTile,
                                seatAttributesMap,
                                newTopLeftDto
                        );
                        servicePointPlaceDtos.add(newServicePointPlaceDto);
                    }
                }
            }
        }


        // The extent uses top-left corners only. With two tiles each way, maxX is 720 and maxY is
        // 520, so the map counts as horizontal.
        Integer maxX = 0;
        Integer maxY = 0;
        for (ServicePointPlaceDto servicePoint : servicePointPlaceDtos) {
            maxX = Math.max(maxX, servicePoint.getTopLeftDto().getX().intValue());
            maxY = Math.max(maxY, servicePoint.getTopLeftDto().getY().intValue());
        }
        boolean isHorizontalMap = (maxX > maxY);

        // For a horizontal map the axes swap here too. The example gives width 520 × 4 + pad =
        // 2080 + pad and height 720 × 4 + pad = 2880 + pad pixels, where pad is 64 dp in pixels.
        this.width = (isHorizontalMap ? maxY : maxX) * SCALE + randomPadding();
        this.height = (isHorizontalMap ? maxX : maxY) * SCALE + randomPadding();

        CurrencyUnit.ofCode(currencyCode);
        for (ServicePointPlaceDto servicePointPlaceDto : servicePointPlaceDtos) {

            // Horizontal maps are rotated by swapping the coordinates
            if (isHorizontalMap) {
                // The old x is saved before setX overwrites it; the DTO is changed in place.
                int x = servicePointPlaceDto.getTopLeftDto().getX().intValue();
                servicePointPlaceDto.getTopLeftDto().setX(servicePointPlaceDto.getTopLeftDto().getY());
                servicePointPlaceDto.getTopLeftDto().setY(Double.valueOf(x));
            }

            // Scaling after the swap keeps each seat's coordinates consistent with width and
            // height, which were swapped the same way.
            servicePointPlaceDto.getTopLeftDto().setX(servicePointPlaceDto.getTopLeftDto().getX() * SCALE);
            servicePointPlaceDto.getTopLeftDto().setY(servicePointPlaceDto.getTopLeftDto().getY() * SCALE);
            final IntercitySeat.SeatType placeType = IntercitySeat.SeatType.NORMAL;
            // A fresh random boolean is drawn for each seat, so two maps built from the same
            // arguments can differ in this flag.
            final boolean isafraid = r.nextBoolean();
            // The two values after the coordinates are the same 64-dp pixel size as the tile that
            // drawSeatBitmap draws in the fragment.
            IntercitySeat seat = new IntercitySeat(
                    placeType,
                    isafraid,
                    servicePointPlaceDto.getCostCents(),
                    servicePointPlaceDto.getTopLeftDto().getX().intValue(),
                    servicePointPlaceDto.getTopLeftDto().getY().intValue(),
                    randomPadding(), randomPadding(),
                    servicePointPlaceDto.getId(),
                    servicePointPlaceDto.getNumber(),
                    null
            );

            seats.add(seat);
        }

        // Numeric order puts seat 2 before seat 10, where plain string order would place it after.
        Collections.sort(seats, (a, b) -> compareBySeatNumber(a, b));
    }

    /**
     * Compares the digits of each seat number as integers. If parsing fails, for instance when the
     * digits exceed int range, it falls back to plain string comparison of the full numbers.
     */
    private static int compareBySeatNumber(IntercitySeat s1, IntercitySeat s2) {
        try {
            int n1 = Integer.parseInt(BilletUtils.digitsOnly(s1.getSeatNumber()));
            int n2 = Integer.parseInt(BilletUtils.digitsOnly(s2.getSeatNumber()));
            return Integer.compare(n1, n2);
        } catch (Exception ignore) {
            return s1.getSeatNumber().compareTo(s2.getSeatNumber());
        }
    }

    /**
     * Returns a new list on each call, so callers can insert a placeholder at index 0 without
     * touching seats. Seats with an empty number are left out.
     */
    public List<IntercitySeat> getBookableSeats() {
        List<IntercitySeat> bookable = new ArrayList<>();
        for (IntercitySeat seat : seats) {
            if (seat.isAvailableSeat() && !TextUtils.isEmpty(seat.getSeatNumber())) {
                bookable.add(seat);
            }
        }
        return bookable;
    }

    @NonNull
    public List<IntercitySeat> getSelectableSeats(List<PassengerItem> persons, PassengerItem person) {
        List<IntercitySeat> bookableSeats = getBookableSeats();
        List<IntercitySeat> chosenSeats = new ArrayList<>();
        for (PassengerItem pr : persons) {
            if (this.equals(pr.extras)) {
                IntercitySeat intercitySeat = pr.document;
                if (intercitySeat != null) {
                    chosenSeats.add(pr.document);
                }
            }
        }
        if (this.equals(person.extras)) {
            IntercitySeat intercitySeat = person.document;
            if (intercitySeat != null) {
                // Removes one occurrence of the person's own seat from the held list, so that seat
                // is not subtracted from the result.
                chosenSeats.remove(person.document);
            }
        }
        bookableSeats.removeAll(chosenSeats);
        return bookableSeats;
    }

    /**
     * Returns a fixed 64 dp converted to pixels on every call. It is used both as the map margin
     * and as the per-seat size argument.
     */
    public int randomPadding() {
        return BilletUtils.dpToPxInt(BilletApp.getContext(), 64);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one method without the
     * other corrupts every field read after the change.
     */
    protected SeatMap(@NonNull Parcel in) {
        routeId = in.readString();
        carriageId = in.readString();
        price = in.readDouble();
        currencyCode = in.readString();
        seats = in.createTypedArrayList(IntercitySeat.CREATOR);
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(routeId);
        dest.writeString(carriageId);
        dest.writeDouble(price);
        dest.writeString(currencyCode);
        dest.writeTypedList(seats);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<SeatMap> CREATOR = new Creator<SeatMap>() {
        @Override
        @NonNull
        public SeatMap createFromParcel(@NonNull Parcel in) {
            return new SeatMap(in);
        }

        @Override
        @NonNull
        public SeatMap[] newArray(int size) {
            return new SeatMap[size];
        }
    };
}
