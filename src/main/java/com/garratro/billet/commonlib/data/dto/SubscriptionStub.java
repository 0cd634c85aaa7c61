/*
 * Holds a flat summary of a fare subscription that can be stored as an ObjectBox entity and passed
 * as a Parcelable. fromDto converts a FareTicket and fromPurchased converts a
 * PurchasedSubscription. Each formats dates as display strings and keeps epoch milliseconds in the
 * ...Long fields, and each returns null when any step throws. toStubs maps a ticket list through
 * fromDto with an optional filter. The notExpired and current predicates compare the millisecond
 * fields with the clock at the moment of the test. loadCurrent reads every stored stub and keeps
 * the current ones, and the parcel constructor must read fields in the order writeToParcel writes
 * them.
 */
package com.garratro.billet.commonlib.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.dd.data.fares.FareTicket;
import com.garratro.billet.commonlib.model.CurrencyUnit;
import com.garratro.billet.commonlib.utils.FormatHelper;

import app.storage.NfcTagRepository;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

@Entity
public class SubscriptionStub implements Parcelable {

    /**
     * Both predicates read the clock on each test, so the same stub can pass now and fail later;
     * no result is cached.
     */
    public static androidx.core.util.Predicate<SubscriptionStub> notExpired = subscription -> isNotExpired(subscription);
    public static androidx.core.util.Predicate<SubscriptionStub> current = subscription -> isActive(subscription);


    public SubscriptionStub() {
    }

    /**
     * Assigns every field as given, including id. An id of 0 lets ObjectBox assign a new one on
     * put.
     */
    public SubscriptionStub(long id,
                            long ticketId,
                            long fareId,
                            long tagId,
                            String name,
                            String tagName,
                            String tagType,
                            String startDate,
                            long startDateLong,
                            String expiryDate,
                            long expiryDateLong,
                            String createdDate,
                            String percentDisplay,
                            Integer percentValue,
                            int fareUnits,
                            int units,
                            long priceCents,
                            String priceCurrency
    ) {
        this.id = id;
        this.ticketId = ticketId;
        this.fareId = fareId;
        this.tagId = tagId;
        this.name = name;
        this.tagName = tagName;
        this.tagType = tagType;
        this.startDate = startDate;
        this.startDateLong = startDateLong;
        this.expiryDate = expiryDate;
        this.expiryDateLong = expiryDateLong;
        this.createdDate = createdDate;
        this.percentDisplay = percentDisplay;
        this.percentValue = percentValue;
        this.fareUnits = fareUnits;
        this.units = units;
        this.priceCents = priceCents;
        this.priceCurrency = priceCurrency;
    }

    @Id
    public long id;
    public long ticketId;
    public long fareId;
    public long tagId;
    public String name;
    public String tagName;
    public String tagType;
    public String startDate;
    /**
     * Epoch milliseconds. The predicates compare these fields, not the formatted strings.
     */
    public long startDateLong;
    public String expiryDate;
    public long expiryDateLong;
    public String createdDate;
    public String percentDisplay;
    /**
     * Nullable, unlike the other numeric fields. The parcel code writes a flag byte before it so
     * that null survives the round trip.
     */
    public Integer percentValue;
    public int fareUnits;
    public int units;
    public long priceCents;
    public String priceCurrency;

    @NonNull
    public static List<SubscriptionStub> toStubs(@NonNull List<FareTicket> subs,
                                                 @Nullable androidx.core.util.Predicate<SubscriptionStub> filter) {
        // Tickets that fail conversion are dropped without notice, and a null filter keeps all the
        // rest. The result can be shorter than subs but is never null.
        List<SubscriptionStub> out = new ArrayList<>();
        for (FareTicket sub : subs) {
            SubscriptionStub stub = fromDto(sub);
            if (stub != null && (filter == null || filter.test(stub))) {
                out.add(stub);
            }
        }
        return out;
    }

    @Nullable
    public static SubscriptionStub fromDto(@Nullable FareTicket subscriptionDto) {
        if (subscriptionDto == null) {
            return null;
        }
        SubscriptionStub out = new SubscriptionStub();
        try {
            out.ticketId = subscriptionDto.ticketId;
            // fare.id and idTag.tagId are strings here; a non-numeric value throws and the whole
            // conversion yields null.
            out.fareId = Long.parseLong(subscriptionDto.fare.id);
            out.tagId = Long.parseLong(subscriptionDto.idTag.tagId);

            out.name = subscriptionDto.fare.name;

            out.tagName = subscriptionDto.idTag.name;
            out.tagType = subscriptionDto.idTag.type;

            // Each date string is parsed once for the display text and again for the millisecond
            // value. If parseIsoDate throws, or returns null so that getTime throws, the catch
            // below returns null for the whole stub.
            out.startDate = FormatHelper.formatDate(FormatHelper.parseIsoDate(subscriptionDto.startDate));
            out.startDateLong = FormatHelper.parseIsoDate(subscriptionDto.startDate).getTime();

            out.expiryDate = FormatHelper.formatDate(FormatHelper.parseIsoDate(subscriptionDto.expiryDate));
            out.expiryDateLong = FormatHelper.parseIsoDate(subscriptionDto.expiryDate).getTime();

            // createdDate keeps only the display string; there is no millisecond field for it.
            out.createdDate = FormatHelper.formatDate(FormatHelper.parseIsoDate(subscriptionDto.createdDate));

            out.percentValue = subscriptionDto.getRemainingPercent();
            // formatPercent is given the value computed on the line above, so percentValue must be
            // set first.
            out.percentDisplay = subscriptionDto.formatPercent(out.percentValue);
            out.fareUnits = subscriptionDto.getFareValue();
            out.units = subscriptionDto.units;
            // When the fare has no prepaid fee, priceCurrency is null and priceCents keeps its
            // default of 0.
            CurrencyUnit currency = subscriptionDto.fare.getPrepaidFee();
            if (currency != null) {
                out.priceCurrency = currency.getCode();
                out.priceCents = subscriptionDto.fare.getPrepaidFeeRate();
            } else {
                out.priceCurrency = null;
            }
        } catch (Exception ex) {
            return null;
        }
        return out;
    }

