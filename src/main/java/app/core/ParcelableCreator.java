/*
 * Parcelable creator that rebuilds ParcelData from a Parcel and allocates ParcelData arrays of the
 * requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator<ParcelData> {
    public ParcelData createFromParcel(Parcel source) {
        return new ParcelData(source);
    }

    public ParcelData[] newArray(int size) {
        return new ParcelData[size];
    }
}
