package app.text;

/** The Intrinsics holder under another name used by the decompiled callers. */
public final class NullChecks extends Intrinsics {
}
