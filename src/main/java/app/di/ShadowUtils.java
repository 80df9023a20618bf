/*
 * shadow returns target unchanged when elevation is zero or below. Otherwise it wraps target using
 * the elevation, the shape and a fixed color. awaitOrDefault branches on whether the
 * continuation's context holds an element.
 */
package app.di;

public final class ShadowUtils {
    public static ci.c_2 defaultScope;

    public static o1.h_2 shadow(o1.h_2 target, float elevation, t1.g0_2 shape) {
        long defaultColor = t1.u_2.a;
        y0.d1_2.h(target, "$this$shadow");
        y0.d1_2.h(shape, "shape");
        // Float.compare treats -0f as below 0f, so it returns target, while NaN compares above
        // zero and takes the wrapping branch. For example, elevation 0 returns target and
        // elevation 4 wraps it.
        return Float.compare(elevation, 0) <= 0 ? target : androidx.compose.ui.platform.e1_2.a(target, o0.l_2.E(new q1.l_2(elevation, shape, false, defaultColor, defaultColor)));
    }

    public static final Object awaitOrDefault(fd.l_2 block, xc.d_2 continuation) {
        androidx.compose.ui.platform.c1_2 timeout = continuation.g().a(androidx.compose.ui.platform.c1_2.a_2.a);
        if (timeout == null) {
            return bh.c0_2.y(block, continuation);
        }
        return timeout.X();
    }
}
