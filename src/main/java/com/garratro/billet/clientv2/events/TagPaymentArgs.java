/*
 * Carries the data for a tag payment as a single parcelable TravelStep, built from the configured
 * price info, a banner text and a tag id.
 */
package com.garratro.billet.clientv2.events;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.garratro.billet.commonlib.BilletApp;

import app.di.AppComponentEntryPoint;

import dagger.hilt.android.EntryPointAccessors;

public class TagPaymentArgs implements Parcelable {

    public final TravelStep data;

    /**
     * Looks up the price info through the Hilt entry point on the application context, so the
     * app's dependency graph must already be available.
     */
    public TagPaymentArgs(double tagId, String banner) {
        data = new TravelStep(
            EntryPointAccessors.fromApplication(
                BilletApp.getAppContext(),
                AppComponentEntryPoint.class
            )
                .getConfig()
                .getPriceInfo(),
            banner,
            tagId
        );
    }
    /**
     * Reads back the single parcelable that writeToParcel writes; the two must keep the same type
     * and order.
     */
    protected TagPaymentArgs(@NonNull Parcel in) {
        data = in.readParcelable(TravelStep.class.getClassLoader());
    }

    @NonNull
    public static final Creator<TagPaymentArgs> CREATOR = new Creator<TagPaymentArgs>() {
        @Override
        @NonNull
        public TagPaymentArgs createFromParcel(@NonNull Parcel in) {
            return new TagPaymentArgs(in);
        }

        @Override
        @NonNull
        public TagPaymentArgs[] newArray(int size) {
            return new TagPaymentArgs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }

}
