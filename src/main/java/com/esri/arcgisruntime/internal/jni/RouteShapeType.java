/*
 * Maps codes 0 to 2 to route shape kinds, with NONE at 0; getValue and fromValue convert both
 * ways.
 */
package com.esri.arcgisruntime.internal.jni;

public enum RouteShapeType {

    NONE(0),
    STRAIGHTLINE(1),
    TRUESHAPEWITHMEASURES(2);

    private final int mValue;

    RouteShapeType(int value) {
        mValue = value;
    }

    public int getValue() { return mValue; }

    public static RouteShapeType fromValue(int value) {
        RouteShapeType result = null;
        for (RouteShapeType e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        // Any code outside 0 to 2, including -1, throws, so fromValue never returns null.
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreRouteShapeType.values()");
        }
        return result;
    }
}
