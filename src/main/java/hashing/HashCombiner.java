package hashing;

/** util.HashCombiner under the other name its decompiled callers use. */
public final class HashCombiner extends util.HashCombiner {
}
