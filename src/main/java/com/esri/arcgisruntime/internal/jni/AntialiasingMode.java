package com.esri.arcgisruntime.internal.jni;

import util.MessageFormatter;

/**
 * The mode affecting antialiasing quality and speed.
 */
public enum AntialiasingMode  {

    /** No antialiasing. */
    NONE(0),

    /** Fastest antialiasing. */
    FASTEST(1),

    /** Fast antialiasing. */
    FAST(2),

    /** Normal antialiasing. */
    NORMAL(3),

    /** Best antialiasing. */
    BEST(4);

    /**
     * Matched by fromValue in declaration order; the first match wins.
     */
    private final int mValue;

    /**
     * Returns an instance of AntialiasingMode containing value.
     */
    public static AntialiasingMode fromValue(int a_value) {
        // Codes run 0 (NONE) to 4 (BEST). A code outside that range throws
        // UnsupportedOperationException instead of defaulting to NONE.
        AntialiasingMode match = null;
        AntialiasingMode[] entries = AntialiasingMode.values();
        for (AntialiasingMode entry : entries) {
            if (a_value == entry.mValue) {
                match = entry;
                break;
            }
        }
        if (match == null) {
            throw new UnsupportedOperationException(
                    MessageFormatter.format("Value ",a_value, " not found in CoreAntialiasingMode.values()"));
        }
        return match;
    }

    private AntialiasingMode(int a_value) {
        this.mValue = a_value;
    }

}
