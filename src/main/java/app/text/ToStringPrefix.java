package app.text;

/** The StringConcat holder under another name used by the decompiled callers. */
public final class ToStringPrefix extends StringConcat {
}
