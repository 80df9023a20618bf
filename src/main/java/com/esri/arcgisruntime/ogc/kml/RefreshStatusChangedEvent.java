package com.esri.arcgisruntime.ogc.kml;

import java.util.EventObject;

/**
 * An event fired when the status of the initiated refresh changes.
 */
public final class RefreshStatusChangedEvent extends EventObject {

    private static final long serialVersionUID = 1;

    private final KmlNode mKmlNode;

    /**
     * Constructs a RefreshStatusChangedEvent.
     *
     * @param kmlNode the refresh-able KmlNode on which the refresh originated
     */
    public RefreshStatusChangedEvent(KmlNode kmlNode) {
        // EventObject throws IllegalArgumentException for a null source, so kmlNode must not be
        // null.
        super(kmlNode);
        mKmlNode = kmlNode;
    }


    /**
     * Covariant override, so callers get the node without a cast.
     */
    @Override
    public KmlNode getSource() {
        return mKmlNode;
    }
}
