package y0;

/** The app.text.Intrinsics holder under another R8 name used by the decompiled callers. */
public final class d1_2 extends app.text.Intrinsics {
}
