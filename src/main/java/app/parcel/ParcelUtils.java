package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Utility class for restoring parcelables from byte arrays.
 */
public final class ParcelUtils {
    /**
     * Rebuilds a parcelable from its marshalled bytes using the given creator.
     */
    public static <T extends BaseParcelable> T parcelFromBytes(
            byte[] p,
            Parcelable.Creator<T> creator) {

        // the creator is required
        Objects.requireNonNull(creator, "null reference");

        // The bytes must hold a marshalled parcel that the creator can read from position 0. A
        // null array throws NullPointerException at p.length. The parcel is recycled after reading
        // and is not returned.
        Parcel parcel = Parcel.obtain();

        // unmarshall the bytes into this parcel
        parcel.unmarshall(p, 0, p.length);

        // reset the data position to 0 to prepare for reading
        parcel.setDataPosition(0);

        // parcel extracted into T
        T createdFromParcel = creator.createFromParcel(parcel);

        // recycle parcel
        parcel.recycle();

        // return instance
        return createdFromParcel;
    }
}
