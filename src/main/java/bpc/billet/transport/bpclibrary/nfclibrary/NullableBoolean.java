/*
 * Wraps a Boolean that may be null so it can travel in a Parcel, packing its three states into one
 * byte that the Parcel constructor and CREATOR read back.
 */
package bpc.billet.transport.bpclibrary.nfclibrary;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class NullableBoolean implements Parcelable {
	@Nullable public final Boolean value;

	NullableBoolean(@Nullable Boolean value) {
		this.value = value;
	}

	NullableBoolean(@NonNull Parcel parcel) {
		final byte booleanValue = parcel.readByte();
		// The byte code is 0 for null, 1 for true and 2 for false, matching writeToParcel; any
		// other nonzero byte reads as false.
		value = booleanValue == 0
				? null
				: booleanValue == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (value == null ? 0 : (value ? 1 : 2)));
	}

	public static final Creator<NullableBoolean> CREATOR = new Creator<NullableBoolean>() {
		@Override
		public NullableBoolean createFromParcel(Parcel in) {
			return new NullableBoolean(in);
		}

		@Override
		public NullableBoolean[] newArray(int size) {
			return new NullableBoolean[size];
		}
	};
}