    @Nullable
    public static SubscriptionStub fromPurchased(@Nullable PurchasedSubscription purchased) {
        if (purchased == null) {
            return null;
        }
        SubscriptionStub out = new SubscriptionStub();
        try {
            // The purchase id becomes ticketId. The entity id stays 0 until the stub is put.
            out.ticketId = purchased.id;
            out.fareId = purchased.fareId;
            out.tagId = purchased.tagId;
            out.name = purchased.nameLocal;
            out.tagName = purchased.tagName;
            // Looks up the tag twice. A tag that is not found gives a null tagType instead of a
            // failure.
            out.tagType = NfcTagRepository.findById(out.tagId) == null ? null : NfcTagRepository.findById(out.tagId).getType();

            out.startDate = FormatHelper.formatDate(purchased.startDate);
            out.startDateLong = purchased.startDate.getTime();

            out.expiryDate = FormatHelper.formatDate(purchased.expiryDate);
            out.expiryDateLong = purchased.expiryDate.getTime();

            out.createdDate = FormatHelper.formatDate(purchased.purchaseDate);

            // For a purchased subscription the percent is fixed at 0 and its display text at "0",
            // and fareUnits repeats units.
            out.percentValue = 0;
            out.percentDisplay = "0";
            out.fareUnits = purchased.units;
            out.units = purchased.units;
            // The currency code goes through CurrencyUnit.ofCode and back to a code. A failure
            // here, like a null date above, ends in the catch returning null.
            out.priceCurrency = CurrencyUnit.ofCode(purchased.currency).getCode();
            out.priceCents = purchased.priceCents;
        } catch (Exception ex) {
            return null;
        }
        return out;
    }

    @NonNull
    public static List<SubscriptionStub> loadCurrent() {
        // Loads every stored stub into memory and filters there with the current predicate; the
        // box is not queried by date.
        return BilletApp.getBoxStore()
                .boxFor(SubscriptionStub.class)
                .getAll()
                .stream()
                .filter(SubscriptionStub::isCurrent)
                .collect(Collectors.toList());
    }

    private static boolean isCurrent(SubscriptionStub sub) {
        return current.test(sub);
    }

    //region Predicates
    private static boolean isNotExpired(SubscriptionStub sub) {
        // The comparison is strict, so a stub expiring at exactly the current millisecond counts
        // as expired.
        return sub.expiryDateLong > new Date().getTime();
    }

    private static boolean isActive(SubscriptionStub sub) {
        // Current means started strictly before now and expiring strictly after it. With now at
        // 1000 ms, a start of 999 and an expiry of 1001 pass, but a start of 1000 fails. The two
        // Date calls can read slightly different times.
        return sub.expiryDateLong > new Date().getTime() && sub.startDateLong < new Date().getTime();
    }
    //endregion


    //region Parcelable
    protected SubscriptionStub(@NonNull Parcel in) {
        this.id = in.readLong();
        this.ticketId = in.readLong();
        this.fareId = in.readLong();
        this.tagId = in.readLong();
        this.name = in.readString();
        this.tagName = in.readString();
        this.tagType = in.readString();
        this.startDate = in.readString();
        this.startDateLong = in.readLong();
        this.expiryDate = in.readString();
        this.expiryDateLong = in.readLong();
        this.createdDate = in.readString();
        this.percentDisplay = in.readString();
        // A 0 flag byte means percentValue was null and no int follows; a 1 means an int follows.
        if (in.readByte() == 0) {
            this.percentValue = null;
        } else {
            this.percentValue = in.readInt();
        }
        this.fareUnits = in.readInt();
        this.units = in.readInt();
        this.priceCents = in.readLong();
        this.priceCurrency = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.ticketId);
        dest.writeLong(this.fareId);
        dest.writeLong(this.tagId);
        dest.writeString(this.name);
        dest.writeString(this.tagName);
        dest.writeString(this.tagType);
        dest.writeString(this.startDate);
        dest.writeLong(this.startDateLong);
        dest.writeString(this.expiryDate);
        dest.writeLong(this.expiryDateLong);
        dest.writeString(this.createdDate);
        dest.writeString(this.percentDisplay);
        if (this.percentValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.percentValue);
        }
        dest.writeInt(this.fareUnits);
        dest.writeInt(this.units);
        dest.writeLong(this.priceCents);
        dest.writeString(this.priceCurrency);
    }

    public static final Parcelable.Creator<SubscriptionStub> CREATOR = new Parcelable.Creator<SubscriptionStub>() {
        @Override
        @NonNull
        public SubscriptionStub createFromParcel(Parcel source) {
            return new SubscriptionStub(source);
        }

        @Override
        @NonNull
        public SubscriptionStub[] newArray(int size) {
            return new SubscriptionStub[size];
        }
    };
    //endregion
}
