package com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.internal.jni.CoreKMLColorStyle;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.j_2;

/**
 * The KML base color style class.
 */
public abstract class KmlColorStyle{

    private CoreKMLColorStyle mCoreKMLColorStyle;

    public KmlColorStyle(CoreKMLColorStyle coreKMLColorStyle) {
        mCoreKMLColorStyle = coreKMLColorStyle;
    }

    /**
     * Gets the color of the color style.
     *
     * @return the color of the color style, as an integer
     */
    public int getColor() {
        // Reading and writing both convert through j_2.a. Changing one direction without the other
        // would make a set color read back differently.
        return j_2.a(mCoreKMLColorStyle.b());
    }

    /**
     * Gets the color mode.
     *
     * @return the color mode of the color style
     */
    public KmlColorMode getColorMode() {
        return j_2.a(mCoreKMLColorStyle.c());
    }

    /**
     * Sets the KML color style color.
     *
     * @param color color of the object, as an integer
     */
    public void setColor(int color){
        mCoreKMLColorStyle.a(j_2.a(color));
    }

    /**
     * Sets the KML color style color mode.
     *
     * @param kmlColorMode the color mode of the object
     */
    public void setColorMode(KmlColorMode kmlColorMode) {
        // Unlike the int color, the mode is a reference that may be null, so it goes through f_2.b
        // with its parameter name before conversion.
        ArgumentChecks.checkNotNull(kmlColorMode, "kmlColorMode");
        mCoreKMLColorStyle.a(j_2.a(kmlColorMode));
    }
}
