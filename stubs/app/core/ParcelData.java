/*
 * Parcels its one string and reads it back; equality and hash follow that string.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Stand-in for the Facebook SDK core's parcelable data: one text value.
 */
public final class ParcelData implements Parcelable {

    public static final Parcelable.Creator<ParcelData> CREATOR = new ParcelableCreator();

    public final String value;

    public ParcelData(String value) {
        this.value = value;
    }

    ParcelData(Parcel source) {
        this.value = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParcelData && Objects.equals(value, ((ParcelData) other).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
