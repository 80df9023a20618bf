package util;

/** HashCombiner under the other name its decompiled callers use. */
public final class IntHashing extends HashCombiner {
}
