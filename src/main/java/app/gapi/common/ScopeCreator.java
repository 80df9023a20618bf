/*
 * Parcelable.Creator that rebuilds a Scope from a parcel. It reads an int field and a string
 * field, skips any other field, and then calls ensureAtEnd with the end position taken from the
 * header.
 */
package app.gapi.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.parcel.ParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelPosition = ParcelReader.readHeader(parcel);
        int parcelIndex = 0;
        String str = null;
        while (parcel.dataPosition() < parcelPosition) {
            int i3 = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id. Any id other than 1 or
            // 2 is skipped, so extra fields do not break reading.
            switch ((char) i3) {
                case 1 -> parcelIndex = ParcelReader.readInt(parcel, i3);
                case 2 -> str = ParcelReader.readString(parcel, i3);
                default -> ParcelReader.skipField(parcel, i3);
            }
        }
        ParcelReader.ensureAtEnd(parcel, parcelPosition);
        return new Scope(parcelIndex, str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
