/*
 * Contract for objects holding sublayers: expansion, selection and visibility state, a name,
 * visibility at a given scale, the observable sublayer contents and an associated task; it
 * declares only accessors and setters, with no behavior of its own.
 */
package com.esri.arcgisruntime.internal.jni;

public interface SublayerContainer {

    // =========================================================================
    //          Public properties
    // =========================================================================
    boolean isExpanded ();
    public void setExpanded (boolean shouldExpand);

    String getName ();

    boolean isSelected ();

    public void setVisible (boolean shouldShow);
    boolean isVisible ();
    boolean isVisibleAtScale (double scale);

    CoreArrayObservable getSubLayerContents();

    // =========================================================================
    //          Public Methods
    // =========================================================================
    CoreTask getTask ();

}
