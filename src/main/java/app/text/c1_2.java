package app.text;

/** The StringConcat holder under another name used by the decompiled callers. */
public final class c1_2 extends StringConcat {
}
