/*
 * Client-building hook of r9.a_2.a_3: it receives a context, looper, settings, an options object
 * and two connection listeners, and treats the options object as CustomApiOptions.
 */
package google.signin;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder extends r9.a_2.a_3 {
    @Override
    public final r9.a_2.e_2 a(Context context, Looper looper, t9.d_2 settings, Object obj, r9.d_2.a_2 connectionFailedListener, r9.d_2.b_2 connectionCallbacks) {
        CustomApiOptions customApiOptions = (CustomApiOptions) obj;
        throw null;
    }
}
