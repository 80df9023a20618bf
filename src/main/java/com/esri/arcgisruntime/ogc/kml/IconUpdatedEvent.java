package com.esri.arcgisruntime.ogc.kml;

import java.util.EventObject;

/**
 * Encapsulates information about an update in the loading of a KML icon.
 */
public final class IconUpdatedEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final KmlNode mKmlNode;

    /**
     * EventObject rejects a null source with IllegalArgumentException, so kmlNode must not be
     * null.
     */
    public IconUpdatedEvent(KmlNode kmlNode) {
        super(kmlNode);
        mKmlNode = kmlNode;
    }

    /**
     * Returns the typed field so callers need no cast from Object.
     */
    @Override
    public KmlNode getSource() {
        return mKmlNode;
    }
}
