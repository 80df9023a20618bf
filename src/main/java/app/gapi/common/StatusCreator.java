/*
 * Parcelable.Creator that rebuilds a Status from a parcel. It reads each tagged field until
 * reaching the end position that the header returned, then passes the collected values to the
 * Status constructor.
 */
package app.gapi.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.parcel.ParcelReader;

import com.google.android.gms.common.ConnectionResult;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelPosition = ParcelReader.readHeader(parcel);
        // Any field absent from the parcel keeps its default of zero or null when the Status is
        // built.
        int i0 = 0;
        int message = 0;
        String name = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        while (parcel.dataPosition() < parcelPosition) {
            int i2 = parcel.readInt();
            // The low 16 bits of the header int select the field. Id 1000 fills the first
            // constructor argument, ids 1 to 4 fill the rest in order, and unknown ids are skipped
            // so extra fields do not break reading.
            switch ((char) i2) {
                case 1:
                    message = ParcelReader.readInt(parcel, i2);
                    break;
                case 2:
                    name = ParcelReader.readString(parcel, i2);
                    break;
                case 3:
                    pendingIntent = ParcelReader.readParcelable(parcel, i2, PendingIntent.CREATOR);
                    break;
                case 4:
                    connectionResult = ParcelReader.readParcelable(parcel, i2, ConnectionResult.CREATOR);
                    break;
                case 1000:
                    i0 = ParcelReader.readInt(parcel, i2);
                    break;
                default:
                    ParcelReader.skipField(parcel, i2);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, parcelPosition);
        return new Status(i0, message, name, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
