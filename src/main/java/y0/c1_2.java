package y0;

/** The app.text.StringConcat holder under another R8 name used by the decompiled callers. */
public final class c1_2 extends app.text.StringConcat {
}
