/*
 * Inflates layout i using the receiver's context with viewGroup as the parent, attaching only when
 * z is true, then passes the result and str to d1_2.g and returns it.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.text.d1_2;

public final class ViewInflater {
    public static View inflate(ViewGroup receiver, int i, ViewGroup viewGroup, boolean z, String str) {
        View inflate =
                LayoutInflater.from(receiver.getContext())
                        .inflate(i, viewGroup, z);
        d1_2.g(inflate, str);
        return inflate;
    }
}
