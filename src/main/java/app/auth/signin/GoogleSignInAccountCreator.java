/*
 * Rebuilds a GoogleSignInAccount from a Parcel by reading tagged fields until the parcel reaches
 * the end position that b_2.n returns, then passes that position to b_2.g. Each header carries a
 * field number, which picks which of twelve locals receives the value, and unknown numbers go to
 * b_2.m. Fields that never appear keep their start values: null for objects and 0 for field1 and
 * field8.
 */
package app.auth.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import app.parcel.b_2;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.n(parcel);
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        Uri uri = null;
        String field7 = null;
        String field9 = null;
        ArrayList scopes = null;
        String field11 = null;
        String field12 = null;
        long field8 = 0;
        int field1 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header as the field number, e.g.
            // header 0x00080002 selects case 2.
            switch ((char)header) {
                case 1:
                    field1 = b_2.j(parcel, header);
                    // Here continue and break both go on to the next loop pass, because nothing
                    // follows the switch inside the loop.
                    continue;
                case 2:
                    field2 = b_2.d(parcel, header);
                    break;
                case 3:
                    field3 = b_2.d(parcel, header);
                    break;
                case 4:
                    field4 = b_2.d(parcel, header);
                    break;
                case 5:
                    field5 = b_2.d(parcel, header);
                    break;
                case 6:
                    uri = b_2.c(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    field7 = b_2.d(parcel, header);
                    break;
                case '\b':
                    // Field 8 is read as a long and field 1 as an int; every other field is an
                    // object.
                    field8 = b_2.k(parcel, header);
                    break;
                case '\t':
                    field9 = b_2.d(parcel, header);
                    break;
                case '\n':
                    scopes = b_2.f(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    field11 = b_2.d(parcel, header);
                    break;
                case '\f':
                    field12 = b_2.d(parcel, header);
                    break;
                default:
                    b_2.m(parcel, header);
            }
        }
        b_2.g(parcel, end);
        // Arguments follow field-number order 1 through 12. The order of the cases above does not
        // matter, but the order of these arguments does.
        return new GoogleSignInAccount(field1, field2, field3, field4, field5, uri, field7, field8, field9, scopes, field11, field12);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
